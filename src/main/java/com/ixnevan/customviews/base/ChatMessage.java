/*
 * Chat bubble text view whose constructor picks one of twelve bubble background drawables from a
 * numeric type and sets 14sp black text.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixnevan.customviews.AutoMarqueeTextView;
import com.malaysia.developing.R;

public class ChatMessage extends AutoMarqueeTextView {

	private int type;
	
	public ChatMessage(int type, Context ctx) {
		super(ctx);
		this.type = type;
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		this.setTextColor(Color.BLACK);
		// Types 0 through 11 each map to one tail position. Any other value keeps the view's
		// default background, but the text size and color above are still applied.
		switch (this.type) {
		case 0:
			this.setBackgroundResource(R.drawable.chat_bottom_center);
			
			break;
		case 1:
			this.setBackgroundResource(R.drawable.chat_bottom_left);
			break;
		case 2:
			this.setBackgroundResource(R.drawable.chat_bottom_right);
			break;
		case 3:
			this.setBackgroundResource(R.drawable.chat_top_center);
			break;
		case 4:
			this.setBackgroundResource(R.drawable.chat_top_left);
			break;
		case 5:
			this.setBackgroundResource(R.drawable.chat_top_right);
			break;
		case 6:
			this.setBackgroundResource(R.drawable.chat_left_center);
			break;
		case 7:
			this.setBackgroundResource(R.drawable.chat_left_top);
			break;
		case 8:
			this.setBackgroundResource(R.drawable.chat_left_bottom);
			break;
		case 9:
			this.setBackgroundResource(R.drawable.chat_right_center);
			break;
		case 10:
			this.setBackgroundResource(R.drawable.chat_right_top);
			break;
		case 11:
			this.setBackgroundResource(R.drawable.chat_right_bottom);
			break;

		default:
			break;
		}
	}

	/**
	 * The XML-inflation constructors leave type at 0 and apply no background, text size or color,
	 * so all styling must come from attributes.
	 */
	public ChatMessage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public ChatMessage(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

}
