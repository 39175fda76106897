package com.ixnevan.games.songbai.tienlen.customviews;

/**
 * End of one played card's move: the moving card leaves the controller and the card takes its
 * place in the middle row; after the last card the callback is told.
 */
final class CardMoveEndRunnable implements Runnable {
	final CardMoveAnimationListener move;

	CardMoveEndRunnable(CardMoveAnimationListener move) {
		this.move = move;
	}

	@Override
	public final void run() {
		// The ended animation is cleared before the moving card is removed.
		move.cardView.clearAnimation();
		move.cardController.removeView(move.cardView);
		// Played cards join the row in the order their moves end.
		move.cardController.addPlayedCard(move.cards[move.position]);
		// The callback is told once, when the card at the last position arrives; with no callback,
		// the cards only move.
		if (move.position == move.cards.length - 1 && move.moveCallback != null) {
			move.moveCallback.onChipAnimationEnd();
		}
	}
}
