package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that knows its placeholder pictures: the one shown while loading (default), on a
 * failed load (error) and when there is no picture (no image).
 */
public class CtripSelfImageView extends ImageView {
    private int defaultID;
    private int errorID;
    private int noImageID;

    public CtripSelfImageView(Context context) {
        super(context);
    }

    public CtripSelfImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultID(int id) {
        defaultID = id;
        if (getDrawable() == null && id != 0) {
            setImageResource(id);
        }
    }

    public void setErrorID(int id) {
        errorID = id;
    }

    public void setNoImageID(int id) {
        noImageID = id;
    }

    public int getDefaultID() {
        return defaultID;
    }

    public int getErrorID() {
        return errorID;
    }

    public int getNoImageID() {
        return noImageID;
    }
}
