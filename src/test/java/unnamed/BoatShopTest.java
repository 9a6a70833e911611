/*
 * Drives the boat shop from a new game through Game, a frame at a time: each test reaches the shop
 * with Game.newGame, opens a row with open, presses keys and reads the shop's private fields
 * through Game.get. GameState is static and shared by every test, so each test starts from
 * newGame, whose title menu drops any boats left from before, and the save tests first remove the
 * stored slots. The helpers keep the seven stat lists as long as the boat list, one entry per
 * boat.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The boat shop's seven rows, and a game saved in a slot and loaded again.
 */
@RunWith(Host.class)
public class BoatShopTest {

    @Test
    public void aNewGameReachesTheShopWithOnePatrolBoat() {
        // A leftover boat: the menu that newGame passes through drops it, so afterwards the fleet
        // holds only the fresh Patrol boat.
        GameState.boats.addElement("4");
        BoatShopScreen shop = Game.newGame();
        assertSame(shop, Game.screen());
        // 5 is the shop with no row open, the same state that BACK returns to from the theater
        // question.
        assertEquals(5, Game.getInt(shop, "state"));
        assertEquals(1, GameState.boats.size());
        assertEquals("0", GameState.boats.elementAt(0));
        assertEquals(1, GameState.captainLevel);
        for (int i = 0; i < 7; i++) {
            assertEquals("[0]", GameState.statLevels[i].toString());
        }
        assertArrayEquals(new boolean[6], GameState.boughtItems);
    }

    @Test
    public void browsingShowsEachBoatsStatsAndOkMakesItActive() {
        BoatShopScreen shop = Game.newGame();
        // The fleet becomes types 0 and 1; RIGHT moves the browser to the second boat, whose stat
        // 1 comes from its type's row of shipStats.
        addBoat("1", 0);
        open(0);
        Game.press(Game.RIGHT);
        assertEquals(GameData.shipStats[1][1], ((int[]) Game.get(shop, "statValues"))[1]);
        // FIRE on the shown boat makes it the active one, index 1 in the fleet.
        Game.press(Game.FIRE);
        assertEquals(1, GameState.selectedIndex);
    }

    @Test
    public void buyingChecksLevelThenFleetThenMoneyAndShowsTheFirstFailure() {
        BoatShopScreen shop = Game.newGame();
        // Three Patrol boats: with that many, the type-1 boat is refused with dialog 2 before
        // money is checked.
        addBoat("0", 0);
        addBoat("0", 0);
        open(1);
        // Two steps right shows a type the captain's level can't buy yet, so dialog 3 comes first.
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        assertEquals(3, buy(shop));
        Game.press(Game.LEFT);
        assertEquals(2, buy(shop));
        // Dropping the third boat and its entry in every stat list leaves room, so money is the
        // only check left and dialog 1 shows.
        GameState.boats.removeElementAt(2);
        for (int i = 0; i < 7; i++) GameState.statLevels[i].removeElementAt(2);
        assertEquals(1, buy(shop));
        GameState.money = 3500;
        // With 3500 the purchase succeeds (dialog 0): a type-1 boat is appended, 3000 is taken,
        // leaving 500, and the new boat gets its stat entries.
        assertEquals(0, buy(shop));
        assertEquals("1", GameState.boats.elementAt(2));
        assertEquals(500, GameState.money);
        assertEquals(3, GameState.statLevels[6].size());
    }

    @Test
    public void itemsAreBoughtWithMoreMoneyThanThePriceAndOnlyOnce() {
        BoatShopScreen shop = Game.newGame();
        open(2);
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        // 20000 is refused and 20001 leaves 1: item 2 costs 20000 and money has to exceed the
        // price.
        GameState.money = 20000;
        Game.press(Game.FIRE);
        assertFalse(GameState.boughtItems[2]);
        GameState.money = 20001;
        Game.press(Game.FIRE);
        assertTrue(GameState.boughtItems[2]);
        assertEquals(1, GameState.money);
        // A second purchase of the same item takes nothing and only shows the Bought message.
        GameState.money = 30000;
        Game.press(Game.FIRE);
        assertEquals(30000, GameState.money);
        assertEquals("Bought", Game.get(shop, "message"));
    }

    @Test
    public void aBoatSellsForHalfItsPriceAndUpgradesButNotTheLastOne() {
        BoatShopScreen shop = Game.newGame();
        // The second boat is type 1 with every stat at level 2; RIGHT picks it and FIRE sells it.
        addBoat("1", 2);
        open(3);
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        // Every stat at level 2: 2 * (1 + 2 + 2 + 3 + 1 + 1 + 1) * 100 spent on upgrades.
        assertEquals((3000 + 2 * 11 * 100) / 2, GameState.money);
        assertEquals(1, GameState.boats.size());
        // Its stat entries go with it, so stat 0 keeps one entry, for the boat that remains.
        assertEquals(1, GameState.statLevels[0].size());
        // Selling the only boat left is refused: the fleet stays at one and the shop raises dialog
        // flag 1.
        Game.press(Game.FIRE);
        Game.press(Game.FIRE);
        assertEquals(1, GameState.boats.size());
        assertTrue(((boolean[]) Game.get(shop, "dialogFlags"))[1]);
    }

    @Test
    public void upgradesCostTheirStepsAreRefusedWithoutMoneyAndStopAtLevelFive() {
        BoatShopScreen shop = Game.newGame();
        open(4);
        Game.press(Game.DOWN);
        // Two RIGHTs raise stat 0 by two steps: 2 steps at 1 * 100 each gives a pending cost of
        // 200, and the ticker starts with prompts[2].
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        assertEquals(2 * 1 * 100, Game.getInt(shop, "pendingCost"));
        assertTrue(((String) Game.get(Game.get(shop, "progressBar"), "text")).startsWith(GameData.prompts[2]));
        // 150 is short of 200, so FIRE gives phase 2, the refusal, and the next FIRE closes it.
        GameState.money = 150;
        Game.press(Game.FIRE);
        assertEquals(2, Game.getInt(shop, "phase"));
        Game.press(Game.FIRE);
        // With 1000, FIRE gives phase 1 and the second FIRE pays: stat 0 of boat 0 becomes 2,
        // money drops by 200 to 800 and the pending cost clears.
        GameState.money = 1000;
        Game.press(Game.FIRE);
        assertEquals(1, Game.getInt(shop, "phase"));
        Game.press(Game.FIRE);
        assertEquals("2", GameState.statLevels[0].elementAt(0));
        assertEquals(800, GameState.money);
        assertEquals(0, Game.getInt(shop, "pendingCost"));

        // From level 2, four more steps stop at three, which reaches level five.
        for (int i = 0; i < 4; i++) Game.press(Game.RIGHT);
        assertEquals(3, ((int[]) Game.get(shop, "trainLevels"))[0]);
    }

    @Test
    public void savingAsksBeforeReplacingAnOccupiedSlot() throws Exception {
        ProgramTest.deleteSaves();
        BoatShopScreen shop = Game.newGame();
        open(5);
        // Slot 0 is empty, so FIRE saves at once (saveState 1), writes store "0" and shows the
        // save time as MMdd HH:mm.
        Game.press(Game.FIRE);
        assertEquals(1, Game.getInt(shop, "saveState"));
        assertNotNull(Draw.recordStore(true, null, "0"));
        assertTrue(((String[][]) Game.get(shop, "slotInfo"))[0][1].matches("\\d{4} \\d\\d:\\d\\d"));
        // Slot 0 is now occupied: saveState 2 asks first, and FIRE answers yes and saves.
        Game.press(Game.BACK);
        Game.press(Game.FIRE);
        assertEquals(2, Game.getInt(shop, "saveState"));
        Game.press(Game.FIRE);
        assertEquals(1, Game.getInt(shop, "saveState"));
    }

    @Test
    public void aSavedGameLoadsBackWithItsFleetStatsMoneyAndItems() throws Exception {
        ProgramTest.deleteSaves();
        Game.newGame();
        // A second boat at level 3 in every stat, with money, item 4 and the active index set, is
        // saved to slot 1.
        addBoat("1", 3);
        GameState.money = 123456;
        GameState.boughtItems[4] = true;
        GameState.selectedIndex = 1;
        open(5);
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);

        GameScreen menu = Game.menu();
        // Back at the title menu the fleet is empty, so everything checked after the load comes
        // from the store.
        assertEquals(0, GameState.boats.size());
        // DOWN and FIRE pick load; nine frames let its slot panel open, and slot 0, never saved,
        // shows an empty name.
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.frames(9);
        String[][] slots = (String[][]) Game.get(menu, "slotInfo");
        assertEquals("", slots[0][0]);
        assertTrue(slots[1][1].matches("\\d{4} \\d\\d:\\d\\d"));
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        // Six frames, as in Game.show, let the shop take over.
        Game.frames(6);
        assertTrue(Game.screen() instanceof BoatShopScreen);
        assertEquals("[0, 1]", GameState.boats.toString());
        assertEquals("[0, 3]", GameState.statLevels[5].toString());
        assertEquals(123456, GameState.money);
        assertEquals(1, GameState.selectedIndex);
        assertArrayEquals(new boolean[] {false, false, false, false, true, false}, GameState.boughtItems);
    }

    @Test
    public void theTheaterQuestionNoStaysAndYesReturnsToTheTitleMenu() {
        BoatShopScreen shop = Game.newGame();
        open(6);
        // Row 6 asks the theater question (state 7); BACK answers no and leaves the shop in state
        // 5.
        assertEquals(7, Game.getInt(shop, "state"));
        Game.press(Game.BACK);
        assertEquals(5, Game.getInt(shop, "state"));
        // FIRE asks again and FIRE answers yes; twenty frames later the title menu is current.
        Game.press(Game.FIRE);
        Game.press(Game.FIRE);
        Game.frames(20);
        assertTrue(Game.screen() instanceof GameScreen);
    }

    /** Adds a boat of that type with every stat at that level. */
    private static void addBoat(String type, int level) {
        GameState.boats.addElement(type);
        // One entry per stat for the new boat keeps every stat list as long as boats.
        for (int i = 0; i < 7; i++) {
            GameState.statLevels[i].addElement("" + level);
        }
    }

    /** Moves the shop's cursor down to that row, opens it and lets its panel slide in. */
    private static void open(int row) {
        for (int i = 0; i < row; i++) Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.frames(4);
    }

    private static int buy(BoatShopScreen shop) {
        Game.press(Game.FIRE);
        // Read while the dialog is open, between the press that buys and the press that closes it.
        int shown = Game.getInt(shop, "dialogIndex");
        Game.press(Game.FIRE);
        return shown;
    }
}
