/*
 * Runs the game loop on its own thread and forwards system callbacks to whichever Screen is
 * current. The constructor loads text and sound, installs the splash screen and starts the thread.
 * Each pass of the loop updates the screen, repaints synchronously and schedules the next frame
 * start. Key and pointer events are written into Input's static state for screens to poll. The
 * static running and exitRequested flags, set by stop or GameMIDlet.quitApp, end the loop and
 * destroy the MIDlet.
 */
package unnamed;

import com.garrevel.main.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable 
{
	public static Thread gameThread;
    public long frameStart;
    public long frameTime;
    /**
     * Target frame length in milliseconds; 50 gives at most 20 frames per second.
     */
    public int frameDelay = 50;
    public static boolean running = true;
    private static Screen screen;
    public static boolean exitRequested;
    public static SoundManager sound = null;
    
    public GameCanvas() 
    {    
       
        setFullScreenMode(true);
        
        initResources();  
        // A screen must be set before the thread starts, because run and paint call screen without
        // a null check.
        setScreen(new SplashScreen());
        //start thread
        gameThread = new Thread(this);           
        gameThread.start();    
    }
    
    private static void initResources() 
    {
        Text.load();
    	sound = SoundManager.create();       
    }
    
    
    public final void run() 
    {
    	frameStart = System.currentTimeMillis();
        while (running) 
        {
            frameTime = System.currentTimeMillis();

            //wait for the next frame
            if (frameTime < frameStart) continue;
            
            //increase frame
            Draw.frame++;
            // Keeps the counter in 0..120; after 120 it goes back to 0, so one cycle is 121
            // frames.
            if (Draw.frame > 120) Draw.frame = 0;
            
            //game
            screen.update();
            
            //paint
            repaint();
            // serviceRepaints blocks until paint has finished, so the next update does not start
            // before this frame is drawn.
            serviceRepaints();
            
            //cap framerate
            long elapsed;
            // A frame that took 30 ms schedules the next one at frameTime + 50; one that took 70
            // ms schedules it 71 ms after frameTime, which is at once.
            if ((elapsed = System.currentTimeMillis() - frameTime) < frameDelay) 
            {
                frameStart = frameTime + frameDelay;
            }
            else 
            {
                frameStart = frameTime + elapsed + 1;
            }    
        }
        
        // Only an exit request destroys the MIDlet; clearing running alone just ends this thread.
        if (exitRequested) 
        {
        	GameMIDlet.instance.destroyApp(true);
        	GameMIDlet.instance.notifyDestroyed();
        }
    }

    public final void paint(Graphics g) 
    {
        g.setFont(GameConfig.smallFont);
        screen.render(g);
            
        if ( GameConfig.cheatMode ) 
        {
            g.setColor(0xFF00FF);
            // The RIGHT anchor at x 240 right-aligns the memory readout at that column.
            g.drawString(memoryStatus(), 240, 0, Graphics.RIGHT |Graphics.TOP);
       	}
        
        if ( GameConfig.godMode ) 
        {
            g.setColor(0xFF0000);
            g.drawString("God mode", 0, 0, Graphics.LEFT | Graphics.TOP);
       	}
    }
    
    public static void setScreen(Screen screen) 
    {
        GameCanvas.screen = screen;
    }
    
    /**
     * Integer division truncates to whole kilobytes, e.g. 300 KB free of 1024 KB total gives
     * "300k/1024k[used: 724k]".
     */
    private static String memoryStatus() 
    {
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();   
        
        return new StringBuffer().append(free/1024).append("k/")
        		.append(total/1024).append("k[used: ")
        		.append((total-free)/1024).append("k]")
        		.toString();
    }
    
    public final void hideNotify() 
    {
        screen.pause();
    }
    
    public final void showNotify() 
    {
        screen.resume();
    }
    
    public static void stop() 
    {
        // Sound is closed only when it exists and reports ready, before the loop is told to stop.
        if (sound != null && sound.ready) sound.close();
        
        exitRequested = true;
        running = false;
    }
    
    /**
     * Sets the bit for the raw key code and, when the code maps to a game action, the bit for that
     * action as well, so screens can test either one. lastKeyState copies the state after each
     * press.
     */
    public final void keyPressed(int keyCode) 
    {
        int key = Input.keyBit(keyCode);
        Input.keyState |= key;

        int gameAction = 0;
        if ((gameAction = getGameAction(keyCode)) != 0) 
        {
            key = Input.keyBit(gameAction);
            Input.keyState |= key;
        }

        Input.lastKeyState = Input.keyState;
    }

    /**
     * Clears the same two bits keyPressed set, so a key and its game action are released together.
     */
    public final void keyReleased(int keyCode) 
    {
        int key = Input.keyBit(keyCode);
        Input.keyState &= ~key;

        int gameAction = 0;
        if ((gameAction = getGameAction(keyCode)) != 0) 
        {
            key = Input.keyBit(gameAction);
            Input.keyState &= ~key;
        }
    }

    /**
     * The pointer handlers only record the latest position; a drag leaves pointerDown as it was.
     */
    public final void pointerDragged(int x, int y) 
    {
    	Input.pointerX = x;
    	Input.pointerY = y;
    }

    public final void pointerPressed(int x, int y) 
    {
    	Input.pointerX = x;
    	Input.pointerY = y;
    	Input.pointerDown = true;
    }

    public final void pointerReleased(int x, int y) 
    {
    	Input.pointerX = x;
    	Input.pointerY = y;
    	Input.pointerDown = false;
    }
}
