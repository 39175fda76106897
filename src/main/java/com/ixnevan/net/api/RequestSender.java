package com.ixnevan.net.api;

import android.content.Context;

import com.ixnevan.net.ConnectionManager;
import com.ixnevan.net.Packet;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.utils.LocaleConfig;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Low-level helpers that encode payloads and dispatch a request through
 * {@link ConnectionManager}, parking it as a {@link ReconnectListener} while
 * there is no connection.
 */
public class RequestSender {

	protected static String sendRaw (byte[] data, byte[] code, int rid, ResponseCallback received) {
		// No Context is passed, so the connection's context is not changed.
		return sendRawWithContext (data, code, rid, received, null);
	}

	protected static String sendRawWithContext (byte[] data, byte[] code, int rid, ResponseCallback received, Context context)
	{
		// Null data is replaced by [], so every packet carries a body.
		if (data == null) data = escapeUnicode ("[]").getBytes ();
		
		if (ConnectionManager.getInstance().isConnected ())
		{	
			Logger.logWithTag ("Service", new String (code) + " " + rid + " " + new String (data));
			// received must not be null because its hashCode() goes into the packet. rid is cut to
			// its low byte, so 260 is sent as 4.
			Packet packet = new Packet((byte)0, (byte)1, code, (byte)(rid&0xff), received.hashCode (), data);
			ConnectionManager.getInstance().sendRequest (packet, received);			
		}
		else
		{
			//D not connected: the request is re-sent once the session is back.
			ReconnectListener reconnect = new ReconnectListener (rid, code, received, data);
			// Each call made while offline registers its own listener, so several parked requests
			// can wait at once, and each is sent on the next connect or reconnect.
			NotificationHandler.getInstance ().register ("NETWORK_NOTIFICATION", reconnect);
			
			if (context != null)
				ConnectionManager.getInstance().setContext (context);
			
			// When a connection is already being opened, the request stays parked and "" is
			// returned without starting another connection.
			if (ConnectionManager.getInstance().connecting)
				return "";
		
			Logger.logWithTag ("Service" , "Session reconnect " + new String (code) + " " + rid + " " + new String (data));
			ConnectionManager.getInstance().openConnection (true);
		}	
		
		return "" + code + rid;
	}
	
	protected static byte[] encodeArray (String params[]) throws JSONException
	{
		// The strings are written in order, so {"a", null} gives ["a",null] and an empty array
		// gives [].
		JSONStringer array = new JSONStringer ().array ();
		for (int i=0; i<params.length; i++) {
			array.value (params[i]);
		}
		return escapeUnicode (array.endArray ().toString ()).getBytes ();
	}

	public static byte[] encodeJson(String json) {
		// After escaping, only chars below 126 remain, so getBytes yields one ASCII byte per char
		// under an ASCII-compatible default charset such as UTF-8.
		return escapeUnicode (json).getBytes ();
	}

	/**
	 * Replaces every char from '~' (126) upward with a \\uXXXX escape.
	 */
	private static String escapeUnicode (String json)
	{
		try {			
			for (int i=0; i<json.length(); i++) {
				try {
					int unicode = json.charAt (i);
					if (unicode >= 126) {
						String sub = json.substring (0, i);
						String cOdE = json.substring (i+1, json.length());
						
						String hEx = "000" + Integer.toHexString (json.charAt(i));
						hEx = hEx.toUpperCase ();
						hEx = hEx.substring (hEx.length() - 4, hEx.length());
						hEx = "\\u" + hEx + cOdE;
						json = sub + hEx;
						
						// Together with the loop's i++, this steps past the six inserted chars,
						// which are all below 126 and so are never escaped again.
						i += 5;
					}				
				} catch (Exception e) {
					System.out.println (" Exception -strJson.charAt(i)= " + json.charAt(i));
				}			
			}
		} catch (Exception e) {
			Logger.logWithTag("Encode", e.toString ());
		}		
		return json;
	}

	/**
	 * Handle : PRX::88 with {"path": ..., "query": {...}, "protocol": ...};
	 * the language in the query is converted to its language code.
	 */
	public static void sendPathRequest (String path, JSONObject query, String protocol, ResponseCallback listener) throws JSONException
	{
		if (query == null) query = new JSONObject();
		// The caller's query object is changed in place: its language key is set or overwritten.
		query.put ("language", ServiceRequests.toLanguageCode (LocaleConfig.defaultLanguage));

		JSONObject data = new JSONObject ();
		data.put("path", path);

		if (query != null)
			data.put("query", query);

		// A null or empty protocol leaves the key out.
		if (protocol != null && !protocol.equals("")) {
			data.put ("protocol", protocol);
		}

		// data.toString() escapes only JSON syntax, and escapeUnicode then escapes chars from 126
		// up.
		sendRaw (escapeUnicode (data.toString ()).getBytes(), CommandCodes.PRX, 88, listener);
	}

	/**
	 * Handle : PRX::86, same payload with the language as is.
	 */
	public static void sendPathRequestAlt (String path, JSONObject query, String protocol, ResponseCallback listener) throws JSONException
	{
		if (query == null) query = new JSONObject();
		// This too writes the language key into the caller's query object.
		query.put ("language", LocaleConfig.defaultLanguage);

		JSONObject data = new JSONObject ();
		data.put("path", path);

		if (query != null)
			data.put("query", query);

		if (protocol != null && !protocol.equals("")) {
			data.put ("protocol", protocol);
		}

		sendRaw (escapeUnicode (data.toString ()).getBytes(), CommandCodes.PRX, 86, listener);
	}

}
