package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An animation file read into frames: parts[frame] holds, for each part of that frame, an index
 * into images and its x and y offset from the animation's position.
 */
public final class SpriteData {
	public final Image[] images;
	/**
	 * parts[f].length is three times the number of parts in frame f.
	 */
	public final short[][] parts;

	public SpriteData(Image[] images, short[][] parts) {
		this.images = images;
		this.parts = parts;
	}
}
