package ctrip.android.view.hotel.inland.list2;

import android.view.View;

/**
 * A grid row of two tiles. findViews tags the row view with the holder.
 */
public abstract class BaseViewHolder<T> {
    public View firstView;
    public View secondView;

    public abstract void findViews(View parent);

    public abstract void bindTiles(T... items);
}
