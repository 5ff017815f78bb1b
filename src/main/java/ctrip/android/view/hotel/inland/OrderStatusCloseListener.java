/*
 * Forwards a tap on the order status dialog's close button to the dialog's
 * OnDetailItemClickListener.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

class OrderStatusCloseListener implements View.OnClickListener {
    final OrderStatusDialogView dialogView;

    OrderStatusCloseListener(OrderStatusDialogView orderStatusView) {
        this.dialogView = orderStatusView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener is read without a null check, so setOnDetailItemClickListener must run
        // before the button can be tapped.
        this.dialogView.listener.onDetailItemClick();
    }
}
