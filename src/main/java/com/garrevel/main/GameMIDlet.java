/*
 * Acts as the application entry point. The constructor records the singleton and its Display, and
 * startApp builds the canvas once, shows it and probes the device to set PLATFORM. quitApp only
 * raises the canvas's static exit flags; the canvas thread then leaves its loop and destroys the
 * MIDlet itself.
 */
package com.garrevel.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public class GameMIDlet 
extends MIDlet 
{
  //general property
  public static GameMIDlet instance;
  public static GameCanvas gc = null;
  public static Display display = null;
  public static byte SONYERICSSON = 1;
  public static byte NOKIA = 2;
  public static byte MOTO = 3;
  public static byte OTHERS = 10;
  
  public static byte PLATFORM = 0;

  public GameMIDlet() 
  {
	instance = this;
	display = Display.getDisplay(this);
  }

  public void startApp()
  { 
	// Guarding on null stops a second startApp, after a pause, from building another canvas and
	// starting a second game thread.
	if ( gc == null )
	{
	  gc = new GameCanvas();
	}
	GameMIDlet.display.setCurrent( gc );
	detectPlatform();
  }
  
  public void pauseApp()
  {}

  public void destroyApp(boolean unconditional) 
  {}
	
  public static void quitApp() 
  {
	GameCanvas.exitRequested = true;
	GameCanvas.running = false;
  }
  
  
  /**
   * Probes run in the order Sony Ericsson, Motorola, Nokia, and the first match wins. A missing
   * platform property throws inside the try and falls through to the class probes; OTHERS is left
   * when nothing matches.
   */
  private static void detectPlatform() {
		try {
			Class.forName("com.nokia.mid.ui.DeviceControl");
		} catch (ClassNotFoundException e) { 
		}
		
		try {
			if (System.getProperty("microedition.platform").toLowerCase().indexOf("sony") > -1) {
				PLATFORM = SONYERICSSON;
				return;
			}	
		} catch (Exception e) { 
		}
		
		try {
			Class.forName("com.motorola.funlight.FunLight");
			PLATFORM = MOTO;
			return;
		} catch (ClassNotFoundException e) {
		}
		
		try {
			Class.forName("com.nokia.mid.ui.DeviceControl");
			PLATFORM = NOKIA;
			return;
		} catch (ClassNotFoundException e) {
		}
		
		PLATFORM = OTHERS;
	}
}
