/*
 * Binds free-chip actions to rows of the freechip_item layout, each showing the action's title and
 * a go button. A tap on that button passes the row's action to the callback given at construction;
 * rows handed back by the list are reused instead of inflated again.
 */
package com.ixnevan.customviews.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.account.FreeChipAction;
import com.malaysia.developing.R;

import java.util.List;

/**
 * The free-chips rows: each action's title with a button that hands the action to the listener.
 */
public final class FreeChipAdapter extends ArrayAdapter<FreeChipAction> {
	final FreeChipActionCallback listener;
	Activity activity;

	public FreeChipAdapter(Context context, List<FreeChipAction> items, FreeChipActionCallback listener) {
		super(context, R.layout.freechip_item, items);
		this.listener = listener;
	}

	/** The screen the rows belong to. */
	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// The row is not attached here (false), because the list view adds the returned row
			// itself.
			row = LayoutInflater.from(getContext()).inflate(R.layout.freechip_item, parent, false);
		}
		final FreeChipAction action = getItem(position);
		((TextView) row.findViewById(R.id.title)).setText(action.title);
		((Button) row.findViewById(R.id.freechip_go)).setOnClickListener(new FreeChipClickListener(this, action));
		return row;
	}
}
