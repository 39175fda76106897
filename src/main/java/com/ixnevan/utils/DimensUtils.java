/*
 * Scales views, text and dimensions from a design size to the actual screen using a shared static
 * ratio. calculateRatio or calculatorRatioScreen must run first, because until then ratio holds
 * the -1 sentinel that calculateRatio checks for. Both methods treat the longer screen side as
 * width and the shorter as height, divide each by the design dimension resources, and keep the
 * smaller quotient so that content fits on both axes. The scale methods walk a view tree
 * recursively and multiply layout sizes, padding, text and sometimes margins. scaleViewBy and
 * scaleViewWithFactor use a factor from the caller instead of the shared ratio.
 */
package com.ixnevan.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public final class DimensUtils {
    /**
     * Shared scale factor read by most helpers here; it stays at -1 until one of the two
     * calculations runs.
     */
    public static float ratio;
    /**
     * Set only by calculatorRatioScreen, to the long-side quotient: screen width over design
     * width.
     */
    public static float heightRatio;
    /**
     * Set only by calculatorRatioScreen, to the short-side quotient: screen height over design
     * height.
     */
    public static float widthRatio;

    /**
     * Read by calculatorRatioScreen, where the value SICBO switches the design width to the
     * default_width2 resource.
     */
    public static String gameId = "";
    static {
        ratio = -1.0f;
        heightRatio = -1.0f;
        widthRatio = -1.0f;
    }

    public static void calculateRatio(final Activity activity) {
        // Computes only once: after the first call ratio is no longer -1, so later calls just log
        // the stored value, whereas calculatorRatioScreen recomputes every time.
        if (ratio == -1.0f) {
            DisplayMetrics dm = new DisplayMetrics();
            final WindowManager windowmanager = activity.getWindowManager();
            Display display = windowmanager.getDefaultDisplay();
            display.getMetrics(dm);

            // Taking the larger side as width gives the same result in portrait and landscape; for
            // example, a 1080x1920 portrait screen is treated as 1920 wide and 1080 tall.
            final int screenWidth = (dm.widthPixels < dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
            final int screenHeight = ((dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels);

            Logger.logWithTag("DimensUtils", "Screen size: " + screenWidth + ", " + screenHeight);

            final int defaultWidth = activity.getResources().getDimensionPixelOffset(R.dimen.default_width);
            final int defaultHeight = activity.getResources().getDimensionPixelOffset(R.dimen.default_height);

            Logger.logWithTag("DimensUtils", "design size: " + defaultWidth + ", " + defaultHeight);

            float xRatio;
            float yRatio;

            xRatio = screenWidth / (float) defaultWidth;
            yRatio = screenHeight / (float) defaultHeight;
            // The smaller quotient keeps scaled content inside both axes; with a 1920x1080 screen
            // and an 800x480 design, xRatio is 2.4 and yRatio is 2.25, so ratio becomes 2.25.
            ratio = Math.min(xRatio, yRatio);
        }

        Logger.logWithTag("RATIO", String.valueOf(ratio));
    }

    /**
     * Always recomputes, overwriting any ratio set by calculateRatio, and also stores both
     * quotients in heightRatio and widthRatio.
     */
    public static void calculatorRatioScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        final int screenWidth = (dm.widthPixels < dm.heightPixels) ? dm.heightPixels : dm.widthPixels;
        final int screenHeight = ((dm.widthPixels < dm.heightPixels) ? dm.widthPixels : dm.heightPixels);

        Logger.logWithTag("DimensUtils", "Screen size: " + screenWidth + ", " + screenHeight);

        int defaultWidth = activity.getResources().getDimensionPixelOffset(R.dimen.default_width);
        final int defaultHeight = activity.getResources().getDimensionPixelOffset(R.dimen.default_height);

        Logger.logWithTag("DimensUtils", "calculatorRatioScreen default game id " + gameId);
        // Only the design width changes for this game id; the design height stays shared.
        if (gameId.equals("SICBO")) {
            defaultWidth = activity.getResources().getDimensionPixelOffset(R.dimen.default_width2);
        }

        Logger.logWithTag("DimensUtils", "design size: " + defaultWidth + ", " + defaultHeight);

        heightRatio = screenWidth / (float) defaultWidth;
        widthRatio = screenHeight / (float) defaultHeight;
        ratio = Math.min(heightRatio, widthRatio);

        Logger.logWithTag("RATIO", "calculatorRatioScreen ratio " + String.valueOf(ratio));
    }

    public static int getScaledDimension(final Context context, final int resId) {
        // Scales a dimension resource by the shared ratio and truncates toward zero; for example,
        // 100 px at ratio 2.25 becomes 225.
        return (int) (context.getResources().getDimensionPixelOffset(resId) * ratio);
    }

    public static int getScaledDp(final Context context, final int dp) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts dp to pixels and truncates, then scales by ratio and truncates again; at
        // density 1.5 and ratio 2.25, 10 dp becomes 15 px and then 33.
        final int px = (int) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) * ratio);
        return px;
    }

    public static int dpToPx(final Context context, final int dp) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Scales a view, and for a ViewGroup every descendant, in place by the shared ratio. Each call
     * multiplies again, so running it twice on the same tree applies the ratio twice.
     */
    public static void scaleLayout(final View view) {
        // Relative and linear params also get their margins scaled; any other params type gets
        // only width and height, because the base LayoutParams class carries no margins.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = scaleSize(layoutParams.width, ratio);
                layoutParams.height = scaleSize(layoutParams.height, ratio);

                layoutParams.leftMargin = (int) (layoutParams.leftMargin * ratio);
                layoutParams.topMargin = (int) (layoutParams.topMargin * ratio);
                layoutParams.rightMargin = (int) (layoutParams.rightMargin * ratio);
                layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * ratio);
            }
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = scaleSize(layoutParams.width, ratio);
                layoutParams.height = scaleSize(layoutParams.height, ratio);

                layoutParams.leftMargin = (int) (layoutParams.leftMargin * ratio);
                layoutParams.topMargin = (int) (layoutParams.topMargin * ratio);
                layoutParams.rightMargin = (int) (layoutParams.rightMargin * ratio);
                layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * ratio);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = scaleSize(layoutParams.width, ratio);
                layoutParams.height = scaleSize(layoutParams.height, ratio);
            }
        }

        // Padding is scaled for every view, including views whose layout params were null.
        view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio), (int) (view.getPaddingRight() * ratio),
                (int) (view.getPaddingBottom() * ratio));

        if (view instanceof ImageView) {
            // Only an image reporting no scale type receives FIT_XY; a scale type the view already
            // returns is left untouched.
            if (((ImageView) view).getScaleType() == null) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        // Text size is read and rewritten in pixels, so the density is not applied a second time.
        if (view instanceof TextView) {
            scaleTextView((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scaleLayout(((ViewGroup) view).getChildAt(i));
            }
        }
        // Requests a fresh layout pass so the changed params and padding take effect.
        view.requestLayout();
    }

    /**
     * The ratio parameter shadows the static field, so every multiplication here uses the caller's
     * factor. Only width, height, padding and text change, never margins, and no layout pass is
     * requested.
     */
    public static void scaleViewBy(View view, float ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = scaleSize(layoutParams.width, ratio);
            layoutParams.height = scaleSize(layoutParams.height, ratio);
        }

        view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio), (int) (view.getPaddingRight() * ratio),
                (int) (view.getPaddingBottom() * ratio));

        if (view instanceof ImageView) {
            // Unlike scaleLayout, this method gives an image with no scale type CENTER_CROP rather
            // than FIT_XY.
            if (((ImageView) view).getScaleType() == null) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * ratio);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scaleViewBy(((ViewGroup) view).getChildAt(i), ratio);
            }
        }
    }

    /**
     * Follows the same walk as scaleLayout, including margins, but uses the caller's factor. It
     * gives CENTER_CROP to images without a scale type and scales text directly rather than
     * through scaleTextView.
     */
    public static void scaleViewWithFactor(View view, float factor) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = scaleSize(layoutParams.width, factor);
                layoutParams.height = scaleSize(layoutParams.height, factor);
                layoutParams.leftMargin = (int) (layoutParams.leftMargin * factor);
                layoutParams.topMargin = (int) (layoutParams.topMargin * factor);
                layoutParams.rightMargin = (int) (layoutParams.rightMargin * factor);
                layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * factor);
            }
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = scaleSize(layoutParams.width, factor);
                layoutParams.height = scaleSize(layoutParams.height, factor);
                layoutParams.leftMargin = (int) (layoutParams.leftMargin * factor);
                layoutParams.topMargin = (int) (layoutParams.topMargin * factor);
                layoutParams.rightMargin = (int) (layoutParams.rightMargin * factor);
                layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * factor);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = scaleSize(layoutParams.width, factor);
                layoutParams.height = scaleSize(layoutParams.height, factor);
            }
        }

        view.setPadding((int) (view.getPaddingLeft() * factor), (int) (view.getPaddingTop() * factor), (int) (view.getPaddingRight() * factor),
                (int) (view.getPaddingBottom() * factor));

        if (view instanceof ImageView) {
            if (((ImageView) view).getScaleType() == null) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * factor);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scaleViewWithFactor(((ViewGroup) view).getChildAt(i), factor);
            }
        }
    }

    /**
     * Scales only width and height by the shared ratio, plus text and image handling, leaving
     * margins and padding alone. A view with null params is skipped entirely, children included,
     * because the whole body sits inside the null check.
     */
    public static void scaleViewRatio(final View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = scaleSize(params.width, ratio);
            params.height = scaleSize(params.height, ratio);

            if (view instanceof ImageView) {
                if (((ImageView) view).getScaleType() == null) {
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            if (view instanceof TextView) {
                scaleTextView((TextView) view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    scaleViewRatio(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /**
     * Multiplies the current pixel text size by the shared ratio, so repeated calls compound.
     */
    public static void scaleEditText(final EditText editText) {
        float size = editText.getTextSize();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * ratio);
    }

    /** A layout size scaled by the factor; MATCH_PARENT and WRAP_CONTENT stay as they are. */
    private static int scaleSize(int size, float factor) {
        // Without this check the negative flags would be multiplied too; for example, MATCH_PARENT
        // (-1) times 2.25 truncates to -2, which is WRAP_CONTENT.
        return size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT ? size : (int) (size * factor);
    }

    /**
     * Uses the same pixel-based scaling as scaleEditText but accepts any TextView; scaleLayout and
     * scaleViewRatio both call it.
     */
    public static void scaleTextView(final TextView textView) {
        float size = textView.getTextSize();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * ratio);

    }
}
