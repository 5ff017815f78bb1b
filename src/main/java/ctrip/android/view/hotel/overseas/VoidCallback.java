/*
 * Single no-argument callback for signalling that some work has completed.
 */
package ctrip.android.view.hotel.overseas;

public interface VoidCallback {
    void onComplete();
}
