/*
 * Turns held items into consumables with potion effects on a Bukkit server and adds three chat
 * commands. The plugin is its own event listener: on a right click, onInteract checks the held
 * item against seven configured materials. A matching item with the right permission sends a
 * message, applies effects and plays sounds or effects, then takes one item away. The material
 * getters read the config on every call, so /dlreload changes which items count without a restart.
 * /Drugs gives a player one of five of those items.
 */
package contraband.me.bb;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Contraband extends JavaPlugin implements Listener {
public Contraband () { logger.info("[DrugLife] has been enabled!"); }
/**
 * The field initializer runs before the constructor body, so the constructor can already log
 * through it.
 */
public final Logger logger = Logger.getLogger("Minecraft");

public void onEnable() {
// Registering this object as its own listener is what routes PlayerInteractEvent calls into
// onInteract.
PluginManager pm = this.getServer().getPluginManager();
pm.registerEvents(this, this);
// saveDefaultConfig writes the bundled config.yml only when no config file exists yet, so a server
// owner's edits survive restarts.
this.getConfig().options().copyDefaults(true);
this.saveDefaultConfig();
}

public void onDisable() {
logger.info("[DrugLife] has been disabled!");
}

/**
 * Upper-cases the configured name and looks it up as a Material; a value such as "wheat" becomes
 * WHEAT, while a name with no matching Material gives null and falls back to the default. The
 * other six getters work the same way with their own key and default.
 */
public Material weed() {
Material w = Material.getMaterial(this.getConfig().getString("Weed").toUpperCase());
if (w == null) { return Material.WHEAT; }
final Material matw = w;
return matw;
}

public Material coke() {
Material c = Material.getMaterial(this.getConfig().getString("Cocaine").toUpperCase());
if (c == null) { return Material.SUGAR; }
final Material matc = c;
return matc;
}

public Material meth() {
Material m = Material.getMaterial(this.getConfig().getString("Meth").toUpperCase());
if (m == null) { return Material.QUARTZ; }
final Material matm = m;
return matm;
}

public Material shroom() {
Material s = Material.getMaterial(this.getConfig().getString("Shrooms").toUpperCase());
if (s == null) { return Material.BROWN_MUSHROOM; }
final Material mats = s;
return mats;
}

public Material brown() {
// The config key is spelled "Brownbrown" here, while the effect keys in onInteract use
// "BrownBrown".
Material b = Material.getMaterial(this.getConfig().getString("Brownbrown").toUpperCase());
if (b == null) { return Material.SULPHUR; }
final Material matb = b;
return matb;
}

public Material bandage() {
Material bb = Material.getMaterial(this.getConfig().getString("Bandage").toUpperCase());
if (bb == null) { return Material.PAPER; }
final Material matbb = bb;
return matbb;
}

public Material slime() {
// The rehab pill reads the "Rehabpill" key but its permission node is druglife.rehab.
Material sl = Material.getMaterial(this.getConfig().getString("Rehabpill").toUpperCase());
if (sl == null) { return Material.SLIME_BALL; }
final Material matsl = sl;
return matsl;
}

  @EventHandler
  public void onInteract(final PlayerInteractEvent e) {
    // Each of the seven blocks tests the click again on its own, none returns early, and none uses
    // else. If two keys name the same material, one click runs both blocks.
    if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      final Player player = e.getPlayer();
      // Both the permission and the held item must pass; failing either leaves the empty branch
      // and nothing happens.
      if (!e.getPlayer().hasPermission("druglife.coke") || !player.getItemInHand().getType().equals(this.coke())) {
      } else {
        e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CocaineMsg")));
        // Durations are in server ticks and powers are zero-based amplifiers, so a time of 200
        // with power 1 gives Speed II for 10 seconds.
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, this.getConfig().getInt("CocaineSpeedTime"), this.getConfig().getInt("CocaineSpeedPower")));
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, this.getConfig().getInt("CocaineHasteTime"), this.getConfig().getInt("CocaineHastePower")));
        player.playSound(player.getLocation(), Sound.FIZZ, 1.0F, 1.0F);
        // Removes one item of the configured material from the inventory as a whole, which is not
        // always the stack in the hand.
        e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.coke(), 1) });
        // Sends the changed inventory to the client so the used item disappears from view at once.
        e.getPlayer().updateInventory();
      }
    }
    // This player variable is also used by the brownbrown, meth and bandage blocks below for
    // sounds and effects.
    final Player player = e.getPlayer();
    if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      if (!player.getItemInHand().getType().equals(this.shroom())) {
      } else {
        // For shrooms the item is checked first and then the permission; the outcome is the same
        // as the combined test above.
        if (!player.hasPermission("druglife.shrooms")) {
            } else {
        e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ShroomsMsg")));
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, this.getConfig().getInt("ShroomsConfusionTime"), this.getConfig().getInt("ShroomsConfusionPower")));
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, this.getConfig().getInt("ShroomsSaturationTime"), this.getConfig().getInt("ShroomsSaturationPower")));
        player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 1);
        player.playSound(player.getLocation(), Sound.ENDERMAN_SCREAM, 1.0F, 1.0F);
        e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.shroom(), 1) });
        e.getPlayer().updateInventory();
        }
      }
    }
    if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      final Player p = e.getPlayer();
      if (!p.getItemInHand().getType().equals(this.weed())) {
      } else {
        if (!p.hasPermission("druglife.weed")) {
        } else {
        // The last argument to playEffect is effect data, which here is 10.
        p.getWorld().playEffect(p.getLocation(), Effect.SMOKE, 10);
        p.playSound(p.getLocation(), Sound.FIRE, 1.0F, 1.0F);
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, this.getConfig().getInt("WeedHungerTime"), this.getConfig().getInt("WeedHungerPower")));
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, this.getConfig().getInt("WeedVisionTime"), this.getConfig().getInt("WeedVisionPower")));
        e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("WeedMsg")));
        e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.weed(), 1) });
        e.getPlayer().updateInventory();
      }
    }
    }
    if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      final Player p = e.getPlayer();
      if (!p.getItemInHand().getType().equals(this.brown())) {
      } else {
        if (!p.hasPermission("druglife.brownbrown")) {
        } else {
        player.playSound(player.getLocation(), Sound.FIZZ, 1.0F, 1.0F);
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, this.getConfig().getInt("BrownBrownHealthTime"), this.getConfig().getInt("BrownBrownHealthPower")));
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, this.getConfig().getInt("BrownBrownDamageResTime"), this.getConfig().getInt("BrownBrownDamageResPower")));
        // Unlike the other effects, this poison is fixed rather than read from the config: 250
        // ticks at amplifier 1, which is Poison II for 12.5 seconds.
        e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.POISON, 250, 1));
        e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("BrownbrownMsg")));
        e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.brown(), 1) });
        e.getPlayer().updateInventory();
      }
    }
    }
    if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      final Player p = e.getPlayer();
      if (!p.getItemInHand().getType().equals(this.meth())) {
      } else {
        if (!p.hasPermission("druglife.meth")) {
        } else {
          e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("MethMsg")));
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, this.getConfig().getInt("MethRegenTime"), this.getConfig().getInt("MethRegenPower")));
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, this.getConfig().getInt("MethBlindTime"), this.getConfig().getInt("MethBlindPower")));
          // Two sounds are played back to back, so both are heard together.
          player.getWorld().playEffect(player.getLocation(),Effect.POTION_BREAK, 10);
          player.playSound(player.getLocation(), Sound.WATER, 1.0F, 1.0F);
          player.playSound(player.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
          e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.meth(), 1) });
          e.getPlayer().updateInventory();
      }
    }      
    }
        if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      final Player p = e.getPlayer();
      if (!p.getItemInHand().getType().equals(this.bandage())) {
      } else {
        if (!p.hasPermission("druglife.bandage")) {
        } else {
          e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("BandageMsg")));
          // Bandages and meth both grant Regeneration but from separate keys, so each item sets
          // its own time and power.
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, this.getConfig().getInt("BandageRegenTime"), this.getConfig().getInt("BandageRegenPower")));
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, this.getConfig().getInt("BandageConfusionTime"), this.getConfig().getInt("BandageConfusionPower")));
          player.playSound(player.getLocation(), Sound.STEP_SNOW, 1.0F, 1.0F);
          e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.bandage(), 1) });
          e.getPlayer().updateInventory();
      }
    }      
    }
            if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) { // Right Click
      final Player p = e.getPlayer();
      if (!p.getItemInHand().getType().equals(this.slime())) {
      } else {
        if (!p.hasPermission("druglife.rehab")) {
        } else {
          e.getPlayer().sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("RehabpillMsg")));
          // Passing true forces each zero-length effect to replace any active one of that type,
          // which ends it. Together the twelve calls clear every effect the other items can give.
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 0, 0), true); 
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.POISON, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 0, 0), true);
          e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 0, 0), true);
          // As with the other items, one pill is consumed only after the message and the clearing
          // have been done.
          e.getPlayer().getInventory().removeItem(new ItemStack[] { new ItemStack(this.slime(), 1) });
          e.getPlayer().updateInventory();
      }
    }      
    }
  }


/**
 * Branches on the label the player typed, not on cmd.getName(), so each name is matched
 * case-insensitively as written.
 */
public boolean onCommand(final CommandSender sender, final Command cmd, final String CommandLabel, final String[] args) {
    if (CommandLabel.equalsIgnoreCase("druglife")) {
      // Any sender, including the console, gets the two info lines; no permission is checked.
      final CommandSender player1 = sender;
      player1.sendMessage(ChatColor.GREEN + "DrugLife Plugin v1.8 by ExampleDev");
      player1.sendMessage(ChatColor.DARK_GREEN + "Make sure the version is up to date! http://updates.example/6V18 ");
    }
      // Hands out the materials set in config, and gives no bandage or rehab pill.
      if (CommandLabel.equalsIgnoreCase("Drugs") && sender instanceof Player) {
    	  // Console senders are excluded by the instanceof test above, and a player without the
    	  // permission gets no reply at all.
    	  final Player player = (Player)sender; 
    	  if (player.hasPermission("druglife.drugs")) {
    		  	ItemStack meth = new ItemStack(this.meth(), 1);
    		  	// The three inventory variables all refer to the same player inventory, so every
    		  	// item lands in one place.
    		  	PlayerInventory playerInv = player.getInventory();
                // addItem stacks items or fills a free slot; items that do not fit are not given
                // and no message reports it.
                playerInv.addItem(new ItemStack[] { meth });
    		  	ItemStack weed = new ItemStack(this.weed(), 1);
    		  	PlayerInventory playerInv1 = player.getInventory();
                playerInv1.addItem(new ItemStack[] { weed });
    		  	ItemStack shroom = new ItemStack(this.shroom(), 1);
    		  	PlayerInventory playerInv2 = player.getInventory();
                playerInv2.addItem(new ItemStack[] { shroom });
                ItemStack coke = new ItemStack(this.coke(), 1);
                playerInv2.addItem(new ItemStack[] { coke });
    		  	ItemStack brown = new ItemStack(this.brown(), 1);
                playerInv2.addItem(new ItemStack[] { brown });
                player.sendMessage(ChatColor.BLUE + "[" + ChatColor.LIGHT_PURPLE + "DrugLife" + ChatColor.BLUE + "]" + " " + ChatColor.GRAY + " Drugs Received...");
            }
          }
    if (CommandLabel.equalsIgnoreCase("dlreload")) {
	  final CommandSender player = sender; 
	  // A sender without druglife.dlreload gets the red refusal and the config stays as it was.
	  if (player.hasPermission("druglife.dlreload")) {
	  // The confirmation is sent before reloadConfig runs, so it goes out even if the reload
	  // itself later fails.
	  player.sendMessage(ChatColor.GRAY + "DrugLife" + ChatColor.GREEN + " Reload Complete.");
      // After this, the material getters and the effect lookups read the new values on their next
      // call.
      this.reloadConfig();
	  } else {
		  player.sendMessage(ChatColor.RED + "You don't have permission!");
	  }
	}
	// Every command is handled above, so the server shows no usage text.
	return true;
  }
}
