/*
 * Builds each chooser row as a plain TextView, reusing a recycled row, with the option's icon
 * drawn left of its title.
 */
package com.ixnevan.utils.camera.crop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the crop-app chooser: each app's icon beside its label.
 */
public final class CropOptionAdapter extends ArrayAdapter<CropOption> {

	public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
		super(context, 0, options);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
		CropOption option = getItem(position);
		// This is 48 density-independent pixels: at a density of 2.0 the icon is 96 px and each
		// padding is 24 px.
		int iconSize = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
		// the icon has no size.
		option.icon.setBounds(0, 0, iconSize, iconSize);
		row.setCompoundDrawables(option.icon, null, null, null);
		row.setCompoundDrawablePadding(iconSize / 4);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(iconSize / 4, iconSize / 4, iconSize / 4, iconSize / 4);
		row.setText(option.title);
		return row;
	}
}
