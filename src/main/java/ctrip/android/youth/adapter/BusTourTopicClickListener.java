/*
 * Banner click handler that logs a topic tag for rows 0 to 2 only. It then opens the tour's topic
 * detail by topicID through the adapter's fragment rather than its activity.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.BusTourInfoModel;

class BusTourTopicClickListener implements View.OnClickListener {
	final BusTourAdapter ba;
	final int position;
	final BusTourInfoModel tour;
	
	BusTourTopicClickListener(BusTourAdapter ba, int position, BusTourInfoModel tour) {
		this.ba = ba;
		this.position = position;
		this.tour = tour;
	}
	
	@Override
	public void onClick(View arg0) {
		if (position == 0) {
			ActionLogUtil.logAction("c_line1_topic");
		} else if (position == 1) {
			ActionLogUtil.logAction("c_line2_topic");
		} else if (position == 2) {
			ActionLogUtil.logAction("c_line3_topic");
		}
		YouthNavigator.openTopicDetail(ba.fragment, tour.topicID);
	}

}
