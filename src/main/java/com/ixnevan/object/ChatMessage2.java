package com.ixnevan.object;

import java.io.Serializable;

/**
 * One line of the chat console: type 0 is a player's message, type 1 a console line.
 */
public class ChatMessage2 implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Only 0 and 1 are described; nothing here rejects other values.
	 */
	public int type;
	public String sender;
	public String text;
}
