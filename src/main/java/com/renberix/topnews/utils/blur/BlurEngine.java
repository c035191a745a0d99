/*
 * Blurs an ImageView's current picture. getBitmap obtains the source bitmap, which is shrunk by
 * SCALE. boxBlur then blurs it with two blurPass calls, first along rows and then along columns.
 * The optional overlay is drawn last, and the small result replaces the view's image.
 */
package com.renberix.topnews.utils.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Blurs the picture an ImageView shows (frosted glass): the picture is scaled down, blurred with
 * a box blur of the given radius (at most 25), optionally covered with a colour, and set back.
 */
public class BlurEngine {
    /**
     * Downscale divisor. For example, an 800x600 picture is blurred at 100x75, which makes the
     * blur cheaper and also widens its visible reach.
     */
    private static final int SCALE = 8;

    public void blurImageView(Activity activity, ImageView imageView, float radius) {
        blurImageView(activity, imageView, radius, 0);
    }

    /**
     * @param overlayColor an ARGB colour drawn over the blurred picture; 0 for none
     */
    public void blurImageView(Activity activity, ImageView imageView, float radius, int overlayColor) {
        Bitmap source = getBitmap(imageView.getDrawable());
        if (source == null) {
            return;
        }
        // Math.max keeps each side at least 1 pixel for pictures narrower than SCALE.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        // The copy is a mutable ARGB_8888 bitmap, which setPixels and the Canvas below both
        // require.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is clamped to the range 1 to 25 and truncated. For example, 30.0 becomes 25
        // and 0.5 becomes 1.
        int r = (int) Math.min(25, Math.max(1, radius));
        boxBlur(small, r);
        if (overlayColor != 0) {
            new Canvas(small).drawColor(overlayColor);
        }
        imageView.setImageBitmap(small);
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is rendered into a new bitmap at
     * its intrinsic size. Drawables without an intrinsic size (reported as 0 or less) give null,
     * and then no blur is applied.
     */
    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Two passes (rows, then columns) of a moving-average blur, in place.
     */
    private void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two buffers are used: the row pass writes into out, and the column pass writes back into
        // pixels, which then fills the bitmap.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Blurs count lines of length len; step is the index distance between neighbours of a line,
     * lineStep the distance between lines.
     */
    private void blurPass(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
        // Each output pixel is the per-channel mean of the pixels within radius along its line.
        // Near the ends fewer samples are averaged. For example, with radius 2 at i = 0, only
        // indices 0 to 2 are summed, so n = 3.
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(len - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha positive. Each channel sum is at most 255 ×
                    // 51 for radius 25, which stays far inside int range.
                    a += (c >>> 24);
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
