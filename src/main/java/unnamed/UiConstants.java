package unnamed;

import javax.microedition.lcdui.Font;

public final class UiConstants {
	public static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final int LINE_HEIGHT = FONT.getHeight();
	/** Milliseconds a frame of the game loop. */
	public static final int FRAME_PERIOD = 50;
}
