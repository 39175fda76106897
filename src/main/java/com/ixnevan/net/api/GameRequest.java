/*
 * Serialises any number of values into a JSON array and sends it under the command code of the
 * named game, using the caller's request id.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Game-action requests whose command code is chosen by the game identifier
 * string; an unknown game sends nothing.
 */
public final class GameRequest extends ServiceRequests {

	public static void sendGameAction (ResponseCallback listener, String game_id, int rid, Object... values) throws JSONException
	{
		JSONStringer data = new JSONStringer ().array ();
		
		// An explicit null array sends []. A NaN or infinite number makes JSONStringer throw
		// JSONException before anything is sent.
		if (values != null)
			for (int idx=0; idx<values.length; idx++) {
				data.value (values[idx]);
			}
		
		data.endArray ();
		byte[] send = data.toString ().getBytes ();
		send = encodeJson (new String (send));
		
		//G opcode
		byte[] opcode = CommandCodes.LGH;
		// The payload is encoded before the game is checked. An unknown game_id then returns
		// without sending or calling the listener, and a null game_id throws NullPointerException.
		if (game_id.equals ("XOCDIA"))
			opcode = CommandCodes.XOC;
		else if (game_id.equals ("LONGHO"))
			opcode = CommandCodes.LGH;
		else if (game_id.equals ("BACCARAT"))
			opcode = CommandCodes.BRT;
		else if (game_id.equals ("MAUBINH3"))
			opcode = CommandCodes.PKT;
		else if (game_id.equals ("SICBO"))
			opcode = CommandCodes.SIO;
		else if (game_id.equals ("BAUCUA"))
			opcode = CommandCodes.BCU;
		else
			return;
		
		//G action
		sendRaw (send, opcode, rid, listener);	
	}
	
}
