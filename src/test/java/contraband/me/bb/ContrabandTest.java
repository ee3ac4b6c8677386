package contraband.me.bb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.StandInServer;

/** Runs the plugin on the stand-in server, in a new folder for each test, and types lines as its player. */
class ContrabandTest {
    /**
     * Every chat line from the plugin's tagged messages starts with this; §9 and §d are the codes
     * the stub ChatColor gives BLUE and LIGHT_PURPLE.
     */
    private static final String PREFIX = "chat: §9[§dDrugLife§9] ";

    /**
     * JUnit makes a fresh folder for each test, so a config written in one test never reaches
     * another.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Null until the first type; setting it back to null makes the next type build a new server,
     * which enables the plugin again over the same folder.
     */
    private StandInServer server;

    /** Starts the server at the first call, then types the lines; returns what came back. */
    private String type(String... lines) throws Exception {
        // Autoflush puts each printed line into the buffer at once, and UTF-8 on both sides keeps
        // § intact when the text is read back.
        if (server == null) server = new StandInServer(folder, new PrintStream(output, true, "UTF-8"));
        for (String line : lines) server.run(line);
        String text = output.toString("UTF-8");
        // Without the reset, each call would also return the text of every earlier call.
        output.reset();
        return text;
    }

    /**
     * The server puts the data folder at plugins/ plus the name in plugin.yml, so this file is
     * only read when that name is Contraband; an existing file is overwritten.
     */
    private Path config(String... lines) throws Exception {
        Path config = folder.toPath().resolve("plugins/Contraband/config.yml");
        Files.createDirectories(config.getParent());
        return Files.write(config, Arrays.asList(lines));
    }

    @Test
    void enablingWritesTheDefaultConfigOnlyWhenNoneIsThere() throws Exception {
        // Typing nothing just starts the server, which enables the plugin.
        type();
        Path config = folder.toPath().resolve("plugins/Contraband/config.yml");
        byte[] packaged = Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI()));
        assertArrayEquals(packaged, Files.readAllBytes(config));
        config("Cocaine: PAPER");
        // The next type builds a new server that enables the plugin again, now with a config
        // already in place.
        server = null;
        type();
        assertEquals("Cocaine: PAPER\n", new String(Files.readAllBytes(config), "UTF-8"));
    }

    /**
     * Each row gives the material, the message after the prefix, and its effects as type, ticks
     * and amplifier, separated by commas.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "SUGAR          | §fYou feel the rush.        | SPEED 600 1, FAST_DIGGING 600 1",
        "BROWN_MUSHROOM | §5The world starts to spin. | CONFUSION 400 0, SATURATION 200 0",
        "WHEAT          | §aYou feel relaxed.         | HUNGER 600 0, NIGHT_VISION 1200 0",
        "SULPHUR        | §6You feel tough, but sick. | HEALTH_BOOST 600 1, DAMAGE_RESISTANCE 400 0, POISON 250 1",
        "QUARTZ         | §bYour heart races.         | REGENERATION 400 1, BLINDNESS 200 0",
        "PAPER          | §eYou patch yourself up.    | REGENERATION 200 0, CONFUSION 200 0",
        "SLIME_BALL     | §7You feel clean again.     | SPEED 0 0, HEALTH_BOOST 0 0"})
    void eachItemGivesItsMessageAndEffectsAndIsUsedUp(String item, String message, String effects) throws Exception {
        // op is needed because the player's hasPermission returns the op flag; giving two and
        // clicking once shows that one item is used per click.
        String out = type("op", "give " + item + " 2", "click");
        assertTrue(out.contains(PREFIX + message + "\n"), out);
        for (String effect : effects.split(", ")) {
            String[] e = effect.split(" ");
            // For example, SPEED 600 1 must appear as "effect SPEED for 600 ticks at amplifier 1:
            // applied".
            assertTrue(out.contains("effect " + e[0] + " for " + e[1] + " ticks at amplifier " + e[2] + ": applied"), out);
        }
        // The inventory line must be the last thing printed, after the message and the effects.
        assertTrue(out.endsWith("inventory: 0=" + item + " x1\n"), out);
    }

    @Test
    void infoCommandSendsTheVersion() throws Exception {
        // The space before the last newline is part of the expected message.
        assertEquals("chat: §aDrugLife Plugin v1.8 by ExampleDev\n"
                + "chat: §2Make sure the version is up to date! http://updates.example/6V18 \n", type("/druglife"));
    }

    @Test
    void drugsGivesFiveItemsOfTheConfiguredMaterials() throws Exception {
        // With Cocaine set to PAPER, the fourth item of /drugs is PAPER.
        config("Cocaine: PAPER");
        assertEquals(PREFIX + "§7 Drugs Received...\n", type("op", "/drugs"));
        // /drugs prints no inventory line itself, so give prints it; the extra PAPER stacks onto
        // slot 3, making x2.
        assertEquals("inventory: 0=QUARTZ x1 1=WHEAT x1 2=BROWN_MUSHROOM x1 3=PAPER x2 4=SULPHUR x1\n", type("give PAPER"));
    }

    @Test
    void reloadMakesAChangedConfigTakeEffectAtTheNextClick() throws Exception {
        type("op");
        // Written after the server started, so only the reload makes it visible; &e becomes §e
        // through translateAlternateColorCodes.
        config("Cocaine: PAPER", "CocaineMsg: '&eChanged.'");
        String out = type("/dlreload", "give PAPER", "click");
        assertTrue(out.startsWith("chat: §7DrugLife§a Reload Complete.\n"), out);
        assertTrue(out.contains(PREFIX + "§eChanged.\n"), out);
        // The new file has no Cocaine key, so its material falls back to the packaged SUGAR, which
        // is why SUGAR is given below.
        config("CocaineMsg: '&eFrom the console.'");
        // A console line sends the command as the console, so the reply starts with "console:" and
        // not "chat:".
        out = type("console /dlreload", "give SUGAR", "click");
        assertTrue(out.startsWith("console: §7DrugLife§a Reload Complete.\n"), out);
        assertTrue(out.contains(PREFIX + "§eFrom the console.\n"), out);
    }

    @Test
    void nothingHappensWithoutPermissionWithALeftClickOrWithAnEmptyHandOrAnotherItem() throws Exception {
        // The player starts without op, and the inventory line this prints is discarded.
        type("give SUGAR");
        // Clicking without permission, a left click, and a right click with empty slot 1 held must
        // each print nothing.
        assertEquals("", type("click", "op", "click LEFT_CLICK_AIR", "hold 1", "click"));
        // WHEAT goes to slot 1, which is still held, so the SUGAR in slot 0 must stay unused while
        // WHEAT is used up.
        String out = type("give WHEAT", "click");
        assertFalse(out.contains("rush"), out);
        assertTrue(out.endsWith("inventory: 0=SUGAR x1\n"), out);
    }

    @Test
    void materialNamesMayBeLowerCaseAndUnknownOnesFallBack() throws Exception {
        // paper matches PAPER despite its case, and NOTHING is no material, so Weed keeps its
        // default, which the WHEAT click shows.
        config("Cocaine: paper", "Weed: NOTHING");
        String out = type("op", "give PAPER", "click", "give WHEAT", "click");
        assertTrue(out.contains(PREFIX + "§fYou feel the rush.\n"), out);
        assertTrue(out.contains(PREFIX + "§aYou feel relaxed.\n"), out);
    }

    @Test
    void rehabPillEndsEveryEffectTheOtherItemsGive() throws Exception {
        // Each material lands in its own slot, 0 to 6, with SLIME_BALL in slot 6; two of each
        // other item leave one for the second round.
        type("op", "give SUGAR 2", "give BROWN_MUSHROOM 2", "give WHEAT 2", "give SULPHUR 2", "give QUARTZ 2",
                "give PAPER 2", "give SLIME_BALL");
        String[] eachOther = {"hold 0", "click", "hold 1", "click", "hold 2", "click", "hold 3", "click", "hold 4",
            "click", "hold 5", "click"};
        // The first round applies every effect of the six other items.
        String first = effects(type(eachOther));
        type("hold 6", "click");
        assertEquals(first, effects(type(eachOther)));
    }

    /**
     * Keeps only the effect lines, so chat, sounds and world effects don't affect the comparison.
     */
    private static String effects(String out) {
        return Arrays.stream(out.split("\n")).filter(line -> line.startsWith("effect")).collect(Collectors.joining("\n"));
    }

    @Test
    void reloadAndDrugsRefuseWithoutPermission() throws Exception {
        assertEquals("chat: §cYou don't have permission!\n", type("/dlreload", "/drugs"));
        // give SUGAR landing alone in slot 0 as x1 shows that the refused /drugs added nothing.
        assertEquals("inventory: 0=SUGAR x1\n", type("give SUGAR"));
    }
}
