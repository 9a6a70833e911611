/*
 * Base for the screens GameCanvas drives: update and render run each frame, with pause and resume
 * as optional hooks.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public abstract void update();
    public abstract void reset();
    public abstract void render(Graphics g);
    public void pause() {}
    public void resume() {}
}
