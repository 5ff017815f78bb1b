package ctrip.android.view.flight.global.fragment;

import android.view.View;

class FlightClassDetailView$1
implements android.view.View.OnClickListener
{

	private final FlightClassDetailView view;

	FlightClassDetailView$1(FlightClassDetailView flightclassdetailview)
	{
		view = flightclassdetailview;
	}

	/**
	 * Forwards a content click; it is ignored while no ClickInterface is set.
	 */
	public void onClick(View view1)
	{
		if(view.clickInterface != null)
			view.clickInterface.onContentClick();
	}
}
