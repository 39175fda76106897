/*
 * Shows an announcement image as a full-width strip in the home notification bar. bindData stores
 * the announcement, onAttachedToWindow asks the shared ImageCache for its bitmap, and animateOut
 * plays a vertical collapse with the given OnHideListener.
 */
package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.object.Announcement;
import com.ixnevan.object.ImageCache;
import com.malaysia.developing.R;

public final class HomeNotificationImage extends ImageView implements HomeNotificationItem {
	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	private Announcement data;

	/**
	 * Built with no Looper, so it posts to the thread that made the view; postOnHandler lets
	 * package classes queue work on it.
	 */
	Handler handler = new Handler();

//	<summary>
//	 Post a task to the handler of the given image.
//	</summary>
	static void postOnHandler(HomeNotificationImage image, Runnable runnable) {
		image.handler.post(runnable);
	}

	public HomeNotificationImage(Context context) {
		super(context);
	
		//animate scaling.
		this.showAnimation = new AnimationSet(true);
		// Width stays at full scale while height goes 0 to 1 for show and 1 to 0 for hide, each
		// over 300 ms.
		this.hideAnimation = new AnimationSet(true);
	
	    //animate from bottom up when appear.
		ScaleAnimation in = new ScaleAnimation(1, 1, 0, 1); 
		ScaleAnimation out = new ScaleAnimation(1, 1, 1, 0);
	
		this.showAnimation.addAnimation(in);
		this.hideAnimation.addAnimation(out);
	
		this.showAnimation.setDuration(300L);
		this.hideAnimation.setDuration(300L);
		
		//init layout.
		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen30));
		imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen50);
		imageLayoutParams.setMargins(margin, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5), margin, 0);
		// addItemView in HomeNotification passes its own params to addView, which replace these.
		setLayoutParams(imageLayoutParams);
	}

//	<summary>
//	 Bind data to image.
//	</summary>
//	<param name="data">Given image data</param>
	@Override
	public final void bindData(Announcement data) {
			this.data = data;
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
	
		// bindData must run before attach, since the announcement is read here; on a cache miss
		// nothing is set.
		Bitmap image = ImageCache.getInstance().fetchBitmap(new ImageLoadCallback(this), this.data.getImage());

		if (image != null) {
	//set the image background if already in cache.
			this.setImageBitmap(image);
		}
	}

	@Override
	public final void animateOut(OnHideListener onHide) {
		// Replaced on each call, so only the latest onHide is wired to the shared hide animation.
		this.hideAnimation.setAnimationListener(new ImageShowAnimationListener(this, onHide));
		this.startAnimation(this.hideAnimation);
	}
}
