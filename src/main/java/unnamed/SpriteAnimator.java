package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the chosen frame of a SpriteData at its SpriteAnimation's position.
 */
public final class SpriteAnimator extends Animated {
	private final SpriteData data;
	private final SpriteAnimation owner;
	private short[] parts;

	public SpriteAnimator(SpriteData data, SpriteAnimation owner) {
		this.data = data;
		this.owner = owner;
		// One frame per entry in data.parts.
		this.frameCount = data.parts.length;
	}

	/**
	 * frameCount, one past the last frame, draws nothing; a frame past that throws.
	 */
	public final void setFrame(int frame) {
		parts = frame == frameCount ? null : data.parts[frame];
	}

	public final void stop() {
		parts = null;
	}

	public final void draw(Graphics g) {
		if (parts == null) {
			return;
		}
		// Each part is three shorts: image index, x offset, y offset. They are drawn in order, so
		// later parts cover earlier ones.
		for (int i = 0; i < parts.length; i += 3) {
			g.drawImage(data.images[parts[i]], owner.x + parts[i + 1], owner.y + parts[i + 2], Graphics.TOP | Graphics.LEFT);
		}
	}
}
