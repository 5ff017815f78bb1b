package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class CtripTextView extends TextView {
    public CtripTextView(Context context) {
        super(context);
    }

    public CtripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows drawable on one side only (position 0 left, 1 top, 2 right, 3 bottom), width by
     * height pixels (0: its own size); a null drawable clears the sides.
     */
    public void setCompoundDrawable(Drawable drawable, int position, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        Drawable[] sides = new Drawable[4];
        if (position >= 0 && position < 4) {
            sides[position] = drawable;
        }
        setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }
}
