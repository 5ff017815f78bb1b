package ctrip.android.view.hotel.common.widget;

import android.view.View;

import java.util.ArrayList;

/**
 * Item views that image grids let go of, for the next grid to reuse.
 */
public class ViewRecycleBin {
    private final ArrayList<View> scrap = new ArrayList<View>();

    public void put(View view) {
        scrap.add(view);
    }

    /** a view let go of, or null */
    public View get() {
        return scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
    }
}
