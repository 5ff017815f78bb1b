/*
 * Builds a one-button dialog. The label is the model's single text, else its positive text, else
 * the platform OK string. A click dismisses the dialog, runs the model's positive callback if set,
 * then tells the DialogButtonListener3.
 */
package ctrip.android.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One-button dialog (SINGLE): the button goes to {@link DialogButtonListener3}.
 */
public class CtripSingleInfoDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripSingleInfoDialogFragmentV2 newInstance(Bundle bundle) {
        CtripSingleInfoDialogFragmentV2 fragment = new CtripSingleInfoDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance: each call makes a new fragment.
     */
    public static CtripSingleInfoDialogFragmentV2 getInstance(Bundle bundle) {
        return newInstance(bundle);
    }

    @Override
    protected void buildContent(LinearLayout root) {
        super.buildContent(root);
        // For example, an empty single text with positive text "Got it" gives "Got it". When both
        // are empty, the label is the platform OK string.
        String text = mModel.getSingleText();
        if (text == null || text.length() == 0) {
            text = mModel.getPostiveText();
        }
        if (text == null || text.length() == 0) {
            text = getString(android.R.string.ok);
        }
        addButton(addButtonBar(root), text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                if (mModel.getPositiveClickCallBack() != null) {
                    mModel.getPositiveClickCallBack().onCallBack();
                }
                DialogButtonListener3 listener = findListener(DialogButtonListener3.class);
                if (listener != null) {
                    listener.onSingleBtnClick(getDialogTag());
                }
            }
        });
    }
}
