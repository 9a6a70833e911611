/*
 * Builds a 240x10 black strip with adjustable alpha and draws it 32 times down the screen,
 * covering 240x320 with one translucent black layer.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FadeBar {
	private Image image = null;
	public int[] pixels;

	public FadeBar() {
		image = Image.createImage(240, 10);
		Graphics g = image.getGraphics();
		pixels = new int[image.getWidth() * image.getHeight()];
		g.setColor(0x000000);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(),
				image.getHeight());
		setAlpha(0);
	}

	public final void setAlpha(int alpha) {
		for (int i = 0; i < pixels.length; i++) {
			// Keeps each pixel's colour and replaces its top byte; alpha is expected in 0..255,
			// where 0 is fully transparent.
			pixels[i] = (alpha << 24) | (pixels[i] & 0xffffff);
		}
		image = Image.createRGBImage(pixels, 240, 10, true);
	}

	public final void draw(Graphics g) {
		for(int i=0;i<32;i++){
			g.drawImage(image, 0, 10*i,Graphics.TOP | Graphics.LEFT);
		}
	}
}
