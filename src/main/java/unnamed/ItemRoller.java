package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sells an item by premium SMS: its code goes as a text message to the item's short number.
 */
public final class ItemRoller {
	/**
	 * Returns 0 when the message is sent, 1 when the user refuses it and 2 on any other failure.
	 */
	public static byte roll(String text, String number) {
		try {
			MessageConnection connection = (MessageConnection)Connector.open("sms://" + number);
			try {
				TextMessage message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
				message.setPayloadText(text);
				connection.send(message);
			} finally {
				connection.close();
			}
			return 0;
		} catch (SecurityException e) {
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 2;
		}
	}
}
