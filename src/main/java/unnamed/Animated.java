package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An animation of frameCount frames; setFrame(frameCount) and stop() draw nothing.
 */
public abstract class Animated {
	/**
	 * Set by each subclass from its data; frameCount itself stands for the empty frame.
	 */
	public int frameCount;

	public abstract void setFrame(int frame);

	public abstract void stop();

	public abstract void draw(Graphics g);
}
