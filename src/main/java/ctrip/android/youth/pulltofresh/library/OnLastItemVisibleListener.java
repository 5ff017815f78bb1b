package ctrip.android.youth.pulltofresh.library;

/**
 * Called when the last item of the list scrolls into view.
 */
public interface OnLastItemVisibleListener {
    void onLastItemVisible();
}
