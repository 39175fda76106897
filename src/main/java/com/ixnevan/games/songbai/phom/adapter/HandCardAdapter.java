/*
 * Keeps a hand of CardView items inside a LinearLayout, in a list whose order is the display order
 * plus a map from each card's key to its view. Adding or removing a card renumbers cardIndex and
 * recomputes how far the cards overlap; selection is a flag on each view. arrangeCards records
 * positions, clears the container, then re-adds the cards one by one through animateCardTo in rank
 * or group order; each slides to its new spot and HandCardAnimationListener finishes it.
 */
package com.ixnevan.games.songbai.phom.adapter;

import android.graphics.Point;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.ixnevan.games.songbai.gnau.customviews.CardBitmask;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.object.CardValue;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public final class HandCardAdapter {
   /**
    * 0 selects the Reversed placement helpers in arrangeCards; any other value selects the others.
    */
   protected int mode = 0;
   protected HandCardCallback listener;
   protected LinearLayout container;
   /**
    * Each card's cardIndex is kept equal to its position here by updateIndices and animateCardTo.
    */
   protected ArrayList<CardView> cards = new ArrayList<CardView>();
   /**
    * Holds one view per key; putting a repeated key keeps only the last view.
    */
   protected Hashtable<String, CardView> cardsByKey = new Hashtable<String, CardView>();
   protected boolean multiSelect = true;
   /**
    * Chooses the next arrangement: "none" or "flush" leads to rank order, "straight" to group
    * order, and each call switches it.
    */
   private String rank = "none";

   public HandCardAdapter(final LinearLayout paramLinearLayout) {
      this.container = paramLinearLayout;
   }

   /**
    * Puts the card of the given group and rank at position k: it is stored in cards, numbered k,
    * slid over 150 ms from its current left/top to the point recorded for slot k, and re-added to
    * the container, so child order follows placement order. Returns k + 1 for the next card. A key
    * absent from cardsByKey leaves the view null and the call throws.
    */
   private int animateCardTo(final LayoutParams[] arrayOfLayoutParams, final Point[] arrayOfPoint,
         final int i, final int j, int k) {
      // cards are keyed as "group-rank"
      final CardView localCardView = cardsByKey.get(i + "-" + j);
      cards.set(k, localCardView);
      localCardView.cardIndex = k;
      Point localPoint = arrayOfPoint[k];
      LayoutParams localLayoutParams2 = arrayOfLayoutParams[k];
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, (float) (localPoint.x
            - localCardView.getLeft()), 0.0F, (float) (localPoint.y - localCardView.getTop()));
      localTranslateAnimation.setDuration(150L);
      localTranslateAnimation.setFillEnabled(true);
      // No fill after: once the slide ends, the listener applies the saved params for slot k.
      localTranslateAnimation.setFillAfter(false);
      localTranslateAnimation.setFillBefore(false);
      localTranslateAnimation.setInterpolator(this.container.getContext(),
            android.R.anim.decelerate_interpolator);
      localTranslateAnimation.setAnimationListener(new HandCardAnimationListener(this, localCardView,
            localLayoutParams2));
      localCardView.startAnimation(localTranslateAnimation);
      this.container.addView(localCardView);
      return k + 1;
   }

   /**
    * Places cards one group at a time, in group order 2, 3, 0, 1. In a mask, bit b for b from 2 to
    * 12 is rank b + 1, bit 13 is rank 1, and bit 1 is rank 2, placed last. Example: mask 0x0006
    * places rank 3, then rank 2. Returns the next free position.
    */
   private int placeAllGroups(final int paramInt1, final int paramInt2, final int paramInt3, final int paramInt4,
         final LayoutParams[] paramArrayOfLayoutParams, final Point[] paramArrayOfPoint, int paramInt5) {
      int i = 2;
      for (int j = 3; j < 15; j++) {
         i <<= 1;
         if ((paramInt4 & i) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 2, j == 14 ? 1
                  : j, paramInt5);
      }
      if ((paramInt4 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 2, 2, paramInt5);
      int k = 2;
      for (int m = 3; m < 15; m++) {
         k <<= 1;
         if ((paramInt3 & k) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 3, m == 14 ? 1
                  : m, paramInt5);
      }
      if ((paramInt3 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 3, 2, paramInt5);
      int n = 2;
      for (int i1 = 3; i1 < 15; i1++) {
         n <<= 1;
         if ((paramInt1 & n) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 0, i1 == 14 ? 1
                  : i1, paramInt5);
      }
      if ((paramInt1 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 0, 2, paramInt5);
      int i2 = 2;
      for (int i3 = 3; i3 < 15; i3++) {
         i2 <<= 1;
         if ((paramInt2 & i2) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 1, i3 == 14 ? 1
                  : i3, paramInt5);
      }
      if ((paramInt2 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 1, 2, paramInt5);
      return paramInt5;
   }

   /**
    * Same bit walk as placeAllGroups, in group order 0, 3, 1, 2.
    */
   private int placeAllGroupsReversed(final int paramInt1, final int paramInt2, final int paramInt3, final int paramInt4,
         final LayoutParams[] paramArrayOfLayoutParams, final Point[] paramArrayOfPoint, int paramInt5) {
      int i = 2;
      for (int j = 3; j < 15; j++) {
         i <<= 1;
         if ((paramInt1 & i) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 0, j == 14 ? 1
                  : j, paramInt5);
      }
      if ((paramInt1 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 0, 2, paramInt5);
      int k = 2;
      for (int m = 3; m < 15; m++) {
         k <<= 1;
         if ((paramInt3 & k) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 3, m == 14 ? 1
                  : m, paramInt5);
      }
      if ((paramInt3 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 3, 2, paramInt5);
      int n = 2;
      for (int i1 = 3; i1 < 15; i1++) {
         n <<= 1;
         if ((paramInt2 & n) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 1, i1 == 14 ? 1
                  : i1, paramInt5);
      }
      if ((paramInt2 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 1, 2, paramInt5);
      int i2 = 2;
      for (int i3 = 3; i3 < 15; i3++) {
         i2 <<= 1;
         if ((paramInt4 & i2) != 0)
            paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 2, i3 == 14 ? 1
                  : i3, paramInt5);
      }
      if ((paramInt4 & 2) != 0)
         paramInt5 = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 2, 2, paramInt5);
      return paramInt5;
   }

   /**
    * Places every card of one rank: paramInt5 is the rank's bit and paramInt6 the rank. Groups are
    * checked in order 2, 3, 0, 1, each match advancing the position that is returned.
    */
   private int placeMaskGroup(final int paramInt1, final int paramInt2, final int paramInt3, final int paramInt4,
         final int paramInt5, final LayoutParams[] paramArrayOfLayoutParams, final Point[] paramArrayOfPoint,
         final int paramInt6, final int paramInt7) {
      int i = paramInt7;
      if ((paramInt4 & paramInt5) != 0)
         i = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 2, paramInt6, paramInt7);
      int j = i;
      if ((paramInt3 & paramInt5) != 0)
         j = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 3, paramInt6, i);
      i = j;
      if ((paramInt1 & paramInt5) != 0)
         i = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 0, paramInt6, j);
      j = i;
      if ((paramInt2 & paramInt5) != 0)
         j = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 1, paramInt6, i);
      return j;
   }

   /**
    * Same as placeMaskGroup, with groups checked in order 0, 3, 1, 2.
    */
   private int placeMaskGroupReversed(final int paramInt1, final int paramInt2, final int paramInt3, final int paramInt4,
         final int paramInt5, final LayoutParams[] paramArrayOfLayoutParams, final Point[] paramArrayOfPoint,
         final int paramInt6, final int paramInt7) {
      int i = paramInt7;
      if ((paramInt1 & paramInt5) != 0)
         i = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 0, paramInt6, paramInt7);
      int j = i;
      if ((paramInt3 & paramInt5) != 0)
         j = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 3, paramInt6, i);
      i = j;
      if ((paramInt2 & paramInt5) != 0)
         i = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 1, paramInt6, j);
      j = i;
      if ((paramInt4 & paramInt5) != 0)
         j = animateCardTo(paramArrayOfLayoutParams, paramArrayOfPoint, 2, paramInt6, i);
      return j;
   }

   /**
    * Appends a card at the end of the hand. The card gets the listener set at this moment, and a
    * later setListener does not reach cards already added.
    */
   public final void addCard(final CardView paramCardView) {
      paramCardView.setListener(this.listener);
      cards.add(paramCardView);
      cardsByKey.put(paramCardView.getCard().toKey(), paramCardView);
      container.addView(paramCardView);
      updateIndices();
      layoutCards();
   }

   /**
    * Re-sorts the hand with animation, alternating between rank order and group order. Each
    * position's layout params (as a copy) and left/top are recorded first, because animateCardTo
    * slides the card now placed at position k to the old position-k spot and gives it those
    * params.
    */
   public final void arrangeCards() {
      final LayoutParams[] arrayOfLayoutParams = new LayoutParams[this.cards.size()];
      final CardValue[] arrayOfCardValue = new CardValue[arrayOfLayoutParams.length];
      final Point[] arrayOfPoint = new Point[arrayOfLayoutParams.length];
      for (int i = 0; i < arrayOfLayoutParams.length; i++) {
         final CardView localCardView = cards.get(i);
         LayoutParams localLayoutParams = (LayoutParams) localCardView.getLayoutParams();
         arrayOfLayoutParams[i] = new LayoutParams(localLayoutParams.width, localLayoutParams.height);
         arrayOfLayoutParams[i].setMargins(localLayoutParams.leftMargin, localLayoutParams.topMargin,
               localLayoutParams.rightMargin, localLayoutParams.bottomMargin);
         arrayOfCardValue[i] = localCardView.getCard();
         arrayOfPoint[i] = new Point(localCardView.getLeft(), localCardView.getTop());
         Logger.logDebug("HandCardAdapter", "cards[i]: " + arrayOfCardValue[i].toKey());
      }
      // animateCardTo re-adds each view in its new order.
      this.container.removeAllViews();
      // one 16-bit rank mask per group
      final long mask = CardBitmask.combineMask(arrayOfCardValue);
      // The helpers map slice j to group 0, k to group 1, m to group 2 and n to group 3.
      final int j = 0xffff & (int) mask;
      final int k = 0xffff & (int) (mask >> 16);
      final int m = 0xffff & (int) (mask >> 32);
      final int n = 0xffff & (int) (mask >> 48);
      int i1;
      // Rank order: for each rank from 3 to 13, then 1, then 2, the matching cards of all groups
      // are placed; i2 holds that rank's bit.
      if ((this.rank.equals("none")) || (this.rank.equals("flush")))
      {
         this.rank = "straight";
         int i2 = 2;
         i1 = 0;
         for (int i5 = 3; i5 < 15; i5++) {
            i2 <<= 1;
            int i6;
            if (i5 == 14)
               i6 = 1;
            else
               i6 = i5;
            if (this.mode == 0)
               i1 = placeMaskGroupReversed(j, k, n, m, i2, arrayOfLayoutParams, arrayOfPoint, i6, i1);
            else
               i1 = placeMaskGroup(j, k, n, m, i2, arrayOfLayoutParams, arrayOfPoint, i6, i1);
         }
         // Rank 2 uses bit 1 and comes last, so its returned position is not needed.
         if (mode == 0) {
            placeMaskGroupReversed(j, k, n, m, 2, arrayOfLayoutParams, arrayOfPoint, 2, i1);
         } else {
            placeMaskGroup(j, k, n, m, 2, arrayOfLayoutParams, arrayOfPoint, 2, i1);
         }
      } else {
         // Group order: each group in turn, ranks as in placeAllGroups.
         if (this.rank.equals("straight")) {
            this.rank = "flush";
            if (this.mode == 0)
               placeAllGroupsReversed(j, k, n, m, arrayOfLayoutParams, arrayOfPoint, 0);
            else
               placeAllGroups(j, k, n, m, arrayOfLayoutParams, arrayOfPoint, 0);
         }
      }
   }

   public final void clearAll() {
      cards.clear();
      cardsByKey.clear();
      container.removeAllViews();
      layoutCardsByDimension();
   }

   public final void clearSelection() {
      final Iterator<CardView> localIterator = cards.iterator();
      while (localIterator.hasNext()) {
         localIterator.next().setSelected(false);
      }
   }

   /**
    * Returns the card view's screen position, or {0, 0} when no card has that key.
    */
   public final int[] getCardLocation(final CardValue paramCardValue) {
      final int[] arrayOfInt = { 0, 0 };
      final CardView localCardView = cardsByKey.get(paramCardValue.toKey());
      if (localCardView != null) {
         localCardView.getLocationOnScreen(arrayOfInt);
      }
      return arrayOfInt;
   }

   public final int getCardCount() {
      return cards.size();
   }

   public final CardView getCardByModel(final CardValue paramCardValue) {
      return cardsByKey.get(paramCardValue.toKey());
   }

   /**
    * Returns the adapter's own list, so changes made through it alter the hand without updating
    * indices or the key map.
    */
   public final ArrayList<CardView> getCards() {
      return cards;
   }

   /**
    * Returns the selected cards in hand order, in a new list.
    */
   public final ArrayList<CardView> getSelectedCards() {
      final ArrayList<CardView> localArrayList = new ArrayList<CardView>();
      final Iterator<CardView> localIterator = cards.iterator();
      while (localIterator.hasNext()) {
         final CardView localCardView = localIterator.next();
         if (localCardView.isSelected()) {
            localArrayList.add(localCardView);
         }
      }
      return localArrayList;
   }

   public final boolean hasSelection() {
      final Iterator<CardView> localIterator = cards.iterator();
      while (localIterator.hasNext()) {
         if (localIterator.next().isSelected())
            return true;
      }
      return false;
   }

   /**
    * Overlaps cards when the hand is too wide: excess = count × scaled card width − scaled
    * dimen400, floored at 0 and split by integer division; every card after the first gets
    * placeAt(-share). Example: 10 cards 60 wide with dimen400 at 400 give 200 excess, so
    * placeAt(-20); 5 cards give a negative excess, so 0.
    */
   private void layoutCards() {
      final int i = cards.size() * DimensUtils.getScaledDimension(container.getContext(),
            R.dimen.cardlarge_width) - DimensUtils.getScaledDimension(container.getContext(), R.dimen.dimen400);
      synchronized (this) {
         int j;
         if (i < 0)
            j = 0;
         else
            j = i;
         int k;
         if (cards.isEmpty())
            k = 0;
         else
            k = j / cards.size();
         for (int m = 0; m < cards.size(); m++) {
            final CardView localCardView = cards.get(m);
            if (m == 0)
               localCardView.placeAt(0);
            else
               localCardView.placeAt(0 - k);
         }
      }
   }

   /**
    * Same overlap rule as layoutCards, but from raw resources: getDimension times the count, cast
    * to int, minus getDimensionPixelOffset, without DimensUtils scaling.
    */
   private void layoutCardsByDimension() {
      final int i = (int) (cards.size() * container.getResources().getDimension(
            R.dimen.cardlarge_width)) - container.getResources().getDimensionPixelOffset(R.dimen.dimen400);
      synchronized (this) {
         int j;
         if (i < 0)
            j = 0;
         else
            j = i;
         int k;
         if (cards.isEmpty())
            k = 0;
         else
            k = j / cards.size();
         for (int m = 0; m < cards.size(); m++) {
            final CardView localCardView = cards.get(m);
            if (m == 0)
               localCardView.placeAt(0);
            else
               localCardView.placeAt(0 - k);
         }
      }
   }

   /**
    * Container's screen position with x moved right by count × scaled card width, ignoring
    * overlap: a container at x 100 with 3 cards 60 wide gives 280. An empty hand gives the
    * container's position unchanged.
    */
   public final int[] getLocation() {
      final int[] arrayOfInt = { 0, 0 };
      if (cards.size() <= 0) {
         container.getLocationOnScreen(arrayOfInt);
      } else {
         container.getLocationOnScreen(arrayOfInt);
         arrayOfInt[0] = (arrayOfInt[0] + cards.size()
               * DimensUtils.getScaledDimension(container.getContext(), R.dimen.cardlarge_width));
      }
      return arrayOfInt;
   }

   /**
    * Re-puts every card under its current key; entries whose keys match no card stay in place.
    */
   public final void rebuildIndex() {
      for (int i = 0; i < cards.size(); i++) {
         CardView localCardView = cards.get(i);
         cardsByKey.put(localCardView.getCard().toKey(), localCardView);
      }
   }

   /**
    * Hides the card, then drops it from the list, key map and container and renumbers the rest;
    * any exception becomes a ChainedException. Relayout uses layoutCardsByDimension, where
    * removeCardAndRelayout uses layoutCards.
    */
   public final void removeCard(final CardView paramCardView) throws ChainedException {
      try {
         paramCardView.setVisibility(View.INVISIBLE);

         cards.remove(paramCardView);
         cardsByKey.remove(paramCardView.getCard().toKey());
         container.removeView(paramCardView);
         updateIndices();
         layoutCardsByDimension();

      } catch (Exception localException) {
         throw new ChainedException("Exception at HandCardAdapter.remove");
      }
   }

   public final void removeCardAndRelayout(final CardView paramCardView) throws ChainedException {
      try {
         paramCardView.setVisibility(View.INVISIBLE);
         cards.remove(paramCardView);
         cardsByKey.remove(paramCardView.getCard().toKey());
         container.removeView(paramCardView);
         updateIndices();
         layoutCards();
      } catch (Exception localException) {
         throw new ChainedException("Exception at HandCardAdapter.remove");
      }
   }

   /**
    * Replaces the selection. Every value must be in the hand, because a missing key yields null
    * and setSelected then throws NullPointerException.
    */
   public final void selectCards(final CardValue[] paramArrayOfCardValue) {
      clearSelection();
      for (int i = 0; i < paramArrayOfCardValue.length; i++) {
         final CardView localCardView = cardsByKey.get(paramArrayOfCardValue[i].toKey());
         localCardView.setSelected(true);
      }
   }

   public final void setListener(final HandCardCallback paramHandCardCallback) {
      this.listener = paramHandCardCallback;
   }

   public final void setMode(final int paramInt) {
      this.mode = paramInt;
   }

   /**
    * Flips the card at paramInt. When multiSelect is false, selecting a card first clears the
    * others; deselecting clears nothing.
    */
   public final void toggleCard(final int paramInt) {
      try {
         final CardView localCardView = cards.get(paramInt);
         if (localCardView.isSelected())
            localCardView.setSelected(false);
         else {
            if (this.multiSelect != true)
               clearSelection();
            localCardView.setSelected(true);
         }
      } catch (final ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
         localArrayIndexOutOfBoundsException.printStackTrace();
      }
   }

   /**
    * Run after any change to the list's size or order so each cardIndex matches its position.
    */
   public final void updateIndices() {
      int i = 0;
      for (int j = cards.size(); i < j; i++) {
         final CardView localCardView = getCard(i);
         if (localCardView != null)
            localCardView.cardIndex = i;
      }
   }


   /**
    * Returns null for an index at or past the end.
    */
   public final CardView getCard(int paramInt) {
      if (cards.size() <= paramInt) {
         return null;
      }
      return cards.get(paramInt);
   }

}
