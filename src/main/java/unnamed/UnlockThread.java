package unnamed;

/**
 * Runs a purchase of the shop's selected item away from the game loop.
 */
public class UnlockThread extends Thread {
	private final UnlockShopScreen screen;

	public UnlockThread(UnlockShopScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		UnlockShopScreen.purchaseItem(this.screen);
	}
}
