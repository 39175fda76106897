/*
 * Sends the friend requests: a list on FRIEND id 0, a pair of accounts on FRIEND id 10, and two
 * INV requests. Each payload is an escaped JSON array passed to sendRaw. JSONStringer errors are
 * logged through Logger and nothing is sent; sendFriendResponse uses JSONArray and catches
 * nothing.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class FriendRequest extends ServiceRequests {
	
	public static void sendFriendList(ResponseCallback listener) {
		try {
			// The payload is fixed at [0,-1], and no argument changes it.
			byte[] data = new JSONStringer().array().value(0L).value(-1L).endArray().toString().getBytes();			
			data = encodeJson(new String(data));
			sendRaw(data, CommandCodes.FRIEND, 0, listener);	
			
		}catch (JSONException e) {
			Logger.logException("FriendRequest", "Error@friendList:" + e.getMessage(), e);
		}	
	}

	
	public static void sendFriendPair(ResponseCallback listener, String account1, String account2) {
		try {
			JSONStringer st = new JSONStringer();
			JSONStringer st1 = new JSONStringer();
			byte[] arrat = st1.array().value(account1).value(account2).endArray().toString().getBytes();
			// The pair is turned into text first and then added as a string, so ("a", "b") gives a
			// one-element array holding a JSON string: ["[\"a\",\"b\"]"].
			byte[] data = st.array().value(new String(arrat)).endArray().toString().getBytes();
			data = encodeJson(new String(data));
			sendRaw(data, CommandCodes.FRIEND, 10, listener);

		} catch (JSONException e) {
			Logger.logException("FriendRequest", "Error@friendList:" + e.getMessage(), e);
		}
	}
	
	public static void sendMakeFriend(ResponseCallback listener, String account) {
		try {
			// The second element is always an empty string, so "a" gives ["a",""].
			byte[] data = new JSONStringer().array().value(account).value("").endArray().toString().getBytes();			
			data = encodeJson(new String(data));
			sendRaw(data, CommandCodes.INV, 2, listener);	
			
		}catch (JSONException e) {
			Logger.logException("FriendRequest", "Error@makeFriend:" + e.getMessage(), e);
		}	
	}


	public static void sendFriendResponse(ResponseCallback listener, String encryKey, String EncryValue, int flagAccept) {
		JSONArray info = new JSONArray();
		JSONArray data = new JSONArray();
		data.put(encryKey);
		data.put(EncryValue);
		data.put(flagAccept);
		// The three values are wrapped in an outer array, so ("k", "v", 1) gives [["k","v",1]].
		info.put(data);
		byte[] send = info.toString().getBytes();
		send = encodeJson(new String(send));
		sendRaw (send, CommandCodes.INV, 1, listener);			
	}
	
}
