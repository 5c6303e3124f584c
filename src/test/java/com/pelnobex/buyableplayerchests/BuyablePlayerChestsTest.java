/*
 * Tests the plugin end to end on the scripted Server: each test gets a fresh server and data
 * folder, loads the plugin from plugin.yml, and has alice, an admin and creator, put a BPC sign at
 * 0 64 -1 on a chest at 0 64 0. Tests compare printed output or reread the saved YAML files.
 */
package com.pelnobex.buyableplayerchests;

import static org.junit.jupiter.api.Assertions.*;

import com.pelnobex.buyableplayerchests.Listeners.LockListener;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;

class BuyablePlayerChestsTest {

    /**
     * Sign text of the unbought small-chest shop at 0 64 -1, priced $50.
     */
    private static final String UNLOCKED = "sign: §2[Unlocked] |  | §6Buy Small Chest | §a$50\n";
    private final Server server = new Server();
    /**
     * nanoTime gives each test its own folder, so saved files don't carry over.
     */
    private final File dataFolder = new File("target/server-" + System.nanoTime() + "/plugins/BuyablePlayerChests");

    @BeforeEach
    void start() throws Exception {
        server.register(Economy.class, new Economy());
        server.loadPlugin(dataFolder.getParentFile().getParentFile());
        run("chest 0 64 0", "alice perm BPC.Create", "alice perm BPC.Admin", "alice sign 0 64 -1 north BPC");
    }

    /**
     * Keeps only the last action's output, since Server.run clears its buffer on each call.
     */
    private String run(String... actions) {
        String printed = "";
        for (String action : actions) printed = server.run(action);
        return printed;
    }

    /**
     * Rereads the file from disk, so it sees only what was saved; a missing key reads as "null".
     */
    private String read(String file, String path) {
        return String.valueOf(YamlConfiguration.loadConfiguration(new File(dataFolder, file)).get(path));
    }

    private void bobBuysChest() {
        // Bob may own one chest and pays $50 of his $70; the sign then names him, with a $25 sell
        // price.
        assertTrue(run("bob perm bpc.1", "bob money 70", "bob click 0 64 -1")
                .endsWith("Purchased a Chest!\nnot cancelled\nsign: §4[Locked] | bob | §6Sell Chest | §a$25\n"));
    }

    @Test
    void startsFromPluginYml() {
        assertEquals("100", read("config.yml", "large-chest-price"));
        assertTrue(new File(dataFolder, "chests.yml").isFile());
    }

    @Test
    void shopSignShowsThePriceOnlyOnAChestForCreators() {
        assertTrue(run("chest 1 64 0", "alice sign 1 64 -1 north bpc").endsWith("§6Buy Large Chest | §a$100\n"));
        assertEquals("sign: BPC |  |  | \n", run("bob sign 0 64 1 south BPC"));
        assertEquals("[to alice] §c[BPC] §c must be created on Chest!\n", run("alice sign 5 64 5 north BPC"));
    }

    @Test
    void buyingNeedsMoneyAndRoomUnderTheLimit() {
        bobBuysChest();
        // Depositing 0 just prints the balance: 70 minus 50 is 20.
        assertEquals("balance $20.0\n", run("bob money 0"));
        assertEquals("[bob]", read("chests.yml", "PwC"));
        // bpc.1 caps bob at one chest, so a second is refused.
        assertTrue(run("chest 5 64 0", "alice sign 5 64 -1 north BPC", "bob click 5 64 -1").endsWith("max amount of chests!\nnot cancelled\n" + UNLOCKED));
        // bpc.2 lifts the cap, but $20 is short of $50.
        assertTrue(run("bob perm bpc.2", "bob click 5 64 -1").endsWith("enough Money!\nnot cancelled\n" + UNLOCKED));
    }

    @Test
    void sneakingOwnerSellsForHalf() {
        bobBuysChest();
        assertTrue(run("bob click 0 64 -1").contains("Locked"));
        assertTrue(run("bob sneak-click 0 64 -1").endsWith("Chest sold!\nnot cancelled\n" + UNLOCKED));
        // The sale refunds $25: 20 plus 25 is 45.
        assertEquals("balance $45.0\n", run("bob money 0"));
        assertEquals("[]", read("chests.yml", "PwC"));
    }

    @Test
    void lockedChestOpensForOwnerAndBypassOnly() {
        bobBuysChest();
        assertEquals("cancelled\n", run("chest 1 64 0", "carol click 0 64 0"));
        // Carol's own plain sign doesn't open the chest at 1 64 0 next to the locked one, yet bob
        // may open it.
        assertEquals("cancelled\n", run("carol sign 1 64 -1 north hello", "carol click 1 64 0"));
        assertEquals("not cancelled\n", run("bob click 1 64 0"));
        assertEquals("not cancelled\n", run("carol perm BPC.Bypass", "carol click 0 64 0"));
    }

    @Test
    void onlyTheOwnerBreaksALockedSignAndDropsTheOwner() {
        bobBuysChest();
        assertTrue(run("carol break 0 64 -1").contains("Locked"));
        run("bob break 0 64 -1");
        assertEquals("[]", read("chests.yml", "PwC"));
    }

    @Test
    void bpcCommandAnswersAdminsOnly() {
        // Without an amount, the price command answers only with the usage hint.
        assertEquals("[to alice] §b[BPC] §fUse /bpc help\n", run("alice /bpc price small"));
        assertTrue(run("alice /bpc help").endsWith("(change chest prices)\n"));
        assertEquals("", run("bob /bpc help"));
    }

    @Test
    void priceCommandChangesNewSignsAndConfig() {
        assertTrue(run("alice /bpc price small 40", "alice sign 0 64 -1 north BPC").endsWith("Small Chest | §a$40\n"));
        assertEquals("40.0", read("config.yml", "small-chest-price"));
    }

    @Test
    void tabCompletesChestSizes() {
        assertEquals("[large, small]\n", run("alice tab /bpc price"));
    }

    @Test
    void limitIsTheHighestBpcNumber() {
        run("bob perm bpc.2", "bob perm BPC.5", "bob perm bpc.create");
        // Takes the largest number among bpc. nodes in any case, skipping other suffixes; bpc.* or
        // operator status gives -1.
        assertEquals(5, new LockListener().getMax("bpc.", server.getPlayer("bob")));
        run("bob perm bpc.*");
        assertEquals(-1, new LockListener().getMax("bpc.", server.getPlayer("bob")));
        server.getPlayer("carol").setOp(true);
        assertEquals(-1, new LockListener().getMax("bpc.", server.getPlayer("carol")));
    }
}
