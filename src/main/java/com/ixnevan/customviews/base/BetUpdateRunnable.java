/*
 * Runnable that adds a result amount to a seat's cash and then removes the money view shown for it
 * from its controller.
 */
package com.ixnevan.customviews.base;

final class BetUpdateRunnable implements Runnable{

	final ResultMoneyListener state;
	
	BetUpdateRunnable(final ResultMoneyListener onFinished){
		state = onFinished;
	}
	
	
	@Override
	public void run() {
		long seatCash = state.seat.getCash() + state.amount;
		state.seat.setCash(seatCash) ;
		state.controller.removeView(state.moneyView); 
	}
	
}
