/*
 * Shows result graphics and money texts over the game table. A result type maps to one of three
 * drawables, and the graphic's top-left corner is worked out from the seat's background location.
 * showAlert then adds an ImageView at that margin and fades it in. Each alert is recorded in
 * alertViews under a key built from its resource and position, so a repeat request for the same
 * graphic at the same spot adds nothing. Money and final-result texts are added as separate views
 * that fade in, stay, then fade out, with ChiFadeListener on the fade-out.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.customviews.v2.CustomTextView;
import com.ixnevan.object.ImageCache;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

public class GameResultAlertControllerMauBinh extends GameResultAlertController {

	public GameResultAlertControllerMauBinh(Context context) {
		super(context);
	}

	public GameResultAlertControllerMauBinh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameResultAlertControllerMauBinh(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Show the result alert centred on the seat's location
	 */
	public final void showAlertForSeat(WindowManager wm, int type, SeatGeneral seat) {
		// Nothing is shown for a null seat or for a type with no drawable, which getAlertResId
		// reports as 0.
		if (seat == null) return;
		
		int alertId = getAlertResId(type);
		if (alertId == 0) return;
		
		// margin is half the gap between the real display width and the scaled default width, and
		// it is subtracted from the seat's x below. For example, with a 1280 display and a 1200
		// default width, margin is 40.
		int margin = (wm.getDefaultDisplay().getWidth() - DimensUtils.getScaledDimension(getContext(), R.dimen.default_width)) >> 1;
		int[] seatLocation = seat.getBackgroundLocation();
		// inJustDecodeBounds makes decodeResource fill only outWidth and outHeight without
		// allocating the bitmap, which is all that centring needs.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), alertId, opt);
		int width = opt.outWidth;
		int height = opt.outHeight;
		// Centres the alert on the seat point. For example, a seat at (500, 100) with margin 40
		// and a 200x80 alert gives (360, 60).
		int[] location = { seatLocation[0] - margin - width / 2, seatLocation[1] - height / 2 };
		
		// Clamping depends on the seat. Seat 0 is clamped only at the top, seat 1 at the left and
		// top, seat 3 at the right and top, and any other seat is not clamped.
		if (seat.seatNumber == 0) {
			// Keep the alert inside the top edge of the screen
			if (location[1] < 0) location[1] = 0;
		} else if (seat.seatNumber == 1) {
			if (location[0] < 0) location[0] = 0;
			if (location[1] < 0) location[1] = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
		} else if (seat.seatNumber == 3) {
			int screenWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.default_width);
			// With a default width of 1200 and an alert 200 wide, an x of 1100 becomes 1000, so
			// the right edge stays at 1200.
			if (location[0] > screenWidth - width) location[0] = screenWidth - width;
			if (location[1] < 0) location[1] = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
		}
		
		// A position of exactly (0, 0) ends the call without showing anything.
		if (location[0] == 0 && location[1] == 0) return;
		
		showAlert(alertId, location[0], location[1]);
	}

	/**
	 * Centres the alert horizontally in the scaled default width and puts its top at the seat's y.
	 * If the bottom would pass the default height, it moves the alert up. For example, with height
	 * 720, seat y 680 and an alert 80 tall, extraX is -40 and y becomes 640. The size comes from
	 * the drawable's intrinsic size, not from a bounds-only decode.
	 */
	@Override
	protected final int[] computeAlertPosition(int resId, SeatGeneral seat, WindowManager wm) {
		Drawable background = getResources().getDrawable(resId);
		int width = background.getIntrinsicWidth();
		int height = background.getIntrinsicHeight();

		int[] location = new int[2];
		int screenWidth = DimensUtils.getScaledDimension(getContext(), R.dimen.default_width);
		int screenHeight = DimensUtils.getScaledDimension(getContext(), R.dimen.default_height);
		location[0] = (screenWidth - width) / 2;
		
		int[] seatLocation = seat.getBackgroundLocation();
		location[1] = seatLocation[1];
		
		int extraX = screenHeight - seatLocation[1] - height ;
		if (extraX < 0) location[1] += extraX; 
		
		return location;
	}

	/**
	 * Show the result alert for the given seat
	 */
	@Override
	public final void showResultAlert(int type, SeatGeneral seat, WindowManager wm) {
		if (seat == null) return;
		
		int alertId = getAlertResId(type);
		if (alertId == 0) return;
		
		// Uses the same (0, 0) rule as showAlertForSeat: that position means nothing is shown.
		int[] location = computeAlertPosition(alertId, seat, wm);
		if (location[0] == 0 && location[1] == 0) return;
		
		showAlert(alertId, location[0], location[1]);
	}

	@Override
	protected final void showAlert(int resId, int marginLeft, int marginTop) {
		String key = buildAlertKey(resId, marginLeft, marginTop);
		// The same resource at the same margins is shown only once until its entry leaves
		// alertViews, so repeated calls do not stack copies.
		if (alertViews.containsKey(key)) return;
		
		ImageView alert = new ImageView(getContext());
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.setMargins(marginLeft, marginTop, 0, 0);
		alert.setLayoutParams(rl);
		// The bitmap comes from ImageCache, keyed by the hex form of the resource id, with the
		// resource id passed as well.
		alert.setImageBitmap(ImageCache.getInstance().getBitmapOrResource(Integer.toHexString(resId), resId));
		// The view is added as GONE. The fade-in's ResultAlertAnimationListener receives both this
		// controller and the view.
		alert.setVisibility(View.GONE);
		
		AlphaAnimation alpha = new AlphaAnimation(0,1);
		alpha.setDuration(300);
		alpha.setAnimationListener(new ResultAlertAnimationListener(this, alert));
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(alpha);
		
		addView(alert);
		alert.startAnimation(animation);
		alertViews.put(key, alert);
	}

	/**
	 * Get the resource id of the alert for the result type
	 */
	private static int getAlertResId(int type) {
		int resId = 0;
		
		// Only -1, -2 and 1 have drawables. Every other type keeps 0, which both show methods
		// treat as nothing to show.
		switch (type) {
		case -1:
			resId = R.drawable.game_alert_binhlung; break;
			
		case -2:
			resId = R.drawable.game_alert_sapham; break;
		
		case 1:
			resId = R.drawable.game_alert_maubinh; break;
		}
		
		return resId;
	}
	
	@Override
	public final String getAlertText(int type) {
		return null;
	}
	
	/**
	 * Show the money won or lost by the seat with a fade animation
	 */
	@Override
	public final void showResultMoney(long money, SeatGeneral seat) {
		CustomTextView moneyView = new CustomTextView(getContext());
		moneyView.setBackgroundResource(R.drawable.bg_money_img2);
		int padding = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
		// Horizontal padding is twice the vertical padding (padding << 1).
		moneyView.setPadding(padding << 1, padding, padding << 1, padding);
		moneyView.setScaledTextSize(DimensUtils.getScaledDp(getContext(), 18));
		// Non-negative amounts get a leading "+" and pass true as the second argument. Negative
		// amounts get no prefix and pass false.
		moneyView.setMoneyText((money < 0 ? "" : "+") + NumberFormatter.formatDefault(money), money >= 0);
		
		int[] seatLocation = seat.getBackgroundLocation();
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int extraMarginBottom = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen64);
		// The text is placed at the seat background's location, shifted down by dimen64.
		rl.setMargins(seatLocation[0], seatLocation[1] + extraMarginBottom, 0, 0);
		moneyView.setLayoutParams(rl);
		
		//Animation
		AlphaAnimation show = new AlphaAnimation(0, 1);
		show.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		AlphaAnimation hide = new AlphaAnimation(1, 0);
		hide.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		// The fade-out starts at ShowChiDuration minus AnimDuration, so it ends exactly at
		// ShowChiDuration. For example, with 2000 and 300, the view fades in over 0–300 ms, holds,
		// and fades out over 1700–2000 ms.
		hide.setStartOffset(getResources().getInteger(R.integer.MaubinhShowChiDuration) - 
						getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(show);
		animation.addAnimation(hide);
		// The listener is on the fade-out, so it is called after the view has faded to
		// transparent.
		hide.setAnimationListener(new ChiFadeListener(this, moneyView));
		
		addView(moneyView);
		moneyView.startAnimation(animation);
	}
	
	/**
	 * Show final result animation
	 */
	public final void showFinalResult() {
		TextView finalResult = new TextView(getContext());
		finalResult.setBackgroundResource(R.drawable.bg_maubinh_money_earn_img);
		int padding = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
		finalResult.setPadding(padding << 1, padding, padding << 1, padding);
		finalResult.setTypeface(MyApplication.typeface);
		// The size is 12 dp converted to pixels and set in pixel units, so it is not scaled again
		// as sp.
		finalResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				12, getResources().getDisplayMetrics()));
		// The gradient runs vertically from 0 to the text size, from yellow to red, and is clamped
		// beyond that. The text size must be set before this line because getTextSize gives the
		// gradient its height.
		LinearGradient gradient = new LinearGradient(0, 0, 0, 
				finalResult.getTextSize(), new int[] { Color.YELLOW, 0xFFE85252 }, new float[] { 0, 1 }, Shader.TileMode.CLAMP);
		finalResult.getPaint().setShader(gradient);
		
		finalResult.setText(getResources().getString(R.string.maubinh_alert_result_final));
		finalResult.setShadowLayer(2, 2, 2, Color.BLACK);
		
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		finalResult.setLayoutParams(rl);
		
		//Animation
		AlphaAnimation show = new AlphaAnimation(0, 1);
		show.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		AlphaAnimation hide = new AlphaAnimation(1, 0);
		hide.setDuration(getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		// Same timing as showResultMoney, except the total comes from MaubinhShowChiFinalDuration.
		hide.setStartOffset(getResources().getInteger(R.integer.MaubinhShowChiFinalDuration) - 
						getResources().getInteger(R.integer.MaubinhShowChiAnimDuration));
		AnimationSet animation = new AnimationSet(false);
		animation.addAnimation(show);
		animation.addAnimation(hide);
		hide.setAnimationListener(new ChiFadeListener(this, finalResult));
		
		DimensUtils.scaleTextView(finalResult);
		
		addView(finalResult);
		finalResult.startAnimation(animation);
	}
}
