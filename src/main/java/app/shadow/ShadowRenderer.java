/*
 * Holds the reusable path, paints and gradient arrays for drawing a shadow that fades out from one
 * color. setShadowColor makes three copies of a color at the fixed alphas 68, 20 and 0 for the
 * start, middle and end of the fade, and sets shadowPaint to the start copy. The static color and
 * stop arrays are shared by every instance.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    private static final int START_COLOR_ALPHA = 68;
    private static final int MID_COLOR_ALPHA = 20;
    private static final int END_COLOR_ALPHA = 0;

    public static final int[] gradientColors3 = new int[3];
    public static final float[] gradientStops3 = new float[]{0.0F, 0.5F, 1.0F};

    public static final int[] gradientColors4 = new int[4];
    public static final float[] gradientStops4 = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    /**
     * Despite the names, these hold whole ARGB colors: the shadow color with its alpha replaced,
     * so black gives startAlpha 0x44000000 and midAlpha 0x14000000.
     */
    public int startAlpha;
    public int midAlpha;
    public int endAlpha;

    public final Path path;
    public final Paint transparentPaint;
    public final Paint shadowPaint;
    public final Paint blurPaint;
    public final Paint ambientPaint;

    public ShadowRenderer() {
        path = new Path();
        transparentPaint = new Paint();
        shadowPaint = new Paint();
        // A new renderer casts an opaque black shadow until setShadowColor is called again.
        setShadowColor(Color.BLACK);
        transparentPaint.setColor(Color.TRANSPARENT);
        // ambientPaint copies this paint, so it keeps the dither flag and fill style.
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        ambientPaint = new Paint(blurPaint);
    }

    /**
     * Only the alpha byte of shadowColor is replaced, so any alpha the caller passes in is
     * discarded.
     */
    public final void setShadowColor(int shadowColor) {
        this.startAlpha = ColorUtils.setAlphaComponent(shadowColor, START_COLOR_ALPHA);
        this.midAlpha = ColorUtils.setAlphaComponent(shadowColor, MID_COLOR_ALPHA);
        this.endAlpha = ColorUtils.setAlphaComponent(shadowColor, END_COLOR_ALPHA);
        this.shadowPaint.setColor(this.startAlpha);
    }
}
