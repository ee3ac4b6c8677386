// Stand-in for the Bukkit server API (see README).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    /** The stand-in never saves a config, and reading always falls back to the defaults, so the flag changes nothing. */
    public FileConfigurationOptions copyDefaults(boolean value) { return this; }
}
