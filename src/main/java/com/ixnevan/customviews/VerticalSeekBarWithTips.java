/*
 * Vertical raise control made of a seek bar whose progress maps to cash, a tip label that shows
 * that cash and follows the thumb, plus and minus buttons, and five quick-bet toggles. Progress
 * counts bigBlind steps above minChip, with progressScale progress units per step. setMaxCash sets
 * the bar's range from maxCash, minChip and bigBlind, and enables or disables the toggles. It
 * reads minChip, bigBlind and potAmount, so set those first, then call reset to show the bar at
 * its minimum.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

public class VerticalSeekBarWithTips extends RelativeLayout
{

	protected TextView tipText;

	protected SeekBar seekBar;

	/**
	 * Upper cap in getCashForProgress and the limit that setMaxCash and setPotAmount test the
	 * toggles against.
	 */
	protected long maxCash = 0;

	/**
	 * Cash per step, stored as half the value passed to setBigBlind; it is zero until set, and
	 * setMaxCash divides by it.
	 */
	protected long bigBlind;

	protected long minChip = 0;

	protected int maxSteps = 0;

	private Drawable thumbDrawable;

	/**
	 * Backs the isShown override: true after reset and false after hide.
	 */
	private boolean shown = false;

	private int[] progressSteps = new int[] { 1, 1, 1, 4, 6, 8 };

	private int pendingSteps = 0;

	protected ToggleButton twoXButton, threeXButton, potButton, allInButton, 
			minButton, selectedButton;

	/**
	 * The array order sets the index each TipsToggleListener receives: 0 all-in, 1 pot, 2
	 * three-times, 3 two-times, 4 minimum.
	 */
	protected int[] quickBetButtonIds = { R.id.raise_bar_allin_btn, R.id.raise_bar_pot_btn,
			R.id.raise_bar_3x_btn, R.id.raise_bar_2x_btn, R.id.raise_bar_min_btn };

	protected long potAmount = 0;
	
	/**
	 * Progress units per bet step, so the thumb moves smoothly between steps; getCashForProgress
	 * drops the remainder.
	 */
	protected int progressScale = 100;

	public VerticalSeekBarWithTips(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_controls_raise, this);
		// The child views exist only after inflating into this layout, so initViews must follow.
		initViews();
	}

	protected void initViews()
	{
		seekBar = (SeekBar) findViewById(R.id.raise_seek_bar);
		tipText = (TextView) findViewById(R.id.textView1);
		seekBar.setOnSeekBarChangeListener(new TipsSeekBarListener(this));
		((ImageButton) findViewById(R.id.raise_bar_minus_btn)).setOnClickListener(new TipsDecrementListener(this));
		((ImageButton) findViewById(R.id.raise_bar_plus_btn)).setOnClickListener(new TipsIncrementListener(this));

		potButton = (ToggleButton) findViewById(R.id.raise_bar_pot_btn);
		threeXButton = (ToggleButton) findViewById(R.id.raise_bar_3x_btn);
		twoXButton = (ToggleButton) findViewById(R.id.raise_bar_2x_btn);
		minButton = (ToggleButton) findViewById(R.id.raise_bar_min_btn);
		allInButton = (ToggleButton) findViewById(R.id.raise_bar_allin_btn);

		int quickButtonCount = quickBetButtonIds.length;
		for (int i = 0; i < quickButtonCount; i++) {
			((ToggleButton) findViewById(quickBetButtonIds[i]))
					.setOnCheckedChangeListener(new TipsToggleListener(this, i));
		}
	}

	/**
	 * Raises the label above the bar's bottom by a margin that grows linearly with progress, from
	 * the thumb height minus 10dp at 0 to the bar's measured height at max. Example: thumb 60px,
	 * 10dp = 20px, bar 400px, max 1000, progress 500 gives 40 + 360 * 500 / 1000 = 220px.
	 */
	protected final void updateTipPosition(final int i)
	{
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT, 1);
		params.addRule(ALIGN_PARENT_BOTTOM, 1);

		// The thumb drawable is loaded once and cached; only its intrinsic height is used.
		if (thumbDrawable == null) {
			thumbDrawable =
					getContext().getResources().getDrawable(R.drawable.buy_chip_slider_thumb);
		}

		final int bottomMargin =
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext()
						.getResources().getDisplayMetrics());
		int intrinsicHeight = thumbDrawable.getIntrinsicHeight() - bottomMargin;

		// Tip follows the thumb proportionally to the current progress
		int bottomMarginInPixel =
				intrinsicHeight
						+ (seekBar.getMeasuredHeight() - intrinsicHeight) * i
						/ seekBar.getMax();

		params.setMargins(0, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getContext()
						.getResources().getDisplayMetrics()), bottomMarginInPixel);

		params.setMargins(0, 0, DimensUtils.getScaledDp(getContext(), 90), bottomMarginInPixel);
		tipText.setLayoutParams(params);
	}

	/**
	 * Shows the control at progress 0, which is the minimum-chip amount, and unchecks all five
	 * toggles; the label here uses the compact number format.
	 */
	public final void reset()
	{

		this.setVisibility(View.VISIBLE);
		seekBar.setProgress(0);

		// If progress was already 0, setProgress reports no change, so the label and its position
		// are set directly.
		tipText.setText(NumberFormatter.formatCompact(getCashForProgress(0)));
		updateTipPosition(0);
		shown = true;

		twoXButton.setChecked(false);
		threeXButton.setChecked(false);
		potButton.setChecked(false);
		minButton.setChecked(false);
		allInButton.setChecked(false);
	}

	public final void hide()
	{
		setVisibility(View.INVISIBLE);
		shown = false;
	}

	/**
	 * Returns the flag kept by reset and hide instead of View's check of its own and its parents'
	 * visibility.
	 */
	@Override
	public boolean isShown()
	{
		return shown;
	}

	// The step size is half of the given blind
	public final void setBigBlind(long bigBlind)
	{
		this.bigBlind = bigBlind/2;
	}

	/**
	 * Integer division by progressScale drops partial steps, then the value is clamped to minChip
	 * and capped at maxCash, and the cap wins if maxCash is smaller. Example: scale 100, bigBlind
	 * 50, minChip 100, maxCash 1000: progress 250 gives 2 * 50 + 100 = 200, and progress 5000
	 * gives 5100, capped to 1000.
	 */
	public final long getCashForProgress(int progress) 
	{
		long cashInGame = (progress / progressScale) * bigBlind + minChip;

		Logger.logDebug(
				"VerticalSeekBar",
				"Get cash: cashInGame: " + cashInGame + ", progress: " + progress + ", minChip: "
						+ minChip);
		if (progress == 0 || cashInGame < minChip) {
			cashInGame = minChip;
		}
		
		if(cashInGame > maxCash){
			cashInGame = maxCash;
		}
		
		return cashInGame;
	}
	
	/**
	 * Enables 2x and 3x only when that multiple of a nonzero minChip fits in maxCash, and pot only
	 * when the pot lies within minChip to maxCash; it then sizes the bar.
	 */
	public void setMaxCash(long cash)
	{
		this.maxCash = cash;
		if (2 * minChip > maxCash || minChip == 0) {
			twoXButton.setEnabled(false);
		}
		else {
			twoXButton.setEnabled(true);
		}
		if (3 * minChip > maxCash || minChip == 0) {
			threeXButton.setEnabled(false);
		}
		else {
			threeXButton.setEnabled(true);
		}
		if (potAmount > maxCash || potAmount == 0 || potAmount < minChip) {
			potButton.setEnabled(false);
		}
		else {
			potButton.setEnabled(true);
		}
		
		// A zero bigBlind makes the long division throw ArithmeticException; it is caught and
		// maxSteps keeps its previous value.
		try {
			// number of blind steps between the minimum chip and the maximum cash, rounded up
			maxSteps = (int) ((maxCash-minChip+bigBlind-1)/bigBlind);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Keeps at least one step, for example when maxCash is at or below minChip, so the bar
		// never has a zero range.
		if (maxSteps <= 0) {
			maxSteps = 1;
		}
		// Example: maxCash 1020, minChip 100, bigBlind 50 gives (920 + 49) / 50 = 19 steps and a
		// bar max of 1900.
		seekBar.setMax(maxSteps * progressScale);
	}

	public final void setMinChip(long minChip) {
		this.minChip = minChip;
	}

	/**
	 * This check does not require the pot to reach minChip; setMaxCash applies that test on its
	 * next call.
	 */
	public final void setPotAmount(long potAmount) {
		Logger.logWithTag("VerticalSeekBar",
				"Pot: " + potAmount);
		this.potAmount = potAmount;
		if (potAmount == 0 || potAmount > maxCash) {
			potButton.setEnabled(false);
		}
		else {
			potButton.setEnabled(true);
		}
	}
	
	public final int getProgress() {
		return seekBar.getProgress();
	}
}
