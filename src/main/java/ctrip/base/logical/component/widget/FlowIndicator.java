/*
 * Draws a carousel's page dots as text: show writes one character per page, filled at the current
 * position and hollow elsewhere.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The dots under a CtripImageViewFlow: one a page, the current one filled.
 */
public class FlowIndicator extends TextView {
    public FlowIndicator(Context context) {
        this(context, null);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    void show(int position, int count) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // With position 1 and count 3 this gives ○●○; a position outside 0..count-1 leaves all
            // hollow, and count 0 clears the text.
            dots.append(i == position ? '●' : '○');
        }
        setText(dots);
    }
}
