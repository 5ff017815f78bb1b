package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.youth.R;

class HotelListFragment2$19 extends EmptyViewProvider 
{
	final HotelListFragment2 this$0;
	HotelListFragment2$19(HotelListFragment2 this$0, CharSequence y) 
	{
		super(y);
		this.this$0 = this$0;
	}//构造函数
	
	@Override
	public View createFooterView() 
	{
		
		return null;
	}

	@Override
	public void bindEmptyView() 
	{
 
	}

	@Override
	public View createHeaderView() 
	{
		View header = View.inflate(this$0.getActivity(), R.layout.hotel_view_favorate_empty, null);
		header.setOnClickListener(new HotelListFragment2$19$1(this));
		header.setTag("header");
		return header;
	}

}//内部类
