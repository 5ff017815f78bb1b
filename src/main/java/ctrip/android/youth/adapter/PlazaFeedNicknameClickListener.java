/*
 * Click listener on a feed poster's nickname. It logs the tap under the nickname action, then
 * opens that user's private homepage through the adapter's fragment.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.UserInfoModel;

/**
 * Tapping the poster's nickname opens their profile.
 */
class PlazaFeedNicknameClickListener implements View.OnClickListener {
    final UserInfoModel user;
    final PlazaFeedAdapter adapter;

    PlazaFeedNicknameClickListener(PlazaFeedAdapter plazaFeedAdapter, UserInfoModel userInfoModel) {
        this.adapter = plazaFeedAdapter;
        this.user = userInfoModel;
    }

    @Override
    public void onClick(View view) {
        // The action name is what separates nickname taps from avatar taps in the logs; the
        // navigation itself is the same.
        ActionLogUtil.logAction("c_feed_nick_name");
        // Uses the fragment's activity, not adapter.activity.
        YouthNavigator.openPrivateHomepage(adapter.fragment.getActivity(), adapter.fragment, this.user.uID);
    }
}
