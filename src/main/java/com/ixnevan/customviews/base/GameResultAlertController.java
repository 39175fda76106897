/*
 * Abstract base for result overlays. It places alert images, deduplicated by image and position,
 * fades them in, and clears them with a fade-out. It also computes an alert position for a seat
 * and shows a result amount at the seat's cash spot. The result amount fades in, holds and fades
 * out. Its ResultMoneyListener receives the controller, seat, amount and view, the same values
 * BetUpdateRunnable reads to credit the seat and remove the view.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class GameResultAlertController extends RelativeLayout{

	public Handler handler = new Handler();
	/**
	 * Alerts keyed by buildAlertKey, so an image already shown at a position is not added again
	 * until clearAlerts runs.
	 */
	protected Hashtable<String, ImageView> alertViews = new Hashtable<String, ImageView>();


	public GameResultAlertController(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	}
	
	public GameResultAlertController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameResultAlertController(Context context) {
		super(context);
	}

	public abstract void showResultAlert(int alertType, SeatGeneral destination,WindowManager wm);
	public abstract String getAlertText(int alertType);
	protected void showAlert(int alertResource, int x, int y) {

		String key = buildAlertKey(alertResource, x, y);
		if (!this.alertViews.containsKey(key)) {
			ImageView alertImg = new ImageView(this.getContext());
			LayoutParams lp = new LayoutParams(DimensUtils.getScaledDimension(getContext(),R.dimen.alert_size), DimensUtils.getScaledDimension(getContext(),R.dimen.alert_size));
			lp.setMargins(x, y, 0, 0);
			
			alertImg.setScaleType(ImageView.ScaleType.FIT_XY);
			alertImg.setLayoutParams(lp);
			alertImg.setImageResource(alertResource);
			// The image is added as GONE, and AlertFadeInListener receives it along with the
			// fade-in.
			alertImg.setVisibility(View.GONE);
			
			AlphaAnimation aniAlpha = new AlphaAnimation(0.f, 1.f);
			aniAlpha.setDuration(300);
			aniAlpha.setAnimationListener(new AlertFadeInListener(this, alertImg));

			AnimationSet aniSet = new AnimationSet(false);
			aniSet.addAnimation(aniAlpha);
			
			this.addView(alertImg);
			alertImg.startAnimation(aniSet);

			alertViews.put(key, alertImg);

		}
	}
	
	public final void clearAlerts() {
		Enumeration<ImageView> alerts = this.alertViews.elements();

		while (alerts.hasMoreElements()) {
			ImageView alert = alerts.nextElement();
			AlphaAnimation aniAlpha = new AlphaAnimation(1.f, 0.f);
			aniAlpha.setDuration(300);

			aniAlpha.setAnimationListener(new AlertFadeOutListener(this, alert));
			alert.startAnimation(aniAlpha);
		}
		// The map is emptied right away while the old views are still fading, so the same alerts
		// can be shown again at once.
		this.alertViews.clear();
	}
	
	public static String buildAlertKey(int imageId, int x, int y) {
		// Joins the three numbers with hyphens; for example, image 7 at (100, 200) gives
		// "7-100-200".
		return String.valueOf(imageId) + "-" + String.valueOf(x) + "-" + String.valueOf(y);
	}
	
	protected int[] computeAlertPosition(int alertType, SeatGeneral seat, WindowManager wm){
		int alertWidth = DimensUtils.getScaledDimension(getContext(),R.dimen.alert_size);
		int alertHeight = DimensUtils.getScaledDimension(getContext(),R.dimen.alert_size);
		int[] result = new int[2];
		
	
		int avaibleWidth = wm.getDefaultDisplay().getWidth();
		int avaibleHeight = wm.getDefaultDisplay().getHeight();
		
		// x centers the alert horizontally on the default display.
		result[0] = (avaibleWidth- alertWidth)/2;
		
		int[] seatPos = seat.getPlayerLocation();
		
		result[1] = seatPos[1];
		
		// keep the alert above the bottom edge of the screen
		int spaceLeft = avaibleHeight - seatPos[1] - alertHeight;
		if(spaceLeft < 0){
			// Moves the alert up by the overflow. A display height of 720, seat y of 680 and alert
			// height of 80 give spaceLeft -40 and y 640.
			result[1] = seatPos[1] + spaceLeft;
		}
		
		return result;
	}
	
	public void showResultMoney(final long moneyResult, final SeatGeneral seat){
		BetMoney betMoneyView = new BetMoney(this.getContext());
		betMoneyView.setBetAmount(moneyResult);
		int[] pos = seat.getCashLocation();
		RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(pos[0], pos[1], 0, 0);
		betMoneyView.setLayoutParams(lp);
		
		AlphaAnimation aniAlpha = new AlphaAnimation(0f, 1f);
		aniAlpha.setDuration(200);
		AlphaAnimation aniAlpha2 = new AlphaAnimation(1f, 0f);
		aniAlpha2.setDuration(500);
		// The amount fades in over 200 ms; the fade-out starts at 3000 ms and ends at 3500 ms.
		aniAlpha2.setStartOffset(3000);
		
		AnimationSet aniSet = new AnimationSet(false);
		aniSet.addAnimation(aniAlpha);
		aniSet.addAnimation(aniAlpha2);
		
		aniAlpha2.setAnimationListener(new ResultMoneyListener(this, seat, moneyResult,betMoneyView));
		this.addView(betMoneyView);
		betMoneyView.startAnimation(aniSet);
		
	}
}
