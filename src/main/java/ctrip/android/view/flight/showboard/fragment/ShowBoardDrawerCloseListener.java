/*
 * Resets the neighbor-flight drawer when it closes. The title arrow switches to icon_arrowx, the
 * top divider reappears and the body is hidden. The cached closed-flight list is then replaced by
 * an empty one before refreshClosedFlights redraws from it.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.view.View;
import android.widget.SlidingDrawer;

import ctrip.android.youth.R;

import java.util.ArrayList;

class ShowBoardDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final ShowBoardAttentionView fragment;

    ShowBoardDrawerCloseListener(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        if (fragment.getResources() != null) {
            fragment.drawerTitle.setCompoundDrawable(fragment.getResources().getDrawable(R.drawable.icon_arrowx), 2, 0, 0);
        }
        fragment.drawerTopLine.setVisibility(View.VISIBLE);
        fragment.neighborBody.setVisibility(View.INVISIBLE);
        // A fresh empty list is assigned rather than null, so readers of flightClosedList see no
        // entries until new results replace it.
        fragment.cacheBean.flightClosedList = new ArrayList<>();
        fragment.refreshClosedFlights();
    }
}
