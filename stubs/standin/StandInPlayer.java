// Stand-in for a Bukkit server's player (see README): one player in one world, with 36 slots of which 0 to 8 are
// the hotbar. Everything done to the player or the world prints one line.
package standin;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

class StandInPlayer implements Player, PlayerInventory, World {
    private final PrintStream out;
    private final ItemStack[] slots = new ItemStack[36];
    private final Map<PotionEffectType, Long> effectEnds = new HashMap<>();
    private final Location location = new Location();
    int held;
    boolean op;

    StandInPlayer(PrintStream out) { this.out = out; }

    public void sendMessage(String message) { out.println("chat: " + message); }

    /**
     * Any permission name gives the op flag, whereas Bukkit checks the named permission.
     */
    public boolean hasPermission(String name) { return op; }

    public ItemStack getItemInHand() { return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held]; }

    public PlayerInventory getInventory() { return this; }

    public boolean addPotionEffect(PotionEffect effect) { return addPotionEffect(effect, false); }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        long now = System.currentTimeMillis();
        // Effects here end by the wall clock, 50 ms a tick, while Bukkit counts server ticks.
        boolean applied = force || effectEnds.getOrDefault(effect.getType(), now) <= now;
        if (applied) effectEnds.put(effect.getType(), now + 50L * effect.getDuration());
        out.println("effect " + effect.getType() + " for " + effect.getDuration() + " ticks at amplifier "
                + effect.getAmplifier() + (applied ? ": applied" : ": not applied"));
        return applied;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { out.println("sound " + sound); }

    public Location getLocation() { return location; }

    public World getWorld() { return this; }

    public void playEffect(Location location, Effect effect, int data) {
        out.println("world effect " + effect + " " + data);
    }

    /**
     * Prints the filled slots, where Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
        StringBuilder line = new StringBuilder("inventory:");
        for (int s = 0; s < slots.length; s++) {
            if (slots[s] != null) line.append(" ").append(s).append("=").append(slots[s].getType()).append(" x").append(slots[s].getAmount());
        }
        out.println(line);
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            Material type = items[i].getType();
            int rest = items[i].getAmount();
            // Stacks of that type fill up to 64 first, then empty slots take the rest.
            for (int pass = 0; pass < 2; pass++) {
                for (int s = 0; s < slots.length && rest > 0; s++) {
                    if (pass == 0 ? slots[s] != null && slots[s].getType() == type : slots[s] == null) {
                        int have = slots[s] == null ? 0 : slots[s].getAmount();
                        // Every type stacks to 64 here, whereas Bukkit uses each material's
                        // maximum stack size.
                        int n = Math.min(rest, 64 - have);
                        slots[s] = new ItemStack(type, have + n);
                        rest -= n;
                    }
                }
            }
            if (rest > 0) left.put(i, new ItemStack(type, rest));
        }
        return left;
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            Material type = items[i].getType();
            int rest = items[i].getAmount();
            for (int s = 0; s < slots.length && rest > 0; s++) {
                if (slots[s] != null && slots[s].getType() == type) {
                    int n = Math.min(rest, slots[s].getAmount());
                    slots[s] = n == slots[s].getAmount() ? null : new ItemStack(type, slots[s].getAmount() - n);
                    rest -= n;
                }
            }
            if (rest > 0) left.put(i, new ItemStack(type, rest));
        }
        return left;
    }
}
