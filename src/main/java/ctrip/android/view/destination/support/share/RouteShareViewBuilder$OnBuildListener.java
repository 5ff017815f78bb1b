package ctrip.android.view.destination.support.share;

public interface RouteShareViewBuilder$OnBuildListener {
    /** The share views are made and laid out for drawing. */
    void onFinished(RouteShareLayout layout);
}
