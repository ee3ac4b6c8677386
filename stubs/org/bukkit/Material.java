// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum Material {
    WHEAT, SUGAR, QUARTZ, BROWN_MUSHROOM, SULPHUR, PAPER, SLIME_BALL, AIR;

    public static Material getMaterial(String name) {
        for (Material m : values()) if (m.name().equals(name)) return m;
        return null;
    }
}
