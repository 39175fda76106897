package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.object.CardValue;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Requests on the NGA command code.
 */
public final class RankRequest extends ServiceRequests {

	/**
	 * Each entry goes out as [code, value], in list order. A null list throws.
	 */
	public static void sendRankList (ResponseCallback listener, ArrayList<CardValue> list)
	{
		JSONArray array = new JSONArray ();
		
		for (CardValue one : list)
			array.put (new JSONArray ().put (one.getText()).put (one.getRank()));
		
		byte[] data = array.toString ().getBytes ();
		data = encodeJson (new String(data));
		
		sendRaw (data, CommandCodes.NGA, 0, listener);
	}
	
	/**
	 * Handle : NGA::4
	 */
	public static void sendRankEmpty (ResponseCallback listener)
	{
		sendRaw (null, CommandCodes.NGA, 4, listener);
	}
	
	/**
	 * Handle : NGA::3
	 */
	public static void sendRankRequest (ResponseCallback listener)
	{
		// Always sends [1].
		byte[] data = encodeJson ("[" + 1 + "]");
		
		RequestSender.sendRaw (data, CommandCodes.NGA, 3, listener);
	}
}
