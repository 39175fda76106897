/*
 * Drags the cards of a MauBinhUserCard between its hand and a grid of slots. A press picks the
 * card and records the finger offset, a move drags it inside the parent, and a release snaps it to
 * the nearest slot, moving any occupant, or sends it back. All state lives on the user card:
 * lastCard, isLocked, the offsets, slotCards from slot index to card, and each card's savedIndex,
 * which is -1 while it holds no slot.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

final class CardTouchListener implements View.OnTouchListener {
   final MauBinhUserCard card;

   CardTouchListener(final MauBinhUserCard paramMauBinhUserCard) {
      this.card = paramMauBinhUserCard;
   }

   @Override
   public final boolean onTouch(final View paramView, final MotionEvent paramMotionEvent) {
      // Touches are ignored while a deal is pending, for any pointer but the first, and while the
      // last dragged card is flagged, as it is during a move animation and after a release.
      if (!card.dealPending && paramMotionEvent.getActionIndex() == 0
            && (card.lastCard == null || !card.lastCard.flagged)) {

         if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            card.lastCard = (CardView) paramView;
            card.lastCard.bringToFront();
            paramView.requestLayout();
            synchronized (this) {
               card.isLocked = true;
            }
            // The finger's offset from the card's top-left corner keeps the card from jumping
            // under the finger while it moves.
            card.touchOffsetX = ((int) (paramMotionEvent.getRawX() - card.lastCard.getLeft()));
            card.touchOffsetY = ((int) (paramMotionEvent.getRawY() - card.lastCard.getTop()));
            card.stateCode = card.lastCard.cardIndex;
            // The table request goes out once, on the first press while isSorted is false.
            if (!card.isSorted) {
               card.isSorted = true;
               card.sendTableRequest();
            }
            return true;
         }

         else if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves and releases are dropped unless a press set isLocked.
            synchronized (this) {
               if (!this.card.isLocked) {
                  return false;
               }
            }
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) card.lastCard.getLayoutParams();

            // Margins are clamped so the card stays inside the parent: rawX 480, offset 30, parent
            // 600 and card 100 wide give min(450, 500) = 450; rawX 10 gives -20, clamped to 0.
            int i = Math.min((int) paramMotionEvent.getRawX() - card.touchOffsetX,
                  card.getWidth() - card.lastCard.getWidth());
            int j = i < 0 ? 0 : i;
            int k = Math.min(
                  (int) paramMotionEvent.getRawY() - card.touchOffsetY,
                  card.getHeight() - card.lastCard.getHeight());
            int m = k < 0 ? 0 : k;
            localLayoutParams.setMargins(j, m, 0, 0);

            card.lastCard.setLayoutParams(localLayoutParams);
            return true;
         }

         else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            synchronized (this) {
               if (!card.isLocked) {
                  return false;
               }
            }
            // Flagging the card at once makes the guard above ignore touches until the flag is
            // cleared.
            card.lastCard.flagged = true;

            float f1 = paramMotionEvent.getRawX() - card.touchOffsetX;
            float f2 = paramMotionEvent.getRawY() - card.touchOffsetY;

            // slot 3..7 whose left edge is closest to the drop point
            int i1 = Integer.MAX_VALUE;
            int i2 = 3;
            int i4 = 3;
            while (i4 < 8) {
               // The scan stops at the first slot no closer than the previous one, so it relies on
               // left edges rising from slot 3 to 7, and ties keep the earlier slot. Example: drop
               // x 250 with lefts 0, 100, 200, 300 gives distances 250, 150, 50, 50 and picks slot
               // 5.
               int i3 = (int) Math.abs(f1 - card.cardSlots[i4].getLeft());
               if (i3 >= i1)
                  break;
               i2 = i4;
               i4++;
               i1 = i3;
            }

            // row whose top edge is closest to the drop point
            int i9 = Integer.MAX_VALUE;
            int i10 = 0;
            int i11 = 0;
            while (i11 < 3) {
               // Rows are measured at the tops of slots 2, 5 and 8.
               int i7 = (int) Math.abs(f2 - card.cardSlots[(i11 * 3 + 2)].getTop());
               if (i7 >= i9)
                  break;
               i10 = i11;
               i11++;
               i9 = i7;
            }

            int n;
            // The column index i2 runs from 3 to 7. The first row uses slots 0 to 4. The rows
            // after it use 5*(row-1)+i2, so row 1 gives 3 to 7 and row 2 gives 8 to 12.
            if (i10 == 0)
               n = i2 - 3;
            else
               n = 5 * (i10 - 1) + i2;

            View localView = card.cardSlots[n];
            // The target is the slot's corner shifted by dimen1; the drop is accepted only within
            // one cardlarge_width of it on both axes.
            float f3 = localView.getLeft()
                  + card.getResources().getDimensionPixelOffset(R.dimen.dimen1);
            float f4 = localView.getTop()
                  + card.getResources().getDimensionPixelOffset(R.dimen.dimen1);
            if ((Math.abs(f3 - f1) <= card.getResources().getDimensionPixelOffset(
                  R.dimen.cardlarge_width))
                  && (Math.abs(f4 - f2) <= card.getResources().getDimensionPixelOffset(
                        R.dimen.cardlarge_width))) {
               // An occupied slot is emptied first so its occupant can be moved.
               if (card.slotCards.containsKey(n)) {
                  CardView localCardView2 = card.slotCards.remove(n);
                  if (localCardView2 != card.lastCard)
                     localCardView2.savedIndex = card.lastCard.cardIndex;
                  // The dragged card came from the hand: the occupant is marked unplaced, the
                  // dragged card takes slot n, and returnUnplacedCards runs.
                  if (card.lastCard.savedIndex == -1) {
                     localCardView2.savedIndex = -1;
                     int i21 = card.slotPositions[localCardView2.cardIndex].x;
                     int i22 = card.slotPositions[localCardView2.cardIndex].y;
                     card.lastCard.savedIndex = n;
                     MauBinhUserCard.returnUnplacedCards(card);
                  } else {
                     // The dragged card came from another slot: the occupant swaps into that slot
                     // and animates there; if the occupant is the dragged card itself, it is
                     // simply re-registered at its own slot.
                     float f7 = card.cardSlots[card.lastCard.savedIndex].getLeft()
                           + card.getResources().getDimensionPixelOffset(R.dimen.dimen1);
                     float f8 = card.cardSlots[card.lastCard.savedIndex].getTop()
                           + card.getResources().getDimensionPixelOffset(R.dimen.dimen1);
                     localCardView2.savedIndex = card.lastCard.savedIndex;
                     card.slotCards.put(localCardView2.savedIndex, localCardView2);
                     card.animateCardTo(localCardView2, f7, f8, null);
                  }
               } else {
                  // Empty slot: a card moving between slots frees its old entry.
                  if (card.lastCard.savedIndex != -1)
                     card.slotCards.remove(card.lastCard.savedIndex);
               }
               card.slotCards.put(n, card.lastCard);
               card.lastCard.savedIndex = n;
               card.postDelayed(new FadeInListener(this, f3, f4), 100L);
               card.refreshHandStatus();
               return true;
            }

            // dropped too far from any slot: a card from the hand goes back to the hand,
            // a placed card back to its previous slot
            if (card.lastCard.savedIndex == -1) {
               MauBinhUserCard.returnUnplacedCards(card);
               return true;
            }
            // Puts the card back under its saved slot and animates it to that slot's corner,
            // offset by the scaled dimen3.
            float f5 = card.cardSlots[card.lastCard.savedIndex].getLeft()
                  + DimensUtils.getScaledDimension(card.getContext(), R.dimen.dimen3);
            float f6 = card.cardSlots[card.lastCard.savedIndex].getTop()
                  + DimensUtils.getScaledDimension(card.getContext(), R.dimen.dimen3);
            card.slotCards.put(card.lastCard.savedIndex, card.lastCard);
            card.animateCardTo(card.lastCard, f5, f6, null);
            card.refreshHandStatus();
            return true;
         }
      }

      return false;
   }
}
