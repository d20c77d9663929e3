package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays a music track of the jar, looping. A player made by create() carries the track that was
 * played last, so that it can be resumed.
 */
public final class MusicPlayer {
	private static int lastTrackId;
	public int trackId;
	private Player player;

	public static MusicPlayer create() {
		MusicPlayer music = new MusicPlayer();
		music.trackId = lastTrackId;
		return music;
	}

	public void play(int trackId) {
		this.trackId = trackId;
		lastTrackId = trackId;
		try {
			this.player = Manager.createPlayer(this.getClass().getResourceAsStream("/music" + trackId + ".mid"), "audio/midi");
			this.player.setLoopCount(-1);
			this.player.start();
		} catch (Exception e) {
			// A device without sound plays no music; the game goes on.
			this.player = null;
		}
	}

	public void pause() {
		if (this.player != null) {
			try {
				this.player.stop();
			} catch (Exception e) {
				this.player = null;
			}
		}
	}
}
