package J2ME;

import javax.microedition.lcdui.Graphics;

/**
 * A scene that GameScreen draws, feeds with keys and updates once a frame.
 */
public interface GameView {
	void paintMenu(Graphics g);

	void handleKeyEvent(int keyCode);

	void updateMenu();
}
