/*
 * Hosts the hotel price-comparison page inside a frame layout. It reuses a
 * HotelComparePriceFragment already registered under its simple class name, or adds a new one. A
 * successful result for request code 0x4001 is passed to that fragment's onLoginResult. The
 * DialogButtonListener2 callbacks do nothing here.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelComparePriceFragment;
import ctrip.android.youth.R;

public class HotelComparePriceAcrivity extends CtripBaseActivityV2 implements DialogButtonListener2{

	private final String fragmentTag = HotelComparePriceFragment.class.getSimpleName();
	/**
	 * Kept in a field so onActivityResult can forward the login result; onCreate sets it to the
	 * restored page, or to a new instance when there is none.
	 */
	private HotelComparePriceFragment fragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0x4001:
				{
					if (fragment != null) {
						fragment.onLoginResult(data);
					}
					break;
				}
			}
		}
		// Every result also reaches the base class, whether handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail_home);
		fragment = (HotelComparePriceFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment == null) {
			fragment = HotelComparePriceFragment.newInstance(savedInstanceState);

			FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.framelayout, fragmentTag);
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
	}
	@Override
	public void onPositiveBtnClick(String tag) {
	}
}
