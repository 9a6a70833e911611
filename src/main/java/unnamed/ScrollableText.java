/*
 * Loads a count-prefixed text script through ScriptReader, word-wraps it to a fixed pixel width
 * and shows it in a clipped window drawn with BitmapFont. scrollOffset is a pixel offset into the
 * wrapped lines: handleInput moves it 5 pixels per call within range, and paint turns it into a
 * first line, a sub-line shift and a scrollbar.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 可滚动文本显示
 */
public final class ScrollableText {
	private int width, height, scrollOffset;
	private int lineHeight, visibleLineCount;
	public String[] lines;
	public Vector wrappedLines;
	public ScriptReader reader;
	private BitmapFont font;

	public ScrollableText(int width, int height, String scriptPath) {
		this.width = width;
		this.height = height;
		this.lineHeight = GameConfig.fontHeight;
		// The two extra lines cover the partly visible rows at the top and bottom while scrolling.
		this.visibleLineCount = height / lineHeight + 2;
		this.font = new BitmapFont();
		reader = new ScriptReader(scriptPath);
		loadLines();
	}

	private void loadLines() {
		int lineCount = 0;
		wrappedLines = new Vector();
		try {
			// The script's first token is the entry count; each following token is one paragraph,
			// wrapped into one or more lines.
			for (int cnt = reader.readInt(); cnt > 0; cnt--) {
				String line = reader.readLine();
				wrapText(line);
			}
			lines = new String[wrappedLines.size()];
			for (int i = 0; i < lines.length; i++) {
				lines[i] = (String) wrappedLines.elementAt(i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void wrapText(String text) {
		System.out.println(text);
		char[] chars = new char[text.length()];
		int x = 0, lineStart = 0;
		text.getChars(0, chars.length, chars, 0);
		for (int i = 0; i < chars.length; i++) {
			x++;
			// Wrapping assumes 6 pixels per character, so a line holds fewer than width / 6
			// characters.
			if (x * 6 >= width) {
				// Backs up to the last space so words are not split; a run with no space is cut
				// where it overflowed.
				int overflow = i;
				while (x > 1 && chars[lineStart + x - 2] != ' ') {
					x--;
					i--;
				}
				if (x == 1) {
					i = overflow;
					x = i - lineStart + 1;
				}
				// With width 30 and "ab cdef", overflow hits at 'd' and the scan stops after the
				// space, giving "ab " and then "cdef". With no space, "abcdefg" gives "abcd" and
				// then "efg".
				String s = new String(chars, lineStart, x - 1);
				lineStart += x - 1;
				x = 0;
				wrappedLines.addElement(s);
				// Steps back one so the character after the break is counted again as the first of
				// the new line.
				i--;
			}
		}
		String s = new String(chars, lineStart, x);
		wrappedLines.addElement(s);
	}

	/**
	 * 渲染时可以根据clip属性，将其显示范围限定在一定区域内，从而实现文本的滚动显示
	 */
	public final void paint(Graphics g, int x, int y) {
		// 页面剩余内容的比例
		if (lines.length * lineHeight - height > 0) {
			g.setColor(0x3366);
			g.fillRect(x + width + 4, y, 2, height);
			g.setColor(0x5AF6F6);
			// Thumb height is height squared over the total height, and its top moves over height
			// minus thumb as scrollOffset goes from 0 to the total minus height. For example,
			// height 100 with 20 lines of 10 gives a 50-pixel thumb whose top reaches 50 at full
			// scroll. The check above keeps the divisor positive.
			g.fillRect(x + width + 3, y + scrollOffset
					* (height - height * height / (lines.length * lineHeight))
					/ (lines.length * lineHeight - height), 4, height * height
					/ (lines.length * lineHeight));
		}
		g.setColor(0xffffff);
		g.setClip(x, y, width, height);
		int startLine = scrollOffset / lineHeight;
		for (int i = 0; i < visibleLineCount; i++) {
			if (i + startLine < lines.length) {
				font.drawText(
						g,
						lines[i + startLine],
						x,
						y
								- (scrollOffset - startLine * lineHeight)
								+ i
								* lineHeight,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		// Resets the clip to the full 240x320 screen, not to the caller's clip.
		g.setClip(0, 0, 240, 320);
	}

	/**
	 * 处理用户输入（键盘或指针）的方法，用于控制文本的上下滚动
	 */
	public final void handleInput(int x, int y) {
		if (Input.isKeyDown(1028) || Input.isTouched(x - 5, y - 5, width + 10, (height >> 2) + 10)) {
			scrollOffset -= 5;
			if (scrollOffset <= 0) {
				scrollOffset = 0;
			}
		}
		if (Input.isKeyDown(2304) || Input.isTouched(x - 5, y + height - 5 - (height >> 2), width + 10, (height >> 2) + 10)) {
			scrollOffset += 5;
			if (lines.length * lineHeight - height > 0){
				if (scrollOffset > lines.length * lineHeight - height) {
					scrollOffset = lines.length * lineHeight - height;
				}
			}else{
				scrollOffset=0;
			}
		}
	}
}
