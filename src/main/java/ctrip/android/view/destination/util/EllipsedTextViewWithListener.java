/*
 * Reports whether its text was cut short, once per change of text or listener: setText and
 * setEllipsizeListener clear checked, and the next onLayout that has both a layout and a listener
 * sets it again and calls onEllipsizeChecked.
 */
package ctrip.android.view.destination.util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view (of a few lines, ellipsized) that tells its listener after each layout of new text
 * whether the text was cut short.
 */
public class EllipsedTextViewWithListener extends TextView {

    private ToggleListener listener;

    /**
     * True while the current text has already been reported, so later layouts of the same text
     * stay silent.
     */
    private boolean checked = true;

    public EllipsedTextViewWithListener(Context context) {
        super(context);
    }

    public EllipsedTextViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsizeListener(ToggleListener listener) {
        this.listener = listener;
        checked = false;
        // Asks for a layout so that text already laid out gets checked for the new listener.
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        checked = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!checked && listener != null && getLayout() != null) {
            checked = true;
            Layout layout = getLayout();
            int lines = layout.getLineCount();
            // The text counts as cut short when its last line holds ellipsis characters or the
            // layout has more lines than the max; e.g. with maxLines 3 and a 5-line layout the
            // listener gets true.
            boolean ellipsized = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
            listener.onEllipsizeChecked(ellipsized || lines > getMaxLines());
        }
    }
}
