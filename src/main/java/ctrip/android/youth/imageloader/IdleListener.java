/*
 * Callback that ImageLoader2 invokes on every list scroll-state change.
 */
package ctrip.android.youth.imageloader;

public interface IdleListener {
    public void onIdle();
}
