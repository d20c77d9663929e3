/*
 * Checks the shop's list, its selection keys, the description view and TextWrapper in the shared
 * running game, each test starting from the shop. LIST is the strings one paint draws: the four
 * entry names, then the selected number over 4.
 */
package J2ME;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameRegistry;
import unnamed.TextWrapper;
import unnamed.UiConstants;

public class ShopTest {
	private static final String LIST = "[có@ffffff, Quay lại@ffffff, Điểm kỹ năng@%s, Tổng điểm kỹ năng@%s, Giận giữ@%s, Mở khóa HP lên tối đa@%s, %d@ffffff, /@ffffff, 4@ffffff]";

	@Before
	public void enterShop() {
		Game.enterShop();
	}

	static String list(int selected) {
		Object[] values = new Object[]{"ffffff", "ffffff", "ffffff", "ffffff", Integer.valueOf(selected)};
		// selected counts from 1, so list(2) draws the second name red (ff0000), the rest white,
		// and shows 2.
		values[selected - 1] = "ff0000";
		return String.format(LIST, values);
	}

	@Test
	public void startShowsTheGameScreenAndPlaysMusic() throws Exception {
		GameScreen screen = Game.start();
		assertSame(screen, Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent());
		assertTrue(GameRegistry.GameState.musicEnabled);
		assertEquals(list(1), Game.paint().toString());
	}

	@Test
	public void upAndDownMoveTheSelectionAndStopAtTheEnds() {
		Game.press(-2);
		assertEquals(list(2), Game.paint().toString());
		// KEY_NUM8 moves down like -2 and KEY_NUM2 up like -1; four presses stop at 4 or 1 rather
		// than wrapping.
		for(int i = 0; i < 4; ++i) {
			Game.press(Canvas.KEY_NUM8);
		}
		assertEquals(list(4), Game.paint().toString());
		Game.press(-1);
		assertEquals(list(3), Game.paint().toString());
		for(int i = 0; i < 4; ++i) {
			Game.press(Canvas.KEY_NUM2);
		}
		assertEquals(list(1), Game.paint().toString());
	}

	@Test
	public void fireOpensTheWrappedDescriptionAndBackReturns() {
		Game.press(-5);
		Vector drawn = Game.paint();
		assertEquals("[có@ffffff, Quay lại@ffffff, Nhận 1000 điểm kỹ năng để nâng cấp kỹ năng.@ffffff, Giá: 5000 đồng@ffffff]", drawn.toString());
		Game.press(-7);
		assertEquals(list(1), Game.paint().toString());
	}

	@Test
	public void wrapBreaksAtSpacesWithinTheWidthAndAtTheMarker() {
		Game.start();
		// The width just fits "aaa bbb", so "ccc" starts a new line, and each "~" forces a break
		// and is dropped.
		int width = UiConstants.FONT.stringWidth("aaa bbb");
		assertEquals("[aaa bbb, ccc, dd, e]", TextWrapper.wrap("aaa bbb ccc~dd~e", UiConstants.FONT, width, "~").toString());
	}
}
