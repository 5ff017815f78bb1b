/*
 * Click listener for a poster's school name. It logs the click and sends handler message 2313,
 * with the school name in obj and the school ID in arg1.
 */
package ctrip.android.youth.adapter;

import android.os.Message;
import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.business.youth.model.UserInfoModel;

class PlazaFeedSchoolNameClickListener implements View.OnClickListener {
    final UserInfoModel user;
    final PlazaFeedAdapter adapter;

    PlazaFeedSchoolNameClickListener(PlazaFeedAdapter plazaFeedAdapter, UserInfoModel userInfoModel) {
        this.adapter = plazaFeedAdapter;
        this.user = userInfoModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_school_name");
        // This listener has no fast-double-click check, unlike the like-count and all-comments
        // listeners, so two quick taps send two messages.
        Message message = new Message();
        message.what = 2313;
        message.obj = user.schoolName;
        message.arg1 = user.schoolID;
        adapter.handler.sendMessage(message);
    }
}
