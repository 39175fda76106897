/*
 * Places clickable seat buttons on an inner layer at fixed spots that depend on the current game
 * type and on each seat's position. addSeat builds each button and picks its image from seatType.
 * It positions the button through layoutPokerSeat, layoutSeat or an inline DOMINO99 table, then
 * records it in seatViews under its position. setSeatsEnabled, clearSeats and removeSeat act
 * through that table. setGameType must be called before seats are added for them to take that
 * game's layout.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Hashtable;

public class GameSeatHolderView extends RelativeLayout {
	
	/**
	 * Parent of every seat button. It is found in the inflated layout, so the layout must be
	 * inflated before any seat is added.
	 */
	protected RelativeLayout seatLayer;
	/**
	 * Game type used when setGameType is never called; TIENLEN_NAM maps to layoutSeat.
	 */
	protected String gameType = "TIENLEN_NAM";
	/**
	 * Seat buttons keyed by position; this table is the only record used to enable, clear or
	 * remove them.
	 */
	protected Hashtable<Integer, ImageView> seatViews = new Hashtable<Integer, ImageView>();
	/**
	 * Starts false and chooses between two margin sets for DOMINO99 positions 1 to 5.
	 */
	private boolean compactLayout = false;
	
	public GameSeatHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflateLayout();
    }

    public GameSeatHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout();
    }

    /**
     * This constructor inflates the same layout as the others, so seatLayer is set.
     */
    public GameSeatHolderView(Context context) {
        super(context);
        this.inflateLayout();
    }
    
    private void inflateLayout() {
    	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.game_seatholder_wrapper, this);
        this.seatLayer = (RelativeLayout)findViewById(R.id.RelativeLayout1);
    }
    
    /**
     * Affects only seats added afterwards; existing buttons keep their layout.
     */
    public void setGameType(String type) {
    	this.gameType = type;
    }
    
    /**
     * Builds one seat sized by player_background_width and player_background_height, lays it out
     * for gameType, adds it to seatLayer and stores it under position.
     */
    public void addSeat(int position, int seatType, View.OnClickListener listener) {
    	ImageButton seat = new ImageButton(getContext());
    	seat.setBackgroundResource(R.drawable.seatholder_background);
    	
    	LayoutParams seatLayoutParams =
    	        new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.player_background_width),
    	        		getResources().getDimensionPixelOffset(R.dimen.player_background_height));
    	// seatType 0 gives the sit-here image and 1 the invite image; any other value leaves the
    	// button with only its background.
    	switch(seatType) {
    	case 0:
    		seat.setImageResource(R.drawable.game_avatar_sithere);
    		break;
    	case 1:
    		seat.setImageResource(R.drawable.game_invite2);
    		break;
    	}
    	
    	// A game type that matches none of the branches keeps the bare params with no rules or
    	// margins, so the seat sits at the layer's top-left corner.
    	if( this.gameType.equals("LIENG") ) {
			seatLayoutParams = this.layoutPokerSeat(position, seatLayoutParams);
			
    	} else if( this.gameType.equals("DOMINO99") ) {
    		
    		// Every DOMINO99 seat is pinned to the top-left and placed purely by margins;
    		// positions outside 0 to 6 keep zero margins before the shift below.
    		seatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    		seatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			
    		int leftMargin = 0, topMargin = 0;
    		switch(position) {
    		case 0:
    			leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen166);
    			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen12);
    			break;
    		case 1:
    			if(this.compactLayout) {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen70);
    				topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
    			} else {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen48);
    				topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen56);
    			}
    			break;
    		case 2:
    			if(this.compactLayout) {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen20);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen130);
    			} else {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen48);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen156);
    			}
    			break;
    		case 3:
    			if(this.compactLayout) {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen140);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen209);
    			} else {
    				// Example: without compactLayout, position 3 gets dimen209 plus dimen16, and
    				// the dimen16 subtraction below brings the final left margin back to the
    				// scaled dimen209.
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen209) + DimensUtils.getScaledDimension(getContext(), R.dimen.dimen16);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen209);
    			}
    			break;
    		case 4:
    			if(this.compactLayout) {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen434);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen130);
    			} else {
    				// After the shift below, position 4 ends at dimen413 minus dimen8 minus
    				// dimen16; position 5 uses the same left margin with dimen56 on top.
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen413) - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen8);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen156);
    			}
    			
    			break;
    		case 5:
    			if(this.compactLayout) {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen382);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen30);
    			} else {
    				leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen413) - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen8);
        			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen56);
    			}
    			
    			break;
    		case 6:
    			leftMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen280);
    			topMargin = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen12);
    			break;
    		}
    		
    		// Shifts every DOMINO99 seat left by dimen16, so position 0 ends at dimen166 minus
    		// dimen16, and an unknown position ends with a left margin of minus dimen16.
    		seatLayoutParams.setMargins(leftMargin - DimensUtils.getScaledDimension(getContext(), R.dimen.dimen16), topMargin, 0, 0);
    		
    	} else if( this.gameType.equals("POKER") ) {
			// POKER and LIENG share the same nine-position layout.
			seatLayoutParams = this.layoutPokerSeat(position, seatLayoutParams);
			
		} else if( this.gameType.equals("PHOM") ||this.gameType.equals("EMPATSATU") || this.gameType.equals("EMPATSATUOPEN") ) {
			// PHOM, EMPATSATU and EMPATSATUOPEN, like the branches below, use the four-position
			// layoutSeat.
			seatLayoutParams = this.layoutSeat(position, seatLayoutParams);
			
		} else if( this.gameType.equals("TIENLEN_NAM") || this.gameType.equals("CANGKULAN") || this.gameType.equals("CANGKULAN_DL") ) {
    		seatLayoutParams = this.layoutSeat(position, seatLayoutParams);
		} else if( this.gameType.equals("NGAU") ) {
    		seatLayoutParams = this.layoutSeat(position, seatLayoutParams);
		} else if( this.gameType.equals("MAUBINH") ) {
    		seatLayoutParams = this.layoutSeat(position, seatLayoutParams);
		}
    		
    	seat.setLayoutParams(seatLayoutParams);
    	seat.setOnClickListener(listener);
    	DimensUtils.scaleViewRatio(seat);
    	// Keyed by position, so removeSeat finds this button by the same number it was added with.
    	this.seatViews.put(position, seat);
    	this.seatLayer.addView(seat);
    }
    
    /**
     * Visits every stored seat in the table, whatever its position.
     */
    public final void setSeatsEnabled(boolean enabled) {
    	Enumeration<ImageView> views = this.seatViews.elements();
    	while(views.hasMoreElements()) {
    		ImageView view = views.nextElement();
    		view.setEnabled(enabled);
    		// Before API 11 the int ImageView alpha is used, where 128 of 255 is about half; later
    		// the float View alpha is used, where 0.5f is half.
    		if (Build.VERSION.SDK_INT < 11) {
    			view.setAlpha(enabled ? 255 : 128);
    		} else {
    			view.setAlpha(enabled ? 1.0f : 0.5f);
    		}
    	}
    }
    
    /**
     * Removes the views while the enumeration still covers them, then empties the table.
     */
    public final void clearSeats() {
    	Enumeration<ImageView> views = this.seatViews.elements();
    	while(views.hasMoreElements()) {
    		ImageView view = views.nextElement();
    		this.seatLayer.removeView(view);
    	}
    	this.seatViews.clear();
    }
    
    /**
     * Looks the button up by the position it was added with; both the layer and the table lose it.
     */
    public final void removeSeat(int position) {
    	ImageView seat = this.seatViews.get(position);
    	this.seatLayer.removeView(seat);
    	this.seatViews.remove(position);
    }
    
    /**
     * Four-seat layout. Positions 0 and 2 share left margin dimen212, 0 at top margin dimen10 and
     * 2 at the bottom. Positions 1 and 3 face each other on the left and right edges at top margin
     * dimen105, each dimen12 from its edge. Other positions get no rules and zero margins. The
     * method changes and returns the params passed in.
     */
    private LayoutParams layoutSeat(int position, LayoutParams params2) {
    	int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
    	switch(position) {
    	case 0:
    		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    		marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen10);
    		marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen212);
    		break;
    	case 1:
    		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    		marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen105);
    		marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen12);
    		break;
    	case 2:
    		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    		// Aligned to the bottom, so its vertical offset comes from marginBottom (dimen50) and
    		// not from marginTop.
    		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    		marginBottom = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen50);
    		marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen212);
    		break;
    	case 3:
    		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    		marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen105);
    		marginRight = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen12);
    		break;
    	}
    	
    	params2.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    	
    	return params2;
    }
    
    /**
     * Nine-seat layout, all pinned top-left and placed by margins. Positions 0 and 8 sit on the
     * top row at dimen5. Pairs 1/7 and 2/6 mirror each other at dimen34 and dimen388 on the sides.
     * Positions 3, 4 and 5 run along the bottom at dimen192. Other positions stay at the corner,
     * and the passed params are changed and returned.
     */
    private LayoutParams layoutPokerSeat(int position, LayoutParams params2) {
    	
    	params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		int marginLeft = 0, marginTop = 0;
		
		switch(position) {
		case 0:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen136);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen5);
			break;
		case 1:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen49);
			break;
		case 2:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen34);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen155);
			break;
		case 3:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen92);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen192);
			break;
		case 4:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen209);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen192);
			break;
		case 5:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen326);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen192);
			break;
		case 6:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen388);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen155);
			break;
		case 7:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen388);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen49);
			break;
		case 8:
			marginLeft = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen282);
			marginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.dimen5);
			break;
		}
		
		params2.setMargins(marginLeft, marginTop, 0, 0);
		return params2;
    }
}
