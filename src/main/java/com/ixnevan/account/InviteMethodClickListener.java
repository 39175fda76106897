package com.ixnevan.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;

/**
 * A way to send the invite, tapped in the method dialog: "whatapp" opens a WhatsApp chat with the
 * number in international form (the network's country code in place of the leading 0), "sms" the SMS
 * composer; both carry the invite text.
 */
final class InviteMethodClickListener implements AdapterView.OnItemClickListener {
	final SMSSendActivity activity;
	final JSONArray methods;
	final String phone;
	final String message;

	InviteMethodClickListener(SMSSendActivity activity, JSONArray methods, String phone, String message) {
		this.activity = activity;
		this.methods = methods;
		this.phone = phone;
		this.message = message;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each method is an array whose first element is its type.
		String type = methods.optJSONArray(position).optString(0);
		// Dashes and spaces go first: "0812-345 678" becomes "0812345678".
		String number = phone.replace("-", "").replace(" ", "");
		Intent intent;
		// Any type other than "whatapp" takes the SMS path below.
		if (type.equals("whatapp")) {
			if (!number.startsWith("+")) {
				// The first character is replaced by the country code: with code "+62", "08123"
				// becomes "+628123".
				number = activity.countryCode + number.substring(1);
			}
			// Every plus is stripped from the number, and the invite text is URL-encoded for the
			// query.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
					+ number.replace("+", "") + "&text=" + Uri.encode(message)));
		} else {
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
			// The composer opens with the invite text already filled in.
			intent.putExtra("sms_body", message);
		}
		activity.startActivity(intent);
	}
}
