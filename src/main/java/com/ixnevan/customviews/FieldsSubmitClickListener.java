/*
 * Submit handler that walks the field table and puts each row's trimmed text into a JSON object
 * under that row's key. At the first empty field it calls onError and leaves the dialog open. If
 * no field is empty, it calls onSubmit with the object and dismisses the dialog.
 */
package com.ixnevan.customviews;

import android.view.View;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class FieldsSubmitClickListener implements View.OnClickListener
{
	final TranslucentFullScreenDialog dialog;

	final FieldsConfirmDialogBuilder owner;

	final Hashtable fieldMap;

	FieldsSubmitClickListener(FieldsConfirmDialogBuilder builder, Hashtable hashtable,
			TranslucentFullScreenDialog dialog)
	{
		owner = builder;
		fieldMap = hashtable;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		if (owner.callback == null) {
			return;
		}
		try {
			Set set = fieldMap.entrySet();
			JSONObject jsonObject = new JSONObject();
			Iterator iterator = set.iterator();
			// Hashtable iteration order is unspecified, so key order in the JSON does not follow
			// row order.
			do {
				if (!iterator.hasNext()) {
					owner.callback.onSubmit(jsonObject);
					dialog.dismiss();
					break;
				}
				Map.Entry entry = (Map.Entry) iterator.next();
				String str =
						((FillCardInfoRow) entry.getValue()).getFieldText().toString().trim()
								.toString();
				if (!str.isEmpty()) {
					jsonObject.put(((String) entry.getKey()), str);
					continue;
				}
				if (owner.callback != null) {
					owner.callback.onError("Error");
				}
				break;
			}
			while (true);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
