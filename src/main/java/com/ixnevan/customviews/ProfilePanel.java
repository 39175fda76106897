package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.object.ImageCache;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

/**
 * The lobby's small profile panel: the player's round avatar and name. The avatar is taken from
 * the image cache, or downloaded and shown when it arrives (ProfilePanelObserver).
 */
public class ProfilePanel extends RelativeLayout {

	ImageView avatarView;
	private TextView usernameText;

	public ProfilePanel(Context context) {
		super(context);
		initViews();
	}

	public ProfilePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.profilepanel, this);
		// Scales the inflated children before they are looked up and used.
		DimensUtils.scaleLayout(this);

		avatarView = (ImageView) findViewById(R.id.avatar);
		usernameText = (TextView) findViewById(R.id.profilepanel_username_title);
	}

	/**
	 * Shows the player: name in text, avatar URL in extra. A player without an avatar URL gets the
	 * bundled male avatar.
	 */
	public final void setUserInfo(TimedMessage user) {
		usernameText.setText(user.text);
		// Null and empty URLs are treated alike.
		if (user.extra == null || user.extra.length() == 0) {
			avatarView.setImageResource(R.drawable.avatar2014_male);
			return;
		}
		// A null result leaves the current avatar in place until the download arrives.
		Bitmap bitmap = ImageCache.getInstance().fetchBitmap(new ProfilePanelObserver(this), user.extra);
		if (bitmap != null) {
			avatarView.setImageBitmap(roundBitmap(bitmap));
		}
	}

	/** The bitmap cut to the largest centred circle. */
	static Bitmap roundBitmap(Bitmap bitmap) {
		// The circle fits the shorter side, and the longer side is cropped evenly on both ends.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent.
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		// Example: a 120x80 bitmap gives size 80 and a shift of -20, 0, so the circle centred at
		// 60, 40 lands at 40, 40 in the 80x80 output.
		canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
		return output;
	}
}
