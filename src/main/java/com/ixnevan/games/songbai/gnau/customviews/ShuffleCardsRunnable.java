/*
 * While autoReveal is set, picks two different random cards of the hide group, slides each toward
 * the other over 350 ms, then calls setAutoReveal(true).
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.animation.TranslateAnimation;

final class ShuffleCardsRunnable implements Runnable{
	private final GameCardHideGroup group;
	
	ShuffleCardsRunnable(final GameCardHideGroup group) {
		this.group = group;
	}
	
	@Override
	public void run() {
		if (group.autoReveal) {
			// Needs two or more cards: nextInt throws on none, and with one the loop below never
			// finds two distinct indexes.
			int count1 = group.random.nextInt(group.handCards.length);
			int count2 = group.random.nextInt(group.handCards.length);
			
			while (count1 == count2) {
				count1 = group.random.nextInt(group.handCards.length);
				count2 = group.random.nextInt(group.handCards.length);
			}	
		    
			try {
				// Offsets come from the cards' layout positions; the animation moves only the
				// drawing, and handCards keeps its order.
				TranslateAnimation animation1 = new TranslateAnimation( 
			            0,
			            group.handCards[count2].getLeft() - group.handCards[count1].getLeft(),
			            0,
			            group.handCards[count2].getTop() - group.handCards[count1].getTop());
				
			    animation1.setDuration(350);
			    group.handCards[count1].startAnimation(animation1);
			    
			    TranslateAnimation animation2 = new TranslateAnimation( 
			            0,
			            group.handCards[count1].getLeft() - group.handCards[count2].getLeft(),
			            0,
			            group.handCards[count1].getTop() - group.handCards[count2].getTop());
			    
			    animation2.setDuration(350);
			    group.handCards[count2].startAnimation(animation2);
	
			    if (group.autoReveal) {
			    	group.setAutoReveal(true);
			    }
			    
			} catch (Exception e) {
			}
		}
	}
}
