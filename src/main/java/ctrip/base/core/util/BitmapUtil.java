/*
 * Keeps one decoded bitmap per drawable id in a shared map, which getBitmap reuses until
 * releaseBitmap recycles it, and scales bitmaps to fit a box.
 */
package ctrip.base.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ctrip.base.logical.component.CtripBaseApplication;

import java.util.HashMap;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {
    private static BitmapUtil instance;
    private final HashMap<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();

    public static synchronized BitmapUtil getInstance() {
        if (instance == null) {
            instance = new BitmapUtil();
        }
        return instance;
    }

    /** The drawable's bitmap, decoded once and shared until released. */
    public synchronized Bitmap getBitmap(int resId) {
        Bitmap bitmap = icons.get(resId);
        // A recycled bitmap can't be drawn, so it is decoded again and replaces the old map entry.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(CtripBaseApplication.getInstance().getResources(), resId);
            icons.put(resId, bitmap);
        }
        return bitmap;
    }

    /** Frees the shared bitmap of the drawable. */
    public synchronized void releaseBitmap(int resId) {
        // It is removed before recycling, so the next getBitmap decodes a fresh one; callers still
        // holding the old bitmap keep a recycled one.
        Bitmap bitmap = icons.remove(resId);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** a copy scaled to fit within width × height, keeping its proportions */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins: 400×200 into 100×100 gives min(0.25, 0.5) = 0.25, so the result
        // is 100×50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // This keeps each side at least one pixel, since createScaledBitmap rejects a zero size.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
