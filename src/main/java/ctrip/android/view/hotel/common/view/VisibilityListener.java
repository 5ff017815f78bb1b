/*
 * Callback pair with one method for a hide event and one for a show event.
 */
package ctrip.android.view.hotel.common.view;

public interface VisibilityListener
{

    public abstract void onHide();

    public abstract void onShow();
}
