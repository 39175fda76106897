/*
 * A vertical stack of help page images that hides itself on any tap; setImages rebuilds the stack
 * from the given bitmaps.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The game's help: its pages of images, one under the other; a tap closes it.
 */
public class ViewHelp extends LinearLayout implements View.OnClickListener {
	public ViewHelp(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setOnClickListener(this);
	}

	public void setImages(ArrayList<Pair<Integer, Bitmap>> images) {
		// Old pages are removed first, so a second setImages call replaces the pages rather than
		// adding to them; only each pair's bitmap is used.
		removeAllViews();
		for (Pair<Integer, Bitmap> image : images) {
			ImageView page = new ImageView(getContext());
			page.setImageBitmap(image.second);
			addView(page);
		}
	}

	@Override
	public void onClick(View view) {
		// GONE also frees the layout space; the pages stay built, so the view can be shown again
		// as it was.
		setVisibility(GONE);
	}
}
