/*
 * Runs parts of the game directly rather than through the screens: a Transition around a screen
 * that counts its calls, text layout and paging, a sprite animation drawn from two 4x4 blocks, and
 * the string, record store and format helpers. Drawing checks clear the shared 240x320 image to
 * black, draw one thing and read single pixels through Game.pixel, so 0 means nothing was drawn
 * there.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The parts that callers use: Transition, TypewriterText, RichText, ScrollableText,
 * SpriteAnimation, Text and Draw's store and format.
 */
@RunWith(Host.class)
public class PartsTest {

    /** A white screen that counts its resets and updates. */
    static final class Counted extends Screen {
        int resets, updates;

        public void update() {
            updates++;
        }

        public void reset() {
            resets++;
        }

        public void render(Graphics g) {
            Draw.fillBackground(g, 0xFFFFFF);
        }
    }

    @Test
    public void aTransitionResetsTheNextScreenOnceFadesItInThenRunsIt() {
        Counted next = new Counted();
        GameCanvas.setScreen(new Transition(next));
        // The first frame resets the next screen and takes the fade from 255 to 204, so the white
        // shows through dark; three frames later, at 51, it is mostly light.
        Game.frames(1);
        assertEquals(1, next.resets);
        int dark = Game.pixel(120, 160) & 0xFF;
        Game.frames(3);
        assertTrue(dark < 0x80 && (Game.pixel(120, 160) & 0xFF) > 0x80);
        // While the Transition is current, the next screen is only drawn, never updated.
        assertEquals(0, next.updates);
        // The fifth step reaches 0 and makes the next screen current, drawn with no fade; its own
        // update first runs on the frame after, and it isn't reset again.
        Game.frames(1);
        assertSame(next, Game.screen());
        assertEquals(0xFFFFFF, Game.pixel(120, 160));
        Game.frames(1);
        assertEquals(1, next.updates);
        assertEquals(1, next.resets);
    }

    @Test
    public void aTypewriterTypesOneCharacterAtATimeAPageAtATime() {
        TypewriterText text = new TypewriterText(200, 40, GameConfig.smallFont);
        text.setText(new String[] {"ab", "c", "de"});
        // Each call adds one character; once "ab" is done the next call starts "c", and the call
        // after that finishes the page, which holds those two lines.
        text.typeNextChar();
        assertEquals("a", Game.get(text, "currentLine"));
        text.typeNextChar();
        text.typeNextChar();
        assertEquals("c", Game.get(text, "currentLine"));
        text.typeNextChar();
        assertTrue(text.finished);
        text.nextPage();
        assertFalse(text.finished);
        text.typeNextChar();
        assertEquals("d", Game.get(text, "currentLine"));
        assertTrue(text.isLastPage());
        // showPageEnd completes the last page at once, leaving currentIndex one past the third
        // line.
        text.showPageEnd();
        assertTrue(text.finished);
        assertEquals(3, Game.getInt(text, "currentIndex"));
        text.previousPage();
        assertTrue(text.isFirstPage());
        text.nextPage();
        // resetPage goes back to the first page, with currentIndex 2, past its two lines.
        text.resetPage();
        assertTrue(text.isFirstPage());
        assertEquals(2, Game.getInt(text, "currentIndex"));
    }

    @Test
    public void richTextLaysOutColourTagsIntoSegmentsAndPaintsAPageAtATime() {
        RichText text = new RichText(240, 20, GameConfig.smallFont, 0xFFFFFF);
        // The tags leave the line's text and the coloured word becomes a segment starting at the
        // width of "Hello "; a height of 20 fits one line per page.
        text.layout(new String[] {"Hello [c=FF0000]red[/c] sea", "second"});
        TextLine[] lines = (TextLine[]) Game.get(text, "lines");
        assertEquals(2, lines.length);
        assertEquals("Hello red sea", lines[0].text);
        assertEquals(1, lines[0].count);
        assertEquals("red", lines[0].segments[0]);
        assertEquals(0xFF0000, lines[0].colors[0]);
        assertEquals(GameConfig.smallFont.stringWidth("Hello "), lines[0].xOffsets[0]);
        // Nothing is painted until showPage.
        assertEquals(0, painted(text));
        text.showPage();
        assertTrue(painted(text) != 0);
        assertFalse(text.isLastPage());
        text.nextPage();
        assertTrue(text.isLastPage());
        assertEquals(1, Game.getInt(text, "firstLine"));
    }

    @Test
    public void aWordLongerThanALineIsCutWhereItOverflowsAndAnUnfinishedTagStaysText() {
        RichText text = new RichText(60, 100, GameConfig.smallFont, 0xFFFFFF);
        // At width 60 the long word is cut after "i", where the next letter would overflow, and an
        // unclosed tag stays plain text.
        text.layout(new String[] {"abcdefghijklmnop", "x [c=FF", "y ["});
        TextLine[] lines = (TextLine[]) Game.get(text, "lines");
        assertEquals("abcdefghi", lines[0].text);
        assertEquals("jklmnop", lines[1].text);
        assertEquals("x [c=FF", lines[2].text);
        assertEquals("y [", lines[3].text);

        // ScrollableText lays out its resource in the same way.
        ScrollableText page = new ScrollableText(60, 100, "/long-word.txt");
        assertArrayEquals(new String[] {"abcdefghi", "jklmnop"}, page.lines);
    }

    @Test
    public void aSpriteAnimationDrawsTheFrameSetAtItsPosition() {
        SpriteAnimation animation = new SpriteAnimation("/two-frames.anim", new Image[] {block(0xFF0000), block(0x00FF00)});
        // Nothing is drawn until a frame is set; frame 1 puts the red block at the position and
        // the green one 10 right and 5 down.
        animation.setPosition(50, 60);
        assertEquals(0, drawn(animation, 50, 60));
        animation.setFrame(1);
        assertEquals(0xFF0000, drawn(animation, 50, 60));
        assertEquals(0x00FF00, drawn(animation, 60, 65));
        animation.stop();
        assertEquals(0, drawn(animation, 50, 60));

        // Past the end the animation falls back to frame 0, and records the frame asked for.
        animation.setFrame(7);
        assertEquals(7, animation.frame);
        assertEquals(0xFF0000, drawn(animation, 50, 60));
        // Frame 0 draws only the red block.
        assertEquals(0, drawn(animation, 60, 65));
    }

    @Test
    public void textGivesTheStringForAKeyOrTheKeyItself() {
        assertEquals("Go to the theater?", Text.get("Ask Theater"));
        // A key the table lacks comes back unchanged.
        assertEquals("No Such Key", Text.get("No Such Key"));
    }

    @Test
    public void aRecordStoreReadsBackItsLastWriteAndNullWhereThereIsNone() {
        assertNull(Draw.recordStore(true, null, "nothing here"));
        Draw.recordStore(false, new byte[] {1, 2, 3}, "store");
        // The second write replaces the store's one record rather than adding another.
        Draw.recordStore(false, new byte[] {4, 5}, "store");
        assertArrayEquals(new byte[] {4, 5}, Draw.recordStore(true, null, "store"));
    }

    @Test
    public void formatFillsEachPlaceholder() {
        assertEquals("Boat 2 of 3", Draw.format("Boat {0} of {1}", new String[] {"2", "3"}));
    }

    /**
     * Reads pixel (2, 2), near the top-left corner where the first line starts.
     */
    private static int painted(RichText text) {
        Draw.fillBackground(Game.graphics, 0);
        text.paint(Game.graphics, 0, 0);
        return Game.pixel(2, 2);
    }

    private static int drawn(SpriteAnimation animation, int x, int y) {
        Draw.fillBackground(Game.graphics, 0);
        animation.draw(Game.graphics);
        return Game.pixel(x, y);
    }

    /**
     * One colour throughout, so a sprite part shows as that colour at its corner.
     */
    private static Image block(int color) {
        Image image = Image.createImage(4, 4);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 4, 4);
        return image;
    }
}
