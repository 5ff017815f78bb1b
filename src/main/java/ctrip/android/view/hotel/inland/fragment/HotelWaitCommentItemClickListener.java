/*
 * Handles taps on the wait-comment list. It logs an action code, takes the order at the tapped
 * position from the fragment's commentList and opens the comment page for it.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;
import android.widget.AdapterView;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelOrderListViewModel;

class HotelWaitCommentItemClickListener implements AdapterView.OnItemClickListener {
    final HotelMyHotelWaitCommentFragment fragment;

    HotelWaitCommentItemClickListener(final HotelMyHotelWaitCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CtripActionLogUtil.logCode("c_myhotel_comment_item");
        // This indexes commentList rather than the adapter, so both must hold the same orders in
        // the same order.
        HotelOrderListViewModel orderView = fragment.commentList.get(position);
        fragment.openCommentPage(orderView);
    }
}
