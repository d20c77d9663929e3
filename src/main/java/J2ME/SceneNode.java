/*
 * Base for positioned scene objects that carry sprites, a position and timing counters.
 * applyOffset, only in mode 0, places the main sprite and any overlay sprite at the position minus
 * the given offset.
 */
package J2ME;

import javax.microedition.lcdui.game.Sprite;

public abstract class SceneNode {
	public int mode;
	public int priority = 2;
	public int frameIndex;
	public Sprite mainSprite;
	public Sprite overlaySprite;
	public int posX;
	public int posY;
	public int anchorX;
	public int anchorY;
	public int tick;
	public int delay;
	public int timeLeft;
	public int cycle;
	public int stepCount;
	public int target = -1;

	public final void applyOffset(int offsetX, int offsetY) {
		if (this.mode == 0) {
			// Example: posX 100 with offsetX 40 puts the sprite at x 60.
			this.mainSprite.setPosition(this.posX - offsetX, this.posY - offsetY);
			if (this.overlaySprite != null) {
				this.overlaySprite.setPosition(this.posX - offsetX, this.posY - offsetY);
			}

		}
	}
}
