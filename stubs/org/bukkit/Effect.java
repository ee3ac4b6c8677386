// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum Effect { SMOKE, ENDER_SIGNAL, POTION_BREAK }
