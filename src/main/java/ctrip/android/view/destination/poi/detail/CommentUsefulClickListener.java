/*
 * Handles a tap on the "useful" control of a comment row. It logs the action and sends the add
 * request with a CommentUsefulCallback. It then plays the floating-label and icon animations and
 * schedules a CommentUsefulUpdater for 600 ms later. The updater bumps the shown count and updates
 * the model.
 */
package ctrip.android.view.destination.poi.detail;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.AnimationHelper;
import ctrip.android.youth.R;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.sender.destination.inter.ModuleManager;

class CommentUsefulClickListener implements View.OnClickListener{
	final SightCommentItemModel model;
	final TextView usefulView;
	final Animation animation;
	final PoiCmtListAdapter adapter;
	CommentUsefulClickListener(PoiCmtListAdapter adapter,
			SightCommentItemModel model,
			TextView usefulView,
			Animation animation) {
		this.adapter = adapter;
		this.model = model;
		this.usefulView = usefulView;
		this.animation = animation;
	}
	
	@Override
	public void onClick(View v) {
		ActionLogger.log("c_conmments_helpful");
		// The request is asynchronous. The visual feedback below runs at once, without waiting for
		// the response.
		ModuleManager.getDistrictLinkedSender()
		.sendCommentUserfulAdd(new CommentUsefulCallback(this)
		, model.commentId);
		usefulView.setVisibility(View.VISIBLE);
		usefulView.startAnimation(animation);
		
		AnimationHelper.prepareIconAnimation(
				((ImageView)v.findViewById(R.id.img_userful)));
		AnimationHelper.startIconAnimation((ImageView)v.findViewById(R.id.img_userful));
					
		// onClick runs on the UI thread, so the Handler posts the updater to that thread. This
		// lets the updater touch views after the 600 ms animation time.
		new Handler().postDelayed(new CommentUsefulUpdater(this,v), 600);
		((ImageView)v.findViewById(R.id.img_userful)).setImageResource(R.drawable.gs_cmt_good_ture);
		// Removing the listener stops a second tap on this bound row from sending another request
		// before the updater marks the model.
		v.setOnClickListener(null);
	}

}
