package com.ixnevan.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A tapped customer-service contact (type, title, value; see SupportOttAdapter) has its value,
 * such as a Skype name or phone number, copied to the clipboard and shown in a toast.
 */
final class DelayedRevealTask implements AdapterView.OnItemClickListener {
	final BaseActivity activity;
	final JSONArray information;

	DelayedRevealTask(BaseActivity activity, JSONArray information) {
		this.activity = activity;
		this.information = information;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Each row is [type, title, value]; index 2 is the value. A row without it throws, and
			// nothing is copied.
			String value = this.information.getJSONArray(position).getString(2);
			ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// The value is used as both the clip's label and its text.
			clipboard.setPrimaryClip(ClipData.newPlainText(value, value));
			Toast.makeText(this.activity, value, Toast.LENGTH_SHORT).show();
		}
		catch (JSONException e) {
			// On a malformed row only the trace is printed; no toast appears.
			e.printStackTrace();
		}
	}
}
