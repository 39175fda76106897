/*
 * Abstract base for a game's action-button panel. It inflates a layout given by id or, when the id
 * is 0, by the first actionControls style attribute, then lets the subclass bind views and data.
 * The screen registers an ActionListener for the buttons. Touch interception can be switched on to
 * keep taps from reaching the child views.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public abstract class GameActionControls extends RelativeLayout {

	/**
	 * The screen's callback for the panel's buttons, set through setListener; the subclasses' button
	 * handlers call it as controls.listener.
	 */
	public ActionListener listener;
	private boolean mInterceptTouches = false;
	
	public GameActionControls(int layoutId, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation failures, including an unresolvable layout id, are logged and swallowed, which
        // leaves the panel without the inflated children.
        try {
			inflateLayout(layoutId == 0 ? readStyleResId(attrs, defStyle) : layoutId);
		} catch (Exception e) {
			Logger.logException(this.getClass().getName(), "Error@GameActionControls:" + e.getMessage(), e);
		}
	}
	
	public GameActionControls(int layoutId, Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
			 inflateLayout(layoutId == 0 ? readStyleResId(attrs, 0) : layoutId);
		} catch (Exception e) {
			Logger.logException(this.getClass().getName(), "Error@GameActionControls:" + e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the first entry of R.styleable.actionControls as a resource id, or 0 when unset; the
	 * TypedArray is recycled before returning.
	 */
	private int readStyleResId(AttributeSet attrs, int defStyle){
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.actionControls, defStyle, 0);
        int res = a.getResourceId(0, 0);
        a.recycle();
        return res;
	}
	
	private void inflateLayout(int layoutId){
		// initViews runs before initData so that data setup can use the bound views. Both run
		// inside this constructor, before any subclass field initializers, so a value assigned
		// there to a field that has an initializer gets overwritten afterwards.
		removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutId, this);
		initViews();
		initData();
	}
	
	protected abstract void initViews();
	
	
	protected abstract void initData();
	
	public abstract void setActionType(int type);
	
	public final void setListener(ActionListener listener){
		this.listener = listener;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends every touch to this panel's own onTouchEvent, so the child buttons
		// stop receiving taps.
		return mInterceptTouches ;
	}
	
	public final void setInterceptTouches(boolean enabled){
		mInterceptTouches = enabled;
	}
	
	/**
	 * These three constructors inflate nothing and never call initViews or initData.
	 */
	public GameActionControls(Context context) {
        super(context);
    }
	
	public GameActionControls(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	public GameActionControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
