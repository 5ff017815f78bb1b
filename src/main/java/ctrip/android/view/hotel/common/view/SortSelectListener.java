/*
 * Receives the position of the row tapped in SortPopWindow's list, before the window's
 * out-animation starts.
 */
package ctrip.android.view.hotel.common.view;

public interface SortSelectListener
{

    public abstract void onSelected(int i);
}
