package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A ticker line: a box in which text wider than the box scrolls from right to left.
 */
public final class ProgressBar {
	private final int x, width, height;
	private String text = "";
	private int textWidth = 0;
	private int offset = 0;

	/**
	 * The y given here is where the box was meant to sit; draw takes the y to use.
	 */
	public ProgressBar(int x, int y, int width, int height) {
		this.x = x;
		this.width = width;
		this.height = height;
	}

	public final void setText(String text) {
		this.text = text;
		this.textWidth = GameConfig.smallFont.stringWidth(text);
		this.offset = 0;
	}

	public final void update() {
		// The text enters at the right edge and leaves at the left, 2 pixels a frame, then
		// starts again.
		if (textWidth > width && (offset += 2) > width + textWidth) {
			// offset passes width + textWidth only once the text has fully left the box. With
			// width 100 and text 150 wide, it wraps at 252, after 126 frames.
			offset = 0;
		}
	}

	public final void draw(Graphics g, int y, int color) {
		// The clip keeps the scrolling text inside the box; it is reset to the full screen
		// afterwards.
		g.setClip(x, y, width, height);
		g.setColor(color);
		if (textWidth > width) {
			g.drawString(text, x + width - offset, y, Graphics.LEFT | Graphics.TOP);
		} else {
			g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
		}
		g.setClip(0, 0, 240, 320);
	}
}
