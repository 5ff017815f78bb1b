/*
 * FIT_XY scales the picture's width and height separately to the bounds, so its aspect ratio is
 * not kept.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that fills its bounds.
 */
public class CtripImageViewFill extends ImageView {

    public CtripImageViewFill(Context context) {
        this(context, null);
    }

    public CtripImageViewFill(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }
}
