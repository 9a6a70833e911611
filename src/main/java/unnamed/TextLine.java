/*
 * Holds one laid-out RichText line: its visible text and any coloured runs, each with an x offset.
 * paint draws the whole text in the owner's base colour, then draws each run over it in the run's
 * own colour. paintPartial clips that same drawing to the width of the first chars characters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextLine 
{
    public String text;
    public int[] xOffsets;
    public int[] colors;
    public String[] segments;
    public int count;
    /**
     * Starts at -1 so the first paintPartial always measures.
     */
    public int cachedChars;
    public int cachedWidth;
    
    private final RichText owner;
    
    TextLine(RichText owner) 
    {
        this.owner = owner;
        this.cachedChars = -1;
    }
    
    public final void addSegment(int xOffset, int color, String segment) 
    {
        // The arrays start with room for three segments and grow by one slot each time they are
        // full.
        if (segments == null) 
        {
            xOffsets = new int[3];
            colors = new int[3];
            segments = new String[3];
        }
        
        if (count >= segments.length) 
        {            
            int[] newoffs = new int[count + 1];
            System.arraycopy(xOffsets, 0, newoffs, 0, count);
            xOffsets = newoffs;            
            
            int[] newcolors = new int[count + 1];
            System.arraycopy(colors, 0, newcolors, 0, count);
            colors = newcolors;
            
            String[] newsegs = new String[count + 1];
            System.arraycopy(segments, 0, newsegs, 0, count);
            segments = newsegs;
        }
        
        xOffsets[count] = xOffset;
        colors[count] = color;
        segments[count] = segment;
        
        count++;
    }
    
    public final void paint(Graphics g, int x, int y) 
    {
        g.setColor(RichText.getColor(owner));
        RichText.getRenderer(owner).drawText(g, text, x, y, Graphics.LEFT | Graphics.TOP);
        
        for (int i = 0; i < count; i++) 
        {
            g.setColor(colors[i]);
            RichText.getRenderer(owner).drawText(g, segments[i], x + xOffsets[i], y, Graphics.LEFT | Graphics.TOP);            
        }
    }
    
    public final void paintPartial(final Graphics g, final int x, final int y, final int chars) 
    {
        // Measures with the owner's Font; e.g. chars 5 of "Hello world" uses the width of "Hello".
        // The width is cached, so frames with the same count skip stringWidth. A chars value above
        // the text length makes substring throw.
        if (cachedChars != chars) 
        {
            cachedWidth = RichText.getFont(owner).stringWidth(text.substring(0, chars));
            cachedChars = chars;
        }
        
        g.setColor(RichText.getColor(owner));
        
        // The caller's clip is saved and restored so later drawing is not limited to this line.
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipWidth = g.getClipWidth();
        final int clipHeight = g.getClipHeight();
        
        // A height of 20 matches the line spacing RichText uses.
        g.setClip(x, y, cachedWidth, 20);
        paint(g, x, y);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
