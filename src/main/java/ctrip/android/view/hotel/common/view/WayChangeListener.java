/*
 * Callback through which BackPricePopWindow reports the picked way: 0 for the before container, 1
 * for the after container.
 */
package ctrip.android.view.hotel.common.view;

public interface WayChangeListener
{

    public abstract void onWayChanged(int i);
}
