/*
 * Callback that hands a listener the recommended product the user chose.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.viewcache.hotel.viewmodel.RecommendProductDetailViewModel;

public interface RecommendProductListener {
	public void onProductSelected(RecommendProductDetailViewModel model);
}
