// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum Sound { FIZZ, ENDERMAN_SCREAM, FIRE, WATER, ANVIL_LAND, STEP_SNOW }
