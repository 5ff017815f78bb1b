/*
 * Callback receiving the index of the order type tapped in the popup.
 */
package ctrip.android.view.hotel.inland;

public interface CommentOrderListener {
    public void onOrderSelected(int position);
}
