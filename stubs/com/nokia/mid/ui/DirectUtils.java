/*
 * Replaces Nokia's UI API for running off the phone: only the call that Sprite makes, done with
 * MIDP 2.0's own Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public final class DirectUtils {
    public static DirectGraphics getDirectGraphics(Graphics graphics) {
        return new DirectGraphics(graphics);
    }
}
