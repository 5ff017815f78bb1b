/*
 * Click listener holding a text fixed at construction; every click shows that same text in the
 * fragment's confirmation dialog.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

class MyGlobalOrderDetailFragment$4 implements View.OnClickListener {

	final MyGlobalOrderDetailFragment fragment;
	
	final String text;
	
	MyGlobalOrderDetailFragment$4(MyGlobalOrderDetailFragment fragment,String s)
	{
		this.fragment = fragment;
		this.text=s;
	}
		
	@Override
	public void onClick(View v) {
		fragment.showConfirmationDialog(text);
	}
}
