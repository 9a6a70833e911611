/*
 * Lays out text with inline colour tags into 20-pixel lines and shows it one page at a time.
 * layout first wraps each input string at a fixed width of 6 pixels per character. It then scans
 * the pieces for [c=hex] and [/c] tags, leaves the tags out of the visible text, and records each
 * coloured run as a TextLine segment with its x offset. paint draws lines firstLine up to endLine,
 * plus an optional partly revealed line; showPage and nextPage move that window. TextLine reads
 * the colour, font and renderer back through the static accessors.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class RichText 
{
    private final short width;
    private final short linesPerPage;    
    private final Font font;
    private final int color;
    
    private TextLine[] lines = null;    
    private TextLine partialLine;
    /**
     * Number of leading characters of partialLine that paint passes on to paintPartial.
     */
    private int partialChars;    
    /**
     * Exclusive end of the visible window: paint draws lines firstLine through endLine - 1.
     */
    private int endLine;    
    private int firstLine;
    
    /**
     * Set true by the constructor and showPage, and false by layout and nextPage.
     */
    public boolean needsLayout;
    
    private String[] textLines;
    private Vector wrapped;    
    private BitmapFont renderer;
    
    public RichText(int width, int height, Font font, int color) 
    {
        this.width = (short)width;
        // Each line takes 20 pixels, and integer division drops a partial line: a height of 210
        // still gives 10 lines per page.
        this.linesPerPage = (short)(height / 20);
        this.font = font;
        this.needsLayout = true;
        this.color = color;
        
        this.renderer = new BitmapFont();
    }
    
    /**
     * Flattens every input string into textLines through wrapLine, keeping their order; any
     * exception is printed and not rethrown.
     */
    private void wrapAll(final String[] text) 
    {
        wrapped = new Vector();
        try {
            for (int i = 0; i < text.length; i++) 
            {
                wrapLine(text[i]);
            }
        
            textLines = new String[wrapped.size()];
            for (int i = 0; i < textLines.length; i++) 
            {
                textLines[i] = (String)wrapped.elementAt(i);
            }
        } catch (Exception error) 
        {
            error.printStackTrace();
        }
    }
    
    /**
     * Splits one string into pieces whose character count times 6 stays below width, preferring to
     * cut just after a space. With width 30, "ab cdef" gives "ab " and "cdef", and "abcdefgh"
     * gives "abcd" and "efgh". An empty string adds one empty piece.
     */
    private void wrapLine(String string) 
    {
        char[] chars = new char[string.length()];
        String str = null;
        int chrCount = 0;
        int start = 0;
        
        string.getChars(0, chars.length, chars, 0);        
        
        for (int j = 0; j < chars.length; j++) 
        {
            chrCount++;
            if ((chrCount * 6) >= width) 
            {
                // step back to the last space
                final int overflow = j;
                while (true) 
                {
                    // Moves the cut left until the character just before it is a space, so the
                    // space ends this piece and the next piece starts with a word.
                    if (chrCount > 1 && chars[start + chrCount - 2] != ' ') 
                    {
                        chrCount--;
                        j--;
                    }
                    else 
                    {
                        break;
                    }
                }
                // A long word with no space inside the current piece is cut where it overflowed.
                if (chrCount == 1) 
                {
                    j = overflow;
                    chrCount = j - start + 1;
                }
                
                // chrCount - 1 leaves out the character that crossed the limit; j-- makes the loop
                // count it again as the first character of the next piece.
                str = new String(chars, start, chrCount - 1);
                start += chrCount - 1;
                chrCount = 0;
                wrapped.addElement(str);
                j--;
            }
        }
        
        str = new String(chars, start, chrCount);
        wrapped.addElement(str);
    }
    
    /**
     * Must run before paint, showPage, nextPage or isLastPage, because those read lines. Each
     * wrapped string is scanned one character at a time. Tag characters are consumed without
     * adding width, and every other character is appended to lineBuffer at 6 pixels each.
     */
    public final void layout(final String[] text) 
    {
        wrapAll(text);
        
        int colorStart = 0;
        int colorX = 0;
        int colorNew = 0;
        
        final Vector linesV = new Vector();
        // A TextLine is replaced only after it has been added, so each TextLine collects the
        // segments of exactly one output line.
        TextLine line = new TextLine(this);
        
        for (int i = 0; i < textLines.length; i++) 
        {
            boolean inColor = false;
            StringBuffer lineBuffer = new StringBuffer();            
            String stringTmp = textLines[i];
            
            int currOffset = 0;
            int lineStart = 0;
            int firstWChar = 0;	            
            
            char charCurrent;
            
            int j = 0;
            final int length = stringTmp.length();
            while (j < length) 
            {
                // Breaking out of label c sends a malformed tag to the code below, which treats
                // '[' as an ordinary character.
                c: {
                    // color tags
                    if ((charCurrent = stringTmp.charAt(j)) == '[' && j + 3 < length) 
                    {
                            // Looks ahead up to three characters after '['; a '[' with fewer left
                            // after it is kept as normal text.
                            if (stringTmp.charAt(j + 1) != '/' || 
                                ((stringTmp.charAt(j + 2) != 'C') 
                                    && (stringTmp.charAt(j + 2) != 'c')) 
                                    || 
                                (stringTmp.charAt(j + 3) != ']')
                                    ) 
                            {
                                    // An opening tag needs 'c' or 'C', then '=', then ']' within
                                    // the next seven characters, so it holds at most six hex
                                    // digits. For example, [c=FF0000] gives colour 0xFF0000. An
                                    // empty or non-hex value such as [c=] fails parsing and is
                                    // kept as text.
                                    if ((stringTmp.charAt(j + 1) == 'C' || 
                                        (stringTmp.charAt(j + 1) == 'c')) && 
                                        (stringTmp.charAt(j + 2) == '=') 
                                       ) 
                                    {
                                            final int startPos = j + 3;
                                            int stopPos = -1;
                                            for (int k = startPos; k < (startPos + 7) && k < length; k++) 
                                            {
                                                    if (stringTmp.charAt(k) == ']') 
                                                    {
                                                            stopPos = k;
                                                            break;
                                                    }
                                            }
                                            if (stopPos == -1) break c;

                                            final String clrStr = stringTmp.substring(startPos, stopPos);
                                            int color = 0;
                                            try 
                                            {
                                                color = Integer.parseInt(clrStr, 16);
                                            } catch (NumberFormatException error) 
                                            {
                                            	break c;
                                            }

                                            // Opening a colour while another is open closes the
                                            // earlier run at this '['.
                                            if (inColor) line.addSegment(colorX, colorNew, stringTmp.substring(colorStart, j));

                                            // The segment's x offset is the real font width of the
                                            // visible text before the tag, not the 6-pixel
                                            // estimate used for wrapping.
                                            colorX = font.stringWidth(lineBuffer.toString());
                                            
                                            colorNew = color;
                                            inColor = true;
                                            
                                            colorStart = stopPos + 1;
                                            // Jumping past ']' keeps the tag out of lineBuffer, so
                                            // it takes no width.
                                            j = colorStart;
                                            
                                            continue;
                                    }
                                    else break c;
                            }
                            // Reaching this point means the four characters are [/c] or [/C]. Any
                            // open run ends here, and a closing tag with no open colour is simply
                            // dropped.
                            if (inColor) line.addSegment(colorX, colorNew, stringTmp.substring(colorStart, j));
                            inColor = false;

                            j = j + 4;
                            continue;
                    }
                }
                j++;
                // When one more 6-pixel character would exceed width, the line is closed. An open
                // run is split: the part so far stays on the old line, and colorStart moves to the
                // current character so the rest lands on the new line at x offset 0.
                if (currOffset + 6 > width) 
                {
                    if (inColor) line.addSegment(colorX, colorNew, stringTmp.substring(colorStart, j - 1));

                    line.text = lineBuffer.toString();
                    lineBuffer = new StringBuffer();
                    linesV.addElement(line);
                    line = new TextLine(this);
                    
                    firstWChar = j;
                    lineStart = j - 1;
                    
                    colorX = 0;
                    colorStart = lineStart;
                    currOffset = 0;
                }
                lineBuffer.append(charCurrent);
                currOffset += 6;
            }
            
            // An empty wrapped string adds no line.
            if (firstWChar < j) 
            {                    
                if (inColor) line.addSegment(colorX, colorNew, stringTmp.substring(colorStart, j));
                line.text = lineBuffer.toString();
                lineBuffer = new StringBuffer();
                linesV.addElement(line);
                line = new TextLine(this);
            }
        }
        
        // After copying, the view resets to the first page with nothing shown; because endLine
        // equals firstLine, paint draws nothing until showPage.
        lines = new TextLine[linesV.size()];
        for (int i = 0, size = lines.length; i < size; i++) 
        {
            lines[i] = (TextLine)linesV.elementAt(i);                
        }
        
        partialLine = null;
        endLine = firstLine = 0;
        needsLayout = false;
    }
    
    /**
     * After clear, paint draws nothing; showPage, nextPage and isLastPage read lines.length, so
     * layout must run again before they are used.
     */
    public final void clear() 
    {
        lines = null;
    }
    
    /**
     * y is the top of the first visible line. Each later line is 20 pixels lower, and the partial
     * line sits just below the last full one.
     */
    public final void paint(final Graphics g, int x, int y) 
    {
        if ((lines == null) || (lines.length == 0)) return;
        
        if (endLine > lines.length) endLine = lines.length;

        g.setFont(font);

        for (int i = firstLine; i < endLine; i++) 
        {
            if (lines[i] == null) continue;
            lines[i].paint(g, x, y + (20 * (i - firstLine)));
        }

        if (partialLine != null) 
        {
            partialLine.paintPartial(g, x, y + (20 * (endLine - firstLine)), partialChars);
        }        
    }
    
    
    /**
     * Reveals the rest of the current page at once; e.g. with 10 lines per page, firstLine 10 and
     * 14 lines, endLine becomes 14.
     */
    public final void showPage() 
    {
        endLine = firstLine + linesPerPage;
        partialLine = null;
        needsLayout = true;
        
        if (endLine >= lines.length) 
        {
            endLine = lines.length;
        }
    }
    
    /**
     * Moves only when a later page exists, and the new page starts empty until showPage; on the
     * last page it does nothing.
     */
    public final void nextPage() 
    {
        if ((firstLine + linesPerPage) < lines.length) 
        {
            firstLine += linesPerPage;
            endLine = firstLine;
            partialLine = null;
            needsLayout = false;
        }
    }
    
    /**
     * With 10 lines per page, firstLine 10 and 20 lines, this returns true.
     */
    public final boolean isLastPage() 
    {
        return ((firstLine + linesPerPage) >= lines.length);
    }
    
    public static int getColor(RichText richText) 
    {
        return richText.color;
    }
    
    public static BitmapFont getRenderer(RichText richText) 
    {
        return richText.renderer;
    }
    
    public static Font getFont(RichText richText) 
    {
        return richText.font;
    }
}
