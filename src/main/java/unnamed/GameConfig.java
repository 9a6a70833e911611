/*
 * Holds process-wide settings as static fields: a small system font and its height, the switches
 * godMode, paused, debugMode, cheatMode and tutorialDone, a ready flag and a default speed. The
 * switches start false when the class loads, and any class can change them.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class GameConfig {
	/**小字体 */
	public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**字体高度 */
	public static final int fontHeight = smallFont.getHeight();
	/**无敌模式开关 */
	public static boolean godMode = false;
	/**暂停状态 */
	public static boolean paused = false;
	/**调试模式开关 */
	public static boolean debugMode = false;
	/**作弊模式开关* */
	public static boolean cheatMode = false;
	/**	教学完毕*/
	public static boolean tutorialDone = false;
	public static boolean ready = false;
	public static int defaultSpeed = 0x32;
	static {
		int[] offsets = { 0, 0 };
		int[][] earlyLayout = { { -1, -1, -1, 1 }, { -1, -1, -1, 7 }, { 8, -1, -1, -1 } };
		int[][] middleLayout = { { -1, -1, 2, 1 }, { 4, -1, -1, 7 }, { 9, -1, -1, -1 } };
		int[][] lateLayout = { { 0, -1, 2, 1 }, { 4, -1, 6, 7 }, { 8, -1, 10, -1 } };
		int[][] fullLayout = { { 0, 3, 2, 1 }, { 4, 5, 6, 7 }, { 8, 9, 10, -1 } };
		int[] speedTable = { 20, 50, 70, 100 };
		int[][] itemTable = { { 0, 7, 2, 2, 3, 4, 2, 1, 520 }, { 1, 8, 2, 3, 2, 5, 1, 1, 670 },
				{ 2, 4, 5, 1, 2, 4, 1, 2, 850 }, { 3, 2, 9, 1, 2, 5, 1, 7, 670 }, { 4, 2, 4, 9, 4, 8, 8, 4, 740 },
				{ 5, 2, 1, 5, 9, 5, 7, 2, 920 }, { 6, 1, 2, 4, 9, 8, 5, 3, 520 }, { 7, 1, 8, 2, 4, 6, 5, 9, 980 },
				{ 8, 2, 5, 7, 4, 5, 6, 2, 450 }, { 9, 4, 4, 4, 4, 4, 4, 4, 600 },
				{ 10, 2, 4, 2, 6, 5, 1, 8, 750 } };
	}
}
