/*
 * Splits a UTF-8 resource into tokens separated by carriage returns, line feeds or tabs, skipping
 * NUL characters and counting carriage returns in lineNumber. One character is kept read ahead:
 * the constructor primes it past any leading separators and a byte-order mark, readLine consumes a
 * token plus the separators after it, and readInt parses one token.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ScriptReader {
	private InputStreamReader reader;
	private int lineNumber = 1;
	private StringBuffer buffer;
	private int character;
	private boolean endOfInput = false;

	public ScriptReader(String path) {
		// path.getClass() is String.class, so a name starting with '/' is looked up from the
		// resource root.
		this(path.getClass().getResourceAsStream(path));
	}

	private ScriptReader(InputStream resourceStream) {
		buffer = new StringBuffer();
		try {
			reader = new InputStreamReader(resourceStream, "UTF-8");
			while ((character = reader.read()) == '\r' || character == '\n'
					|| character == '\t' || character == 0 || character == 65279) { // BOM
				if (character == '\r') {
					lineNumber++;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final String readLine() throws IOException {
		if (endOfInput) {
			throw new EOFException();
		}
		buffer.delete(0, buffer.length());
		try {
			while (character == '\r' || character == '\n' || character == '\t'
					|| character == 0) {
				if (character == '\r') {
					lineNumber++;
				}
				character = reader.read();
			}
			do {
				if (character!=0)buffer.append((char) character);
				character = reader.read();
			} while (character != -1 && character != '\r' && character != '\n' && character != '\t');
			if (character == -1) {
				// The token that ran into end of input is still returned; the next call throws
				// EOFException.
				endOfInput = true;
			} else {
				while (character == '\r' || character == '\n'
						|| character == '\t' || character == 0) {
					if (character == '\r') {
						lineNumber++;
					}
					character = reader.read();
				}
			}
		} catch (IOException e) {
			throw e;
		}
		return buffer.toString();
	}

	public final int readInt() throws NumberFormatException, IOException {
		return Integer.parseInt(readLine());
	}
}
