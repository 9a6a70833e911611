/*
 * Checks the sound manager: the switch written by save is what a new SoundManager.create reads, a
 * path that can't be played leaves the current music alone, and the shop starts its music only
 * while the switch is on.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The sound switch and the music.
 */
@RunWith(Host.class)
public class SoundTest {

    @Test
    public void theSwitchIsStoredAndReadBackAtTheNextStart() {
        // Each save is read back by a fresh manager, as happens at the next start.
        GameCanvas.sound.setEnabled(true);
        GameCanvas.sound.save("sound");
        assertTrue(SoundManager.create().soundEnabled);
        GameCanvas.sound.setEnabled(false);
        GameCanvas.sound.save("sound");
        assertFalse(SoundManager.create().soundEnabled);
    }

    @Test
    public void aPathThatCantBePlayedLeavesTheMusicAsItWasAndStopEndsIt() {
        GameCanvas.sound.play("/o/ingame.mid");
        Object player = Game.get(GameCanvas.sound, "player");
        // "sound" names a record store rather than music, so this play fails and the old player
        // and playing flag stay as they were.
        GameCanvas.sound.play("sound");
        assertTrue(GameCanvas.sound.playing);
        assertSame(player, Game.get(GameCanvas.sound, "player"));
        GameCanvas.sound.stop();
        assertFalse(GameCanvas.sound.playing);
        // Once the music is stopped, the failed play does not restart anything.
        GameCanvas.sound.play("sound");
        assertFalse(GameCanvas.sound.playing);
    }

    @Test
    public void theShopPlaysItsMusicOnlyWhileTheSwitchIsOn() {
        GameCanvas.sound.setEnabled(false);
        Game.newGame();
        assertFalse(GameCanvas.sound.playing);
        GameCanvas.sound.setEnabled(true);
        Game.newGame();
        assertTrue(GameCanvas.sound.playing);
        // Going back to the menu keeps the shop's music playing.
        Game.menu();
        assertTrue(GameCanvas.sound.playing);
    }
}
