/*
 * Runnable posted by DismissAnimationListener that dismisses the login popup's window.
 */
package ctrip.android.view.hotel.common.view;

class DismissTask implements Runnable {
    final DismissAnimationListener listener;

    DismissTask(DismissAnimationListener dismissAnimationListener) {
        this.listener = dismissAnimationListener;
    }

    public void run() {
        // If the window is missing or already closed, nothing happens, so a late run is harmless.
        if (this.listener.popup.popupWindow != null && this.listener.popup.popupWindow.isShowing()) {
            this.listener.popup.popupWindow.dismiss();
        }
    }
}
