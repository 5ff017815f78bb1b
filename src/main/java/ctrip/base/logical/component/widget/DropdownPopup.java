package ctrip.base.logical.component.widget;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * A choice list that drops down under its anchor view.
 */
public class DropdownPopup extends ListPopupWindow {

    public DropdownPopup(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
        setModal(true);
    }

    /** how far (px) the list sits below the anchor */
    public void setOffset(int offset) {
        setVerticalOffset(offset);
    }
}
