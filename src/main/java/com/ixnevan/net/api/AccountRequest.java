package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;
import com.ixnevan.object.ShopItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Player-account requests on the GME, SVE, SBI, THM, MWE and TSA command
 * codes, including in-game shop orders.
 */
public final class AccountRequest extends ServiceRequests {

	/**
	 * Sends ["token"] on GME id 0; for example "abc" gives ["abc"]. It declares JSONException
	 * instead of catching it, so a builder error reaches the caller.
	 */
	public static void sendToken (ResponseCallback listener, String token) throws JSONException
	{
		byte[] data = new JSONStringer ().array ().value (token).endArray ().toString ().getBytes ();
		data = encodeJson (new String (data));
		
		sendRaw (data, CommandCodes.GME, 0, listener);
	}
	
	public static void sendTokenWithCode (ResponseCallback listener, String token, int code)
	{
		try {
			// The payload is [token, code]; for example ("abc", 5) gives ["abc",5] on GME id 1.
			byte[] data = new JSONStringer ().array ().value (token).value (code).endArray ().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			sendRaw (data, CommandCodes.GME, 1, listener);
			
		} catch (JSONException e) {
			e.printStackTrace ();
		}
	}
	
	public static void sendTokenWithFlag (ResponseCallback listener, String token)
	{
		try {
			// The payload is the same as in sendToken, and only the request id (2) differs.
			byte[] data = new JSONStringer ().array ().value (token).endArray ().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			sendRaw (data, CommandCodes.GME, 2, listener);
			
		} catch (JSONException e) {
			e.printStackTrace ();
		}
	}
	
	public static void sendTokenWithValues (ResponseCallback listener, String token, int values1, int values2)
	{
		try {
			// The third element is always 0; for example ("t", 4, 9) gives ["t",4,0,9] on GME id
			// 3.
			byte[] data = new JSONStringer ().array ().value (token).value (values1).value (0L).value (values2).endArray ().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			sendRaw (data, CommandCodes.GME, 3, listener);
			
		} catch (JSONException e) {
			e.printStackTrace ();
		}
	}
	
	public static void sendNamedFlag (ResponseCallback listener, String name, String value, boolean option)
	{
		int flag;
		flag = 0;
		
		if (option)
			flag = 1;
		
		try {
			// The boolean is sent as the number 1 or 0, so ("n", "v", true) gives ["n","v",1] on
			// GME id 4.
			byte[] data = new JSONStringer ().array ().value (name).value (value).value (flag).endArray().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			sendRaw (data, CommandCodes.GME, 4, listener);
			
		} catch (JSONException e) {
			e.printStackTrace ();
		}
	}
	
	/**
	 * Sends GME::7 with the given value; the reply is ignored.
	 */
	public static void escapeUnicode (String value)
	{
		try {
			byte[] data = new JSONStringer ().array ().value (value).endArray ().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			// sendRaw calls hashCode() on the callback when it builds the packet, so a
			// NoOpCallback is passed instead of null.
			sendRaw (data, CommandCodes.GME, 7, new NoOpCallback ());
			
		} catch (JSONException e) {
			e.printStackTrace ();
		}
	}
	
	public static void sendMessage (ResponseCallback listener, String message)
	{
		try {
			byte[] data = new JSONStringer ().array ().value (message).endArray ().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			// This is the only SVE request here: [message] with id 0.
			sendRaw (data, CommandCodes.SVE, 0, listener);
			
		} catch (JSONException e) {
			e.printStackTrace ();
		}
	}
	
	public static void sendLongValue (ResponseCallback listener, String token, long values1) throws JSONException
	{
		JSONArray detail = new JSONArray ();
		detail.put (0L).put (values1);		
		
		// The detail array is nested, so ("t", 7) gives ["t",[0,7]] on GME id 6.
		byte[] data = new JSONStringer ().array ().value (token).value (detail).endArray ().toString ().getBytes ();
		data = encodeJson (new String (data));			
		sendRaw (data, CommandCodes.GME, 6, listener);
	}
	
	public static void sendCode (ResponseCallback listener, int code)
	{
		try {
			// [code] on GME id 12; for example 3 gives [3].
			byte[] data = new JSONStringer ().array ().value (code).endArray ().toString ().getBytes ();
			data = encodeJson (new String (data));
			
			sendRaw (data, CommandCodes.GME, 12, listener);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Handles : SBI::2
	 */
	public static void sendProfileUpdate (ResponseCallback listener, String name, String gender, int birthday, int birthmonth)
	{
		try {
			// The literal string "null" is treated as no name, so it is written as JSON null. For
			// example ("null", "M", 3, 4) gives [null,null,null,"M",3,4], and the second and third
			// slots are always null.
			if (name != null && name.equals("null")) name = null;

			byte[] data = new JSONStringer ().array ()
				.value (name).value (null).value (null)
				.value (gender).value (birthday).value (birthmonth)
				.endArray ().toString().getBytes();

			data = encodeJson (new String (data));
			sendRaw (data, CommandCodes.SBI, 2, listener);
		} catch (JSONException e)
		{
			e.printStackTrace ();
		}
	}
	
	/**
	 * Handle : SBI::5
	 */
	public static void sendAccountQuery (ResponseCallback listener, String query) throws JSONException
	{
		byte[] data = new JSONStringer ().array ().value (query).endArray ().toString ().getBytes ();
		data = encodeJson (new String (data));
		
		sendRaw (data, CommandCodes.SBI, 5, listener);
	}
	
	/**
	 * Handle : SBI::1
	 */
	public static void sendAccountLookup (ResponseCallback listener, String query) throws JSONException
	{
		// For example "q" gives ["q",null,null]; sendAccountQuery sends ["q"] on id 5 instead.
		byte[] data = new JSONStringer ().array ().value (query).value (null).value (null).endArray ().toString ().getBytes ();
		data = encodeJson (new String (data));
		
		sendRaw (data, CommandCodes.SBI, 1, listener);
	}
	
	public static void sendAccountWithCallback (ResponseCallback callback, String query) throws JSONException {
		byte[] data = new JSONStringer ().array().value (query).endArray().toString ().getBytes ();
		data = encodeJson (new String (data));

		sendRaw (data, CommandCodes.SBI, 6, callback);
	}

	public static void sendAccountDefault (ResponseCallback callback) {
		// With null data, sendRaw substitutes [], so the server still receives an empty array on
		// SBI id 7.
		sendRaw (null, CommandCodes.SBI, 7, callback);
	}

	/**
	 * Handle : SBI::3
	 */
	public static void sendAccountFlag (ResponseCallback listener, boolean login)
	{
		int flag = 0;
		
		if (login)
			flag = 1;
		
		// The payload is built by concatenation as "[1]" or "[0]", so this path has no
		// JSONException to handle.
		String query = "[" + flag + "]";
		
		byte[] data = encodeJson (query);
		
		sendRaw (data, CommandCodes.SBI, 3, listener);
	}
	
	/**
	 * Handle : SBI::4
	 */
	public static void sendEmptyAccount (ResponseCallback listener)
	{
		byte[] data = encodeJson ("[]");
		
		sendRaw (data, CommandCodes.SBI, 4, listener);
	}
	
	/**
	 * Handle : THM::4
	 */
	public static void sendEmptyListing (ResponseCallback listener)
	{
		byte[] data = encodeJson ("[]");
		
		// THEME holds the same letters as THM, which matches the THM::4 label above.
		sendRaw (data, CommandCodes.THEME, 4, listener);
	}
	
	/**
	 * Handle : MWE::3
	 */
	public static void sendAvatar (ResponseCallback listener, String avatar) throws JSONException
	{
		JSONObject query = new JSONObject ();
		// JSONObject.put with a null value removes the key, so a null avatar sends {}.
		query.put ("avatar", avatar);
		byte[] data = query.toString ().getBytes ();
		data = encodeJson (new String (data));
		
		sendRaw (data, CommandCodes.MWE, 3, listener);
	}
	
	/**
	 * Handle : MWE::3
	 */
	public static void sendAvatarObject (ResponseCallback listener, JSONObject object) {
		// The object is serialised as given and must not be null; it goes to the same MWE id 3 as
		// sendAvatar.
		byte[] data = object.toString ().getBytes ();
		data = encodeJson (new String (data));

		sendRaw (data, CommandCodes.MWE, 3, listener);
	}

	public static void sendShopItemOrder (ShopItem item, String[] escaping, ResponseCallback listener) throws JSONException {
		JSONObject query = new JSONObject ();
		query.put ("url", item.getItemUrl ());
		query.put ("url_large", item.getItemUrlLarge ());
		query.put ("price", item.getGcoin ());
		query.put ("item_id", item.getItemId ());

		JSONArray array = new JSONArray ();
		// Recipients are copied in order, so an empty array gives "to":[] and a null array throws
		// NullPointerException before anything is sent.
		for (int i=0; i<escaping.length; i++) {
			array.put (escaping[i]);
		}
		query.put ("to", array);

		byte[] data = query.toString ().getBytes ();

		data = encodeJson (new String (data));
		sendRaw (data, CommandCodes.TSA, 0, listener);
	}

	public static void sendArrayValue (String array, ResponseCallback listener) {
		JSONArray data = new JSONArray();
		// The string is sent as a single array element, so "x" gives ["x"] on GME id 9.
		data.put(array);

		byte[] encrypted = data.toString ().getBytes ();
		encrypted = encodeJson (new String (encrypted));

		sendRaw (encrypted, CommandCodes.GME, 9, listener);
	}


	/** Asks for the URL that an avatar image is uploaded to; the reply is {"code":0,"data":{"url"}}. */
	public static void requestUploadAvatarUrl (ResponseCallback listener) throws JSONException {
		// With a null query, sendPathRequest creates one that holds only the language code; a null
		// protocol leaves the protocol key out.
		sendPathRequest ("/apis/profile/upload_url", null, null, listener);
	}
}
