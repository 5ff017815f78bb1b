package ctrip.android.fragment.dialog;

import android.view.View;

/**
 * Supplies the content view of a CUSTOMER dialog, by the dialog's tag.
 */
public interface DialogButtonListener {
    View getCustomerView(String tag);
}
