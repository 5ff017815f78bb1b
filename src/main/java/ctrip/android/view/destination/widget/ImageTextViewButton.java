package ctrip.android.view.destination.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A button of an icon over its text (the children given in the layout).
 */
public class ImageTextViewButton extends LinearLayout {

    public ImageTextViewButton(Context context) {
        this(context, null);
    }

    public ImageTextViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
