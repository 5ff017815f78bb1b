package ctrip.android.youth.widget;

/**
 * Told when a ResizeLayout changes size, e.g. when the soft keyboard opens or closes.
 */
public interface OnResizeListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
