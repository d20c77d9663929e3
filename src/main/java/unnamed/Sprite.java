package unnamed;

import javax.microedition.lcdui.Image;

public final class Sprite extends javax.microedition.lcdui.game.Sprite {
	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(image, frameWidth, frameHeight);
	}
}
