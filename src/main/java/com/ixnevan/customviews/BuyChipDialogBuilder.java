/*
 * Builds the buy-chip dialog, where a seek bar, plus and minus buttons and five preset toggles
 * pick an amount between a minimum and a maximum capped at the user's chips. The submit button
 * passes that amount to a JoinRoomListener. The package-visible fields are the state shared with
 * the listener classes that create() wires up. Progress runs 20 units per blind unit, and chipsAt
 * turns progress back into chips. Call the setters before create(), which reads them while
 * building the views.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

public final class BuyChipDialogBuilder {
  Context context;
  /**
   * Number of blind-unit steps from minChips to the capped maxChips, rounded up.
   */
  private int sliderSteps;
  JoinRoomListener listener;
  TextView tipText;
  /**
   * The preset toggle now checked, or null; ChipToggleListener keeps at most one checked.
   */
  ToggleButton selectedToggle;
  CheckBox autoBuyCheckBox;
  private CheckBox autoBuyCheckBox2;
  SeekBar seekBar;
  private String submitText;
  private boolean cancelable = true;
  private long maxChips;
  /**
   * Chip amount per preset toggle, set to 20 blind units; toggle i + 1 is worth (i + 1) times it.
   */
  long presetStep;
  /**
   * Amount the submit button sends, updated by drags, preset toggles and the plus and minus
   * buttons.
   */
  long selectedChips;
  long minChips;
  long blindUnit;
  DialogInterface.OnClickListener dismissListener;
  /**
   * Slider thumb, loaded lazily by the code that positions the tip text.
   */
  Drawable thumbDrawable;

  public BuyChipDialogBuilder(Context context, String roomTypeID, long minChip, long maxChip,
      long userChip, long blindUnit) {
    this.context = context;
    this.selectedToggle = null;
    this.selectedChips = 0L;

    this.minChips = minChip;
    this.maxChips = maxChip;


    this.blindUnit = blindUnit;
    this.presetStep = (maxChip / 5L);

    // the room type is compared but does not affect the preset step
    roomTypeID.equals("POKER");
    this.presetStep = (20L * blindUnit);
    // The top of the range never exceeds the chips the user holds.
    if (this.maxChips > userChip) {
      this.maxChips = userChip;
    }
    // Ceiling division; blindUnit must be non-zero. Example: min 1000, max 5500 and blind 1000
    // give (4500 + 999) / 1000 = 5 steps.
    this.sliderSteps = (int) ((this.maxChips - this.minChips + this.blindUnit - 1L) / this.blindUnit);


    this.selectedChips = this.minChips;
  }

  public final BuyChipDialogBuilder setNotCancelable() {
    this.cancelable = false;
    return this;
  }

  public final BuyChipDialogBuilder setDismissListener(
      DialogInterface.OnClickListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  public final BuyChipDialogBuilder setSubmitListener(String submitText,
      JoinRoomListener submitListener) {
    this.submitText = submitText;
    this.listener = submitListener;
    return this;
  }

  /**
   * Each full 20 progress units adds one blindUnit to minChips, and the result is clamped to
   * maxChips, so the last step may be partial. Example with min 1000, blind 1000 and max 5500:
   * progress 45 gives 3000, and progress 100 gives 6000, which is clamped to 5500.
   */
  public final long chipsAt(int progress) {
    long amount = progress / 20 * blindUnit + minChips;
    if (progress == 0) {
      amount = minChips;
    }
    if (amount > maxChips) {
      return maxChips;
    }
    return amount;
  }

  public final BuyChipDialog create() {
    BuyChipDialog dialog = null;
    LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    dialog = new BuyChipDialog(context);
    View dialogLayout = inflator.inflate(R.layout.dialog_buychipjoinroom, null);
    dialog.addContentView(dialogLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;

    Button closeBtn = (Button) dialogLayout.findViewById(R.id.dialogclosetop_close);
    closeBtn.setOnClickListener(new BuyChipCloseListener(this, dialog));
    dialogLayout.findViewById(R.id.layout_dialog_background).setBackgroundColor(0x88000000);
    tipText = (TextView) dialogLayout.findViewById(R.id.buy_chip_seekbar_tip_txt);
    autoBuyCheckBox = (CheckBox) dialogLayout.findViewById(R.id.buy_chip_autobuy_ckBox);
    autoBuyCheckBox2 = (CheckBox) dialogLayout.findViewById(R.id.buy_chip_autobuy_ckBox_2);
    // On API levels above 16, both auto-buy checkboxes get a 10 dp left padding, rounded to whole
    // pixels.
    if (Build.VERSION.SDK_INT > 16) {
      int autoBuyCheckboxpadding = (int) (10.0F * context.getResources()
          .getDisplayMetrics().density + 0.5F);

      autoBuyCheckBox
          .setPadding(autoBuyCheckboxpadding, autoBuyCheckBox.getPaddingTop(), autoBuyCheckBox
              .getPaddingRight(), autoBuyCheckBox.getPaddingBottom());
      autoBuyCheckBox2
          .setPadding(autoBuyCheckboxpadding, autoBuyCheckBox2.getPaddingTop(), autoBuyCheckBox2
              .getPaddingRight(), autoBuyCheckBox2.getPaddingBottom());
    }
    seekBar = (SeekBar) dialogLayout.findViewById(R.id.buy_chip_seekbar);
    // Each blind step spans 20 progress units; chipsAt floors within a step.
    seekBar.setMax(sliderSteps * 20);
    seekBar.setOnSeekBarChangeListener(new BuyChipSeekListener(this));
    // The bar starts at its midpoint. selectedChips is set first because the seek listener only
    // recomputes it for drags. With max 100, progress 50 gives 3000 chips in the example above.
    selectedChips = chipsAt(seekBar.getMax() >> 1);
    seekBar.setProgress(seekBar.getMax() >> 1);
    tipText.setText(NumberFormatter.formatCompactText(chipsAt(seekBar.getProgress())));
    // Posted so the tip is positioned later, when the seek bar can have a measured width; before
    // layout that width reads zero.
    tipText.post(new SliderLayoutSync(this));

    ((ImageButton) dialogLayout.findViewById(R.id.buy_chip_minus_btn))
        .setOnClickListener(new ChipDecrementListener(this));
    ((ImageButton) dialogLayout.findViewById(R.id.buy_chip_plus_btn))
        .setOnClickListener(new ChipIncrementListener(this));
    Button submitBtn = (Button) dialogLayout.findViewById(R.id.dialogbuychipjoinroom_submit);
    submitBtn.setText(submitText);
    submitBtn.setOnClickListener(new SubmitClickListener(this, dialog));
    Integer[] quickBetButtonIds = { Integer.valueOf(R.id.buy_chip_toggle_btn_0),
        Integer.valueOf(R.id.buy_chip_toggle_btn_1), Integer.valueOf(R.id.buy_chip_toggle_btn_2),
        Integer.valueOf(R.id.buy_chip_toggle_btn_3), Integer.valueOf(R.id.buy_chip_toggle_btn_4) };

    // A preset worth less than minChips or more than maxChips gets a disabled toggle.
    for (int i = 0; i < quickBetButtonIds.length; i ++) {
      ToggleButton btn = (ToggleButton) dialogLayout.findViewById(quickBetButtonIds[i].intValue());
      long potBet = presetStep * (i + 1);
      btn.setText(NumberFormatter.formatCompactText(potBet));
      btn.setTextOn(NumberFormatter.formatCompactText(potBet));
      btn.setTextOff(NumberFormatter.formatCompactText(potBet));
      if ((potBet > maxChips)
          || (potBet < minChips)) {
        btn.setEnabled(false);
      }
      btn.setOnCheckedChangeListener(new ChipToggleListener(this, potBet, i + 1));
    }
    TextView topText = (TextView) dialogLayout.findViewById(R.id.buy_chip_max_txt);
    TextView bottomText = (TextView) dialogLayout.findViewById(R.id.buy_chip_min_txt);
    topText.setText(NumberFormatter.formatCompactText(maxChips));
    bottomText.setText(NumberFormatter.formatCompactText(minChips));
    dialog.setCancelable(cancelable);
    dialog.setContentView(dialogLayout);
    return dialog;
  }
}
