/*
 * Shows the floating card image under the finger during a drag. The constructor makes an enlarged
 * copy of the source bitmap and measures to it. attachAt adds the view to the DragLayer with a
 * hardware layer and places it by translation, moveTo follows the finger, and detach removes it.
 * Both placement methods subtract the touch offset, so the finger keeps the same spot on the
 * image.
 */
package com.ixnevan.games.songbai.phom.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.DragLayer;

public final class DragShadowView extends View {
	private static float scale = 1.0f;

	private int touchOffsetX;
	private int touchOffsetY;

	private Bitmap bitmap;
	private Point touchPoint = null;
	private Rect bounds = null;
	private DragLayer dragLayer = null;
	private boolean dragging = false;

	private float scaleFactor = 0.9f;
	private Paint paint = new Paint();
	private Paint alphaPaint;

	public DragShadowView(Context context, DragLayer dragLayer, Bitmap b,
			int touchOffsetX, int touchOffsetY, int bitmapWidth,
			int bitmapHeight) {

		super(context);
		this.dragLayer = dragLayer;
		Matrix matrix = new Matrix();

		// Enlarge the shadow so it is 30px wider than the source, keeping the aspect ratio
		float scaleBitmap = (1f * bitmapWidth + 30) / bitmapWidth;
		// A 100px wide source gives a scale of 1.3, so a 100x140 bitmap becomes 130x182.
		matrix.setScale(scaleBitmap, scaleBitmap);
		bitmap = Bitmap.createBitmap(b, 0, 0, bitmapWidth, bitmapHeight,
				matrix, true);

		// Adding 15, half of the extra 30px width, keeps the enlarged image horizontally centered
		// over where the original sat.
		this.touchOffsetX = touchOffsetX + 15;
		this.touchOffsetY = touchOffsetY + 15;

		int spec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		// The view is measured once with unspecified specs, which makes its size equal to the
		// enlarged bitmap.
		measure(spec, spec);

		alphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	public final int getBitmapWidth() {
		return bitmap.getWidth();
	}

	public final int getBitmapHeight() {
		return bitmap.getHeight();
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		float scale = this.scaleFactor;
		// The image is drawn at 90% about its center, so a 130px wide bitmap shows as 117px.
		if (scale < 0.999F) {
			float height = bitmap.getHeight();
			float width = bitmap.getWidth();
			float offsetx = (width - width * scale) / 2f;
			float offsety = (height - height * scale) / 2f;
			canvas.translate(offsetx, offsety);
			canvas.scale(scale, scale);
		}

		paint.setAlpha(255);
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	public final void setAlpha(float alpha) {
		super.setAlpha(alpha);
		// alpha in 0..1 maps to 0..255 for the paint; super.setAlpha applies the view alpha.
		alphaPaint.setAlpha((int) (255 * alpha));
		invalidate();
	}

	public final void attachAt(int x, int y) {
		// The view is added first, and then its params are sized to the bitmap and it is placed by
		// translation from the layer's top-left.
		dragLayer.addView(this);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				0, 0);
		layoutParams.width = bitmap.getWidth();
		layoutParams.height = bitmap.getHeight();

		setLayoutParams(layoutParams);
		setTranslationX(x - touchOffsetX);
		setTranslationY(y - touchOffsetY);
	}

	/**
	 * DragController calls this on every move with clamped layer coordinates.
	 */
	final void moveTo(int x, int y) {
		setTranslationX(x - touchOffsetX);
		setTranslationY(y - touchOffsetY);
	}

	final void detach() {
		// Does nothing if the view was never attached or was already removed; the hardware layer
		// is dropped before removal.
		if (this.getParent() != null) {
			Log.e("View", "getParent() != null");
			setLayerType(View.LAYER_TYPE_NONE, null);
			dragLayer.removeView(this);
		}
	}

}
