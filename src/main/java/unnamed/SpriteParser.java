package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Reads an animation file: the frame count, then for each frame its part count and, for each
 * part, an image index and an x and y offset, every number a short.
 */
public final class SpriteParser {
	public static SpriteData parse(DataInputStream in, Image[] images) throws IOException {
		// The counts are signed shorts; a negative count throws NegativeArraySizeException.
		short[][] parts = new short[in.readShort()][];
		for (int frame = 0; frame < parts.length; frame++) {
			// Three shorts per part.
			parts[frame] = new short[in.readShort() * 3];
			for (int i = 0; i < parts[frame].length; i++) {
				parts[frame][i] = in.readShort();
			}
		}
		// Closed here on success, so the caller must not read the stream afterwards.
		in.close();
		return new SpriteData(images, parts);
	}
}
