/*
 * Handler that builds the order status rows: any message it receives, whatever its contents, makes
 * the dialog run refreshStatusView.
 */
package ctrip.android.view.hotel.inland;

import android.os.Handler;
import android.os.Message;

class OrderStatusHandler extends Handler {
    final OrderStatusDialogView dialogView;

    OrderStatusHandler(OrderStatusDialogView dialog) {
        this.dialogView = dialog;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        this.dialogView.refreshStatusView();
    }
}
