package ctrip.sender.destination.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps for the destination pages.
 */
public class ImageHelper {

    public static Bitmap getBitmapByResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
