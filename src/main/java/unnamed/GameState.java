/*
 * Shared static game state: the GameScreen constructor resets part of it, and loadSlot fills it
 * from a save record for the following screens to read.
 */
package unnamed;

import java.util.Vector;

public final class GameState {

    public static int extra = 0;
    public static boolean[] flags = new boolean[4];
    public static int day = 0;
    public static int sessionCounter = 0;
    public static int selectedIndex = 0;
    public static int captainLevel = 1;
    public static int score = 0;
    public static int money = 0;
    public static String captainName = "Player";
    public static int[] savedGame = null;
    public static String saveMagic = "MAT";
    /**
     * Holds boat entries as decimal strings; 3 is only the starting capacity.
     */
    public static Vector boats = new Vector(3);
    /**
     * Seven lists of per-boat stat levels; the entries are null until loadSlot creates them.
     */
    public static Vector[] statLevels = new Vector[7];
    public static boolean[] boughtItems = new boolean[6];
}
