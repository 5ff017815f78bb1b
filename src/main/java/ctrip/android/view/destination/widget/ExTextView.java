package ctrip.android.view.destination.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A comment's text. With needMeasure it keeps its height to the lines it had when first laid
 * out (lists set it off so that each row takes its full text).
 */
public class ExTextView extends TextView {

    private boolean needMeasure = true;

    private int fixedHeight = -1;

    public ExTextView(Context context) {
        super(context);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedMeasure(boolean needMeasure) {
        this.needMeasure = needMeasure;
        fixedHeight = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needMeasure) {
            if (fixedHeight < 0) {
                fixedHeight = getMeasuredHeight();
            }
            setMeasuredDimension(getMeasuredWidth(), fixedHeight);
        }
    }
}
