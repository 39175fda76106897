/*
 * Flies a gift image from one seat to another inside this layout. sendGift makes a wrap-content
 * ImageView and posts a GiftPostRunnable to handler. animateGift receives the bitmap, centres it
 * on both seats' gift locations, adds the view and starts a 500 ms move. GiftAnimationListener
 * gets the target seat, item and view.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.Logger;

public class GameGiftController extends RelativeLayout {
	
	/**
	 * Bound to the looper of the thread that builds this view, so posted runnables run on that
	 * thread.
	 */
	Handler handler = new Handler();
	public GameGiftController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	public GameGiftController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GameGiftController(Context context) {
		super(context);
	}

	public final void sendGift(final SeatGeneral from, final SeatGeneral to, final ShopItem item, final WindowManager wm, final GameActivity activity){
		ImageView giftView = new ImageView(getContext());
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		giftView.setLayoutParams(param);
		
		final Runnable runpost = new GiftPostRunnable(this, item, wm, activity, to, from, giftView);
		
		handler.post(runpost);
		
	}
	
	protected final void animateGift(final Bitmap bitmap, final SeatGeneral fromSeat, final SeatGeneral toSeat, 
			final ImageView giftView, final ShopItem item, final WindowManager wm){
		giftView.setImageBitmap(bitmap);
		
		// Passing false lets each child animation keep its own interpolator.
		final AnimationSet s = new AnimationSet(false);
		int[] loc = fromSeat.getGiftLocation();
		int[] target = toSeat.getGiftLocation();
		
		Logger.logWithTag("GameGiftController_JDOE", "startlocs:" + loc[0] + ":" + loc[1]);
		// center the bitmap on the start and target locations
		int bmwidth = bitmap.getWidth()/2;
		int bmheight = bitmap.getHeight()/2;
		Logger.logWithTag("GameGiftController_JDOE", "bmwidth:" + bmwidth + " bmheight:" + bmheight);
		loc[0] = loc[0] - bmwidth;
		loc[1] = loc[1] - bmheight;
		
		target[0] = target[0] - bmwidth;
		target[1] = target[1] - bmheight;
		
		// TranslateAnimation values are offsets from the view's laid-out spot. The view is added
		// with no position rules, at the layout's top-left, so these act as positions in this
		// layout.
		final TranslateAnimation fly = new TranslateAnimation(loc[0], target[0], loc[1], target[1]);		
		
		fly.setDuration(500);
		
		s.addAnimation(fly);
		
		s.setAnimationListener(new GiftAnimationListener(this, toSeat, item, wm, giftView));
		
		this.addView(giftView);
		giftView.startAnimation(s);
	}

}
