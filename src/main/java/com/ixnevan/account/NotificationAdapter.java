/*
 * List adapter over SmsNotificationItem offers that shows each item's title in an
 * item_notificationlist row.
 */
package com.ixnevan.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.malaysia.developing.R;

import java.util.ArrayList;

/**
 * The free-chips offers, one title a row.
 */
final class NotificationAdapter extends ArrayAdapter<SmsNotificationItem> {
	final FreeChipsListActivity activity;

	NotificationAdapter(FreeChipsListActivity activity, Context context, ArrayList<SmsNotificationItem> items) {
		super(context, R.layout.item_notificationlist, items);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only its title is reset. Otherwise a new row is
		// inflated against parent without being attached, because the list attaches it itself.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.item_notificationlist, parent, false);
		((TextView) row.findViewById(R.id.title)).setText(getItem(position).title);
		return row;
	}
}
