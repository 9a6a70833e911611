/*
 * Checks Input through GameCanvas's key and pointer handlers; each test starts with held keys and
 * pending presses cleared.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.garrevel.main.GameMIDlet;

/**
 * Keys as GameCanvas records them and the screens read them.
 */
@RunWith(Host.class)
public class InputTest {

    @Before
    public void clear() {
        Input.clear();
        Input.keyState = 0;
    }

    @Test
    public void eachKeyGivesItsBit() {
        // Codes and bits pair by position; -8 is no key that keyBit knows, so it sets no bit.
        int[] codes = {'0', '1', '2', '5', '9', Game.UP, Game.DOWN, Game.LEFT, Game.RIGHT, Game.FIRE, Game.SOFT_LEFT, Game.BACK, '*', '#', -8};
        int[] bits = {1, 2, 4, 32, 512, 0x400, 0x800, 0x1000, 0x2000, 0x4000, 0x8000, 0x10000, 0x40000, 0x80000, 0};
        for (int i = 0; i < codes.length; i++) {
            GameMIDlet.gc.keyPressed(codes[i]);
            assertEquals("key " + codes[i], bits[i], Input.keyState);
            GameMIDlet.gc.keyReleased(codes[i]);
            assertEquals(0, Input.keyState);
            Input.clear();
        }
    }

    @Test
    public void aPressIsTakenOnceWhileAHeldKeyStaysDown() {
        GameMIDlet.gc.keyPressed(Game.DOWN);
        // 1028 is UP's 0x400 plus digit 2's 4, neither pressed, so nothing is taken; 2304 holds
        // DOWN's 0x800 and is taken once.
        assertFalse(Input.isPressed(1028));
        assertTrue(Input.isPressed(2304));
        assertFalse(Input.isPressed(2304));
        assertTrue(Input.isKeyDown(2304));
        GameMIDlet.gc.keyReleased(Game.DOWN);
        assertFalse(Input.isKeyDown(2304));

        GameMIDlet.gc.keyPressed('5');
        GameMIDlet.gc.keyReleased('5');
        // clear drops the pending 5, so a mask holding its bit 0x20 finds nothing.
        Input.clear();
        assertFalse(Input.isPressed(49184));
    }

    @Test
    public void thePointerIsTouchedOnlyInsideItsRectangleWhileDown() {
        GameMIDlet.gc.pointerPressed(10, 20);
        assertTrue(Input.isTouched(10, 20, 5, 5));
        // Left and top edges are inside, the right edge isn't: x 11 starts past the pointer, and x
        // 0 with width 10 ends before it.
        assertFalse(Input.isTouched(11, 20, 5, 5));
        assertFalse(Input.isTouched(0, 0, 10, 30));
        GameMIDlet.gc.pointerReleased(10, 20);
        assertFalse(Input.isTouched(10, 20, 5, 5));
    }
}
