package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Starts a game from the fresh state that GameScreen leaves: one Patrol boat (type 0) with every
 * stat at level 0 and no items bought, then hands over to the boat shop.
 */
public final class NewGameScreen extends Screen {

	public final void reset() {
		GameData2.boats.addElement("0");
		for (int i = 0; i < GameData2.statLevels.length; i++) {
			if (GameData2.statLevels[i] == null) {
				GameData2.statLevels[i] = new Vector();
			}
			GameData2.statLevels[i].removeAllElements();
			GameData2.statLevels[i].addElement("0");
		}
		GameData2.boughtItems = new boolean[6];
	}

	public final void update() {
		GameCanvas.setScreen(new Transition(new BoatShopScreen()));
	}

	public final void render(Graphics g) {
		Draw.fillBackground(g, 0x000000);
	}
}
