/*
 * Draws the crop window's frame with a 3 px white stroke and a rule-of-thirds grid of 1 px white
 * lines inside its bounds; CropImageView sets those bounds to the window rectangle.
 */
package ctrip.android.youth.cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class GridDrawable extends Drawable {

    private Paint thinPaint = new Paint();
    private Paint thickPaint;

    public GridDrawable(Context context) {
        super();
        // setColor afterwards replaces the ARGB set here, so both paints end up opaque white.
        thinPaint.setARGB(102, 50, 50, 50);
        thinPaint.setStrokeWidth(1);
        thinPaint.setStyle(Paint.Style.STROKE);
        thinPaint.setAntiAlias(true);
        thinPaint.setColor(Color.WHITE);

        thickPaint = new Paint();
        thickPaint.setARGB(102, 50, 50, 50);
        thickPaint.setStrokeWidth(3);
        thickPaint.setStyle(Paint.Style.STROKE);
        thickPaint.setAntiAlias(true);
        thickPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;
        Rect rect = new Rect(left, top, right, bottom);
        canvas.drawRect(rect, thickPaint);

        int up = Math.abs(bottom - top) / 3;
        int uh = Math.abs(left - right) / 3;

        // We draw the grid lines
        canvas.drawLine(left, top + up, right, top + up, thinPaint);
        canvas.drawLine(left, (top + (2 * up)), right, (top + (2 * up)), thinPaint);
        canvas.drawLine(left + uh, top, left + uh, bottom, thinPaint);
        canvas.drawLine((left + (2 * uh)), top, (left + (2 * uh)), bottom, thinPaint);
    }

    /**
     * Alpha and color filters are ignored; the paints keep their own color.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(Rect bounds) {
        // Passes a new Rect with the same edges rather than the caller's instance.
        super.setBounds(new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom ));
    }

}
