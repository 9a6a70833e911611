/*
 * Asks whether to turn sound on, stores the answer through the sound manager and moves on to the
 * game screen through a Transition. In state 0 it shows the question with footer labels. In state
 * 1 it draws a scrolling banner with a blinking prompt and leaves on any key. update and render
 * both branch on state, and each update in states 0 and 1 ends by clearing Input. pause and resume
 * reach the sound manager only when it exists and is ready.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoundMenuScreen extends Screen 
{
	private String[] labels = 
	{
			Text.get("Ask Sound"),
			Text.get("Yes"),
			Text.get("No"),	
			Text.get("Preed Any Key")
	};
	
	private int state = 0;
	private byte frameCounter = 0;
	
	private Image[] images = new Image[3];
	private int[] imageOffsets = new int[] { 0, 0, 0};
	
	public SoundMenuScreen() 
	{	
		super();
	
		Input.clear();
		state = 0;		
		
		for ( int i = 0; i < images.length; i++ ) 
		{
			// Loads /j/000.png to /j/002.png; render checks each image for null before drawing it.
			images[i] = Draw.loadImage("/j/00" + i + ".png");
			System.out.println("img[i]=" +i);
		}
	}
	
	public final void pause() 
	{  	
		if (GameCanvas.sound == null) return;

		if (GameCanvas.sound.ready) 
		{
			GameCanvas.sound.pause();
		}
	}

	public final void resume() 
	{ 
		if (GameCanvas.sound == null) return;

		if (GameCanvas.sound.ready) 
		{
			GameCanvas.sound.resume();
		}
	}

	final public void render(final Graphics g) 
	{
		Draw.fillBackground(g, 0x000000);
		
		
		switch ( state ) 
		{
		case 0:
			Draw.drawText(g, labels[0], 120, 160, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF);		
			
			Draw.drawFooter(g, labels[1], labels[2], 0, 240, 320, 0xFFFFFF);			
		break;
		
		case 1:
			if ( images[0] != null )
			{
				g.drawImage(images[0],  120, 160, Graphics.HCENTER | Graphics.VCENTER);
			}
			if ( images[1] != null )
			{
				g.drawImage(images[1], 0 + imageOffsets[0], 0, Graphics.TOP | Graphics.LEFT);
			}
			if ( images[1] != null )
			{
				g.drawImage(images[1], 0 + imageOffsets[0] + images[1].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
			}
			
			if ( images[2] != null )
			{
				// Places image 2 so that its bottom sits 40 pixels above y 320.
				g.drawImage(images[2], 120, 320 - images[2].getHeight()- 40, Graphics.HCENTER | Graphics.TOP);
			}
			
			// The prompt shows for five frames and hides for five, because frameCounter % 10 is
			// compared with 5.
			if ( (frameCounter%10) < 5 )		
			{
				Draw.drawText(g, labels[3], 120, 280, Graphics.HCENTER | Graphics.TOP, 0xFFFFFF);		
			}
		break;
		}		
	}
	
	final public void update() 
	{			
		switch ( state ) 
		{
		case 0:
			// The masks are checked against the bits Input.keyBit sets; yes turns sound on and
			// saves it, and the music starts only when the player is ready.
			if (Input.isPressed(0xC020)) 
			{
				GameCanvas.sound.setEnabled(true);
				GameCanvas.sound.save("sound");
				GameCanvas.setScreen( new Transition(new GameScreen())  );

				if (GameCanvas.sound.ready) 
				{ 
					 GameCanvas.sound.play("/o/sex.mid"); 
				}
			}

			if (Input.isPressed(0x10000)) 
			{
				GameCanvas.sound.setEnabled(false);
				GameCanvas.sound.save("sound");
				GameCanvas.setScreen( new Transition(new GameScreen())  );
			}
			Input.clear();	
		break;
		
		case 1:
			// frameCounter is a byte, so wrapping after 120 keeps it below the byte limit of 127.
			if ( ++frameCounter > 120 ) 
			{
				frameCounter = 0;
			}
			
			if ( images[1] != null )
			{
				// The banner moves 2 pixels left per frame and is drawn twice side by side.
				// Resetting the offset after one full image width makes the loop seamless.
				imageOffsets[0] -= 2;			
				if ( imageOffsets[0] <= -images[1].getWidth() )
				{
					imageOffsets[0] = 0;
				}
			}
			
			if ( Input.keyState != 0 )
			{		
				GameCanvas.setScreen( new Transition(new GameScreen()) );
			}
			Input.clear();
		break;
		}
	}
	
	public final void reset() 
	{
		
	}
}
