package J2ME;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.microemu.app.Headless;

import unnamed.GameRegistry;
import unnamed.UnlockThread;

/**
 * Starts the real MIDlet once in MicroEmulator, headless, and drives its GameScreen.
 */
final class Game {
	static synchronized GameScreen start() {
		if (GameRegistry.GameState == null) {
			Headless.main(new String[]{"--rms", "memory", "--resizableDevice", "320", "240", "--appclassloader", "system", "J2ME.MyMIDlet"});
		}
		return GameRegistry.GameState.gameView;
	}

	/** Starts the game where needed and shows the shop. */
	static void enterShop() {
		start();
		GameRegistry.GameState.gotoScreen(GameRegistry.SHOP_SCREEN);
	}

	/** Presses and releases a key, as the device does. */
	static void press(int keyCode) {
		start().keyPressed(keyCode);
		start().keyReleased(keyCode);
	}

	/** Paints the screen once and gives back each string drawn, as "text@colour" in hex. */
	static Vector paint() {
		final Vector drawn = new Vector();
		start().paint(new Graphics() {
			private int color;

			public void setColor(int rgb) {
				this.color = rgb & 16777215;
			}

			public void setColor(int red, int green, int blue) {
				this.setColor(red << 16 | green << 8 | blue);
			}

			public void setFont(Font font) {
			}

			public void setClip(int x, int y, int width, int height) {
			}

			public void fillRect(int x, int y, int width, int height) {
			}

			public void drawRect(int x, int y, int width, int height) {
			}

			public void drawString(String text, int x, int y, int anchor) {
				drawn.addElement(text + "@" + Integer.toHexString(this.color));
			}
		});
		return drawn;
	}

	/** Waits for the shop's purchase threads to end. */
	static void awaitPurchase() throws InterruptedException {
		for(Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof UnlockThread) {
				thread.join();
			}
		}
	}
}
