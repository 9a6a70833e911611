/*
 * Draws one frame from an image whose frames are equal-height slices stacked vertically. The frame
 * height is the image height divided by frameCount, using integer division. For each frame it
 * clips to a frameWidth by frameHeight rectangle and shifts the image up by frameIndex times
 * frameHeight, so only that frame shows. (x, y) marks an anchor point inside the frame, given by
 * the offsets. When drawn flipped, the horizontal offset is mirrored: with a width of 40 and an
 * offset of 10, the flipped offset is 30. The clip stays set after drawing.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    private Image image;
    private byte frameOffsetX;
    private byte frameOffsetY;
    private byte flipOffsetX;
    public short frameWidth;
    public short frameHeight;

    public Sprite(String imagePath, int frameCount, int offsetX, int offsetY) {
        this.loadImage(imagePath, frameCount, offsetX, offsetY);
        this.frameWidth = (short)this.image.getWidth();
        this.frameHeight = (short)(this.image.getHeight() / frameCount);
        this.flipOffsetX = (byte)(this.frameWidth - this.frameOffsetX);
    }

    private void loadImage(String imagePath, int frameCount, int offsetX, int offsetY) {
        this.image = Draw.loadImage(imagePath);
        this.frameOffsetX = (byte)offsetX;
        this.frameOffsetY = (byte)offsetY;
    }

    public final void release() {
        if (this.image != null) {
            this.image = null;
        }
    }

    // Frames are stacked vertically; flipped drawing uses the Nokia horizontal flip (8192)
    public final void draw(int frameIndex, Graphics graphics, int x, int y, boolean flip) {
        if (flip) {
            graphics.setClip(x - this.flipOffsetX, y - this.frameOffsetY, this.frameWidth, this.frameHeight);
            DirectUtils.getDirectGraphics(graphics).drawImage(this.image, x - this.flipOffsetX, y - this.frameOffsetY - frameIndex * this.frameHeight, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        } else {
            graphics.setClip(x - this.frameOffsetX, y - this.frameOffsetY, this.frameWidth, this.frameHeight);
            graphics.drawImage(this.image, x - this.frameOffsetX, y - this.frameOffsetY - frameIndex * this.frameHeight, Graphics.TOP | Graphics.LEFT);
        }
    }
}
