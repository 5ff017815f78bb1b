/*
 * Shows a progress dialog: an indeterminate spinner above the base content, plus a cancel button
 * when the model has negative text. Both cancel routes call cancelBusiness: the dialog being
 * cancelled (onCancel) and the cancel button. cancelBusiness marks the thread named by the dialog
 * tag as cancelled in BusinessController. It acts only when the model allows it and the tag is
 * non-empty.
 */
package ctrip.android.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;

/**
 * Progress dialog (PROGRESS). Its tag is the request's token: when it is cancelled and the model
 * allows it (bussinessCancleable), the request is cancelled. A negative text gives a cancel button.
 */
public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripProcessDialogFragmentV2 newInstance(Bundle bundle) {
        CtripProcessDialogFragmentV2 fragment = new CtripProcessDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void buildContent(LinearLayout root) {
        // The spinner is added before super.buildContent, so it sits above the message.
        ProgressBar bar = new ProgressBar(getActivity());
        bar.setIndeterminate(true);
        root.addView(bar);
        super.buildContent(root);
        // Without negative text no button bar is added at all.
        if (!TextUtils.isEmpty(mModel.getNegativeText())) {
            addButton(addButtonBar(root), mModel.getNegativeText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is cancelled before the dialog goes away and before the listener
                    // is told, so the listener never sees it still running.
                    cancelBusiness();
                    dismissSelf();
                    DialogButtonListener2 listener = findListener(DialogButtonListener2.class);
                    if (listener != null) {
                        listener.onNegtiveBtnClick(getDialogTag());
                    }
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelBusiness();
        super.onCancel(dialog);
    }

    private void cancelBusiness() {
        // An empty tag names no request, so nothing is cancelled.
        if (mModel.isBussinessCancleable() && !TextUtils.isEmpty(getDialogTag())) {
            BusinessController.setThreadState(getDialogTag(), ThreadStateEnum.cancel);
        }
    }
}
