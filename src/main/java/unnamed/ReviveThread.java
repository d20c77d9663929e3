package unnamed;

/**
 * Buys the item shown on the shop's detail view again.
 */
public final class ReviveThread extends UnlockThread {
	public ReviveThread(UnlockShopScreen screen) {
		super(screen);
	}
}
