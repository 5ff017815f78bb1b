/*
 * A Button subclass with no added behaviour. The second constructor lets it be inflated from XML.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button.
 */
public class CtripButton extends Button {
    public CtripButton(Context context) {
        super(context);
    }

    public CtripButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
