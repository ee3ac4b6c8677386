// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum ChatColor {
    /**
     * Only six of Bukkit's colors are defined here.
     */
    BLUE('9'), LIGHT_PURPLE('d'), GREEN('a'), DARK_GREEN('2'), GRAY('7'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00A7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] c = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < c.length; i++) {
            char code = Character.toLowerCase(c[i + 1]);
            if (c[i] == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
                c[i] = '\u00A7';
                c[i + 1] = code;
            }
        }
        return new String(c);
    }
}
