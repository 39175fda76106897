/*
 * Splits a command string into three header bytes, a decimal type read up to the first slash, and
 * the rest from that slash split on '#' into two URL-safe Base64 parts, decoded into tag and json.
 */
package com.ixnevan.utils;

import android.util.Base64;

public final class CommandUrl {
	public byte[] header;
	public int type;
	public String tag = "";
	public String json = "";
	public CommandUrl(String url) {
		header = new byte[3];
		header[0] = (byte) url.charAt(0);
		header[1] = (byte) url.charAt(1);
		header[2] = (byte) url.charAt(2);
		// Drops the header and the one character after it.
		url = url.substring(4);
		int slashIndex = url.indexOf("/");
		String param = url.substring(0, slashIndex);
		type = Integer.valueOf(param);
		
		String[] objs = url.substring(slashIndex).split("#");
		tag = new String(Base64.decode(objs[0], Base64.URL_SAFE)); 
		json = new String(Base64.decode(objs[1], Base64.URL_SAFE));
		
		Logger.logCommon("PARAM: " + type + " " + tag + " " + json);
	}
}
