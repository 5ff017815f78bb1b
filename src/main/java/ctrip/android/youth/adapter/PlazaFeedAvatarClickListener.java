/*
 * Click listener bound to a feed poster's avatar. It logs the tap under its own action name, then
 * opens that user's private homepage through the adapter's fragment.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.UserInfoModel;

/**
 * Tapping the poster's avatar opens their profile, logged separately from nickname taps.
 */
class PlazaFeedAvatarClickListener implements View.OnClickListener {
    final UserInfoModel user;
    final PlazaFeedAdapter adapter;

    PlazaFeedAvatarClickListener(PlazaFeedAdapter plazaFeedAdapter, UserInfoModel userInfoModel) {
        this.adapter = plazaFeedAdapter;
        this.user = userInfoModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_head_icon");
        // The user is fixed when the listener is built, so the uID read here is the one bound with
        // this row.
        YouthNavigator.openPrivateHomepage(adapter.fragment.getActivity(), adapter.fragment, this.user.uID);
    }
}
