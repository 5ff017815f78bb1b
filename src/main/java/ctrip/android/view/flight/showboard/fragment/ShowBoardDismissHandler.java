/*
 * Dismisses the view's alertDialog when it receives message code 1. The pull-refresh listener
 * posts that code two seconds after showing its refresh error dialog, so the dialog closes by
 * itself.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.os.Handler;
import android.os.Message;

class ShowBoardDismissHandler extends Handler {

    final ShowBoardAttentionView fragment;

    ShowBoardDismissHandler(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // message 1 closes the refresh error dialog
            case 1:
                // The null and isShowing checks let a dialog that is missing or already closed
                // pass without error.
                if (fragment.alertDialog != null && fragment.alertDialog.isShowing()) {
                    fragment.alertDialog.dismiss();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
