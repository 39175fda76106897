/*
 * Manages the Lieng table's bet chips. chipEntries holds one ChipEntry per player id, each with a
 * BetMoney view placed in chipContainer at that seat's offset. addChip sets or replaces a player's
 * bet and plays a chip image moving from the seat's cash location to that offset. sendChips and
 * animateChips gather each entry with a nonzero amount into totalBetView, either animated or
 * through posted runnables, and add each amount to the shown total. removeChip and clearChips drop
 * entries and views, and setChipsEnabled gates addChip.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChipMoveCallback;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.utils.ChainedException;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameChipControllerLieng extends GameChipController {

    /**
     * When false, addChip ignores every call; gathering and removal still work.
     */
    protected boolean enabled = true;
    /**
     * Keyed by the player's text id, so there is at most one entry, and one BetMoney view, per
     * player.
     */
    protected Hashtable<String, ChipEntry> chipEntries = new Hashtable<String, ChipEntry>();

    public GameChipControllerLieng(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public GameChipControllerLieng(Context context, AttributeSet attributeset,
            int i) {
        super(context, attributeset, i);
    }

	public final void setChipsEnabled(boolean b) {
        enabled = b;
    }

    @Override
	public final void adjustToDisplay(Display display) {
        // Moves the total-bet view down by the scaled lieng_chip_center_margin_top and leaves the
        // other margins at zero.
        int chipNeedMarginTop = DimensUtils.getScaledDimension(getContext(), R.dimen.lieng_chip_center_margin_top); 
        ((android.widget.RelativeLayout.LayoutParams) totalBetView.getLayoutParams()).setMargins(0, chipNeedMarginTop, 0, 0); 
    }

	/**
	 * Sets amount as the player's current bet, replacing any earlier amount instead of adding to
	 * it, and places the BetMoney at the seat offset. The cast requires the seat to be a
	 * BaiToSeat.
	 */
	public final void addChip(long amount, SeatGeneral baitoSeat) {
        ChipEntry chipentry1;
        boolean isNeedAddChipView;
        int seatNumber = baitoSeat.seatNumber;
        String playerId = baitoSeat.getPlayer().text;
        int cashLoc[] = baitoSeat.getCashLocation();
        int seatLoc[] = ((BaiToSeat) baitoSeat).getSeatOffset();
        if (enabled) {
            // A returning player reuses the entry and its view, so the view is not added to the
            // container a second time.
            if (chipEntries.containsKey(playerId)) {
                chipentry1 = chipEntries.get(playerId);
                isNeedAddChipView = false;
            } else {
                chipentry1 = new ChipEntry(this);
                chipEntries.put(playerId, chipentry1);
                chipentry1.playerId = playerId;
                isNeedAddChipView = true;
            }
            chipentry1.amount = amount;
            chipentry1.seatNumber = seatNumber;
            // The view is created on first use; a reused entry keeps its existing view.
            if (chipentry1.chipView == null) {
                chipentry1.chipView = new BetMoney(getContext());
            }
            chipentry1.chipView.setBetAmount(amount);
            android.widget.RelativeLayout.LayoutParams relativelayoutparams = new android.widget.RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins act as absolute x/y within the container.
            relativelayoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            relativelayoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            relativelayoutparams.setMargins(seatLoc[0], seatLoc[1], 0, 0);
            chipentry1.chipView.setLayoutParams(relativelayoutparams);
            if (isNeedAddChipView) {
                chipContainer.addView(chipentry1.chipView);
            }
            // The animated chip image is never attached to the container.
            ImageView imageview = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            imageview.setLayoutParams(layoutparams);
            imageview.setImageResource(R.drawable.icon_chip_black_s);
            // TranslateAnimation takes fromX, toX, fromY, toY, so the chip travels from the cash
            // location to the seat offset, e.g. from (10,200) to (120,150).
            TranslateAnimation translateanimation = new TranslateAnimation(
                    cashLoc[0], seatLoc[0], cashLoc[1], seatLoc[1]);

            // The duration comes from the GatherChipDuration integer resource, the same value the
            // gather animation uses.
            translateanimation.setDuration(getContext().getResources().getInteger(R.integer.GatherChipDuration));
            translateanimation.setAnimationListener(new ChipAnimationEndListener(this));
            imageview.startAnimation(translateanimation);
        }
    }

	/**
	 * With animation, the gather starts 200 ms later on the handler. Without animation, it runs at
	 * once and each chip is finished by a posted ChipMoveRunnable.
	 */
	public final void sendChips(ChipMoveCallback chipmovecallback,
            boolean isUseAnimation) throws ChainedException {
        if (isUseAnimation) {
            handler.postDelayed(new DelayedChipMoveRunnable(this, chipmovecallback),
                    200L);
        } else {
            animateChips(chipmovecallback, isUseAnimation);
        }
    }

    /**
     * Each chip carries the running sum, not its own bet. For example, a total of 500 with bets of
     * 100 and 200 gives 600 and then 800, and only the last chip, holding 800, sets the display
     * and fires the callback.
     */
    protected void animateChips(ChipMoveCallback chipmovecallback,
            boolean isUseAnimation) {
        long newTotal = totalBetView.getTotal();
        Enumeration<ChipEntry> enumeration = chipEntries.elements();
        Vector<ChipEntry> vector = new Vector<ChipEntry>();
        boolean hasMoved = false;
        // Only chips with a bet are gathered.
        while (enumeration.hasMoreElements()) {
            ChipEntry chipentry = enumeration.nextElement();
            if (chipentry.amount != 0L) {
                vector.add(chipentry);
            }
        }

        // isLastChip is judged against the filtered list, so zero-amount entries never count as
        // last.
        int vector1size = vector.size();
        for (int i = 0; i < vector1size; i++) {
            ChipEntry chipentry1 = vector.elementAt(i);
            boolean isLastChip = i == vector.size() - 1;
            newTotal += chipentry1.amount;
            int chipCoordinatesFrom[] = new int[2];
            chipentry1.chipView.getLocationOnScreen(chipCoordinatesFrom);
            // A (0,0) screen position is read as a view that has not been placed yet. The chip
            // then starts at the total-bet view, and the travel distance becomes zero.
            if (chipCoordinatesFrom[0] == 0 && chipCoordinatesFrom[1] == 0) {
                totalBetView.getLocationOnScreen(chipCoordinatesFrom);
            }
            int chipCenterLocation[] = new int[2];
            totalBetView.getLocationOnScreen(chipCenterLocation);
            if (!isUseAnimation) {
                handler.post(new ChipMoveRunnable(this, isLastChip,
                        newTotal, chipmovecallback, chipentry1));
            } else {
                // The offsets are relative to the view's own position: the chip moves from no
                // shift to the difference between the pot and chip screen positions.
                TranslateAnimation translatechipanimation = new TranslateAnimation(
                        0.0F, chipCenterLocation[0] - chipCoordinatesFrom[0],
                        0.0F, chipCenterLocation[1] - chipCoordinatesFrom[1]);

                translatechipanimation.setDuration(getContext().getResources().getInteger(R.integer.GatherChipDuration));
                // ChipAnimationListener gets the same arguments a ChipMoveRunnable would receive
                // in the unanimated path.
                translatechipanimation
                        .setAnimationListener(new ChipAnimationListener(this,
                                isLastChip, newTotal,
                                chipmovecallback, chipentry1));
                chipentry1.chipView.startAnimation(translatechipanimation);
            }
            hasMoved = true;
        }

        // When no entry has a bet, nothing is posted, so the callback is fired here and the caller
        // still receives onComplete.
        if (!hasMoved && chipmovecallback != null) {
            chipmovecallback.onComplete();
        }
    }

	/**
	 * An unknown player id returns 0, the same as an entry with no bet.
	 */
	public final long getChipAmount(String s) {
        if (chipEntries.containsKey(s)) {
            ChipEntry chipentry = chipEntries.get(s);
            return chipentry.amount;
        } else {
            return 0L;
        }
    }

	/**
	 * First removes each entry through removeChip, then sweeps from chipContainer any remaining
	 * child other than totalBetView.
	 */
	public final void clearChips() {
        Enumeration<ChipEntry> enumeration = chipEntries.elements();
        do {
            if (!enumeration.hasMoreElements()) {
                break;
            }
            ChipEntry chipentry = enumeration.nextElement();
            removeChip(chipentry);
        } while (true);
        // The sweep runs only when more than one child remains. j steps back after each removal
        // because the next child shifts into index j.
        if (chipContainer.getChildCount() > 1) {
            for (int j = 0; j < chipContainer.getChildCount(); j++) {
                if (!chipContainer.getChildAt(j).equals(totalBetView)) {
                    chipContainer.removeViewAt(j);
                    j--;
                } else {
                    Logger.logWithTag("GameChipControllerLieng",
                            "Found center chip");
                }
            }

        }
    }

	/**
	 * Locks on chipContainer so that this method, called from posted runnables and from
	 * clearChips, runs one removal at a time. Any running animation is stopped before the view is
	 * detached and the entry is dropped by player id.
	 */
	public final void removeChip(ChipEntry chipentry) {
        synchronized (chipContainer) {
            chipentry.chipView.clearAnimation();
            chipContainer.removeView(chipentry.chipView);
            chipEntries.remove(chipentry.playerId);
        }
    }

}
