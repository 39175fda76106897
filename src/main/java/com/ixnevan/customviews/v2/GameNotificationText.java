package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.customviews.AutoMarqueeTextView;
import com.ixnevan.customviews.homenotification.HomeNotificationItem;
import com.ixnevan.customviews.homenotification.OnHideListener;
import com.ixnevan.object.Announcement;
import com.ixnevan.utils.AppHelper;

/**
 * In-game announcement of the HomeNotification banner. It is not a view itself: the banner adds
 * its content view, a one-line yellow marquee of the announcement's title. It leaves at once,
 * without an animation.
 */
public final class GameNotificationText implements HomeNotificationItem {
	private final TextView contentView;

	public GameNotificationText(Context context) {
		contentView = new AutoMarqueeTextView(context);
		// The marquee scrolls only on single-line text with MARQUEE ellipsizing, so these two
		// calls go together.
		contentView.setSingleLine();
		contentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee forever.
		contentView.setMarqueeRepeatLimit(-1);
		contentView.setGravity(Gravity.CENTER);
		contentView.setTextColor(Color.YELLOW);
	}

	public final View getContentView() {
		return contentView;
	}

	@Override
	public final void bindData(Announcement data) {
		// The title passes through replaceBrandName before it is shown; the data and its title
		// must not be null.
		contentView.setText(AppHelper.replaceBrandName(contentView.getContext(), data.getTitle().toString()));
	}

	@Override
	public final void animateOut(OnHideListener onHide) {
		// The listener is called at once on the caller's thread, so the banner moves on without
		// waiting.
		onHide.onHide();
	}
}
