/*
 * Checks GameScreen's pause handling and touch routing in the running emulated game. A recording
 * GameView stands in for the scene: updateMenu counts game-loop frames and handleKeyEvent keeps
 * each key code, so the tests can see whether the loop and input still reach it. Every test
 * replaces the shown scene, so @After puts the shop back for the other test classes sharing the
 * one started game.
 */
package J2ME;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameRegistry;
import unnamed.MusicPlayer;

public class PauseTest {
	private int updates;
	private final Vector keys = new Vector();
	private final GameView scene = new GameView() {
		public void paintMenu(Graphics g) {
		}

		public void handleKeyEvent(int keyCode) {
			PauseTest.this.keys.addElement(Integer.valueOf(keyCode));
		}

		public void updateMenu() {
			++PauseTest.this.updates;
		}
	};

	/**
	 * Reads MusicPlayer's private player by reflection to get its MMAPI state: STARTED while
	 * playing, PREFETCHED once stopped.
	 */
	private static int playerState(MusicPlayer music) throws Exception {
		Field player = MusicPlayer.class.getDeclaredField("player");
		player.setAccessible(true);
		return ((Player)player.get(music)).getState();
	}

	@After
	public void enterShop() {
		Game.enterShop();
	}

	@Test
	public void touchReleaseReachesOnlyAShownScene() {
		GameScreen screen = Game.start();
		// A second GameScreen has no scene, so its release records nothing; only the release while
		// this.scene is shown counts, and it arrives as key code 1000.
		new GameScreen().pointerReleased(0, 0);
		screen.setScene(this.scene);
		screen.pointerReleased(0, 0);
		screen.setScene(null);
		screen.pointerReleased(0, 0);
		assertEquals("[1000]", this.keys.toString());
	}

	@Test
	public void pauseBlanksTheScreenUntilAKeyResumesGameAndMusic() throws Exception {
		GameScreen screen = Game.start();
		screen.setScene(this.scene);
		MyMIDlet midlet = (MyMIDlet)MIDletBridge.getCurrentMIDlet();
		MusicPlayer music = GameRegistry.GameState.musicPlayer;
		assertEquals(Player.STARTED, playerState(music));

		midlet.pauseApp();
		// The first sleep lets a frame already under way finish; the next 300 ms, six 50 ms
		// frames, must then add no update.
		Thread.sleep(100);
		int updates = this.updates;
		Thread.sleep(300);
		assertEquals(updates, this.updates);
		assertEquals("[Bấm phím bất kì để tiếp tục@ffffff]", Game.paint().toString());
		assertEquals(Player.PREFETCHED, playerState(music));

		midlet.startApp();
		// Showing the screen again notifies it through the device's event queue: wait for that.
		CountDownLatch shown = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(shown::countDown);
		shown.await();
		assertEquals("[Bấm phím bất kì để tiếp tục@ffffff]", Game.paint().toString());
		// The resuming key is swallowed, so the scene gets none; music restarts through a new
		// MusicPlayer from create, which carries the paused track.
		screen.keyPressed(Canvas.KEY_NUM5);
		assertEquals("[]", Game.paint().toString());
		assertTrue(this.keys.isEmpty());
		assertNotSame(music, GameRegistry.GameState.musicPlayer);
		assertEquals(music.trackId, GameRegistry.GameState.musicPlayer.trackId);
		assertEquals(Player.STARTED, playerState(GameRegistry.GameState.musicPlayer));
		Thread.sleep(300);
		assertTrue(this.updates > updates);
	}
}
