/*
 * Sends MAU requests: a 13-card layout split into three rows on id 0, the empty payload on id 4,
 * and a single index on id 3.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.object.CardValue;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Handle : MAU
 */
public final class TableRequest extends ServiceRequests {

	public static void sendTableLayout (ResponseCallback listener, ArrayList<CardValue> list) throws JSONException
	{
		//D [[[.,.],..],[[.,.],..],[[.,.],..]]: cards 0-2, 3-7 and 8-12
		JSONStringer validate = new JSONStringer ();
		validate.array ();
		// A null list sends []. Otherwise indexes 0 to 12 are read, so a shorter list throws
		// IndexOutOfBoundsException before anything is sent, and cards after index 12 are ignored.
		if (list != null) {
			//G top
			validate.array ();
			for (int i=0; i<3; i++) {
				validate.array ();
				// Each card is written as [text, rank], the same form CardGameRequest and
				// RankRequest use.
				validate.value (list.get(i).getText()).value (list.get(i).getRank());
				validate.endArray ();
			}
			validate.endArray ();
			
			//G middle
			validate.array ();
			for (int i=3; i<8; i++) {
				validate.array ();
				validate.value (list.get(i).getText()).value (list.get(i).getRank());
				validate.endArray ();
			}
			validate.endArray ();
			
			//G bottom
			validate.array ();
			for (int i=8; i<13; i++) {
				validate.array ();
				validate.value (list.get(i).getText()).value (list.get(i).getRank());
				validate.endArray ();
			}
			validate.endArray ();
		}
		validate.endArray ();
		
		byte[] data = validate.toString ().getBytes ();
		data = encodeJson (new String(data));
		sendRaw (data, CommandCodes.MAU, 0, listener);
	}
	
	public static void sendTableEmpty (ResponseCallback listener)
	{
		// Null data becomes [] in sendRaw.
		sendRaw (null, CommandCodes.MAU, 4, listener);
	}
	
	public static void sendTableIndex (ResponseCallback listener, int index)
	{
		// For example, index 2 gives [2]; the payload is built by concatenation, so there is no
		// JSONException path.
		byte[] data = encodeJson ("[" + index + "]");
		sendRaw (data, CommandCodes.MAU, 3, listener);		
	}
	
}
