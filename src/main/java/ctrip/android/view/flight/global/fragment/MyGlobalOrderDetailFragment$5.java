/*
 * Gift box click listener: logs the action code c_giftbox_detail first, then opens the gift
 * information through the fragment.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class MyGlobalOrderDetailFragment$5 implements View.OnClickListener {

	final MyGlobalOrderDetailFragment fragment;
	
	MyGlobalOrderDetailFragment$5(MyGlobalOrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		CtripActionLogUtil.logCode("c_giftbox_detail");
		fragment.openGiftInfo();
	}
}
