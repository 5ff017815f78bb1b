/*
 * The dot radius is 4dp and each dot gets a cell four radii wide; measure and draw use the same
 * spacing, so the row is centred. A new page count requests a layout because the width depends on
 * it, while a new current page only redraws.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the current page's dot highlighted.
 */
public class CtripPageIndicator extends View {
    private int pageCount;
    private int currentPage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CtripPageIndicator(Context context) {
        super(context);
    }

    public CtripPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    private float radius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius();
        // At density 2 the radius is 8, so 5 pages want 160 pixels wide and 32 high, plus padding;
        // resolveSize lets the parent's spec limit this.
        int width = (int) (pageCount * r * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (r * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        // Each dot's centre is half a cell into its cell. A 200-pixel view with 5 dots of radius 8
        // puts them at 36, 68, 100, 132 and 164.
        float start = (getWidth() - pageCount * r * 4) / 2 + r * 2;
        for (int i = 0; i < pageCount; i++) {
            // A current page outside 0 to count-1 leaves every dot grey.
            paint.setColor(i == currentPage ? 0xff1a66cc : 0xffcccccc);
            canvas.drawCircle(start + i * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
