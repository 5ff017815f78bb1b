/*
 * Handles a tap on a bus tour row's container. It logs a row-specific tag for the first three rows
 * only, then opens the topic detail for the captured model's topicID through the adapter's
 * fragment.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.business.youth.model.BusTourInfoModel;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;

class TopicClickListener implements View.OnClickListener {
	final BusTourListAdapter adapter;
	final int position;
	final BusTourInfoModel model;
	
	TopicClickListener(BusTourListAdapter adapter, int position,
			BusTourInfoModel model) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}

	public void onClick(View v) {
		if (position == 0) {
			ActionLogUtil.logAction("c_line1_topic");
		} else if (position == 1) {
			ActionLogUtil.logAction("c_line2_topic");
		} else if (position == 2) {
			ActionLogUtil.logAction("c_line3_topic");
		}
		
		YouthNavigator.openTopicDetail(adapter.fragment, model.topicID);
	}
}
