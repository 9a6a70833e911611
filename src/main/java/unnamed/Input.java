package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Keys and the pointer as GameCanvas records them. Each key has one bit: the digits 0 to 9 are
 * 1 << digit, then the game actions, the soft keys, * and #. keyState holds the keys held down;
 * lastKeyState the presses not yet handled.
 */
public final class Input {
	public static int keyState;
	public static int lastKeyState;
	public static int pointerX;
	public static int pointerY;
	public static boolean pointerDown;

	public static int keyBit(int key) {
		if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9) {
			// A digit key's code is its character, so '5' gives 1 << 5 = 32; bits 0 to 9 are the
			// digits.
			return 1 << (key - Canvas.KEY_NUM0);
		}
		switch (key) {
		case Canvas.UP:
			return 0x400;
		case Canvas.DOWN:
			return 0x800;
		case Canvas.LEFT:
			return 0x1000;
		case Canvas.RIGHT:
			return 0x2000;
		case Canvas.FIRE:
			return 0x4000;
		// The soft keys: -6 is the one Game calls SOFT_LEFT, -7 the one it calls BACK.
		case -6:
			return 0x8000;
		case -7:
			return 0x10000;
		case Canvas.KEY_STAR:
			return 0x40000;
		case Canvas.KEY_POUND:
			return 0x80000;
		default:
			return 0;
		}
	}

	/**
	 * True once for a press with a bit in mask: the press is taken when it is read.
	 */
	public static boolean isPressed(int mask) {
		// Any bit of mask is enough. Clearing only mask's bits leaves other pending presses for
		// later reads.
		if ((lastKeyState & mask) == 0) {
			return false;
		}
		lastKeyState &= ~mask;
		return true;
	}

	public static boolean isKeyDown(int mask) {
		// Not consumed: true every frame while the key is held.
		return (keyState & mask) != 0;
	}

	public static boolean isTouched(int x, int y, int width, int height) {
		// Half-open: x + width and y + height lie outside.
		return pointerDown && pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
	}

	public static void clear() {
		// Drops pending presses only; keyState keeps the keys still held.
		lastKeyState = 0;
	}
}
