package ctrip.android.youth.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * A background picture that fills its view without stretching: the bitmap is scaled to cover the
 * bounds and its middle part is drawn (a centre crop).
 */
public class BackgroundDrawable extends BitmapDrawable {
    private final Rect src = new Rect();

    public BackgroundDrawable(Context context, Bitmap bitmap) {
        super(context.getResources(), bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        Rect bounds = getBounds();
        if (bitmap == null || bounds.isEmpty()) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // The side that needs the smaller scale decides; the other side is cut evenly on both ends.
        if ((long) bw * bounds.height() > (long) bh * bounds.width()) {
            int w = (int) ((long) bh * bounds.width() / bounds.height());
            src.set((bw - w) / 2, 0, (bw + w) / 2, bh);
        } else {
            int h = (int) ((long) bw * bounds.height() / bounds.width());
            src.set(0, (bh - h) / 2, bw, (bh + h) / 2);
        }
        canvas.drawBitmap(bitmap, src, bounds, getPaint());
    }
}
