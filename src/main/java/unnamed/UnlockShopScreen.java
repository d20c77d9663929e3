/*
 * Shows a list of purchasable unlocks, shows the description of the selected one, and runs the
 * purchase. initItems copies the entries whose unlockFlags value is 1 into static row arrays.
 * itemTypes keeps each row's original index, and that index decides the effect. screenState
 * chooses what paintMenu draws and how handleKeyEvent reacts: 1 is the list (subMode 0) or the
 * description (subMode 1), 0 is a waiting message, 2/27/29 are result messages, and 30 is the
 * detail view after a purchase. purchaseItem calls ItemRoller.roll with the row's code and cost,
 * then applies the effect and writes progress to record 3.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import J2ME.GameView;

public final class UnlockShopScreen implements GameView {
	private ItemRoller itemRoller = new ItemRoller();
	/**
	 * Starts at 1 so the list shows first; the values used are 0, 1, 2, 27, 29 and 30.
	 */
	private byte screenState = 1;
	private int screenWidth;
	private int screenHeight;
	private Vector wrappedLines;
	/**
	 * A value of 1 puts the entry in the list.
	 */
	private static int[] unlockFlags;
	private static final String[] unlockTitles;
	private static final String[] unlockDescriptions;
	/**
	 * itemCodes and itemCosts line up with the rows by selectedIndex and are passed as a pair to
	 * ItemRoller.roll.
	 */
	private String[] itemCodes;
	private String[] itemCosts;
	/**
	 * Starts at 4, and the up key never takes it below 4, so navigation stays on rows 4 and up.
	 */
	public int selectedIndex;
	public int subMode;
	private static int[] itemTypes;
	private static String[] itemNames;
	private static String[] itemDescriptions;
	public int cursorRow;
	/**
	 * First row drawn. Navigation keeps selectedIndex equal to scrollOffset + cursorRow, and both
	 * start at 4 with cursorRow 0.
	 */
	public int scrollOffset;
	private int visibleRows;
	/**
	 * Amount added to the row's purchase count on each successful roll.
	 */
	private int step;
	private static final String[] sendMessageLabel;
	private int lineCount;
	/**
	 * Vertical pixel shift of the wrapped text. It is zero or negative, and the auto-scroll in
	 * paintMenu and paintDetailView moves it.
	 */
	private int scrollY;
	private boolean scrollingDown;
	private int scrollTimer;

	public UnlockShopScreen() {
		this.screenWidth = 320;
		this.screenHeight = 240;
		this.itemCodes = new String[]{"FT RDR", "FT RDR", "FT RDR", "FT RDU", "FT RDU", "FT RDUS", "FT RDU", "FT RDU"};
		this.itemCosts = new String[]{"9779", "9779", "9779", "9579", "9579", "9679", "9579", "9579"};
		this.selectedIndex = 4;
		this.scrollOffset = 4;
		this.visibleRows = 10;
		this.step = 1;
		this.scrollY = 0;
		this.initItems();
	}

	private void initItems() {
		// The first pass counts the included entries so the arrays are sized exactly, and the
		// second pass fills them. With all eight flags at 1, n is 8 and visibleRows drops from 10
		// to 8.
		int n = 0;

		int i;
		for(i = 0; i < unlockFlags.length; ++i) {
			if (unlockFlags[i] == 1) {
				++n;
			}
		}

		if (this.visibleRows > n) {
			this.visibleRows = n;
		}

		// These arrays are static, so each new instance rebuilds them for every instance.
		itemTypes = new int[n];
		itemNames = new String[n];
		itemDescriptions = new String[n];
		n = 0;

		for(i = 0; i < unlockFlags.length; ++i) {
			if (unlockFlags[i] == 1) {
				itemTypes[n] = i;
				itemNames[n] = unlockTitles[i];
				itemDescriptions[n] = unlockDescriptions[i];
				++n;
			}
		}

	}

	public final void paintMenu(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		g.setFont(UiConstants.FONT);
		int i;
		String text;
		switch(this.screenState) {
			case 0:
				g.setColor(16777215);
				g.drawString("\u0110ang g\u1eedi tin", this.screenWidth / 2, this.screenHeight / 2 - UiConstants.LINE_HEIGHT, 17);
				break;
			case 1:
				g.setColor(0);
				g.fillRect(0, 0, this.screenWidth, this.screenHeight);
				g.setColor(68, 69, 71);
				g.fillRect(0, this.screenHeight - 30, this.screenWidth, 15);
				g.setColor(24, 25, 27);
				g.fillRect(0, this.screenHeight - 15, this.screenWidth, 15);
				g.setColor(255, 255, 255);
				g.drawString("c\u00f3", 5, this.screenHeight - 5, 36);
				g.drawString("Quay l\u1ea1i", this.screenWidth - 5, this.screenHeight - 5, 40);
				if (this.subMode == 0) {
					// Draws at most visibleRows rows from scrollOffset, each LINE_HEIGHT + 5 px
					// apart from y 30, and highlights the row at cursorRow.
					for(i = this.scrollOffset; i < itemNames.length && i - this.scrollOffset < this.visibleRows; ++i) {
						if (this.cursorRow == i - this.scrollOffset) {
							g.setColor(16711680);
							g.drawString(itemNames[i], 160, 30 + (i - this.scrollOffset) * (UiConstants.LINE_HEIGHT + 5), 17);
						} else {
							g.setColor(-1);
							g.drawString(itemNames[i], 160, 30 + (i - this.scrollOffset) * (UiConstants.LINE_HEIGHT + 5), 17);
						}
					}

					// Cleared while the list shows, so the description is wrapped again for
					// whichever row is open next.
					this.wrappedLines = null;
				} else {
					if (this.wrappedLines == null) {
						// Wrapped to the width minus 10 px, since the text is drawn at x 5 with 5
						// px to spare on the right.
						this.wrappedLines = TextWrapper.wrap(itemDescriptions[this.selectedIndex], UiConstants.FONT, this.screenWidth - 10, "~");
						this.lineCount = this.wrappedLines.size();
					}

					// Keeps scrolled text out of the bottom 40 px, where the two button bars are.
					g.setClip(0, 0, this.screenWidth, this.screenHeight - 40);

					for(i = 0; i < this.lineCount; ++i) {
						g.drawString((String)this.wrappedLines.elementAt(i), 5, i * (UiConstants.LINE_HEIGHT + 1) + 5 + this.scrollY, 20);
					}

					// The timer counts paints. After 150 paints the text moves up 1 px per paint
					// until the last line fits above y 200, waits again, then moves back to 0.
					// Example: 20 lines with LINE_HEIGHT 15 end at 20*16+5 = 325, so scrollY stops
					// at -125.
					++this.scrollTimer;
					if (this.scrollTimer > 150) {
						if (this.scrollingDown) {
							if (this.scrollY < 0) {
								++this.scrollY;
							} else {
								this.scrollingDown = false;
								this.scrollTimer = 0;
							}
						} else if (this.lineCount * (UiConstants.LINE_HEIGHT + 1) + 5 + this.scrollY > this.screenHeight - 40) {
							--this.scrollY;
						} else {
							this.scrollingDown = true;
							this.scrollTimer = 0;
						}
					}
				}

				// Shows position/total with both numbers shifted by 4. Anchor 40 right-aligns the
				// index at the centre, anchor 36 starts the slash there, and the total follows
				// after the slash's width. With 8 rows at selectedIndex 4 it reads 1/4.
				if (this.subMode < 1) {
					g.setColor(255, 255, 255);
					text = this.selectedIndex + 1 - 4 + "";
					g.drawString(text, this.screenWidth / 2, this.screenHeight - 5, 40);
					g.drawString("/", this.screenWidth / 2, this.screenHeight - 5, 36);
					text = itemNames.length - 4 + "";
					g.drawString(text, this.screenWidth / 2 + UiConstants.FONT.stringWidth("/"), this.screenHeight - 5, 36);
				}
				break;
			case 2:
				g.setColor(16777215);
				g.drawString("L\u1ed7i", this.screenWidth / 2, this.screenHeight / 2, 17);
				g.drawString("c\u00f3", this.screenWidth - 5, this.screenHeight - 5, 40);
				break;
			case 27:
				g.setColor(16777215);
				g.drawString("L\u1ed7i", this.screenWidth / 2, this.screenHeight / 2, 17);
				g.drawString("c\u00f3", this.screenWidth - 5, this.screenHeight - 5, 40);
				break;
			case 29:
				g.setColor(16777215);
				g.drawString("\u0110\u00e3 h\u1ee7y", this.screenWidth / 2, this.screenHeight / 2, 17);
				g.drawString("c\u00f3", this.screenWidth - 5, this.screenHeight - 5, 40);
				break;
			case 30:
				this.paintDetailView(g);
		}

		// Drawn last, so it appears over every state.
		GameRegistry.GameState.progress.drawOverlay(g);
	}

	public final void handleKeyEvent(int keyCode) {
		// While progress awaits a key, only -5 or KEY_NUM5 clears the wait and every other key is
		// ignored.
		if (GameRegistry.GameState.progress.awaitingKey) {
			if (keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
				GameRegistry.GameState.progress.awaitingKey = false;
			}

		} else {
			switch(this.screenState) {
				case 1:
					switch(keyCode) {
						case -7:
							this.wrappedLines = null;
							this.screenState = 1;
							// Types 0, 1 and 2 each need their own flag (flagA, flagB, flagC).
							// Without it, the player is reset and screen 3 opens. Example: type 1
							// with flagB false resets and goes to screen 3; otherwise type 3 goes
							// to screen 7, an open description closes, and the list goes to screen
							// 7.
							if ((itemTypes[this.selectedIndex] != 0 || GameRegistry.GameState.progress.flagA) && (itemTypes[this.selectedIndex] != 1 || GameRegistry.GameState.progress.flagB) && (itemTypes[this.selectedIndex] != 2 || GameRegistry.GameState.progress.flagC)) {
								if (itemTypes[this.selectedIndex] == 3) {
									GameRegistry.GameState.gotoScreen(7);
									this.subMode = 0;
									return;
								}

								if (this.subMode == 1) {
									this.subMode = 0;
									return;
								}

								GameRegistry.GameState.gotoScreen(7);
								break;
							}

							GameRegistry.GameState.progress.player.reset();
							GameRegistry.GameState.gotoScreen(3);
							this.subMode = 0;
							return;
						case -6:
						case -5:
						case Canvas.KEY_NUM5:
							// In the list, confirming opens the description, except types 5 and 6
							// once unlocked, which set progress to await a key with pendingKey 52.
							// Confirming in the description shows the waiting state and starts
							// UnlockThread on this screen.
							if (this.subMode == 0) {
								switch(itemTypes[this.selectedIndex]) {
									case 4:
										this.subMode = 1;
										break;
									case 5:
										if (GameRegistry.GameState.progress.skillMaxUnlocked) {
											GameRegistry.GameState.progress.awaitingKey = true;
											GameRegistry.GameState.progress.pendingKey = 52;
										} else {
											this.subMode = 1;
										}
										break;
									case 6:
										if (GameRegistry.GameState.progress.rageUnlocked) {
											GameRegistry.GameState.progress.awaitingKey = true;
											GameRegistry.GameState.progress.pendingKey = 52;
											return;
										}

										this.subMode = 1;
										break;
									case 7:
										this.subMode = 1;
										break;
									default:
										this.subMode = 1;
								}
								break;
							}

							this.screenState = 0;
							(new UnlockThread(this)).start();
							break;
						case -2:
						case Canvas.KEY_NUM8:
							// Moves the cursor row until the last visible row, then scrolls
							// instead. Example: with 8 visible rows and cursorRow 7, scrollOffset
							// grows.
							if (this.subMode == 0 && this.selectedIndex < itemNames.length - 1) {
								++this.selectedIndex;
								if (this.cursorRow < this.visibleRows - 1) {
									++this.cursorRow;
								} else {
									++this.scrollOffset;
								}
							}
							break;
						case -1:
						case Canvas.KEY_NUM2:
							if (this.subMode == 0 && this.selectedIndex > 4) {
								--this.selectedIndex;
								if (this.cursorRow > 0) {
									--this.cursorRow;
								} else {
									--this.scrollOffset;
								}
							}
					}
					break;
				case 2:
					if (keyCode == -7) {
						this.screenState = 1;
						// Closing a result message routes by type: below 3 resets the player and
						// opens screen 3, type 3 opens screen 7, and any other type stays on the
						// list.
						if (itemTypes[this.selectedIndex] < 3) {
							GameRegistry.GameState.progress.player.reset();
							GameRegistry.GameState.gotoScreen(3);
						} else if (itemTypes[this.selectedIndex] == 3) {
							GameRegistry.GameState.gotoScreen(7);
						}

						this.subMode = 0;
					}
					break;
				case 27:
					if (keyCode == -7) {
						this.screenState = 1;
						if (itemTypes[this.selectedIndex] < 3) {
							GameRegistry.GameState.progress.player.reset();
							GameRegistry.GameState.gotoScreen(3);
						} else if (itemTypes[this.selectedIndex] == 3) {
							GameRegistry.GameState.gotoScreen(7);
						}

						this.subMode = 0;
						return;
					}
					break;
				case 29:
					if (keyCode == -7) {
						this.screenState = 1;
						if (itemTypes[this.selectedIndex] < 3) {
							GameRegistry.GameState.progress.player.reset();
							GameRegistry.GameState.gotoScreen(3);
						} else if (itemTypes[this.selectedIndex] == 3) {
							GameRegistry.GameState.gotoScreen(7);
						}

						this.subMode = 0;
						return;
					}
					break;
				case 30:
					// Only an unlocked entry can start ReviveThread. The separate -7 check below
					// does not clash, because one key code matches only one branch.
					if (keyCode == -6 && GameRegistry.GameState.progress.isUnlocked(this.selectedIndex)) {
						this.screenState = 0;
						(new ReviveThread(this)).start();
						this.wrappedLines = null;
					}

					if (keyCode == -7) {
						this.wrappedLines = null;
						if (GameRegistry.GameState.progress.isUnlocked(this.selectedIndex)) {
							this.screenState = 1;
							if (itemTypes[this.selectedIndex] < 3) {
								GameRegistry.GameState.progress.player.reset();
								GameRegistry.GameState.gotoScreen(3);
							} else if (itemTypes[this.selectedIndex] == 3) {
								GameRegistry.GameState.gotoScreen(7);
							}

							this.subMode = 0;
						} else {
							this.screenState = 1;
							GameRegistry.GameState.gotoScreen(7);
							GameRegistry.GameState.progress.counts[this.selectedIndex] = 0;
							this.subMode = 0;
						}
					}
			}

		}
	}

	/**
	 * Same bars and auto-scroll as the description in state 1. Text is wrapped once after each
	 * reset of wrappedLines: it is the item description if the entry is unlocked, otherwise a
	 * message starting with sendMessageLabel.
	 */
	private void paintDetailView(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		g.setColor(68, 69, 71);
		g.fillRect(0, this.screenHeight - 30, this.screenWidth, 15);
		g.setColor(24, 25, 27);
		g.fillRect(0, this.screenHeight - 15, this.screenWidth, 15);
		g.setColor(255, 255, 255);
		if (this.wrappedLines == null) {
			if (GameRegistry.GameState.progress.isUnlocked(this.selectedIndex)) {
				this.wrappedLines = TextWrapper.wrap(itemDescriptions[this.selectedIndex], UiConstants.FONT, this.screenWidth - 10, "~");
			} else {
				this.wrappedLines = TextWrapper.wrap(sendMessageLabel[0] + " C\u1ea3m \u01a1n b\u1ea1n! Hy v\u1ecdng b\u1ea1n s\u1ebd th\u00edch tr\u00f2 ch\u01a1i n\u00e0y", UiConstants.FONT, this.screenWidth - 10, "~");
			}

			// A fresh wrap restarts scrolling from the top.
			this.scrollY = 0;
			this.lineCount = this.wrappedLines.size();
		}

		// The confirm label appears only when handleKeyEvent would accept the confirm key in state
		// 30.
		if (GameRegistry.GameState.progress.isUnlocked(this.selectedIndex)) {
			g.drawString("c\u00f3", 5, this.screenHeight - 5, 36);
		}

		g.drawString("Quay l\u1ea1i", this.screenWidth - 5, this.screenHeight - 5, 40);
		g.setClip(0, 0, this.screenWidth, this.screenHeight - 40);

		for(int i = 0; i < this.lineCount; ++i) {
			g.drawString((String)this.wrappedLines.elementAt(i), 5, i * (UiConstants.LINE_HEIGHT + 1) + 5 + this.scrollY, 20);
		}

		++this.scrollTimer;
		if (this.scrollTimer > 150) {
			if (this.scrollingDown) {
				if (this.scrollY < 0) {
					++this.scrollY;
				} else {
					this.scrollingDown = false;
					this.scrollTimer = 0;
				}
			} else if (this.lineCount * (UiConstants.LINE_HEIGHT + 1) + 5 + this.scrollY > this.screenHeight - 40) {
				--this.scrollY;
			} else {
				this.scrollingDown = true;
				this.scrollTimer = 0;
			}
		}

	}

	public final void updateMenu() {
	}

	static void purchaseItem(UnlockShopScreen screen) {
		// Set before the roll, so the waiting message is painted while ItemRoller.roll runs.
		screen.screenState = 0;
		byte result;
		// 0 = success, 1 = cancelled, 2 = error
		switch(result = ItemRoller.roll(screen.itemCodes[screen.selectedIndex], screen.itemCosts[screen.selectedIndex])) {
			case 0:
				screen.screenState = 30;
				// The count grows before the isUnlocked check, and the effect below is applied
				// only while isUnlocked still reports false.
				GameRegistry.GameState.progress.counts[screen.selectedIndex] += screen.step;
				if (!GameRegistry.GameState.progress.isUnlocked(screen.selectedIndex)) {
					switch(itemTypes[screen.selectedIndex]) {
						case 0:
							GameRegistry.GameState.progress.flagA = true;
							break;
						case 1:
							GameRegistry.GameState.progress.flagB = true;
							break;
						case 2:
							GameRegistry.GameState.progress.flagC = true;
							break;
						case 3:
							GameRegistry.GameState.progress.player.life = GameRegistry.GameState.progress.player.maxLife;
							GameRegistry.GameState.progress.player.state = 5;
							GameRegistry.GameState.progress.player.setAnimation(0);
							// Besides restoring life, a player whose top is past 240 is moved back
							// to the world spawn position, frame and top.
							if (GameRegistry.GameState.progress.player.top > 240) {
								GameRegistry.GameState.progress.player.x = GameRegistry.GameState.world.spawnX;
								GameRegistry.GameState.progress.player.y = GameRegistry.GameState.world.spawnY;
								GameRegistry.GameState.progress.player.frame = GameRegistry.GameState.world.spawnFrame;
								GameRegistry.GameState.progress.player.top = GameRegistry.GameState.world.spawnTop;
							}
							break;
						case 4:
							GameRegistry.GameState.progress.player.skillPoints += 1000;
							break;
						case 5:
							GameRegistry.GameState.progress.skillMaxUnlocked = true;

							// Raises every skill level to 5 and copies column 4 of skillTable rows
							// 0 to 10 into fixed skillValues slots.
							for(int i = 0; i < GameRegistry.GameState.progress.player.skillLevels.length; ++i) {
								GameRegistry.GameState.progress.player.skillLevels[i] = 5;
							}

							GameRegistry.GameState.progress.player.skillValues[28] = GameRegistry.GameState.progress.player.skillTable[0][4];
							GameRegistry.GameState.progress.player.skillValues[18] = GameRegistry.GameState.progress.player.skillTable[1][4];
							GameRegistry.GameState.progress.player.skillValues[17] = GameRegistry.GameState.progress.player.skillTable[2][4];
							GameRegistry.GameState.progress.player.skillValues[30] = GameRegistry.GameState.progress.player.skillTable[3][4];
							GameRegistry.GameState.progress.player.skillValues[10] = GameRegistry.GameState.progress.player.skillTable[4][4];
							GameRegistry.GameState.progress.player.skillValues[27] = GameRegistry.GameState.progress.player.skillTable[5][4];
							GameRegistry.GameState.progress.player.skillValues[3] = GameRegistry.GameState.progress.player.skillTable[6][4];
							GameRegistry.GameState.progress.player.skillValues[19] = GameRegistry.GameState.progress.player.skillTable[7][4];
							GameRegistry.GameState.progress.player.skillValues[29] = GameRegistry.GameState.progress.player.skillTable[8][4];
							GameRegistry.GameState.progress.player.skillValues[31] = GameRegistry.GameState.progress.player.skillTable[9][4];
							GameRegistry.GameState.progress.player.skillValues[16] = GameRegistry.GameState.progress.player.skillTable[10][4];
							break;
						case 6:
							GameRegistry.GameState.progress.rageUnlocked = true;
							GameRegistry.GameState.progress.player.hp = GameRegistry.GameState.progress.player.maxHp;
							GameRegistry.GameState.progress.player.state = 6;
							GameRegistry.GameState.progress.player.rage = true;
							GameRegistry.GameState.progress.rageActive = true;
							// Overrides the assignment above, so hp ends at maxHp - 1.
							GameRegistry.GameState.progress.player.hp = GameRegistry.GameState.progress.player.maxHp - 1;
							break;
						case 7:
							GameRegistry.GameState.progress.player.maxLife += 500;
							break;
						default:
							break;
					}
				}

				try {
					// Saves each count as an int, then five flags in a fixed order, as record 3;
					// whatever reads it must use the same layout. On failure the trace is printed
					// and the in-memory changes stay.
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(stream);

					int i;
					for(i = 0; i < GameRegistry.GameState.progress.counts.length; ++i) {
						out.writeInt(GameRegistry.GameState.progress.counts[i]);
					}

					out.writeBoolean(GameRegistry.GameState.progress.flagA);
					out.writeBoolean(GameRegistry.GameState.progress.flagB);
					out.writeBoolean(GameRegistry.GameState.progress.flagC);
					out.writeBoolean(GameRegistry.GameState.progress.skillMaxUnlocked);
					out.writeBoolean(GameRegistry.GameState.progress.rageUnlocked);
					byte[] data = stream.toByteArray();
					GameRegistry.GameState.recordStore.write(3, data, 0, data.length);
					out.close();
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				screen.wrappedLines = null;
				if (itemTypes[screen.selectedIndex] > 1) {
					return;
				}
				break;
			case 1:
				// A cancelled roll shows state 29 and an error shows state 27; any other result
				// leaves the waiting state 0.
				screen.wrappedLines = null;
				screen.screenState = 29;
				return;
			case 2:
				screen.wrappedLines = null;
				screen.screenState = 27;
				break;
			default:
				break;
		}
	}

	static {
		// All eight flags are 1, so every entry is listed. The titles and descriptions line up by
		// index with itemCodes and itemCosts.
		unlockFlags = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
		unlockTitles = new String[]{"Mở khóa các cấp độ", "M? kh\ufffd\ufffda c?p ??", "M? kh\ufffd\ufffda c?p ??", "Phục hồi sinh mệnh", "Điểm kỹ năng", "Tổng điểm kỹ năng", "Giận giữ", "Mở khóa HP lên tối đa"};
		unlockDescriptions = new String[]{"Phí mở khóa cấp độ này là 15000 đồng", "B?n ph?i tr? 10000 ??ng ?? m? kh\ufffd\ufffda c?p ?? ti?p theo", "B?n ph?i tr? 10000 ??ng ?? m? kh\ufffd\ufffda to\ufffd\ufffdn b? tr\ufffd\ufffd ch?i", "Phục hồi sinh mệnh cho nhân vật của bạn ngay lập tức. Giá: 5000 đồng", "Nhận 1000 điểm kỹ năng để nâng cấp kỹ năng. Giá: 5000 đồng", "Tăng mức kỹ năng của bạn lên tối đa: giá: 10000 đồng", "Giữ cho nhân vật ở trạng thái giận giữ và đánh máu hơn, mạnh hơn. Giá: 5000 đồng ", "Tăng máu lên tối đa 500 HP. Giá: 5000 đồng"};
		sendMessageLabel = new String[]{"Gửi tin nhắn"};
	}
}
