/*
 * Click listener that forwards each click to the owning view's space info callback, read at click
 * time, and does nothing while that callback is null.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

class TransitionSpaceInfoView$1
implements android.view.View.OnClickListener
{

	private final TransitionSpaceInfoView view;

	TransitionSpaceInfoView$1(TransitionSpaceInfoView transitionspaceinfoview)
	{ view = transitionspaceinfoview;
	}

	public void onClick(View view1)
	{
		if(view.clickInterface != null)
			view.clickInterface.onSpaceInfoClick();
	}
}
