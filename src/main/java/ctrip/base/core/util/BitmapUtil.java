package ctrip.base.core.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {
    /** a copy scaled to fit within width × height, keeping its proportions */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
