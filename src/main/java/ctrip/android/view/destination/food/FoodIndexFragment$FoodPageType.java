package ctrip.android.view.destination.food;

import ctrip.android.youth.R;
import ctrip.android.view.h5.url.H5UrlConfig;

enum FoodIndexFragment$FoodPageType{
		HIGHFOOD(R.drawable.gs_icon_high_food,"高端美食","高额返现 悦游尊享","ctrip://wireless/h5?page=index.html&path=topshop"),
		/**
		 * The base URL is read once, when the enum initializes; later changes to it are not
		 * reflected here.
		 */
		FOODGUIDE(R.drawable.gs_icon_food_guide,"美食指南","特色美食 吃在当地",H5UrlConfig.getBaseUrl() + "food/index.html#foods/home"),
		GLOBALSHOPPING(R.drawable.gs_icon_global_shop,"全球购 ","高达10%返现 更享多重礼遇","ctrip://wireless/h5?page=index.html#index&path=shopping"),
		/**
		 * Format template: arguments must be districtId (%d), cityName (%s), isGlobal (%d) in that
		 * order, e.g. (2, "X", 0) gives districtId=2&cityName=X&isGlobal=0.
		 */
		SHOPPINGGUIDE(R.drawable.gs_icon_shop_guide,"购物指南","地方特产 文化礼品","ctrip://wireless/destination/toShoppingGuide?districtId=%d&cityName=%s&isGlobal=%d");
		
		int iconResId;
		String title;
		String subtitle;
		String url;
		
		private FoodIndexFragment$FoodPageType(int iconResId, String title, String subtitle, String url) {
			this.iconResId = iconResId;
			this.title = title;
			this.subtitle = subtitle;
			this.url = url;
		}
	}
