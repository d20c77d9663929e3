package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
	/**
	 * Breaks text at spaces into lines no wider than width, and always where lineBreak stands; the
	 * marker itself is dropped.
	 */
	public static Vector wrap(String text, Font font, int width, String lineBreak) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}

			int mark = text.indexOf(lineBreak, start);
			boolean forced = mark >= 0 && mark < end;
			if (forced) {
				end = mark;
			}

			String word = text.substring(start, end);
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else if (line.length() > 0) {
				line = line + " " + word;
			} else {
				line = word;
			}

			if (forced) {
				lines.addElement(line);
				line = "";
				start = end + lineBreak.length();
			} else {
				start = end + 1;
			}
		}

		lines.addElement(line);
		return lines;
	}
}
