/*
 * Builds a two-button dialog: the base content, then a bar holding a negative and a positive
 * button, each labelled from the model or from the platform's cancel and OK strings. Every click
 * dismisses the dialog first and then reports. The positive path runs the model's positive
 * callback and then tells the DialogButtonListener2. The negative path tells only the listener.
 */
package ctrip.android.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two-button dialog (EXCUTE): positive and negative buttons go to {@link DialogButtonListener2}.
 */
public class CtripExcuteDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripExcuteDialogFragmentV2 newInstance(Bundle bundle) {
        CtripExcuteDialogFragmentV2 fragment = new CtripExcuteDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void buildContent(LinearLayout root) {
        super.buildContent(root);
        // The negative button is added first, so it comes before the positive button in the bar.
        LinearLayout bar = addButtonBar(root);
        addButton(bar, text(mModel.getNegativeText(), android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                DialogButtonListener2 listener = findListener(DialogButtonListener2.class);
                if (listener != null) {
                    listener.onNegtiveBtnClick(getDialogTag());
                }
            }
        });
        addButton(bar, text(mModel.getPostiveText(), android.R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                // The model callback runs before the listener is told, so the listener already
                // sees whatever the callback changed.
                if (mModel.getPositiveClickCallBack() != null) {
                    mModel.getPositiveClickCallBack().onCallBack();
                }
                DialogButtonListener2 listener = findListener(DialogButtonListener2.class);
                if (listener != null) {
                    listener.onPositiveBtnClick(getDialogTag());
                }
            }
        });
    }

    /**
     * Null and empty text both fall back to the resource: a null negative text gives the
     * platform's cancel string.
     */
    private String text(String text, int defaultRes) {
        return text == null || text.length() == 0 ? getString(defaultRes) : text;
    }
}
