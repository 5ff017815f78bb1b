package ctrip.android.view.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The body of a page's own dialog: the views the page puts in it, dropped again when the dialog
 * goes.
 */
public class CustomerDialogView extends LinearLayout {

    public CustomerDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** drops the views the dialog showed */
    public void destroy() {
        removeAllViews();
    }
}
