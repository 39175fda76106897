package com.ixnevan.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chat lines of a table, handed to the chat form.
 */
public class ChatHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * There is no default, so this stays null until it is set.
	 */
	public ArrayList<ChatMessage2> messages;
}
