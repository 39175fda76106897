package com.ixnevan.customviews.base.emotion;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An emotion shown over a seat in place of a chat bubble: one emoji glyph, centred and sized to
 * fill the square the chat controller gives it.
 */
public class EmotionView2 extends TextView {

	public EmotionView2(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// With no font padding, the glyph centres in the view's square rather than in the font's
		// taller line box.
		setIncludeFontPadding(false);
	}

	/**
	 * Shows the emotion given as a Unicode code point (the value EmotionManager.findEmotion
	 * returns).
	 */
	public final void setEmotion(int codePoint) {
		setText(new String(Character.toChars(codePoint)));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The text follows the view size: a 100 by 80 px view gets 80 × 0.8 = 64 px text.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.8f);
	}
}
