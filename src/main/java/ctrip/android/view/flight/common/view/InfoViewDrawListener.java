package ctrip.android.view.flight.common.view;

/**
 * Hears each drawing of a flight's info view: its top and bottom and the top of its aircraft
 * line, in pixels, for the views laid out around it.
 */
public interface InfoViewDrawListener {
    void onInfoViewDraw(float topY, float bottomY, float planeTopY);
}
