package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * What the player has bought in the shop, saved as record 3.
 */
public final class Progress {
	public boolean awaitingKey;
	public int pendingKey;
	public boolean flagA;
	public boolean flagB;
	public boolean flagC;
	public boolean skillMaxUnlocked;
	public boolean rageUnlocked;
	public boolean rageActive;
	/** How often each shop entry has been paid. */
	public int[] counts = new int[8];
	public Player player = new Player();

	/**
	 * Reads saved record 3 back in the layout UnlockShopScreen.purchaseItem writes; with no record
	 * the defaults stand.
	 */
	public Progress(byte[] saved) {
		if (saved != null) {
			try {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(saved));
				for(int i = 0; i < this.counts.length; ++i) {
					this.counts[i] = in.readInt();
				}

				this.flagA = in.readBoolean();
				this.flagB = in.readBoolean();
				this.flagC = in.readBoolean();
				this.skillMaxUnlocked = in.readBoolean();
				this.rageUnlocked = in.readBoolean();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** An item is unlocked once it has been paid more than once. */
	public boolean isUnlocked(int index) {
		return this.counts[index] > 1;
	}

	/** While a key is awaited, a box tells that the item is already unlocked. */
	public void drawOverlay(Graphics g) {
		if (this.awaitingKey) {
			g.setColor(0);
			g.fillRect(30, 80, 260, 2 * UiConstants.LINE_HEIGHT + 20);
			g.setColor(16777215);
			g.drawRect(30, 80, 260, 2 * UiConstants.LINE_HEIGHT + 20);
			g.drawString("V\u1eadt ph\u1ea9m \u0111\u00e3 \u0111\u01b0\u1ee3c m\u1edf kh\u00f3a", 160, 90, 17);
			g.drawString("B\u1ea5m 5 \u0111\u1ec3 \u0111\u00f3ng", 160, 90 + UiConstants.LINE_HEIGHT, 17);
		}
	}
}
