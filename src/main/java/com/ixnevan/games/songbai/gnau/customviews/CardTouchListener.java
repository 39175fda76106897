/*
 * Lets the player drag the cards of a GnauUserCard hand into numbered slots and drop them there.
 * ACTION_DOWN picks the touched CardView, brings it to the front, stores the finger's offset from
 * the card's corner and starts the deal the first time. ACTION_MOVE moves the card by setting its
 * margins, clamped inside the parent. ACTION_UP snaps the card to the nearest slot if it is close
 * enough, swapping out any card already there, or else sends it back to its saved slot. All state
 * lives in the shared GnauUserCard fields, above all slotCards (slot index to card) and each
 * CardView's savedIndex.
 */
package com.ixnevan.games.songbai.gnau.customviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

final class CardTouchListener implements View.OnTouchListener {
    final GnauUserCard card;

    CardTouchListener(GnauUserCard userCard) {
        this.card = userCard;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Touches are handled only for the first pointer, only while the hand is not ready, and
        // only when the current selected card is not yet flagged as dropped. Everything else falls
        // through to return false.
        if (!card.ready && event.getActionIndex() == 0 && (card.selectedCard == null || !card.selectedCard.flagged)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // revealed blocks a second pick-up. Only the ACTION_UP branches that reset it to
                // false allow another ACTION_DOWN to start a drag.
                if (!this.card.revealed) {
                    this.card.revealed = true;
                    this.card.selectedCard = (CardView) view;
                    this.card.selectedCard.bringToFront();
                    view.requestLayout();
                    this.card.flag = true;
                    // The offset keeps the card under the finger at the same point. For example,
                    // rawX 300 with the card's left at 250 gives an offset of 50, so a later rawX
                    // of 320 puts the card's left at 270.
                    this.card.touchOffsetX = (int) (event.getRawX() - this.card.selectedCard.getLeft());
                    this.card.touchOffsetY = (int) (event.getRawY() - this.card.selectedCard.getTop());
                    // This is clamped only against the right and bottom edges, not at zero, so the
                    // slot found below can come from a negative position.
                    int left = Math.min((int) event.getRawX() - this.card.touchOffsetX, this.card.getWidth() - (this.card.selectedCard).getWidth());
                    int top = Math.min((int) event.getRawY() - this.card.touchOffsetY, this.card.getHeight() - (this.card.selectedCard).getHeight());
                    this.card.lastSelected = GnauUserCard.nearestSlotOf(this.card, left, top);
                    // locked is set here and never cleared in this listener, so scheduleDeal is
                    // triggered at most once by touches.
                    if (!this.card.locked) {
                        this.card.locked = true;
                        this.card.scheduleDeal();
                    }

                    return true;
                } else {
                    return false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (this.card.flag) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (this.card.selectedCard).getLayoutParams();
                    // The card is clamped on both sides. For example, parent width 800, card width
                    // 100, rawX 760 and offset 50 give min(710, 700) = 700. A negative result
                    // becomes 0.
                    int rawLeft = Math.min((int) event.getRawX() - this.card.touchOffsetX, this.card.getWidth() - (this.card.selectedCard).getWidth());
                    int left = rawLeft < 0 ? 0 : rawLeft;
                    int rawTop = Math.min((int) event.getRawY() - this.card.touchOffsetY, this.card.getHeight() - (this.card.selectedCard).getHeight());
                    int top = rawTop < 0 ? 0 : rawTop;
                    layoutParams.setMargins(left, top, 0, 0);
                    (this.card.selectedCard).setLayoutParams(layoutParams);
                    this.card.revealed = true;
                    // The drop target is updated on every move from the clamped position, so the
                    // highlighted slot follows what the card really shows.
                    GnauUserCard.updateDropTarget(this.card, left, top);
                    return true;
                } else {
                    return false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (this.card.flag) {
                    // Flagging the dropped card makes the guard at the top reject touches while it
                    // is still the selected card.
                    this.card.selectedCard.flagged = true;
                    float selectedCardX = event.getRawX() - this.card.touchOffsetX;
                    float selectedCardY = event.getRawY() - this.card.touchOffsetY;
                    // The card at selectedIndex is undimmed before the drop is resolved.
                    CardView prevCardView = this.card.slotCards.get(this.card.selectedIndex);
                    prevCardView.undimCard();
                    // The slot is chosen from the unclamped finger position minus the offset.
                    int slotIndex = GnauUserCard.nearestSlotOf(this.card, (int) selectedCardX, (int) selectedCardY);
                    View slotView = this.card.slotViews[slotIndex];
                    // The slot's target point is its top-left corner moved inward by dimen3 on
                    // both axes. The same inset is used wherever a card is animated to a slot.
                    float slotX = (float) slotView.getLeft() + DimensUtils.getScaledDimension(this.card.getContext(), R.dimen.dimen3);
                    float slotY = (float) slotView.getTop() + DimensUtils.getScaledDimension(this.card.getContext(), R.dimen.dimen3);
                    // A drop counts only if it lands within cardWidth of the slot on both axes.
                    // For example, with cardWidth 60 and slotX 200, a card at x 240 is accepted
                    // and one at x 270 is not. The vertical test also uses the width.
                    if (Math.abs(slotX - selectedCardX) <= this.card.cardWidth && Math.abs(slotY - selectedCardY) <= this.card.cardWidth) {
                        if (this.card.slotCards.containsKey(slotIndex)) {
                            // The current occupant is taken out of the map. When it is the
                            // selected card itself, dropped back on its own slot, its savedIndex
                            // is left unchanged.
                            CardView displacedCardView = this.card.slotCards.remove(slotIndex);
                            if (displacedCardView != this.card.selectedCard) {
                                displacedCardView.savedIndex = (this.card.selectedCard).cardIndex;
                            }

                            // If the dragged card came from another slot, the two cards swap. The
                            // displaced card takes that old slot index in slotCards and animates
                            // to it.
                            if ((this.card.selectedCard).savedIndex != -1) {
                                float targetX = (float) this.card.slotViews[(this.card.selectedCard).savedIndex].getLeft() + DimensUtils.getScaledDimension(this.card.getContext(), R.dimen.dimen3);
                                float targetY = (float) this.card.slotViews[(this.card.selectedCard).savedIndex].getTop() + DimensUtils.getScaledDimension(this.card.getContext(), R.dimen.dimen3);
                                (displacedCardView).savedIndex = (this.card.selectedCard).savedIndex;
                                this.card.slotCards.put((displacedCardView).savedIndex, displacedCardView);
                                this.card.animateCardTo(displacedCardView, targetX, targetY, null);
                            } else {
                                (displacedCardView).savedIndex = -1;
                                int SlotPositionx = this.card.slotPositions[(displacedCardView).cardIndex].x;
                                int SlotPositiony = this.card.slotPositions[(displacedCardView).cardIndex].y;
                                (this.card.selectedCard).savedIndex = slotIndex;
                                // If the dragged card had no slot, the displaced card loses its
                                // slot and the hand is re-arranged.
                                this.card.arrangeCards();
                                this.card.revealed = false;
                            }
                        } else {
                            // When the slot is empty, the dragged card's previous slot is freed
                            // first, so one card never fills two slots.
                            if ((this.card.selectedCard).savedIndex != -1) {
                                this.card.slotCards.remove((this.card.selectedCard).savedIndex);
                            }

                            this.card.revealed = false;
                        }

                        // The new placement is recorded at once. The move into the slot is posted
                        // 100 ms later through AnimateCardRunnable.
                        this.card.slotCards.put(slotIndex, this.card.selectedCard);
                        (this.card.selectedCard).savedIndex = slotIndex;
                        this.card.postDelayed(new AnimateCardRunnable(this, slotX, slotY), 100L);
                        this.card.updateResultText();
                        if (this.card.slotCards.size() == this.card.slotPositions.length && this.card.listener != null) {
                            CardCallback customCardListener = this.card.listener;
                        }
                    } else {
                        // If the drop is too far from any slot, the card goes back to the slot in
                        // its savedIndex and is put in the map again.
                        float targetX = (float) this.card.slotViews[(this.card.selectedCard).savedIndex].getLeft() + DimensUtils.getScaledDimension(this.card.getContext(), R.dimen.dimen3);
                        float targetY = (float) this.card.slotViews[(this.card.selectedCard).savedIndex].getTop() + DimensUtils.getScaledDimension(this.card.getContext(), R.dimen.dimen3);
                        this.card.slotCards.put((this.card.selectedCard).savedIndex, this.card.selectedCard);
                        this.card.animateCardTo(this.card.selectedCard, targetX, targetY, null);
                        if (this.card.listener != null) {
                            CardCallback customCardListener = this.card.listener;
                        }

                        this.card.updateResultText();
                    }

                    return true;
                }

                return false;
            }
        }

        // Events blocked by the guard, and actions other than down, move and up, are not consumed.
        return false;
    }
}
