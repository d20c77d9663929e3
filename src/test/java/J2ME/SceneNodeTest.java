/*
 * Checks SceneNode.applyOffset: in mode 0 it puts the main and overlay sprites at the node's
 * position minus the offset, e.g. 100 - 30 = 70 and 50 - 20 = 30, while in mode 1 it moves
 * neither. Game.start runs first so the emulator can create images.
 */
package J2ME;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class SceneNodeTest {
	@Test
	public void applyOffsetPlacesTheSpritesOfModeZeroNodesOnly() {
		Game.start();
		SceneNode node = new SceneNode() {
		};
		node.posX = 100;
		node.posY = 50;
		node.mainSprite = new Sprite(Image.createImage(16, 16), 16, 16);
		node.applyOffset(30, 20);
		assertEquals(70, node.mainSprite.getX());
		assertEquals(30, node.mainSprite.getY());

		node.overlaySprite = new Sprite(Image.createImage(16, 16), 16, 16);
		node.applyOffset(10, 5);
		assertEquals("90,45 90,45", node.mainSprite.getX() + "," + node.mainSprite.getY() + " " + node.overlaySprite.getX() + "," + node.overlaySprite.getY());

		node.mode = 1;
		node.applyOffset(0, 0);
		assertEquals("90,45 90,45", node.mainSprite.getX() + "," + node.mainSprite.getY() + " " + node.overlaySprite.getX() + "," + node.overlaySprite.getY());
	}
}
