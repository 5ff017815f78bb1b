package ctrip.android.view.hotel.inland;

import android.view.ContextMenu;
import android.view.View;

import ctrip.android.youth.R;

class HotelListFragment2$5 implements View.OnCreateContextMenuListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$5(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(this$0.getActivity().getResources().getString(R.string.myhotel_option_choose))
		.setHeaderIcon(R.drawable.top_rectangle_shape_background);
		//菜单项 1: 取消收藏
		menu.add(0, 1, 0, 
				this$0.getActivity().getResources().getString(R.string.myhotel_option_cancel))
		.setIcon(R.drawable.all_oval_angle_shape_normal);
	}//重写的方法
}//内部类
