/*
 * Shows or hides the price view's bottom tip as the user scrolls, depending on whether the scroll
 * content still extends below the visible area.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.MotionEvent;
import android.view.View;

class PriceDetailScrollListener implements View.OnTouchListener {

	final PriceDetailView owner;
	
	PriceDetailScrollListener(PriceDetailView priceDetailView)
	{
		owner = priceDetailView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int scrollY = owner.scrollView.getScrollY();
		switch(event.getAction())
		{
		case MotionEvent.ACTION_UP :
			// Hides the tip only on lift, and only when the bottom is reached exactly. For
			// example, content 1200 px, viewport 800 px and scrollY 400 give 1200 == 1200.
			if(scrollY + owner.scrollView.getMeasuredHeight() == owner.scrollView.getChildAt(0).getMeasuredHeight())
			{
				owner.bottomTipText.setVisibility(View.GONE);
			}
			break;
			
			
		case MotionEvent.ACTION_MOVE :
			if(scrollY + owner.scrollView.getMeasuredHeight() < owner.scrollView.getChildAt(0).getMeasuredHeight())
			{
				owner.bottomTipText.setVisibility(View.VISIBLE);
			}
			break;
			
		}
		// Returning false leaves the event to the scroll view, so it still scrolls.
		return false;
	}

}
