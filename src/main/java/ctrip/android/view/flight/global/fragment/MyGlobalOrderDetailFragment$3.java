/*
 * Title bar click handler that runs the default button handling first and then sends the user home
 * through the fragment's goHome with argument 0.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;

class MyGlobalOrderDetailFragment$3 extends CtripTitleView.OnTitleClickListener {

	final MyGlobalOrderDetailFragment fragment;
	
	MyGlobalOrderDetailFragment$3(MyGlobalOrderDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onButtonClick(View v) {
		super.onButtonClick(v);
		fragment.goHome(0);
	}
}
