package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The sound switch, kept in a record store, and the looping music played through MMAPI.
 */
public final class SoundManager {
	/** The device can play sound. */
	public boolean ready;
	/** The sound switch. */
	public boolean soundEnabled;
	/** Music is on. */
	public boolean playing;
	private Player player;

	public static SoundManager create() {
		SoundManager sound = new SoundManager();
		try {
			// Checks for MMAPI by name; ready stays false on devices without it.
			Class.forName("javax.microedition.media.Manager");
			sound.ready = true;
		} catch (ClassNotFoundException e) {
		}
		byte[] stored = Draw.recordStore(true, null, "sound");
		// Reads the store called "sound". A missing store or a zero byte leaves sound off.
		sound.soundEnabled = stored != null && stored[0] != 0;
		return sound;
	}

	public void setEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	/**
	 * Stores the switch in the record store called name.
	 */
	public void save(String name) {
		Draw.recordStore(false, new byte[] { (byte) (soundEnabled ? 1 : 0) }, name);
	}

	/**
	 * Starts the music at that resource path, looping. Where it can't be played, whatever was
	 * playing goes on.
	 */
	public void play(String path) {
		Player next;
		try {
			InputStream in = getClass().getResourceAsStream(path);
			if (in == null) {
				return;
			}
			next = Manager.createPlayer(in, "audio/midi");
			// -1 loops forever.
			next.setLoopCount(-1);
			next.realize();
		} catch (Exception e) {
			return;
		}
		// The old player is closed only once the new one is realized, so a failed load keeps the
		// old music playing.
		stop();
		try {
			next.start();
			player = next;
			playing = true;
		} catch (Exception e) {
			// A player that fails to start is closed. playing stays false, since stop() has
			// already cleared it.
			next.close();
		}
	}

	public void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
		playing = false;
	}

	/**
	 * Stopping and starting the player keeps its position, whereas stop() here closes it.
	 */
	public void pause() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception e) {
		}
	}

	public void resume() {
		try {
			if (player != null) {
				player.start();
			}
		} catch (Exception e) {
		}
	}

	public void close() {
		stop();
	}
}
