package ctrip.android.view.destination.support.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

/**
 * Draws views, one below the other, into one bitmap of the width.
 */
public class ViewToBitmap {

    /** gap: the space left between two views */
    public Bitmap getBitmap(List<ViewWithHeight> views, int width, int gap) {
        int total = 0;
        for (ViewWithHeight part : views) {
            int heightSpec = part.height > 0 ? View.MeasureSpec.makeMeasureSpec(part.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            part.view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            part.view.layout(0, 0, width, part.view.getMeasuredHeight());
            total += part.view.getMeasuredHeight();
        }
        total += gap * Math.max(views.size() - 1, 0);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(total, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (ViewWithHeight part : views) {
            part.view.draw(canvas);
            canvas.translate(0, part.view.getMeasuredHeight() + gap);
        }
        return bitmap;
    }

    /** A view to draw and its height (0: as high as its content). */
    public static class ViewWithHeight {

        final View view;

        final int height;

        public ViewWithHeight(View view, int height) {
            this.view = view;
            this.height = height;
        }
    }
}
