package com.ixnevan.us.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixnevan.object.ImageCache;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * The profile's gift grid: each cell shows its gift's picture from the image cache; a picture
 * still downloading redraws the grid when it arrives. Empty slots stay blank.
 */
final class GiftAdapter extends ArrayAdapter<GiftItem> implements Observer {

	GiftAdapter(Context context, ArrayList<GiftItem> items) {
		super(context, 0, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
		view.setAdjustViewBounds(true);
		// Cleared first so a recycled cell does not keep the previous gift's picture.
		view.setImageBitmap(null);
		GiftItem item = getItem(position);
		if (item.url != null) {
			// On a cache miss this adapter is registered, and the arrival of the download redraws
			// the whole grid.
			Bitmap bitmap = ImageCache.getInstance().fetchBitmap(this, item.url);
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			}
		}
		return view;
	}

	@Override
	public final void update(Observable observable, Object data) {
		notifyDataSetChanged();
	}
}
