package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.youth.R;

class HotelListFragment2$2 extends EmptyViewProvider{
	final HotelListFragment2 this$0;
	HotelListFragment2$2(HotelListFragment2 this$0, CharSequence var2) {
		super(var2);
		this.this$0 = this$0;
	}
	@Override
	public View createHeaderView() {

		View header = View.inflate(this$0.getActivity(), R.layout.hotel_view_nearby_header, null);
		return header;
	}

	@Override
	public View createFooterView() {
		return null;
	}
}//内部类
