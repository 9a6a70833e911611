package unnamed;

import java.util.Hashtable;

/**
 * The game's strings, read from /n/text.txt: a count, then that many key and value pairs.
 */
public final class Text {
	private static final Hashtable strings = new Hashtable();

	public static void load() {
		try {
			ScriptReader reader = new ScriptReader("/n/text.txt");
			// Each entry is two lines, the key and then its value.
			for (int count = reader.readInt(); count > 0; count--) {
				String key = reader.readLine();
				strings.put(key, reader.readLine());
			}
		} catch (Exception e) {
			// A missing or broken file keeps the pairs read so far; get returns the key for the
			// rest.
			e.printStackTrace();
		}
	}

	/**
	 * The string for key, or the key itself where the file has none.
	 */
	public static String get(String key) {
		String value = (String) strings.get(key);
		return value == null ? key : value;
	}
}
