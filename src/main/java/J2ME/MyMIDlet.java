/*
 * Entry point. The first startApp gets the Display and constructs GameRegistry with this MIDlet.
 * Later calls re-show GameRegistry.GameState.gameView, and pauseApp forwards to that view's
 * hideNotify.
 */
package J2ME;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameRegistry;

public class MyMIDlet extends MIDlet {
	public Display m_display;

	protected void startApp() {
		try {
			if (m_display == null) {
				m_display = Display.getDisplay(this);
				new GameRegistry(this);
			} else {
				m_display.setCurrent(GameRegistry.GameState.gameView);
			}
		} catch (Exception e) {
			// Any failure during start or resume ends the MIDlet.
			this.destroyApp(false);
			this.notifyDestroyed();
		}

	}

	protected void pauseApp() {
		if (GameRegistry.GameState.gameView != null) {
			GameRegistry.GameState.gameView.hideNotify();
		}

	}

	protected void destroyApp(boolean unconditional) {
	}
}
