/*
 * Field descriptor read from a JSON array in key, label, hint order; getString throws
 * JSONException when any of those three entries is missing.
 */
package com.ixnevan.customviews;

import org.json.JSONArray;
import org.json.JSONException;

public final class FieldInfo
{
	String key;

	String label;

	String hint;

	public FieldInfo(JSONArray source) throws JSONException
	{
		key = source.getString(0);
		label = source.getString(1);
		hint = source.getString(2);
	}
}
