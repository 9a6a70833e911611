/*
 * Shows a splash image on a coloured background for a fixed number of updates, then hands over to
 * the sound menu through a Transition. Each row of frames gives a background colour, an index into
 * imagePaths and a tick count. render loads each row's image the first time it draws that row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen 
{
	private final int[][] frames = 
	{
	   //color, image, frames
		{0xffffff,   0,     25,     0},		
	};
    
    private final String[] imagePaths = 
    {
        "/c/101.png",
        "/c/101.png",
        "/c/102.png",
    };
    
    private int frameIndex = 0;
    private int tick = 0;
    private Image image = null;
    
    public final void render(Graphics g) 
    {
        if (image == null) image = Draw.loadImage(imagePaths[frames[frameIndex][1]]);
        Draw.fillBackground(g, frames[frameIndex][0]);
        g.drawImage(image, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
    }
    
    public final void update() 
    {
        // Each row lasts frames[i][2] + 1 updates: with 25, ticks 0 to 24 count up and the 26th
        // update advances frameIndex.
        if (tick < frames[frameIndex][2]) 
        {
            tick++;
            return;
        }
        frameIndex++;
        tick = 0;
        //end intro
        if (frameIndex > (frames.length - 1)) 
        {
            GameCanvas.setScreen(new Transition(new SoundMenuScreen()));
        }
        else 
        {
        	// Clearing image makes render load the next row's picture.
        	image = null;
        }
    }
    
    public final void reset() 
    {
        
    }
}
