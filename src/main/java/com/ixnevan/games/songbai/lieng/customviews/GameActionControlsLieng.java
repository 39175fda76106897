/*
 * Provides the Lieng betting panel: fold, check-fold and call hybrid buttons, a raise button and a
 * vertical seek bar, inflated by default from game_controls_lieng. initViews finds the views,
 * hides the seek bar and raise progress, and scales the buttons by DimensUtils.ratio. initData
 * then wires their listeners, each given this panel. setActionType sets the button states and
 * labels for an action code. handleClick locks the other choices once one is made.
 * getDefaultActionCode turns a pre-checked button into an action code.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.VerticalSeekBarWithTips;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

public class GameActionControlsLieng extends GameActionControls {

    protected ButtonCheckHybrid callButton;
    protected ButtonCheckHybrid foldButton;
    protected ButtonCheckHybrid callFoldButton;

    protected ButtonProgress raiseButton;

    protected VerticalSeekBarWithTips seekBar;
    /**
     * minValue and maxValue are written only by setRange, and only when a seek bar exists.
     */
    protected long minValue = 0;
    protected long maxValue = 0;

    /**
     * This lets a subclass supply its own layout, which must still contain the same view ids.
     */
    public GameActionControlsLieng(int layoutID, Context context, AttributeSet attrs) {
        super(layoutID, context, attrs);
    }

    public GameActionControlsLieng(Context context, AttributeSet attrs) {
        super(R.layout.game_controls_lieng, context, attrs);
    }

    @Override
    protected void initViews() {
        foldButton = (ButtonCheckHybrid) findViewById(R.id.fold);
        callFoldButton = (ButtonCheckHybrid) findViewById(R.id.callfold);
        callButton = (ButtonCheckHybrid) findViewById(R.id.call);
        raiseButton = (ButtonProgress) findViewById(R.id.raise);

        seekBar = (VerticalSeekBarWithTips) findViewById(R.id.verticalSeekBarWithTips);
        seekBar.setVisibility(View.GONE);
        raiseButton.hideProgress();

        scaleView(foldButton);
        scaleView(callFoldButton);
        scaleView(raiseButton);
        scaleView(callButton);

        DimensUtils.scaleTextView(raiseButton.textView);
    }

    /**
     * Multiplies the view's existing LayoutParams height and width in place. setLayoutParams is
     * not called on the view.
     */
    private static void scaleView(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height *= DimensUtils.ratio;
        params.width *= DimensUtils.ratio;
    }

    @Override
    protected void initData() {
        // Every listener receives this panel, so it can call back into deselectAllExcept or
        // handleClick.
        callButton.setButtonClickListener(new CallCheckListener(this));
        foldButton.setButtonClickListener(new FoldCheckListener(this));
        raiseButton.setOnClickListener(new RaiseClickListener(this));
        callButton.setCheckClickListener(new CallCheckedListener(this));
        callFoldButton.setCheckClickListener(new CallFoldCheckListener(this));
        foldButton.setCheckClickListener(new FoldCheckedListener(this));
    }

    /**
     * Unchecks every hybrid button except the one given. Passing null, or a view that is not one
     * of the three, unchecks all of them.
     */
    public void deselectAllExcept(ButtonCheckHybrid button) {
        if (foldButton != button)
            foldButton.uncheck();
        if (callFoldButton != button)
            callFoldButton.uncheck();
        if (callButton != button)
            callButton.uncheck();
        if (button == null) {
            foldButton.uncheck();
            callFoldButton.uncheck();
            callButton.uncheck();
        }
    }

    /**
     * Returns true only for the raise, fold or call button. Raise puts all three hybrid buttons in
     * state 2. Fold or call puts the other two in state 2 and disables and hides the raise
     * progress. A check-fold click returns false and changes nothing.
     */
    public boolean handleClick(View v) {
        if (v == raiseButton) {
            callButton.setState(2);

            foldButton
                    .setState(2);
            callFoldButton
                    .setState(2);
            return true;
        } else if (v == foldButton) {
            callButton.setState(2);
            callFoldButton
                    .setState(2);
            raiseButton.setEnabled(false);
            raiseButton.hideProgress();
            return true;
        } else if (v == callButton) {
            foldButton
                    .setState(2);
            callFoldButton
                    .setState(2);
            raiseButton.setEnabled(false);
            raiseButton.hideProgress();
            return true;
        }

        return false;
    }

    @Override
    public void setActionType(int newAnimationActionType) {
        // Every call first hides the seek bar and restores the default labels. Any amount from
        // setCallText, or the all-in label, is overwritten until it is set again.
        seekBar.hide();
        callButton.setText(getContext().getString(R.string.gamecontrol_lieng_call));
        foldButton.setText(getContext().getString(R.string.gamecontrol_lieng_fold));
        raiseButton.setText(getContext().getString(R.string.gamecontrol_lieng_raise));
        callFoldButton.setText(getContext().getString(R.string.gamecontrol_lieng_checkfold));
        // Only codes 100 to 105 change button states. Any other code keeps the previous states,
        // but the labels have still been reset.
        switch (newAnimationActionType) {
            case 100:
                foldButton
                        .setState(1);

                callFoldButton.setState(1);
                callButton
                        .setState(1);
                raiseButton.setEnabled(false);
                raiseButton.hideProgress();

                break;
            case 101:
            case 102:
            case 103:
                foldButton
                        .setState(0);
                callFoldButton
                        .setState(2);
                callButton
                        .setState(0);
                raiseButton.setEnabled(true);
                raiseButton.setVisibility(View.VISIBLE);

                break;
            case 105:
                foldButton
                        .setState(0);

                callFoldButton.setState(2);
                callButton
                        .setState(0);
                // For code 105 the call button is relabeled as all-in and raising is disabled.
                callButton.setText(getContext().getString(R.string.gamecontrol_lieng_allin));
                raiseButton.setEnabled(false);
                raiseButton.hideProgress();
                break;
            case 104:
                foldButton
                        .setState(2);

                callFoldButton.setState(2);
                callButton
                        .setState(2);
                raiseButton.setEnabled(false);
                raiseButton.hideProgress();
                break;
        }
    }

    /**
     * The amount is appended after a single space to the localized call label.
     */
    public void setCallText(String num) {
        callButton.setText(getResources().getString(R.string.gamecontrol_lieng_call) + " " + num);
    }

    /**
     * The step is passed to the seek bar as its big blind.
     */
    public final void setStep(final long step) {
        if (seekBar != null) {
            seekBar.setBigBlind(step);
        }
    }

    /**
     * The limits and pot are ignored when the seek bar is absent. In that case minValue and
     * maxValue also keep their old values.
     */
    public final void setRange(long min, long max, long potAmount) {
        if (seekBar != null) {
            minValue = min;
            maxValue = max;
            seekBar.setMinChip(minValue);
            seekBar.setMaxCash(maxValue);
            seekBar.setPotAmount(potAmount);
        }
    }

    /**
     * Checked buttons are tested in a fixed priority: fold gives 101, check-fold 100 and call 102.
     * When none is checked the result is 105.
     */
    public int getDefaultActionCode() {
        if (foldButton != null && foldButton.isChecked()) return 101;
        if (callFoldButton != null && callFoldButton.isChecked()) return 100;
        if (callButton != null && callButton.isChecked()) return 102;

        return 105;
    }
}
