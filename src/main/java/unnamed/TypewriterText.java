/*
 * Reveals wrapped text one character per typeNextChar call, a page at a time, with pages of height
 * / 20 lines drawn 20 pixels apart. firstLine is the page's top line, currentIndex is the line
 * being typed and currentLine is its typed part. finished stops typing at the end of the page or
 * the text, and the page methods move firstLine and restart typing.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TypewriterText {
	private final short width, linesPerPage;
	public boolean finished;
	private String[] lines = null;
	private String currentLine;
	private int currentIndex;
	private int firstLine;
	private final Font font;

	public TypewriterText(int width, int height, Font font) {
		this.width = (short) width;
		this.linesPerPage = (short) (height / 20);
		this.font = font;
		// Starts finished, so typeNextChar does nothing until setText supplies lines; resetPage
		// and showPageEnd also need lines set first.
		finished = true;
	}

	public final void setText(String[] text) {
		lines = TextWrapper.wrap(text, font, width);
		currentLine = null;
		currentIndex = 0;
		firstLine = 0;
		finished = lines.length == 0;
	}
	public final void resetPage(){
		currentLine = null;
		currentIndex=0;
		firstLine=0;
		finished=false;
		// Shows the whole first page at once instead of typing it.
		showPageEnd();
	}
	public final void clear() {
		currentLine = null;
		currentIndex = 0;
		firstLine = 0;
		finished = lines == null || lines.length == 0;
	}

	public final void paint(Graphics g, int x, int y) {
		if (lines == null || lines.length == 0) {
			return;
		}
		if (currentIndex > lines.length) {
			currentIndex = lines.length;
		}

		g.setFont(font);
		// Lines before currentIndex on this page are complete and drawn whole; the partial line
		// goes on the next row.
		for (int i = firstLine; i < currentIndex; i++) {

			if (lines[i] != null) {
				g.drawString(lines[i], x, y + 20
						* (i - firstLine), Graphics.TOP | Graphics.LEFT);
			}
		}

		if (currentLine != null) {
			g.drawString(currentLine, x, y + 20
					* (currentIndex - firstLine), Graphics.TOP
					| Graphics.LEFT);
		}
	}

	public final void typeNextChar() {
		if (finished) {
			return;
		}
		/* 追加一个字到当前行 */
		if (currentLine != null) {
			if (currentLine.length() < lines[currentIndex].length()) {
				currentLine += lines[currentIndex].charAt(currentLine.length());
				return;
			}
			/* 当前行输入完毕，准备下一行 */
			currentIndex++;
			currentLine = null;
			/* 没有下一行了，停止输入 */
			if (currentIndex >= lines.length) {
				finished = true;
				return;
			}
			/* 文字超过了屏幕底部，停止输入 */
			if (currentIndex >= (firstLine + linesPerPage)) {
				finished = true;
				return;
			}

			currentLine = "";
		} else {
			currentLine = "";
		}
		currentLine += lines[currentIndex].charAt(currentLine.length());
	}

	public final void showPageEnd() {
		currentIndex = firstLine + linesPerPage;
		currentLine = null;
		finished = true;
		if (currentIndex >= lines.length) {
			currentIndex = lines.length;
		}
	}

	public final void nextPage() {
		if (firstLine + linesPerPage >= lines.length) {
			return;
		}
		firstLine += linesPerPage;
		currentIndex = firstLine;
		currentLine = null;
		finished = false;
	}

	public final void previousPage() {
		if ((firstLine - linesPerPage) < 0) {
			return;
		}
		firstLine -= linesPerPage;
		currentIndex = firstLine;
		currentLine = null;
		finished = false;
	}

	public final boolean isFirstPage() {
		return (firstLine - linesPerPage < 0);
	}

	public final boolean isLastPage() {
		// With 12 lines and 5 per page, pages start at 0, 5 and 10, and this returns true only at
		// 10.
		return (firstLine + linesPerPage >= lines.length);
	}
}
