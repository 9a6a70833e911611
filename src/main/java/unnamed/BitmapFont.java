/*
 * Draws strings from a glyph sheet laid out as 16 columns by 6 rows, one cell per character,
 * starting at the space character. drawText measures the run, shifts it for the anchor, then
 * copies one cell per character with drawRegion.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BitmapFont {
	private Image fontImage = Draw.loadImage("/new/letterMap.png");

	public final void drawText(Graphics g, String text, int x, int y, int anchor) {
		// Cell size comes from the sheet size: a 160x60 sheet gives 10x10 cells, a 2-pixel overlap
		// and 8 pixels per character, so a 10-character string measures 80 and HCENTER shifts it
		// by -40.
		int charWidth = (fontImage.getWidth() / 16);
		int charHeight = (fontImage.getHeight() / 6);
		int charSepLen = charWidth - 2;
		int length = text.length() * charSepLen;
		int xOffset = 0, yOffset = 0;
		// Only the nine vertical and horizontal pairs below are handled; any other anchor leaves
		// both offsets at zero and draws as TOP|LEFT.
		switch (anchor) {
		case Graphics.BOTTOM | Graphics.HCENTER:
			xOffset = -length / 2;
			yOffset = -charHeight;
			break;
		case Graphics.BOTTOM | Graphics.LEFT:
			xOffset = 0;
			yOffset = -charHeight;
			break;
		case Graphics.BOTTOM | Graphics.RIGHT:
			xOffset = -length;
			yOffset = -charHeight;
			break;
		case Graphics.VCENTER | Graphics.HCENTER:
			xOffset = -length / 2;
			yOffset = -charHeight / 2;
			break;
		case Graphics.VCENTER | Graphics.LEFT:
			xOffset = 0;
			yOffset = -charHeight / 2;
			break;
		case Graphics.VCENTER | Graphics.RIGHT:
			xOffset = -length;
			yOffset = -charHeight / 2;
			break;
		case Graphics.TOP | Graphics.HCENTER:
			xOffset = -length / 2;
			yOffset = 0;
			break;
		case Graphics.TOP | Graphics.LEFT:
			xOffset = 0;
			yOffset = 0;
			break;
		case Graphics.TOP | Graphics.RIGHT:
			xOffset = -length;
			yOffset = 0;
			break;
		}
		int sourceX = 0;
		int sourceY = 0;
		char[] textChars = new char[text.length()];
		text.getChars(0, textChars.length, textChars, 0);
		for (int i = 0; i < textChars.length; i++) {
			// The character code minus 32 picks the cell: 'A' (65) gives 33, which is column 1 of
			// row 2.
			sourceX = ((textChars[i] - 32) % 16) * charWidth;
			sourceY = ((textChars[i] - 32) / 16) * charHeight;
			g.drawRegion(fontImage, sourceX, sourceY, charWidth, charHeight,
					Sprite.TRANS_NONE, x + i * charSepLen + xOffset, y
							+ yOffset, Graphics.TOP | Graphics.LEFT);
		}
	}
}
