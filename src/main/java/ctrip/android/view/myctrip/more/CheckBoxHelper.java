package ctrip.android.view.myctrip.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Keeps the decoded pictures of the what's-new pages, one per drawable id, until clear().
 */
public class CheckBoxHelper {
    private static CheckBoxHelper instance;

    private final Context context;
    private final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

    private CheckBoxHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CheckBoxHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CheckBoxHelper(context);
        }
        return instance;
    }

    public synchronized Bitmap getBitmap(int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }

    /** Lets the pictures go (views still showing one keep it until they are gone). */
    public synchronized void clear() {
        bitmaps.clear();
    }
}
