/*
 * Runs 600 ms after a "useful" tap to finish the visual update. It increments the model's count,
 * marks the model voted, hides the floating label and clears the icon animation.
 */
package ctrip.android.view.destination.poi.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;

class CommentUsefulUpdater implements Runnable {
	
	final CommentUsefulClickListener owner;
	
	final View view;
	
	CommentUsefulUpdater(CommentUsefulClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		TextView btnGood = (TextView)
				view.findViewById(R.id.btn_good);
		// Pre-increment stores and shows the same new value: a count of 4 becomes 5 in both
		// places.
		btnGood.setText(""+(++owner.model.validCount));
		owner.model.userIsValid = true;
		owner.usefulView.setVisibility(View.GONE);
		ImageView img_userful = ((ImageView)
				view.findViewById(R.id.img_userful));
		img_userful.setAnimation(null);
	}

}
