/*
 * Click listener that closes the order detail's confirmation remark by removing the fragment
 * tagged "tag_confirmation_remarik" from the owning fragment's manager.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.android.fragment.helper.FragmentHelper;

class MyGlobalOrderDetailConfirmationCloseListener implements View.OnClickListener {

	
	final MyGlobalOrderDetailFragment fragment;
	
	MyGlobalOrderDetailConfirmationCloseListener(MyGlobalOrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		FragmentHelper.removeFragment(fragment.getFragmentManager(), "tag_confirmation_remarik");
	}
}
