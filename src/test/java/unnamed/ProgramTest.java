/*
 * Drives the game through the Host runner from start-up to the title menu and each page it opens:
 * splash and sound question, menu movement, continue, settings, help, about, exit, the debug code,
 * and pausing music when the canvas hides. Input goes in through Game.press, Game.keys and the
 * canvas's key and pointer calls, and time advances only through Game.frames, so each frame count
 * here is part of what is tested. Screen state is read back through Game.getInt and Game.get by
 * field name. GameCanvas.sound, GameState and GameConfig are static and carry over between tests,
 * so several tests stop the music or delete saves first.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.garrevel.main.GameMIDlet;

/**
 * The program's jobs from the start to the title menu and its pages.
 */
@RunWith(Host.class)
public class ProgramTest {

    @Test
    public void startShowsTheSplashThenTheSoundQuestion() {
        new GameCanvas();
        assertTrue(Game.screen() instanceof SplashScreen);
        // The splash is still up after 25 frames but gone by 31; changing its length moves both
        // counts.
        Game.frames(25);
        assertTrue(Game.screen() instanceof SplashScreen);
        Game.frames(6);
        assertTrue(Game.screen() instanceof SoundMenuScreen);
    }

    @Test
    public void yesToTheSoundQuestionStoresTheSwitchAndPlaysTheTitleMusic() {
        // Music may still be playing from an earlier test, because the sound manager is static.
        GameCanvas.sound.stop();
        Game.show(new SoundMenuScreen());
        // The left soft key answers yes, and a stored first byte of 1 records the switch as on.
        Game.press(Game.SOFT_LEFT);
        assertTrue(GameCanvas.sound.soundEnabled);
        assertTrue(GameCanvas.sound.playing);
        assertEquals(1, Draw.recordStore(true, null, "sound")[0]);
        Game.frames(5);
        assertTrue(Game.screen() instanceof GameScreen);
    }

    @Test
    public void noToTheSoundQuestionStoresTheSwitchOffAndStaysSilent() {
        GameCanvas.sound.stop();
        Game.show(new SoundMenuScreen());
        // BACK answers no, and a stored first byte of 0 records the switch as off.
        Game.press(Game.BACK);
        assertFalse(GameCanvas.sound.soundEnabled);
        assertFalse(GameCanvas.sound.playing);
        assertEquals(0, Draw.recordStore(true, null, "sound")[0]);
        Game.frames(5);
        assertTrue(Game.screen() instanceof GameScreen);
    }

    @Test
    public void onePressMovesTheTitleMenuOneRowAndWraps() {
        GameScreen menu = Game.menu();
        // The menu has six rows: UP from row 0 wraps to 5, DOWN from 5 wraps to 0, and the '8' key
        // moves down like DOWN.
        Game.press(Game.UP);
        assertEquals(5, Game.getInt(menu, "selectedIndex"));
        Game.press(Game.DOWN);
        assertEquals(0, Game.getInt(menu, "selectedIndex"));
        Game.press('8');
        assertEquals(1, Game.getInt(menu, "selectedIndex"));
    }

    @Test
    public void continueLoadsASavedSlotAndNothingFromAnEmptyOne() throws Exception {
        // Clears slots "0", "1", "2" and "new" so that only the slot written below exists.
        deleteSaves();
        // This 128-byte slot, stored as record store "0", must load as the single boat "1" and the
        // 500 money asserted at the end.
        byte[] save = new byte[128];
        save[1] = 1;
        save[2] = (byte) 0xF4;
        save[3] = 1;
        save[7] = 1;
        save[8] = 1;
        Draw.recordStore(false, save, "0");
        GameScreen menu = Game.menu();
        // Row 1 is continue; the 9 frames let its page open before more input.
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.frames(9);
        // RIGHT picks a slot with no save, so FIRE stays on the menu in state 3 instead of
        // loading.
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        assertSame(menu, Game.screen());
        assertEquals(3, Game.getInt(menu, "screenState"));
        Game.press(Game.BACK);
        Game.frames(9);
        assertEquals(0, Game.getInt(menu, "screenState"));

        Game.press(Game.FIRE);
        Game.frames(9);
        // LEFT returns to the saved slot before the touch confirms it.
        Game.press(Game.LEFT);
        // A touch in the bottom-left corner is OK.
        GameMIDlet.gc.pointerPressed(5, 200);
        Game.frames(1);
        GameMIDlet.gc.pointerReleased(5, 200);
        Game.frames(6);
        assertTrue(Game.screen() instanceof BoatShopScreen);
        assertEquals("1", GameState.boats.elementAt(0));
        assertEquals(500, GameState.money);
    }

    @Test
    public void gameSettingsCloseStopsTheMusicAndOpenPlaysIt() {
        GameCanvas.sound.play("/o/sex.mid");
        // With music playing, the settings page opens on row 0, the on choice.
        GameScreen menu = openSettings();
        assertEquals(0, Game.getInt(menu, "selectedIndex"));
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        assertFalse(GameCanvas.sound.playing);
        assertFalse(GameCanvas.sound.soundEnabled);
        assertEquals(0, Game.getInt(menu, "screenState"));

        // After the switch is turned off, settings opens on row 1, so the page follows the current
        // switch.
        menu = openSettings();
        assertEquals(1, Game.getInt(menu, "selectedIndex"));
        Game.press(Game.LEFT);
        Game.press(Game.FIRE);
        assertTrue(GameCanvas.sound.playing);
        assertTrue(GameCanvas.sound.soundEnabled);

        menu = openSettings();
        // BACK leaves settings and keeps the cursor on row 2, the settings row.
        Game.press(Game.BACK);
        assertEquals(0, Game.getInt(menu, "screenState"));
        assertEquals(2, Game.getInt(menu, "selectedIndex"));
    }

    @Test
    public void helpScrollsWhileDownIsHeldAndATapInTheCornerReturns() {
        GameScreen menu = Game.menu();
        // Row 3 is help, which opens page state 4.
        for (int i = 0; i < 3; i++) Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        assertEquals(4, Game.getInt(menu, "screenState"));
        ScrollableText help = (ScrollableText) Game.get(menu, "helpPage");
        // Holding DOWN scrolls to offset 15 in three frames; after release, three more frames
        // leave it at 15.
        GameMIDlet.gc.keyPressed(Game.DOWN);
        Game.frames(3);
        assertEquals(15, Game.getInt(help, "scrollOffset"));
        GameMIDlet.gc.keyReleased(Game.DOWN);
        Game.frames(3);
        assertEquals(15, Game.getInt(help, "scrollOffset"));

        // A tap near the bottom-right returns from help to the menu.
        GameMIDlet.gc.pointerPressed(230, 310);
        Game.frames(1);
        GameMIDlet.gc.pointerReleased(230, 310);
        assertEquals(0, Game.getInt(menu, "screenState"));
    }

    @Test
    public void aboutShowsItsPageAndBackReturns() {
        GameScreen menu = Game.menu();
        // Row 4 is about, which opens page state 5.
        for (int i = 0; i < 4; i++) Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        assertEquals(5, Game.getInt(menu, "screenState"));
        ScrollableText about = (ScrollableText) Game.get(menu, "aboutPage");
        assertTrue(about.lines[0].startsWith("A naval boat shop"));
        Game.press(Game.BACK);
        assertEquals(0, Game.getInt(menu, "screenState"));
    }

    @Test
    public void exitNoReturnsToTheMenuAndYesEndsTheMidlet() {
        GameScreen menu = Game.menu();
        // UP wraps to row 5, exit, whose question opens in state 2.
        Game.press(Game.UP);
        Game.press(Game.FIRE);
        assertEquals(2, Game.getInt(menu, "screenState"));
        // DOWN then FIRE answers no.
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        assertEquals(0, Game.getInt(menu, "screenState"));
        assertFalse(GameCanvas.exitRequested);

        // Reopening and firing straight away answers yes.
        Game.press(Game.FIRE);
        Game.press(Game.FIRE);
        assertTrue(GameCanvas.exitRequested);
        // The flag is static, so it is reset here to keep later tests from seeing an exit.
        GameCanvas.exitRequested = false;
    }

    @Test
    public void theDebugCodeStartsTheShopFromAFreshFleetWithMoney() {
        Game.menu();
        // Typing this sequence on the menu turns debug mode on; the next test shows that a
        // different last digit leaves it off.
        Game.keys("#0*07*139");
        assertTrue(GameConfig.debugMode);
        // An extra boat is added so the test can show that the debug start replaces the fleet with
        // the single boat "0".
        GameState.boats.addElement("3");
        Game.press(Game.FIRE);
        Game.frames(14);
        assertTrue(Game.screen() instanceof BoatShopScreen);
        assertEquals(20000, GameState.money);
        assertEquals(1, GameState.boats.size());
        assertEquals("0", GameState.boats.elementAt(0));
        // Debug mode is cleared once the shop has started.
        assertFalse(GameConfig.debugMode);
    }

    @Test
    public void aWrongCodeLeavesDebugModeOff() {
        Game.menu();
        Game.keys("#0*07*133");
        assertFalse(GameConfig.debugMode);
    }

    @Test
    public void hidingTheCanvasPausesTheMusicAndShowingResumesIt() throws Exception {
        Game.menu();
        GameCanvas.sound.play("/o/sex.mid");
        Player player = (Player) Game.get(GameCanvas.sound, "player");
        // Hiding the canvas only pauses the music: the player drops to PREFETCHED instead of
        // closing, and showing the canvas starts the same player again.
        GameMIDlet.gc.hideNotify();
        assertEquals(Player.PREFETCHED, player.getState());
        GameMIDlet.gc.showNotify();
        assertEquals(Player.STARTED, player.getState());
    }

    /**
     * Deletes each save store; a store that is absent throws and is skipped, so this also works
     * when no saves exist.
     */
    static void deleteSaves() throws Exception {
        String[] names = {"0", "1", "2", "new"};
        for (int i = 0; i < names.length; i++) {
            try {
                RecordStore.deleteRecordStore(names[i]);
            } catch (Exception e) {
                // not there
            }
        }
    }

    /**
     * Opens settings, row 2 of the title menu, and checks for state 1 before returning the menu.
     */
    private static GameScreen openSettings() {
        GameScreen menu = Game.menu();
        Game.press(Game.DOWN);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        assertEquals(1, Game.getInt(menu, "screenState"));
        return menu;
    }
}
