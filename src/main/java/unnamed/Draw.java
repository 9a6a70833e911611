package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Drawing and storage helpers shared by the screens. frame is the frame counter that GameCanvas
 * advances.
 */
public final class Draw {
	public static int frame = 0;

	/**
	 * The image at that resource path, or null where it can't be loaded.
	 */
	public static Image loadImage(String path) {
		try {
			// Any failure, a missing resource or bad image data, gives null, so callers must check
			// before drawing.
			return Image.createImage(path);
		} catch (Exception e) {
			System.out.println("no image " + path);
			return null;
		}
	}

	public static void fillBackground(Graphics g, int color) {
		g.setColor(color);
		// Always the full 240x320 screen, whatever the device reports.
		g.fillRect(0, 0, 240, 320);
	}

	public static void drawText(Graphics g, String text, int x, int y, int anchor, int color) {
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * The two soft-key labels: left at x, right at x + width, their bottoms on y.
	 */
	public static void drawFooter(Graphics g, String left, String right, int x, int width, int y, int color) {
		g.setColor(color);
		g.drawString(left, x, y, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString(right, x + width, y, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * Reading gives the record of the store called name, or null where there is none; writing
	 * stores data as its one record.
	 */
	public static byte[] recordStore(boolean read, byte[] data, String name) {
		RecordStore store = null;
		try {
			// Reading never creates a store: a missing one throws and falls through to null.
			// Writing creates it.
			store = RecordStore.openRecordStore(name, !read);
			if (read) {
				// Record IDs start at 1, so the one record is record 1.
				return store.getNumRecords() == 0 ? null : store.getRecord(1);
			}
			// The first write adds record 1 and later writes replace it, so the store keeps a
			// single record.
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			// A store that doesn't exist reads as null.
		} finally {
			// Runs on every path, including the return from the read branch.
			try {
				if (store != null) {
					store.closeRecordStore();
				}
			} catch (Exception e) {
			}
		}
		// Writes return null too.
		return null;
	}

	/**
	 * The pattern with {0}, {1}... replaced by args.
	 */
	public static String format(String pattern, String[] args) {
		StringBuffer result = new StringBuffer(pattern);
		for (int i = 0; i < args.length; i++) {
			String tag = "{" + i + "}";
			// Only the first occurrence of each tag is replaced: format("{0}{0}", {"a"}) gives
			// "a{0}". Tags are filled in order, so an earlier argument holding "{1}" is filled by
			// the next one.
			int at = result.toString().indexOf(tag);
			if (at >= 0) {
				result.delete(at, at + tag.length()).insert(at, args[i]);
			}
		}
		return result.toString();
	}

	/**
	 * The date and time of a save in GMT+08:00, as MMdd HH:mm, which fits a 57-pixel save slot
	 * in the small font.
	 */
	public static String getSaveString() {
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		// MONTH counts from 0, hence + 1. For example, 5 March 09:07 gives "0305 09:07".
		return twoDigits(now.get(Calendar.MONTH) + 1) + twoDigits(now.get(Calendar.DAY_OF_MONTH)) + " "
				+ twoDigits(now.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(now.get(Calendar.MINUTE));
	}

	private static String twoDigits(int n) {
		return n < 10 ? "0" + n : "" + n;
	}
}
