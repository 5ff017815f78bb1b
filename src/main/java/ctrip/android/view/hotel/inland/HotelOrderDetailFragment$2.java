/*
 * Recommended-product listener. It stores the chosen product in cacheBean, asks the fragment for
 * the recommend-product URL and then opens the next page for that product.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelURLType;
import ctrip.android.view.hotel.inland.fragment.RecommendProductListener;
import ctrip.viewcache.hotel.viewmodel.RecommendProductDetailViewModel;

// anonymous class
class HotelOrderDetailFragment$2 implements RecommendProductListener {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$2(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onProductSelected(
			RecommendProductDetailViewModel selectRecommendProduct) {
		// The product is stored before the two calls that follow, so any later read of cacheBean
		// sees the current choice.
		fragment.cacheBean.selectRecommendProduct = selectRecommendProduct;
		fragment.getCoRecommendUrl(H5HotelURL.eH5HotelURLType.H5HotelURLType_RecommendProduct);

		fragment.jumpToNextHotel(selectRecommendProduct);
	}

}
