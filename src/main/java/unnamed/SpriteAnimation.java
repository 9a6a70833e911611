/*
 * Keeps a position, a type tag, a dirty flag and a frame number around an Animated object built
 * from a parsed animation resource and its images. Drawing and stopping pass straight to that
 * object, and setFrame forwards only real frame changes.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation {
	/** 数据状态 */
	public Animated animation;
	/** 用户自定义对象类型,用于识别 */
	public byte type;
	/** 动画状态切换开关 */
	public boolean dirty;
	/** X坐标 */
	public int x;
	/** Y坐标 */
	public int y;
	private int width;
	private int height;
	/** 当前动画帧的序号索引 */
	public int frame;

	public SpriteAnimation(String animationFile, Image[] images) {
		SpriteData animationData;
		try {
			System.out.println("path="+animationFile);
			System.out.println("Image[] images="+images.length);
			// The resource is looked up through String.class, so the path should start with '/'. A
			// failure before the assignment below is printed and leaves animation null.
			animationData = SpriteParser.parse(new DataInputStream( new String().getClass().getResourceAsStream(animationFile)),images); 
			System.out.println("aaaa=1111");
			animation = new SpriteAnimator(animationData, this);
			frame=animation.frameCount;
			animation.setFrame(frame);
			dirty = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final int getRight() {
		return this.x + this.width;
	}

	public final int getBottom() {
		return this.y + this.height;
	}

	public final byte getType() {
		return this.type;
	}

	public final void markDirty() {
		this.dirty = true;
	}

	public final void setFrame(int newFrame) {
		if (this.frame != newFrame) {
			try {
				animation.setFrame(newFrame);
			} catch (Exception ex) {
				// A frame the animation rejects falls back to frame 0, but frame still records the
				// requested number.
				animation.setFrame(0);
			}
			this.frame = newFrame;
			dirty = false;
		}
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void stop() {
		animation.stop();
	}

	public final void draw(Graphics g) {
		animation.draw(g);
	}
}
