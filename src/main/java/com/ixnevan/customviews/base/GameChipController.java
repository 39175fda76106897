/*
 * Abstract base for the table's chip layer. It inflates a container holding a central bet total
 * and moves chips between seats or from that total to a seat. Each move first computes the final
 * cash of both ends. It then either applies that cash at once and calls the callback, or animates
 * a BetMoney chip whose ChipMoveListener carries those values and the callback through to the
 * animation's end.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.BetMoneyTotal;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

public abstract class GameChipController extends RelativeLayout{

	public Handler handler = new Handler();
	public BetMoneyTotal totalBetView;
	protected RelativeLayout chipContainer;
	
	public GameChipController(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		inflateChipLayout();
		findViews();
	}
	
	public GameChipController(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateChipLayout();
		findViews();
	}

	private void inflateChipLayout(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_gather_chip, this);
	}
	
	private void findViews(){
		chipContainer = (RelativeLayout) findViewById(R.id.gamegatherchip_wrapper);
		totalBetView = (BetMoneyTotal) findViewById(R.id.betmoney_center);
	}
	
	public final long getTotalBet(){
		// Returns 0 when the layout has no total view. setTotalBet and sendChipToPlayer expect
		// that view to be present.
		if(this.totalBetView != null){
			return this.totalBetView.getTotal();
		}else return 0l;
	}
	
	public final void setTotalBet(long money){
		this.totalBetView.setTotal(money);
	}
	
	public final  void sendMoney(SeatGeneral origin, SeatGeneral dest, long amount,boolean animated) {
		if(origin == null || dest == null){
			Logger.logWithTag("GameChipController_DUYNT","sendMoney: from: " + (origin==null) + " to: " + (dest==null));
			return;
		}
		
		int[] originPos = origin.getCashLocation();
		int[] destPos = dest.getCashLocation();
		
		animateChipMove(originPos, destPos, amount, origin, dest, null,animated);
	}
	
	public void sendChipToPlayer(SeatGeneral to,long amount, long currentBetTotal, ChipAnimationCallback callback,boolean animated){
		// A zero amount returns without animating and without calling the callback.
		if(amount == 0) return;
		if(to == null){
			Logger.logWithTag("GameChipController_DUYNT","sendChipToPlayer: to is null");
			return;
		}
		
		long realAmount = amount;
		if(realAmount == -1){
			//  send all chips
			realAmount = this.totalBetView.getTotal();
		}
		
		this.totalBetView.setTotal(currentBetTotal);
		int[] originPos = new int[2];
		
		this.totalBetView.getLocationOnScreen(originPos);
		
		int[] destPos = to.getCashLocation();
		
		// The origin is the center total and there is no sending seat, so no seat's cash is
		// reduced.
		animateChipMove(originPos, destPos,realAmount, null, to, callback,animated);
	}
	
	protected final void animateChipMove(int[] originPos, int[] destPos, long amount, SeatGeneral sender, SeatGeneral receiver, ChipAnimationCallback callback,boolean animated) {
		long senderCash = 0L;
		long receiverCash = 0L;
		
		if(sender != null){
			// Sender cash is floored at 0, so 100 cash sending 150 ends at 0. Receiver cash is not
			// capped.
			senderCash = sender.getCash() - amount;
			senderCash = (senderCash < 0 ? 0 : senderCash);
		}
		if(receiver != null){
			receiverCash = receiver.getCash() + amount;
		}
		
		
		BetMoney betMoneyView = new BetMoney(this.getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		lp.setMargins(originPos[0], originPos[1], 0, 0);
		betMoneyView.setLayoutParams(lp);
		betMoneyView.setBetAmount(amount);
		
		int duration = this.getResources().getInteger(R.integer.GatherChipDuration);
		// Without animation the chip view is built but never added, the cash is set at once and
		// the callback runs synchronously.
		if(!animated ){
			if(sender != null){
				sender.setCash(senderCash);
			}
			if(receiver != null){
				receiver.setCash(receiverCash);
			}
			if (callback != null) {
				callback.onChipAnimationEnd();
			}
		}else{
			// The deltas are relative to the start margins. A move from origin (100, 50) to
			// destination (400, 300) shifts the chip by (300, 250).
			TranslateAnimation dealingCardAnimation = new TranslateAnimation(0, destPos[0] - originPos[0], 0, destPos[1] - originPos[1]);
			
			dealingCardAnimation.setDuration(duration);
			// lp and originPos are passed on so the listener can put the chip back at its start
			// margins after the move.
			dealingCardAnimation.setAnimationListener(new ChipMoveListener(this, sender, receiver, senderCash, receiverCash, callback, lp, originPos,betMoneyView));
			chipContainer.addView(betMoneyView);
			
			betMoneyView.startAnimation(dealingCardAnimation);
		}
	}

	public abstract void adjustToDisplay(final Display display);
}
