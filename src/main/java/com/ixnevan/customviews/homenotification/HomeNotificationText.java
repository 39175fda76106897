/*
 * Shows an announcement title as a single-line yellow marquee that scales in when attached and
 * scales out on request. The constructors build the animations and layout, and bindData sets the
 * text. A flag lets the show animation start once per attach, and animateOut stops any dismiss
 * timer before the collapse and hands over the OnHideListener.
 */
package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.AutoMarqueeTextView;
import com.ixnevan.object.Announcement;
import com.ixnevan.account.MyApplication;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class HomeNotificationText extends AutoMarqueeTextView implements HomeNotificationItem {
	private Announcement data;

	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	boolean visible = true;
	boolean pendingHide = false;
	int position = 0;
	private CountDownTimer autoDismissTimer;

	public HomeNotificationText(Context context) {
		super(context);
	
		this.initAnimations();
		this.initLayout();
	}
	
	public HomeNotificationText(Context context, AttributeSet attrs){
		super(context, attrs);
	
		this.initAnimations();
		this.initLayout();
	}

	private void initLayout() {
		// Height is one dimen30 step and width fills the parent; dimen5 is the margin on top and
		// sides and the padding on all four sides.
		RelativeLayout.LayoutParams marqueeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen30));
		marqueeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5);
		marqueeLayoutParams.setMargins(padding, padding, padding, 0);
		setLayoutParams(marqueeLayoutParams);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setGravity(Gravity.CENTER);
		// -1 repeats the marquee forever; setSingleLine below keeps one line, which the marquee
		// needs in order to scroll.
		setMarqueeRepeatLimit(-1);
		setPadding(padding, padding, padding, padding);
		setSingleLine();
		setTextColor(Color.YELLOW);
		setTypeface(MyApplication.typeface);
		// Scaled by DimensUtils.ratio, so a ratio of 1.5 gives 18 sp.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * DimensUtils.ratio);
	}

//	<summary>
//	 Init animations;
//	</summary>
	private void initAnimations() {
		//animate scaling.
		this.showAnimation = new AnimationSet(true);
		this.hideAnimation = new AnimationSet(true);
	
		//animate from bottom up when appear.
		ScaleAnimation in = new ScaleAnimation(1, 1, 0, 1);
		// Width stays at full scale; height goes 0 to 1 for show and 1 to 0 for hide, each over
		// 300 ms.
		ScaleAnimation out = new ScaleAnimation(1, 1, 1, 0);
	
		this.showAnimation.addAnimation(in);
		this.hideAnimation.addAnimation(out);
	
		this.showAnimation.setDuration(300L);
		this.hideAnimation.setDuration(300L);
	}
	

//	<summary>
//	 Start show animation on attached to window.
//	</summary>
	private boolean animationStarted = false;
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	
		//make sure that not to start animation if it has already started.
		if (!this.animationStarted) {
			// The flag flips from false to true and blocks a second start while attached; detach
			// clears it, so the next attach replays the animation.
			this.startAnimation(this.showAnimation);
			this.animationStarted = !this.animationStarted;
		}
	}

//	<summary>
//	 Reset the flag of animation start.
//	</summary>
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.animationStarted = false;
	}

//	<summary>
//	 Animating out item.
//	</summary>
	@Override
	public final void animateOut(OnHideListener onHide) {
		// Stopped before the hide so the timer does not keep running through the collapse.
		if (autoDismissTimer != null) {
			autoDismissTimer.cancel();
		}
		this.hideAnimation.setAnimationListener(new TextShowAnimationListener(this, onHide));
		this.startAnimation(this.hideAnimation);
	}

//	<summary>
//	 Bind data to view.
//	</summary>
//	<param name="data">Given notification data of an HomeNotificationItem</param>
	@Override
	public final void bindData(Announcement data) {
		this.data = data;
		// data and its title must be non-null; the title is made a string and passed through
		// AppHelper.replaceBrandName before it is shown.
		setText(AppHelper.replaceBrandName(this.getContext(), this.data.getTitle().toString()));	
	}
}
