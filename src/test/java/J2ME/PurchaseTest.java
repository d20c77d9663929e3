package J2ME;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import unnamed.GameRegistry;
import unnamed.Player;
import unnamed.Progress;

public class PurchaseTest {
	@Before
	public void enterShop() {
		Game.enterShop();
	}

	/** Buys the listed entry (0 to 3) and waits for the detail view. */
	private static void buy(int entry) throws InterruptedException {
		// -2 moves the selection down; the first -5 opens the description, the second starts the
		// purchase thread, which awaitPurchase joins before painting.
		for(int i = 0; i < entry; ++i) {
			Game.press(-2);
		}
		Game.press(-5);
		Game.press(-5);
		Game.awaitPurchase();
		assertTrue(Game.paint().toString().startsWith("[Quay lại@ffffff, Gửi tin nhắn Cảm ơn bạn!"));
		String[] message = (String[])Connection.sent.lastElement();
		assertEquals(entry == 1 ? "sms://9679 FT RDUS" : "sms://9579 FT RDU", message[0] + " " + message[1]);
	}

	/** Backs out of the detail view, which zeroes the count and leaves for screen 7, then returns. */
	private static void leaveDetailView(int entry) {
		Game.press(-7);
		assertEquals(7, GameRegistry.GameState.screenId);
		assertEquals(0, GameRegistry.GameState.progress.counts[4 + entry]);
		Game.enterShop();
		// The selection survives leaving and re-entering the shop, so entry presses of -1 bring it
		// back to the first entry, which buy counts from.
		for(int i = 0; i < entry; ++i) {
			Game.press(-1);
		}
	}

	@Test
	public void unpaidPurchaseIsCancelledAndBackStaysInTheShop() throws InterruptedException {
		Game.press(-5);
		Game.press(-5);
		Game.awaitPurchase();
		// Connection throws SecurityException, which roll turns into 1; the first back returns to
		// the list, the second leaves for screen 7.
		assertEquals("[Đã hủy@ffffff, có@ffffff]", Game.paint().toString());
		Game.press(-7);
		assertEquals(ShopTest.list(1), Game.paint().toString());
		Game.press(-7);
		assertEquals(7, GameRegistry.GameState.screenId);
	}

	@Test
	public void paidPurchasesApplyTheirEffectsAndAreSaved() throws InterruptedException {
		Progress progress = GameRegistry.GameState.progress;
		Player player = progress.player;
		int skillPoints = player.skillPoints;
		int maxLife = player.maxLife;
		Connection.setPaid(true);
		try {
			buy(0);
			assertEquals(skillPoints + 1000, player.skillPoints);
			leaveDetailView(0);

			buy(1);
			assertTrue(progress.skillMaxUnlocked);
			assertArrayEquals(new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5}, player.skillLevels);
			// Each skill's level-5 value lands in its own slot of skillValues, e.g. skill 0 gets
			// 50 in slot 28.
			int[] slots = new int[]{28, 18, 17, 30, 10, 27, 3, 19, 29, 31, 16};
			for(int skill = 0; skill < slots.length; ++skill) {
				assertEquals(player.skillTable[skill][4], player.skillValues[slots[skill]]);
			}
			leaveDetailView(1);

			buy(2);
			assertTrue(progress.rageUnlocked && progress.rageActive && player.rage);
			assertEquals(player.maxHp - 1, player.hp);
			leaveDetailView(2);

			buy(3);
			assertEquals(maxLife + 500, player.maxLife);
			Progress saved = new Progress(GameRegistry.GameState.recordStore.read(3));
			// Only entry 3's count, counts[7], is 1, since each earlier detail view zeroed its
			// count before this save.
			assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0, 1}, saved.counts);
			assertTrue(saved.skillMaxUnlocked && saved.rageUnlocked);
			assertFalse(saved.flagA || saved.flagB || saved.flagC);
			leaveDetailView(3);

			// Owned now: the entry raises the prompt, which only fire or 5 closes.
			Game.press(-2);
			Game.press(-5);
			assertTrue(progress.awaitingKey);
			Game.press(-6);
			assertTrue(Game.paint().toString().indexOf("Vật phẩm đã được mở khóa") >= 0);
			Game.press(Canvas.KEY_NUM5);
			assertFalse(progress.awaitingKey);
			assertEquals(ShopTest.list(2), Game.paint().toString());
			Game.press(-1);
		} finally {
			Connection.setPaid(false);
		}
	}
}
