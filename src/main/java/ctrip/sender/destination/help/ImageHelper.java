package ctrip.sender.destination.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps for the destination pages.
 */
public class ImageHelper {

    /** Writes the bitmap as a PNG into the file. */
    public static void saveImageFile(java.io.File file, Bitmap bitmap) throws java.io.IOException {
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static Bitmap getBitmapByResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
