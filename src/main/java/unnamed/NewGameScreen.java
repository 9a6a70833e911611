package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Starts a game from the fresh state that GameScreen leaves: one Patrol boat (type 0) with every
 * stat at level 0 and no items bought, then hands over to the boat shop.
 */
public final class NewGameScreen extends Screen {

	public final void reset() {
		// Appends to boats, so this relies on boats being empty, as GameScreen leaves it.
		GameState.boats.addElement("0");
		for (int i = 0; i < GameState.statLevels.length; i++) {
			// GameState starts with null slots, so each Vector is made on first use.
			if (GameState.statLevels[i] == null) {
				GameState.statLevels[i] = new Vector();
			}
			// Exactly one level "0" per stat, matching the one boat.
			GameState.statLevels[i].removeAllElements();
			GameState.statLevels[i].addElement("0");
		}
		GameState.boughtItems = new boolean[6];
	}

	public final void update() {
		GameCanvas.setScreen(new Transition(new BoatShopScreen()));
	}

	public final void render(Graphics g) {
		Draw.fillBackground(g, 0x000000);
	}
}
