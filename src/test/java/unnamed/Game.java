package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.garrevel.main.GameMIDlet;

/**
 * Drives the started game one frame at a time: the game thread is stopped, and each frame runs
 * the body of GameCanvas.run (count, update, paint) into a 240x320 image.
 */
final class Game {
    /**
     * Key codes passed to GameCanvas.keyPressed; InputTest checks the bit each one sets.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, BACK = -7;
    static final Image screenImage = Image.createImage(240, 320);
    static final Graphics graphics = screenImage.getGraphics();

    static {
        // Stops the game loop and waits for its thread to end, so no frame runs except those the
        // tests drive.
        GameCanvas.running = false;
        try {
            GameCanvas.gameThread.join();
        } catch (InterruptedException e) {
            // Without the join the thread could still run frames, so the class fails to load
            // instead.
            throw new IllegalStateException(e);
        }
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            Draw.frame++;
            // Keeps the counter within 0 to 120.
            if (Draw.frame > 120) Draw.frame = 0;
            screen().update();
            // Each paint starts from the full-screen clip.
            graphics.setClip(0, 0, 240, 320);
            GameMIDlet.gc.paint(graphics);
        }
    }

    /** One press: down for a frame, then up. */
    static void press(int keyCode) {
        GameMIDlet.gc.keyPressed(keyCode);
        frames(1);
        // Released after the frame, so the key is held for exactly that one update.
        GameMIDlet.gc.keyReleased(keyCode);
    }

    static void keys(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            // A char widens to its code, which for a digit is its KEY_NUM code.
            press(digits.charAt(i));
        }
    }

    /** Shows a screen through a Transition, as the screens hand each other on. */
    static <T extends Screen> T show(T next) {
        // Drops presses and held keys left by earlier steps so they don't reach the next screen.
        Input.clear();
        Input.keyState = 0;
        GameCanvas.setScreen(new Transition(next));
        // Five frames fade in and hand over, and the sixth is the new screen's first update.
        frames(6);
        return next;
    }

    /** The title menu, with its dialogs closed. */
    static GameScreen menu() {
        return show(new GameScreen());
    }

    /** A new game from the title menu, in the boat shop once its rows have slid in. */
    static BoatShopScreen newGame() {
        menu();
        // FIRE on the first menu entry starts a new game. Fourteen frames reach the shop, and 24
        // more slide its rows in.
        press(FIRE);
        frames(14);
        BoatShopScreen shop = (BoatShopScreen) screen();
        frames(24);
        return shop;
    }

    static Screen screen() {
        // screen is a static field of GameCanvas, so it is read with a null owner.
        return (Screen) get(GameCanvas.class, null, "screen");
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    static Object get(Object owner, String name) {
        return get(owner.getClass(), owner, name);
    }

    static int getInt(Object owner, String name) {
        return ((Integer) get(owner, name)).intValue();
    }

    private static Object get(Class<?> type, Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared by that class, not those it inherits.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
