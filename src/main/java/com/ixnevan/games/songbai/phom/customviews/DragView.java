/*
 * Draws its bitmap at 90% scale, centered in bounds the size of the bitmap, at partial opacity,
 * and recycles the bitmap when it leaves the window.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DragView extends View {
    private Bitmap bitmap;
    private float scaleFactor = 0.9f;
    private Paint paint = new Paint();

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // The size is taken from the bitmap alone and the parent's specs are ignored, so bitmap
        // must be set before measuring.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final float scale = scaleFactor;
        // The scale is centered: a 100px wide bitmap at 0.9 is moved in by 5px on each side.
        if (scale < 0.999f) {
            final float height = bitmap.getHeight();
            final float width = bitmap.getWidth();
            final float offsetx = (width - width * scale) / 2f;
            final float offsety = (height - height * scale) / 2f;
            canvas.translate(offsetx, offsety);
            canvas.scale(scale, scale);
        }

        // An alpha of 200 out of 255 draws the bitmap at about 78% opacity.
        paint.setAlpha(200);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is recycled here, so it cannot be drawn again after detaching.
        bitmap.recycle();
    }

}
