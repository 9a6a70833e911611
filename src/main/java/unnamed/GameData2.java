package unnamed;

import java.util.Vector;

/**
 * Static game state shared between screens. GameScreen resets it, and loadSlot fills it from a
 * save.
 */
public final class GameData2 {

    public static int stage = 0;
    public static boolean[] unlockedFlags = new boolean[4];
    public static int chapter = 0;
    public static int sessionCounter = 0;
    public static int gold = 0;
    public static int level = 1;
    public static int score = 0;
    public static int[] savedPositions = null;
    public static String saveMagic = "MAT";
    public static Vector messageList = new Vector(3);
    public static Vector[] itemLists = new Vector[7];
    public static boolean[] eventFlags = new boolean[6];
}
