/*
 * Shows a chip count with an optional sale-off image. Every constructor calls initViews, which
 * inflates the panel, scales it, stretches the inner layout to full width, binds the two views and
 * installs a touch listener. The XML constructor may also apply a background from attributes and
 * post a PanelLayoutRefresher, which later sets the size through setPanelSize. A subclass
 * overriding initViews changes what these constructors build.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

/**
 * Displays the player's cash on screen
 */
public class UserCashPanel extends RelativeLayout {

	public static int STATE_NONE = -1;
	public static int STATE_NORMAL = 0;
	public static int STATE_SALE_OFF = 1;
	public static int STATE_FULL = 2;
	
	public static int LEVEL_NONE = -1;
	
	protected TextView chipCount;
	protected ImageView saleOffImage;
	
	public UserCashPanel(Context context) {
		super(context);
		initViews();
	}

	public UserCashPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();

		// Pre-load XML attributes
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.customView, 0,
				0);

		// Attribute index 11 of R.styleable.customView holds an optional background resource. A
		// zero id is skipped.
		if (a.hasValue(11)) {
			int background = a.getResourceId(11, -1);
			if (background != 0) {
				setBackgroundResource(background);

				// post defers the refresher until after construction, when the new background is
				// in place.
				post(new PanelLayoutRefresher(this));
			}
		}

		a.recycle();
	}

	protected void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.usercashpanel, this);
		DimensUtils.scaleLayout(this);
		
		View floatingLayout = findViewById(R.id.RelativeLayout1);
		ViewGroup.LayoutParams layoutParams = floatingLayout.getLayoutParams();
		// Only the existing params object is changed, so the full width takes effect on the next
		// layout pass.
		layoutParams.width = LayoutParams.MATCH_PARENT;

		chipCount = (TextView) findViewById(R.id.chipcount);
		saleOffImage = (ImageView) findViewById(R.id.sale_off_img);

		this.setOnTouchListener(new PanelTouchListener(this));
	}

	/** Lets PanelLayoutRefresher set the measured size, which only the view itself may do. */
	final void setPanelSize(int width, int height) {
		setMeasuredDimension(width, height);
	}

	public final void setSaleOffVisible(boolean visible) {
		// Going through post means the visibility change runs on the UI thread, so callers on
		// other threads can use it.
		saleOffImage.post(new PanelVisibilityUpdater(this, visible));
	}

	public final void setChipTextSize(float sizeInSp) {
		chipCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSp);
	}

	public final void setCash(TimedMessage player) {
		// A null player leaves the old text in place. The cash value is read from the player's
		// timestamp field.
		if (player != null)
		chipCount.setText(NumberFormatter.formatSuffix(player.timestamp));
	}

	
}
