package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.v2.GameNotificationText;
import com.malaysia.developing.R;

/**
 * Shows one item at a time, or loops several text items in an auto-scrolling carousel.
 */
public class HomeNotification extends RelativeLayout {
	Handler handler = new Handler();
	HomeNotificationItem current;
	private HomeNotificationItem[] items;
	CountDownTimer scrollTimer = null;

//	<summary>
//	 Remove the view of the current item.
//	</summary>
	static void removeCurrentView(HomeNotification notification) {
		if (notification.current instanceof HomeNotificationText) {
			notification.removeView((HomeNotificationText) notification.current);
		}
		else if (notification.current instanceof HomeNotificationImage) {
			notification.removeView((HomeNotificationImage) notification.current);
		}
		else if (notification.current instanceof GameNotificationText) {
			// A GameNotificationText is added through its content view, so that view is what gets
			// removed.
			notification.removeView(((GameNotificationText) notification.current).getContentView());
		}
	}

//	<summary>
//	 Post a task to the handler of the given notification.
//	</summary>
	static void postOnHandler(HomeNotification notification, Runnable runnable) {
		notification.handler.post(runnable);
	}

//	<summary>
//	 Clear the current item.
//	</summary>
	static HomeNotificationItem clearCurrent(HomeNotification notification) {
		// Always returns null.
		notification.current = null;
		return null;
	}

	public HomeNotification(Context context) {
		super(context);
	}
	
	public HomeNotification(Context context, AttributeSet attrs){
		super(context, attrs);
	}

//	<summary>
//	 Animate an item from out then add new item from center.
//	</summary>
//	<param name="item">The item is going to be shown.</param>
	public final void showItem(HomeNotificationItem item) {
		//check if notification has already presented.
		if (current != null) {
			//animate remove current item and present new item after animate complete.
			current.animateOut(new ShowAfterAnimation(this, item));
		}
		else {
	//add notification item.
			addItemView(item);
		}
		// Visibility is set right away, even while the current item is still animating out.
		setVisibility(VISIBLE);
	}

//	<summary>
//	 Set bulk of items to shown in loop view.
//	</summary>
//	<param name="items">Range of HomeNotificationItems</param>
	public final void setItems(HomeNotificationItem[] items) {
		// A null array or one with a single item is ignored: no views change and the earlier items
		// are kept.
		if (items == null || items.length <= 1) {
	//not to perform looping layout if items less than two.
			return;
		}
		else {
	//apply instances
			this.items = items;
		}
	//remove all items in container.
		this.removeAllViews();
	
		LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scrollViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		scrollViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		scrollViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
	
	//create horizontal scroll view as loop carousel view.
		HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
		scrollView.setFadingEdgeLength(0);
		scrollView.setScrollbarFadingEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
			scrollView.setScrollBarSize(0);
		}
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		addView(scrollView, scrollViewLayoutParams);

	//create container for carousel view to contain all views.
		LinearLayout carousel = new LinearLayout(getContext());
		carousel.setGravity(Gravity.CENTER_VERTICAL);
		scrollView.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		scrollView.addView(carousel);
	
		for (int i = 0; i < this.items.length; i++) {
	//add all items to carosel view
			LinearLayout.LayoutParams carouselLayoutParams = new LinearLayout.LayoutParams(getLayoutParams());
			// Every item must be a HomeNotificationText, or this cast throws.
			carousel.addView((HomeNotificationText) this.items[i], carouselLayoutParams);
	
	                //deploy margin for each item at its own position.
				int topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen50);
				int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen50);
				if (i == 0) {
					topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
				}
				if (i == this.items.length - 1) {
					bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
				}
				carouselLayoutParams.setMargins(topMargin, 0, bottomMargin, 0);
		}
		// Any earlier timer is cancelled and a new one is built for this scroll view.
		if (scrollTimer != null) {
			scrollTimer.cancel();
		}
		scrollTimer = new AutoScrollTimer(this, scrollView);
	
		// Posted to the scroll view, so it runs from the message queue after this method returns.
		scrollView.post(new ScrollStartTask(this));
		
		setVisibility(RelativeLayout.VISIBLE);
	}

//	<summary>
//	 Start auto scrolling.
//	</summary>
	public final void startScroll() {
		if (scrollTimer != null) {
			scrollTimer.start();
		}
	}

//	<summary>
//	 Stop auto scrolling.
//	</summary>
	public final void stopScroll() {
		if (scrollTimer != null) {
			scrollTimer.cancel();
		}
	}

//	<summary>
//	 Reset auto scrolling.
//	</summary>
	public final void resetScroll() {
		// This only drops the reference and does not cancel a running timer; call stopScroll first
		// to halt it.
		scrollTimer = null;
	}

//	<summary>
//	 Add new view of single item.
//	</summary>
//	<param name="item">New item is going to present for single item.</param>
	final void addItemView(HomeNotificationItem item) {
	//set global instances.
		this.current = item;
	//create default style layout paramaters.
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.getLayoutParams());
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
	//add item to view.
		if (this.current instanceof HomeNotificationText) {
			this.addView((HomeNotificationText) this.current, layoutParams);
		}
		else if (this.current instanceof HomeNotificationImage) {
			this.addView((HomeNotificationImage) this.current, layoutParams);
		}
		else if (this.current instanceof GameNotificationText) {
			// Added without the centered layout params used for the other item types.
			this.addView(((GameNotificationText) this.current).getContentView());
		}
	}

//	<summary>
//	 Hide current item and then also this viewgroup.
//	</summary>
	public final void hideItem() {
	//check if notification item is still presented.
		if (current != null) {
	//animate remove item and set visibility of this current parent before remove each child views.
			current.animateOut(new HideAfterAnimation(this));
		}
	}
}
