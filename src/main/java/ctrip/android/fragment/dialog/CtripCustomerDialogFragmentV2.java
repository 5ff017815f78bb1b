/*
 * Builds a dialog whose body is a view obtained from a DialogButtonListener for this dialog's tag,
 * falling back to the base content when there is no listener or it returns no view.
 */
package ctrip.android.fragment.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Dialog whose body is the view {@link DialogButtonListener#getCustomerView(String)} returns for
 * the dialog's tag (CUSTOMER and the picker kinds).
 */
public class CtripCustomerDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripCustomerDialogFragmentV2 newInstance(Bundle bundle) {
        CtripCustomerDialogFragmentV2 fragment = new CtripCustomerDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void buildContent(LinearLayout root) {
        DialogButtonListener listener = findListener(DialogButtonListener.class);
        // A missing listener and a null view take the same path: the base content is built
        // instead.
        View view = listener == null ? null : listener.getCustomerView(getDialogTag());
        if (view == null) {
            super.buildContent(root);
            return;
        }
        // A view can have only one parent, so a view still attached elsewhere would make addView
        // throw; it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Padding is cleared so the supplied view fills the root.
        root.setPadding(0, 0, 0, 0);
        root.addView(view);
    }
}
