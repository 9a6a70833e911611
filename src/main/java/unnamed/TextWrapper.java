/*
 * Splits each input string into lines by summing font character widths, cutting mid-word as soon
 * as a line reaches the limit, and returns every piece in input order as one array.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Text wrapper
 */
public final class TextWrapper 
{ 
	static public final String[] wrap(final String[] text, final Font font, final int width) 
	{
		Vector lines = new Vector();
		
		for (int i = 0; i < text.length; i++) 
		{
			final String line = text[i];
			
			int widthTmp = 0;
			int j = 0;
			
			int startIndex = 0;
			final int lineLength = line.length();
			
			while (j < lineLength) 
			{
				widthTmp += font.charWidth(line.charAt(j++));
				// The character that reaches the limit stays on the current line; e.g. width 20
				// with 6-pixel characters cuts after 4 characters, at 24 pixels.
				if (widthTmp >= width) 
				{					
					lines.addElement(line.substring(startIndex, j));
					
					startIndex = j;
					widthTmp = 0;
				}
			}
			
			// An empty input string adds no line.
			if (startIndex < j) 
			{
				lines.addElement(line.substring(startIndex, j));
			}
		}
		
		final int size = lines.size();
		final String[] wrapped = new String[size];
		for (int i = 0; i < size; i++) 
		{
			wrapped[i] = (String)lines.elementAt(i);			
		}
		
		return wrapped;
	}
}
