// Stand-in for a Bukkit server (see README): loads the plugin that plugin.yml names, with its data folder under
// plugins/ of the given folder, and runs it for one player who has just joined, not an op, with an empty inventory.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PrintStream out;
    private final StandInPlayer player;
    private final JavaPlugin plugin;
    /** The server's console, with every permission. */
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { out.println("console: " + message); }
        public boolean hasPermission(String name) { return true; }
    };

    public StandInServer(File folder, PrintStream out) throws Exception {
        this.out = out;
        player = new StandInPlayer(out);
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(label.toString().toLowerCase(), new Command());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return this; }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /** Runs one line the player, or after "console" the console, typed; false once the server has stopped. */
    public boolean run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].equals("console") ? console : player;
        if (sender == console) words = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].startsWith("/")) {
            String label = words[0].substring(1);
            // The result of onCommand is ignored, whereas Bukkit sends the command's usage
            // message, if it has one, when the result is false.
            Command command = commands.get(label.toLowerCase());
            if (command == null) out.println("Unknown command");
            else plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
        } else if (words[0].equals("give")) {
            player.addItem(new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
            player.updateInventory();
        } else if (words[0].equals("hold")) {
            int slot = Integer.parseInt(words[1]);
            if (slot < 0 || slot > 8) throw new IllegalArgumentException("the slot is 0 to 8");
            player.held = slot;
        } else if (words[0].equals("click")) {
            PlayerInteractEvent event = new PlayerInteractEvent(player, words.length > 1 ? Action.valueOf(words[1]) : Action.RIGHT_CLICK_AIR);
            // Handlers are looked up at each click among public methods only, with no priority or
            // cancellation, whereas Bukkit registers them once, private ones included.
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
                }
            }
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            player.op = words[0].equals("op");
        } else if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else {
            throw new IllegalArgumentException("no such word");
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!server.run(line)) return;
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println("Can't read \"" + line + "\": " + e.getMessage());
            }
        }
        server.run("stop");
    }
}
