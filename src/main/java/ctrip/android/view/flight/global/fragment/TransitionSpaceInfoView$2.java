/*
 * Click listener that passes the owning view's policyInfo, read at click time, to its callback's
 * policy method, and does nothing without a callback.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

class TransitionSpaceInfoView$2
implements android.view.View.OnClickListener
{

	private final TransitionSpaceInfoView view;

	TransitionSpaceInfoView$2(TransitionSpaceInfoView transitionspaceinfoview)
	{ view = transitionspaceinfoview;
	}

	public void onClick(View view1)
	{
		if(view.clickInterface != null)
			view.clickInterface.onPolicyInfoClick(view.policyInfo);
	}
}
