/*
 * Abstract base for the table's card layer. It inflates the card layout, shows a face-down card in
 * the center sized by the subclass's card size type, and sends face-up or hidden cards to seats. A
 * send creates the card view, plays a sound, and then either reports delivery at once or adds the
 * view to cardContainer and animates it with an AnimationSet built by the subclass. In both paths
 * the view's removal is posted to the shared handler and the CardCallback receives the seat's
 * player text.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardLayouts;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;
import com.malaysia.developing.R;

public abstract class GameCardController extends RelativeLayout {

	/**
	 * Shared by all instances and rewritten on every inflation: half the screen width left over
	 * beside a 480-scaled-dp area. For a 1280 px screen where 480 scales to 960 px, the value is
	 * 160.
	 */
	public static int centerOffsetX;
	protected int CARD_SIZE = 0;
	protected ImageView mCenterCardHideView;
	public RelativeLayout cardContainer;
	
	
	public GameCardController(Context context, AttributeSet attrs) throws ChainedException {
		super(context, attrs);
		// The order matters here. The layout must exist before findViews, and CARD_SIZE is set
		// before findViews so that onCardViewsReady can read it.
		inflateLayout();
		CARD_SIZE = getCardSizeType();
		findViews();
	}

	protected void inflateLayout(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Logger.logDebug("GameCardController_DUYNT", "GameCardController layout");
		inflater.inflate(R.layout.gamecardcontroller, this);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		GameCardController.centerOffsetX = (dm.widthPixels - DimensUtils.getScaledDp(getContext(), 480)) >> 1;
	}
	
	public Handler handler = new Handler();
	public final void hideCenterCard(){
		mCenterCardHideView.setVisibility(View.INVISIBLE);
	}
	
	protected void findViews() throws ChainedException{
		try {
			// Any failure in this block, including a missing center view or an error thrown by the
			// subclass's onCardViewsReady, is rethrown as a ChainedException with this fixed
			// message, which the constructor passes on.
			cardContainer = (RelativeLayout) findViewById(R.id.gamecardcontroller);
			mCenterCardHideView = (ImageView) this.findViewById(R.id.card_center);
			mCenterCardHideView.setImageResource(R.drawable.game_card_hide_m);
			hideCenterCard();
			onCardViewsReady();
		} catch (Exception e) {
			throw new ChainedException("GameCardController: LayoutParams for mCenterCardHideView must not be null");
		}
	}
	
	
	
	
	protected abstract int getCardSizeType();
	
	
	public void sendShowCard(CardValue card, SeatGeneral dest, CardCallback callback, boolean animated){
		// A null card or seat is only logged: no view is created and the callback is never called.
		if(card == null){
			Logger.logWithTag("GameCardController_DUYNT","sendShowCardTo: card is null");
			return;
		}
		if(dest == null){
			Logger.logWithTag("GameCardController_DUYNT","sendShowCardTo: seat is null");
			return;
		}
		
		CardView cardView = new CardView(getContext());
		cardView.setLayoutParams(CardLayouts.createCardParams(getContext()));
		
		
		sendCard(cardView, dest, callback,animated);
	}
	
	public final void sendHideCard(SeatGeneral dest, CardCallback callback,boolean animated){
		int duration = getResources().getInteger(R.integer.SendingPlayingCardDuration);
		sendHideCardWithDuration(dest, callback, duration,animated);
	}
	
	
	/**
	 * The hidden card always uses the medium back image; the center card is sized for this
	 * controller's card size type.
	 */
	public void sendHideCardWithDuration(SeatGeneral dest, CardCallback callback, int duration,boolean animated) {
		if(dest == null){
			Logger.logWithTag("GameCardController_DUYNT","sendHideCardTo: seat is null");
			return;
		}
		
		final int centerCardResourceId = R.drawable.game_card_hide_m;
		ImageView hideCardView = new ImageView(getContext());
		hideCardView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		hideCardView.setImageResource(centerCardResourceId);
		
		// Every hidden-card send also makes the center card visible as a side effect.
		setCenterCardSize(CARD_SIZE);
		
		sendCardWithDuration(hideCardView, dest, callback, duration,animated);
	}
	
	
	/**
	 * Sizes the hidden card in the center for the given card size type and shows it;
	 * any other value leaves the center card unchanged.
	 */
	protected void setCenterCardSize(int cardSize){
		int centerCardResourceId = R.drawable.game_card_hide_m;
		// The center view's layout params must be RelativeLayout params, since they are cast and
		// then edited in place.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.mCenterCardHideView.getLayoutParams();
		switch (cardSize) {
		case 0:
			centerCardResourceId = R.drawable.game_card_hide_l;
			
			lp.width = DimensUtils.getScaledDimension(getContext(),R.dimen.cardlarge_width);
			lp.height = DimensUtils.getScaledDimension(getContext(),R.dimen.cardlarge_height);
			break;
		case 1:
			centerCardResourceId = R.drawable.game_card_hide_m;
			// The medium size is read directly in pixels, while the other sizes go through
			// DimensUtils scaling.
			lp.width = getResources().getDimensionPixelOffset(R.dimen.cardmed_width);
			lp.height = getResources().getDimensionPixelOffset(R.dimen.cardmed_height);
			
			break;
		case 2:
			centerCardResourceId = R.drawable.game_card_hide_s;
			lp.width = DimensUtils.getScaledDimension(getContext(),R.dimen.cardsmall_width);
			lp.height = DimensUtils.getScaledDimension(getContext(),R.dimen.cardsmall_height);
			
			break;
		case 3:
			lp.width = DimensUtils.getScaledDimension(getContext(),R.dimen.cardtinymed_width);
			lp.height = DimensUtils.getScaledDimension(getContext(),R.dimen.cardtinymed_height);
			
			break;
		default:
			centerCardResourceId = 0;
			break;
		}
		
		if(centerCardResourceId != 0){
			mCenterCardHideView.setImageResource(centerCardResourceId);
			mCenterCardHideView.setVisibility(View.VISIBLE);
			// The top margin is minus half the height, for example -60 for a 120 px card, and it
			// is applied together with CENTER_IN_PARENT.
			int margin = -lp.height / 2;
			lp.setMargins(0, margin, 0, 0);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			
			mCenterCardHideView.setLayoutParams(lp);
			mCenterCardHideView.requestLayout();
		}
	}
	
	protected final void sendCard(final View cardView, SeatGeneral dest, final CardCallback callback,boolean animated) {
		int duration = getResources().getInteger(R.integer.SendingPlayingCardDuration);
		sendCardWithDuration(cardView, dest, callback, duration,animated);
	}
	
	protected void sendCardWithDuration(final View movingCard, final SeatGeneral destination, final CardCallback callback, int duration,boolean animated){
		// The sound plays before the null checks, so it also plays for a send that returns early.
		SoundManager.getInstance(getContext()).playSound(4);
		AnimationSet sendingCardAnimation;
		
		if(destination == null){
			Logger.logWithTag("GameCardController_DUYNT","sendCardTo: destination is null");
			return;
		}
		
		if (movingCard == null) {
			Logger.logWithTag("GameCardController_DUYNT","sendCardTo: movingCard is null");
			return;
		}
		// Without animation the view was never added, yet its removal is still posted, and the
		// callback fires synchronously.
		if (!animated){
			try {
				postRemoveCard(movingCard);
			} catch (ChainedException e) {
				Logger.logException(this.getClass().getName(), "Error:" + e.getMessage(), e);
			}
			if(callback != null){
				callback.onCardSent(destination.playerInfo.text);
			}
		}else{
			// If the subclass returns no animation, nothing is added and the callback is never
			// called.
			sendingCardAnimation = createCardAnimation(destination, duration);
			if (sendingCardAnimation != null) {
				// When the animation ends, CardSendListener performs the same removal and callback
				// as the non-animated branch.
				sendingCardAnimation.setAnimationListener(new CardSendListener(this, movingCard, destination, callback));
				cardContainer.addView(movingCard);
				movingCard.startAnimation(sendingCardAnimation);
			}
		}
		
	}
	
	protected int[] getCenterCardLocation(){
		int[] pos = new int[2];
			this.mCenterCardHideView.getLocationOnScreen(pos);
			if(pos[0]==0 || pos[1]==0){
				// not laid out yet: use the default center position
				pos[0] = (DimensUtils.getScaledDp(getContext(), 480) - this.mCenterCardHideView.getLayoutParams().width) >> 1;
				pos[1] = DimensUtils.getScaledDp(getContext(),112);
			}else{
				// make the position relative to the centered area
				pos[0] -= centerOffsetX;
			}
		return pos;
	}
	
	
	public final void postRemoveCard(View v) throws ChainedException {
		// The removal is deferred to a later pass of the handler's looper, so it never runs inside
		// the animation callback that requests it.
		this.handler.post(new RemoveSentCardTask(this, v));
	}
	
	/**
	 * The int passed here is the send duration in milliseconds.
	 */
	protected abstract AnimationSet createCardAnimation(SeatGeneral dest,int delay);
	protected abstract void onCardViewsReady();
	
	public abstract void adjustToWindow(final WindowManager wm);
}
