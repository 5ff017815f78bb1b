/*
 * Order status listener that passes each click to the fragment's illustrate page under the
 * "HotelOrderStatusDialog" key.
 */
package ctrip.android.view.hotel.inland;

// anonymous class
class HotelOrderDetailFragment$15 implements OrderStatusClickListener
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$15(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onDetailItemClick() {
		// 跳转到订单状态说明页面
		fragment.jumpToIllustrate("HotelOrderStatusDialog");
	}

}
