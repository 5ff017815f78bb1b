/*
 * Draws a rule-of-thirds crop overlay over whatever bounds it is given: a thick outer border plus
 * two horizontal and two vertical thin lines. Both paints are built once in the constructor, and
 * draw() recomputes the grid from getBounds() on every call. Alpha and colour filters are ignored.
 */
package ctrip.android.youth.cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 九宫格截图工具
 */
public class CropGridDrawable extends Drawable {
    private Paint linePaint;
    private Paint borderPaint;

    @SuppressWarnings("deprecation")
    public CropGridDrawable(Context context) {
        linePaint = new Paint();
        // The setColor call below replaces this ARGB value, so the grid lines end up opaque white
        // at 1 px.
        linePaint.setARGB(102, 50, 50, 50);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);

        borderPaint = new Paint();
        // Same colour override as linePaint; only the 3 px stroke width differs.
        borderPaint.setARGB(102, 50, 50, 50);
        borderPaint.setStrokeWidth(3);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
    }


    @Override
    public void draw(Canvas canvas) {

        int xLeft = getBounds().left;
        int xTop = getBounds().top;
        int xRight = getBounds().right;
        int xBottom = getBounds().bottom;

        Rect rect = new Rect(xLeft, xTop, xRight, xBottom);
        canvas.drawRect(rect, borderPaint);


        // Thirds come from integer division, e.g. height 100 puts lines at top+33 and top+66,
        // leaving the last cell one pixel taller.
        int yHeight = Math.abs(xBottom - xTop) / 3;
        int xWidth = Math.abs(xLeft - xRight) / 3;
        // 画横大线
        canvas.drawLine(xLeft, xTop + yHeight, xRight, xTop + yHeight,
                linePaint);
        canvas.drawLine(xLeft, xTop + 2 * yHeight, xRight, xTop + 2 * yHeight,
                linePaint);
        // 画竖大线
        canvas.drawLine(xLeft + xWidth, xTop, xLeft + xWidth, xBottom,
                linePaint);
        canvas.drawLine(xLeft + 2 * xWidth, xTop, xLeft + 2 * xWidth, xBottom,
                linePaint);
    }


    @Override
    public int getOpacity() {
        return 0;
    }


    @Override
    public void setAlpha(int alpha) {
    }


    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void setBounds(Rect bounds) {
        // A fresh copy of the caller's rect is handed to Drawable, whose getBounds() then drives
        // draw().
        Rect rect = new Rect(bounds.left, bounds.top, bounds.right,
                bounds.bottom);
        super.setBounds(rect);
    }

}
