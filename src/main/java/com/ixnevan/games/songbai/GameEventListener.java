/*
 * Turns action codes from the game controls into the activity's fold, call, raise and check moves,
 * then sets the activity's dealing flag. Codes 102 and 201 both call, 103 also flags sitting out
 * before raising by param, and unknown codes make no move but still set the flag. Any exception is
 * logged, and the action is reported as handled either way.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionListener;
import com.ixnevan.utils.Logger;

final class GameEventListener implements ActionListener {
	final BaiToActivity activity;
    GameEventListener(BaiToActivity baitoActivity) {
        activity = baitoActivity;
    }

    /**
     * Game event occurs
     */
    @Override
    public final boolean onAction(int eventCode, long param) {
        try {
            switch (eventCode) {
            case 101:
                activity.doFold();
                break;
            case 102:
                activity.doCall();
                break;
            case 103:
                activity.isSittingOut = true;
                // falls through to the raise
            case 104:
                activity.doRaise(param);
                break;
            case 200:
                activity.doCheck();
                break;
            case 201:
                activity.doCall();
                break;
            default:
                break;
            }

            synchronized ("BaiToActivity") {
                activity.isDealing = true;
            }
        } catch (Exception e) {
            Logger.logException(getClass().getName(), "Error:" + e.getMessage(), e);
        }
        return true;
    }

    @Override
    public final void onActionHighlighted(int eventCode) {
        switch (eventCode) {
        case 102:
            // Highlighting the call control makes the minimum raise equal to the biggest raise
            // seen so far.
            activity.minRaiseCash = activity.biggestRaiseCash;
            break;
        default:
            break;
        }
    }
}
