/*
 * Stand-in for the carrier's premium-SMS billing, not a real SMS service. MicroEmulator opens
 * "sms://" addresses through this class. It answers unpaid: send throws SecurityException, as
 * when the user does not pay. Only a test's own call to setPaid makes it deliver; it then keeps
 * each message's address and text in sent.
 */
package org.microemu.cldc.sms;

import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public final class Connection implements ClosedConnection, MessageConnection {
	private static boolean paid;
	/** Each delivered message as {address, text}. */
	public static final Vector sent = new Vector();
	private String address;

	public static void setPaid(boolean paid) {
		Connection.paid = paid;
	}

	public javax.microedition.io.Connection open(String name) {
		this.address = name;
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) {
		if (!paid) {
			throw new SecurityException("The message was not paid for");
		}
		sent.addElement(new String[]{this.address, ((Text)message).text});
	}

	public void close() {
	}

	private static final class Text implements TextMessage {
		private String text;

		public void setPayloadText(String data) {
			this.text = data;
		}
	}
}
