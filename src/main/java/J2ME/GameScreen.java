/*
 * Hosts one GameView scene at a time on a full-screen canvas and drives it from its own frame
 * loop. run() calls the scene's updateMenu, requests a repaint, then sleeps for whatever is left
 * of UiConstants.FRAME_PERIOD. paint and the key and pointer callbacks forward to the same scene.
 * hideNotify raises a pause overlay and stops the loop's work; the next nonzero key press clears
 * the overlay and restarts music if it is enabled.
 */
package J2ME;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.GameRegistry;
import unnamed.MusicPlayer;
import unnamed.UiConstants;

public final class GameScreen extends Canvas implements Runnable {
	private boolean running = true;
	/**
	 * Volatile because run() reads it in its loop while hideNotify, showNotify and keyPressed
	 * write it.
	 */
	private volatile boolean paused = false;
	private long frameStart = 0L;
	private long frameEnd = 0L;
	private long frameTime = 0L;
	private long sleepTime = 0L;
	private GameView currentScene;
	private boolean hasScene;
	private boolean showPauseOverlay;

	public GameScreen() {
		this.setFullScreenMode(true);
	}

	/**
	 * A null scene keeps the old currentScene reference but clears hasScene, so painting, keys and
	 * updates stop reaching it.
	 */
	public final synchronized void setScene(GameView scene) {
		if (scene != null) {
			this.currentScene = scene;
			this.hasScene = true;
		} else {
			this.hasScene = false;
		}

	}

	protected final void paint(Graphics g) {
		if (this.hasScene) {
			g.setFont(UiConstants.FONT);
			this.currentScene.paintMenu(g);
			if (this.showPauseOverlay) {
				g.setColor(0);
				// Covers a fixed 320x240 area over the scene just drawn; anchor 17 is HCENTER|TOP,
				// so the text is centred at x 160.
				g.fillRect(0, 0, 320, 240);
				g.setColor(16777215);
				g.drawString("B\u1ea5m ph\u00edm b\u1ea5t k\u00ec \u0111\u1ec3 ti\u1ebfp t\u1ee5c", 160, 90, 17);
			}

		}
	}

	protected final void keyPressed(int keyCode) {
		if (this.hasScene) {
			if (this.showPauseOverlay) {
				// While the overlay shows, any nonzero key only dismisses it and is not passed to
				// the scene.
				if (keyCode != 0) {
					this.paused = false;
					this.showPauseOverlay = false;
					if (GameRegistry.GameState.musicEnabled) {
						GameRegistry.GameState.musicPlayer = MusicPlayer.create();
						GameRegistry.GameState.musicPlayer.play(GameRegistry.GameState.musicPlayer.trackId);
					}
				}
			} else {
				this.currentScene.handleKeyEvent(keyCode);
			}
		}
	}

	protected final void keyReleased(int keyCode) {
		if (this.hasScene) {
			// The scene receives a release as the code 1000, not as the released key;
			// pointerReleased sends the same code.
			this.currentScene.handleKeyEvent(1000);
		}
	}

	public final void pointerPressed(int x, int y) {
	}

	public final void pointerReleased(int x, int y) {
		if (this.hasScene) {
			this.currentScene.handleKeyEvent(1000);
		}
	}

	public final void run() {
		while(this.running) {
			try {
				if (!this.paused) {
					this.frameStart = System.currentTimeMillis();
					if (this.hasScene && !this.showPauseOverlay) {
						this.currentScene.updateMenu();
					}

					if (this.running && this.isShown()) {
						this.repaint();
					}

					this.frameEnd = System.currentTimeMillis();
					this.frameTime = this.frameEnd - this.frameStart;
					// Example: with a 50 ms period and a 20 ms frame, the loop sleeps 30 ms; a 48
					// ms frame would give 2, which is raised to 3.
					this.sleepTime = UiConstants.FRAME_PERIOD - this.frameTime;
					if (this.sleepTime < 3L) {
						this.sleepTime = 3L;
					}

					Thread.sleep(this.sleepTime);
				}
			} catch (Exception e) {
				System.out.println(this.getClass().getName());
				e.printStackTrace();
			}
		}

	}

	protected final void hideNotify() {
		// The overlay flag is set before the repaint is requested, so the next paint shows the
		// overlay over the frozen scene.
		this.showPauseOverlay = true;
		this.repaint();
		this.paused = true;
		if (GameRegistry.GameState.musicPlayer != null) {
			GameRegistry.GameState.musicPlayer.pause();
		}

	}

	protected final void showNotify() {
		// Only resumes the loop; updateMenu stays skipped and the overlay stays until a key
		// dismisses it.
		this.paused = false;
	}
}
