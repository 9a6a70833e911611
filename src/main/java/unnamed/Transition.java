package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Hands over to the next screen: resets it once, shows it fading in under a FadeBar, then makes
 * it the current screen.
 */
public final class Transition extends Screen {
	private final Screen next;
	private final FadeBar fade = new FadeBar();
	private int alpha = 255;
	private boolean started = false;

	public Transition(Screen next) {
		this.next = next;
	}

	public final void update() {
		if (!started) {
			// Runs on the first update only, before the first fade step, so the next screen is
			// ready before it is drawn.
			next.reset();
			started = true;
		}
		// 255 down to 0 in steps of 51 takes five frames.
		alpha -= 51;
		if (alpha <= 0) {
			// Alpha goes 204, 153, 102, 51, 0, and at 0 the next screen takes over. Its update is
			// not called on this frame.
			GameCanvas.setScreen(next);
		}
	}

	public final void reset() {
	}

	public final void render(Graphics g) {
		// Until the first update the next screen hasn't been reset, so black is drawn instead.
		if (!started) {
			Draw.fillBackground(g, 0x000000);
			return;
		}
		next.render(g);
		fade.setAlpha(alpha);
		fade.draw(g);
	}
}
