/*
 * Handles taps on the hotel browse-history list. It logs an action code, takes the tapped row's
 * entry from the fragment's browseList and passes it to the fragment's openBrowseDetail.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;
import android.widget.AdapterView;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;

class HotelBrowseItemClickListener
implements
android.widget.AdapterView.OnItemClickListener {
    final HotelMyHotelBrowseListFragment fragment;

    HotelBrowseItemClickListener(final HotelMyHotelBrowseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CtripActionLogUtil.logCode("c_myhotel_history_item");
        // The position indexes browseList directly, so the adapter must show this same list in the
        // same order.
        BrowseSingleViewModel item = fragment.browseList
                .get(position);
        fragment.openBrowseDetail(item);

    }
}
