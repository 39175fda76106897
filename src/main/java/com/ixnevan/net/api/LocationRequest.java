/*
 * Sends CRT requests by calling RequestSender directly: id 2 carries [value], and id 3 carries an
 * object with the four cell fields.
 */
package com.ixnevan.net.api;

import com.ixnevan.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Requests on the CRT command code: a single value and the current cell info.
 */
public final class LocationRequest extends ServiceRequests {

	public static void sendSingleValue (ResponseCallback listener, String value)
	{
		try {
			byte[] data = new JSONStringer().array()
				.value(value).endArray().toString().getBytes();
			
			// For example "x" gives ["x"]. A JSONException is printed and nothing is sent.
			data = RequestSender.encodeJson (new String(data));
			RequestSender.sendRaw (data, CommandCodes.CRT, 2, listener);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void sendCellInfo (ResponseCallback listener, String mcc, String mnc, String lac, String cellid)
	{
		try {
			JSONObject param = new JSONObject();
			// A null argument removes that key, so passing only mcc and mnc gives an object with
			// just those two keys.
			param.put ("mcc", mcc);
			param.put ("mnc", mnc);
			param.put ("lac", lac);
			param.put ("cellid", cellid);

			byte[] data = param.toString().getBytes();
			data = RequestSender.encodeJson (new String(data));
			RequestSender.sendRaw (data, CommandCodes.CRT, 3, listener);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
}
