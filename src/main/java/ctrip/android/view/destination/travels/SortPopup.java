/*
 * Lists every SortType in a focusable popup under the anchor view. A tap records the choice in
 * selectedSort, closes the popup and then passes the choice to the listener. The adapter is given
 * this object to fill the rows.
 */
package ctrip.android.view.destination.travels;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

/**
 * The journal list's sort choices, dropped under the sort button; the one in use is marked.
 */
class SortPopup {

    interface OnSortListener {
        void onSort(ItineraryListFragment.SortType sortType);
    }

    /**
     * Rows follow the enum's declaration order, so a row's position indexes this list directly.
     */
    final List<ItineraryListFragment.SortType> sortTypes = Arrays.asList(ItineraryListFragment.SortType.values());

    ItineraryListFragment.SortType selectedSort;

    SortPopup(ItineraryListFragment.SortType selectedSort) {
        this.selectedSort = selectedSort;
    }

    void show(View anchor, final OnSortListener listener) {
        ListView list = new ListView(anchor.getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new SortListAdapter(this));
        // Full width and as high as its rows; it is focusable, and the transparent background set
        // next lets a touch outside close it.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the listener runs; for example, position 1 selects TIME.
                selectedSort = sortTypes.get(position);
                popup.dismiss();
                listener.onSort(selectedSort);
            }
        });
        popup.showAsDropDown(anchor);
    }
}
