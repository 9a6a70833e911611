/*
 * Holds the game's shared text and numeric tables as public statics, plus the mutable progress
 * fields flag, level, money, score and day, which start at false or zero when the class loads. The
 * ship tables run in parallel by row, nine rows each, and the static block derives upgradeDeltas
 * from two of them during class initialisation. Every table is a public array, so even the final
 * ones can have their elements changed by any caller.
 */
package unnamed;

public final class GameData {
	/**
	 * Seventeen prompts, indices 0 to 16. Callers pick them by index, so inserting an entry shifts
	 * every later one. The trailing comma adds no element.
	 */
	public static final String[] prompts = new String[] { "LET'S GO？", // 0
			"Press up and down arrow keys to select Properties, press and right arrow keys to adjust the properties and select vessel",
			"Current level", "Next level", "Total cost", "upgrade?", "OK", // 6
			"Consider", "Back", "Not enough money", "Exit", // 10
			"Return to the main menu", "Cancel", "Go to the theater?",
			"Return Boatyard", "REPAIR COST：", "MONEY：", // 17
	};
	public static boolean flag = false;
	/**
	 * Plain statics with no guards: any class may write them, and nothing here bounds money or
	 * score.
	 */
	public static int level = 0, money = 0, score = 0, day=0;
	/**
	 * Seventeen tutorial messages. The fourth is joined from several literals at compile time, so
	 * it is still one entry.
	 */
	public static String[] messages = new String[] {
			"Commander: Listen, rookie, Being a good captain is very difficult, it needs to learn a lot of knowledge, but also a good command of your crew, to remember, there is no comrade-in the ocean, you should entrust your life to your crew, of course, the lives of all the crew members are also in your hands. Complete the task, but also make your crew safe to home, this is your body's responsibility. ",
			"Commander: battle scene, the enemy warships flies in the picture above, our warships sailing in the bottom of the screen.",
			"Commander: our ship's durability is displayed in the bottom of the screen, when our ship was hit by the enemy, the durability will be reduced,  if you are not being attacked  at some time , your crew will slowly begin a certain degree of repair for the ship. ",
			"Commander: get to know the basic operation in the next, "
					+ "rookie, you do not want to  feed the fish with your crew members, "
					+ "you need to have a very high boat skills,"
					+ " Press the arrow keys of the left, the ship would, like left movement.",
			"Press the right arrow keys, the ship will right movement.",
			"Commander: The main offensive weapons you have is the ammunition that the crew members braved the risk of being injured,"
			+ "the left corner of the screen display the completion rate of gun and ammunition . "
			+ "The number of your ship's guns could be carried out in the shipyard ,"
			+ "if guns' number is large,your task will be to accelerate the speed",
			"Commander: rookie, you have to bring 200 percent of the energy, the enemy may appear at any time.",
			"Commander: in times of crisis you can request support for the headquarters. There are six kind of support.",
			"To support the top of the view in combat.",
			"They are by the number keys 1 can call the headquarters of mid-air bombing. By the number keys 2 sent out more Tan Yu than their own limits .",
			"There is the most mysterious one, that is to the number keys 3 God's eyes, this move should pay special attention, because of the limited technology  temporarily , the precision is not to be an exceptionally good, so use this move is also will hurt  own boat, so less than a last resort, do not use , then let's look,it very interesting. ",
			"According to the numeric keys 7 keys can summon the power of thunder and lightning, according to the numeric keys 8 keys can make your own ship invincible 10 seconds, press the numeric keys 9 keys can call out a  Of their own avatar at the same time to attack the enemy, ",
			"Then we will press the 1 key to take a look at it.",
			"Then we will press the 2 key to take a look at it.",
			"Then we will press the 3 key to take a look at it.",
			"It's terrific, and the remaining three skills we can use them in the following battle .",
			"Commander: Captain, now the task of wiped out the arduous pirates will give to you, and I believe that you can complete the tasks outstanding."
	};
	/**
	 * Nine names, one per row of shipPrices, shipStats and upgradeStats. Index 2 and index 5 hold
	 * the same text, so look ships up by index, not by name.
	 */
	public static String[] shipNames = new String[] { "Patrol", "Missile boats",
			"PT Boats", "Destroyers", "Aegis", "PT Boats", "Cruiser",
			"Battleship", "Battleship-Change" };
	/**
	 * Nine rows of six ints. The first column is zero in row 0 and does not rise steadily by row,
	 * so row order is not price order.
	 */
	public static int[][] shipPrices = new int[][] { new int[] { 0, 100, 1, 0,
					20, 1, },
			new int[] { 3000, 100, 1, 0,
					20, 1, },
			new int[] { 4000, 200, 5, 1,
					50, 1, },
			new int[] { 12000, 300, 10, 0,
					30, 1, },
			new int[] { 30000, 600, 15, 0,
					10, 1, },
			new int[] { 250000, 5000, 20, 1,
					30, 0 },
			new int[] { 80000, 1500, 25, 0,
					30, 1, },
			new int[] { 130000, 2000, 30, 0,
					15, 1, },
			new int[] { 400000, 8000, 45, 0,
					20, 1, }, };
	/**
	 * Base values, nine rows of seven ints. Row i goes with upgradeStats row i, and the seven
	 * columns match the seven entries of statNames and upgradeCosts in count.
	 */
	public static int[][] shipStats = new int[][] { new int[] { 300, 800, 145, 4,
					2,
					50, 30, },
			new int[] { 300, 1200, 200, 4,
					3,
					50, 35, },
			new int[] { 300, 1200, 450, 4,
					3,
					50, 40, },
			new int[] { 400, 4000, 285, 5,
					4,
					50, 50, },
			new int[] { 400, 9000, 245, 5,
					5,
					50, 55, },
			new int[] { 200, 3200, 1850, 6,
					6,
					50, 60, },
			new int[] { 500, 6000, 1750, 6,
					7,
					50, 65, },
			new int[] { 600, 8900, 800, 8,
					8,
					50, 70, },
			new int[] { 600, 13000, 1500, 8, 9, 50, 75 }, };
	/**
	 * Upgraded values with the same shape as shipStats. Every entry here is at least the matching
	 * base entry, so the derived steps are never negative.
	 */
	public static int[][] upgradeStats = new int[][] {
	new int[] { 700, 1600, 290, 9, 7, 100, 55, }, new int[] { 700, 2400, 400, 9, 8, 100, 60, }, new int[] { 700, 2400, 900, 9, 8, 100, 65, },
			new int[] { 800, 8000, 570, 10, 9, 100, 75, }, new int[] { 800, 18000, 490, 10, 10, 100, 80, },
			new int[] { 600, 6400, 3700, 11, 11, 100, 85, }, new int[] { 800, 12000, 3500, 11, 12, 100, 90, },
			new int[] { 900, 17800, 1600, 13, 13, 100, 95, }, new int[] { 900, 26000, 3000, 13, 14, 100, 100, }, };
	/**
	 * Seven entries, the same count as each stat row.
	 */
	public static final int[] upgradeCosts = new int[] { 1, 2, 2, 3,
			1, 1, 1, };
	/**
	 * Sized from upgradeStats, using its row count and the length of its first row; the static
	 * block below fills it.
	 */
	public static int[][] upgradeDeltas = new int[upgradeStats.length][upgradeStats[0].length];
	static {
		int[][] formations = { { 50, 50, 250, -8, 8 }, { 100, 50, 500, -16, -7, 7, 16 },
				{ 250, 50, 350, -20, -11, 3, 14, 24 }, { 400, 50, 300, -31, -22, -13, -2, 12, 21 } };
		int[][] extendedFormations = { { 50, 50, 250, -8, 8 }, { 100, 30, 500, -16, -5, 8, 19 },
				{ 250, 30, 350, -25, -15, -3, 8, 19, 28 }, { 400, 30, 300, -31, -22, -13, -2, 12, 21 },
				{ 500, 20, 250, -35, -25, -15, -5, 5, 15, 25, 35 } };
		byte[][] waveSizes = { { 5, 2 }, { 10, 3 }, { 15, 3 }, { 20, 4 } };
		String[] shipNameList = { "Patrol", "Missile boats", "PT Boats", "Destroyers", "Aegis", "PT Boats",
				"Cruiser", "Battleship", "Battleship-Change" };
		// Static initialisers run in textual order, so this block must stay after shipStats,
		// upgradeStats and upgradeDeltas are declared; moved above them, it would read null
		// arrays. The inner bound comes from row 0, so every row of both tables needs at least
		// that many columns, and shipStats needs at least as many rows as upgradeStats.
		for (int i = 0; i < upgradeDeltas.length; i++) {
			for (int j = 0; j < upgradeStats[0].length; j++) {
				// Each step is a fifth of the gap, truncated. Row 0, column 1 gives (1600 - 800) /
				// 5 = 160, and row 0, column 6 gives (55 - 30) / 5 = 5. Every gap shown divides by
				// 5 exactly, but new values that do not will round down.
				upgradeDeltas[i][j] = (upgradeStats[i][j] - shipStats[i][j]) / 5;
			}
		}
	}
	/**
	 * Four blocks of sixteen rows of three ints. Block 0 rises to {60, 11, 12} by row 7 and stays
	 * there. Blocks 1 to 3 are identical: {60, 11, 12} for rows 0 to 7, then rising again from
	 * {60, 1, 4} at row 8.
	 */
	public static int[][][] upgradeTable = new int[][][] {
			new int[][] {
					new int[] { 6, 1, 4 },
					new int[] { 13, 3, 6 },
					new int[] { 13, 3, 6 },
					new int[] { 15, 3, 6 },
					new int[] { 20, 5, 8 },
					new int[] { 30, 7, 10 },
					new int[] { 45, 8, 11 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
			},
			new int[][] {
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 1, 4 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 5, 8 },
					new int[] { 60, 7, 10 },
					new int[] { 60, 8, 11 },
					new int[] { 60, 11, 12 },
			},
			new int[][] {
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 1, 4 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 5, 8 },
					new int[] { 60, 7, 10 },
					new int[] { 60, 8, 11 },
					new int[] { 60, 11, 12 },
			},
			new int[][] {
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 11, 12 },
					new int[] { 60, 1, 4 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 3, 6 },
					new int[] { 60, 5, 8 },
					new int[] { 60, 7, 10 },
					new int[] { 60, 8, 11 },
					new int[] { 60, 11, 12 },
			},};
	/**
	 * Sixteen rows of nine ints. The first column is 0 in every row, and the third runs from 2000
	 * in row 0 to 200000 in row 15.
	 */
	public static int[][] enemyTable = { new int[] { 0, 2, 2000, 15, 100, 2, 4, 1, 1500 },
			new int[] { 0, 2, 2000, 40, 500, 2, 4, 1, 1700 }, new int[] { 0, 2, 6000, 20, 285, 3, 4, 1, 3000 },
			new int[] { 0, 1, 12000, 8, 145, 3, 5, 1, 3000 }, new int[] { 0, 2, 3000, 20, 1850, 3, 5, 1, 3500 },
			new int[] { 0, 2, 8000, 20, 1700, 4, 5, 2, 5000 }, new int[] { 0, 1, 20000, 10, 800, 4, 5, 2, 7000 },
			new int[] { 0, 1, 30000, 15, 1500, 5, 7, 2, 8000 }, new int[] { 0, 2, 40000, 15, 2000, 2, 8, 1, 9000 },
			new int[] { 0, 2, 50000, 40, 2500, 2, 8, 1, 10000 }, new int[] { 0, 2, 60000, 20, 3000, 3, 8, 1, 11000 },
			new int[] { 0, 1, 70000, 8, 3500, 3, 8, 1, 12000 }, new int[] { 0, 2, 80000, 20, 4500, 3, 9, 1, 13000 },
			new int[] { 0, 2, 90000, 20, 5000, 4, 9, 2, 14000 }, new int[] { 0, 1, 100000, 10, 6000, 4, 10, 2, 15000 },
			new int[] { 0, 1, 200000, 15, 7000, 5, 10, 2, 16000 } };
	/**
	 * Four blocks of twelve pairs, with -1 in every empty slot. Blocks 0, 1 and 3 set a first
	 * value at slots 0, 4, 8 and 11, while block 2 uses slot 7 instead of 8. Second values are -1
	 * except at slot 11 of every block and slot 8 of block 1.
	 */
	public static final int[][][] skillTable = { 
			new int[][] {new int[] { 0, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { 1, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1}, new int[] { 2, -1}, new int[] { -1, -1}, new int[] { -1, -1}, new int[] { 3, 23}}, new int[][] {new int[] { 5, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { 6, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1}, new int[] { 7, 9}, new int[] { -1, -1}, new int[] { -1, -1}, new int[] { 10, 25}}, new int[][] {new int[] { 11, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { 12, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { 13, -1}, new int[] { -1, -1}, new int[] { -1, -1}, new int[] { -1, -1}, new int[] { 14, 25}}, new int[][] {new int[] { 16, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { 17, -1},new int[] { -1, -1},new int[] { -1, -1},new int[] { -1, -1}, new int[] { 18, -1}, new int[] { -1, -1}, new int[] { -1, -1}, new int[] { 19, 20}}
			};
	public static String[] statNames = new String[] { "speed", "armor", "attack", "artillery", "repair speed", "sight", "air defense capability" };
	public static final int[] statIndices = new int[] { 21, 4, 15 };
}
