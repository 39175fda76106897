/*
 * Sends a room number as [room] under LIE, or under PKR for POKER and DOM for DOMINO99, with the
 * caller's request id.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Room requests: LIE by default, PKR for POKER, DOM for DOMINO99.
 */
public final class RoomRequest extends ServiceRequests {

	public static void sendRoomAction (ResponseCallback listener, String id, int requestid, long room) throws JSONException
	{
		//D [room]
		byte [] data = new JSONStringer ().array ().value (room).endArray ().toString ().getBytes ();
		data = encodeJson (new String (data));
		
		// For example, room 12 gives [12]. A null id throws NullPointerException, and any other id
		// uses LIE.
		byte[] opcode = CommandCodes.LIE;
		if (id.equals ("POKER"))
			opcode = CommandCodes.PKR;
		else if (id.equals ("DOMINO99"))
			opcode = CommandCodes.DOM;
		
		sendRaw (data, opcode, requestid, listener);
	}

}
