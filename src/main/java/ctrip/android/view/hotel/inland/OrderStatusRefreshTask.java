/*
 * Runnable posted by the order status dialog's constructor; when run, it sends an empty message to
 * the dialog's handler, which builds the status rows.
 */
package ctrip.android.view.hotel.inland;

import android.os.Message;

class OrderStatusRefreshTask implements Runnable {
    final OrderStatusDialogView dialogView;

    OrderStatusRefreshTask(OrderStatusDialogView orderStatusView) {
        this.dialogView = orderStatusView;
    }

    @Override // java.lang.Runnable
    public void run() {
        Message message = new Message();
        this.dialogView.handler.sendMessage(message);
    }
}
