/*
 * Single-method callback; in the code shown, OrderStatusDialogView fires it when its close button
 * is tapped.
 */
package ctrip.android.view.hotel.inland;

public interface OnDetailItemClickListener {
    void onDetailItemClick();
}
