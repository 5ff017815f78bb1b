/*
 * Click listener for the seventh like-head avatar. It logs the like-icon action and opens the
 * private homepage of the user at index 6 of its like-head list, through the adapter's fragment
 * and that fragment's activity.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.LikeHeadModel;

import java.util.ArrayList;

class PlazaFeedSeventhLikeHeadClickListener implements View.OnClickListener {
    final ArrayList likeHeads;
    final PlazaFeedAdapter adapter;

    PlazaFeedSeventhLikeHeadClickListener(PlazaFeedAdapter plazaFeedAdapter, ArrayList arrayList) {
        this.adapter = plazaFeedAdapter;
        this.likeHeads = arrayList;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_like_icon");
        // The entry is looked up at click time. With fewer than seven entries, get throws
        // IndexOutOfBoundsException.
        YouthNavigator.openPrivateHomepage(adapter.fragment.getActivity(), adapter.fragment,
                ((LikeHeadModel) likeHeads.get(6)).uID);
    }
}
