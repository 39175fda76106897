/*
 * Sends sic bo bets on SIO id 1 and queries on SIO id 4, each as an escaped JSON array.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Handle : SIO::1 and SIO::4
 */
public final class SicboRequest extends ServiceRequests {

	public static void sendSicboBet (String id, String key, long value, ResponseCallback listener)
	{
		//D SIO::1::[id, key, money]		
		JSONArray array = new JSONArray ().put (id).put (key).put (value);
		Logger.logWithTag ("GameSicboSession", "slotid " + key + " moneybet " + value);
		
		// For example ("7", "big", 500) gives ["7","big",500]. JSONArray.put with these types does
		// not throw, so only sendSicboQuery declares JSONException.
		byte[] data = array.toString ().getBytes ();	
		data = encodeJson (new String (data));
		
		sendRaw (data, CommandCodes.SIO, 1, listener);
	}
	
	public static void sendSicboQuery (ResponseCallback listener, String id) throws JSONException
	{
		// For example "7" gives ["7"].
		byte[] data = new JSONStringer ().array ().value(id).endArray ().toString ().getBytes ();		
		data = encodeJson (new String (data));
		
		sendRaw (data, CommandCodes.SIO, 4, listener);	
	}
}
