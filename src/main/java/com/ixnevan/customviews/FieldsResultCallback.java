/*
 * Receives the dialog's outcome: a JSON object of the field texts on submit, or a message when a
 * field is empty.
 */
package com.ixnevan.customviews;

import org.json.JSONObject;

public interface FieldsResultCallback
{

	public abstract void onSubmit(JSONObject result);

	public abstract void onError(String message);
}
