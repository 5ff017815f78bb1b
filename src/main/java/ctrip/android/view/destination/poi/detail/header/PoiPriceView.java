/*
 * Fills the price line of a place's header once the detail model arrives through
 * DetailDataCallback. The constructor finds the text view and hides it, and onDetailLoaded picks
 * the text and shows the view only when there is some.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.view.View;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.DetailDataCallback;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.poi.viewmodel.RestaurantDetailModel;
import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;

/**
 * The price line under the place's name: a restaurant's price per person, else the ticket price;
 * hidden when there is none.
 */
public class PoiPriceView implements DetailDataCallback {

    final GSBaseFragment fragment;

    final PoiType poiType;

    final TextView priceText;

    public PoiPriceView(GSBaseFragment fragment, View view, PoiType poiType) {
        this.fragment = fragment;
        this.poiType = poiType;
        priceText = (TextView) view.findViewById(R.id.tv_poi_price);
        priceText.setVisibility(View.GONE);
    }

    @Override
    public void onDetailLoaded(BasePoiDetailModel detailModel) {
        String price = "";
        // Only a restaurant page whose model really is a RestaurantDetailModel takes this branch.
        // A restaurant page with any other model falls through to the ticket description, like
        // every other kind.
        if (poiType == PoiType.RESTAURANT && detailModel instanceof RestaurantDetailModel) {
            String perPerson = ((RestaurantDetailModel) detailModel).price;
            // A per-person price of "0" counts as none: "85" gives "人均: ￥85", while "0" leaves the
            // line hidden.
            if (!StringUtil.isEmpty(perPerson) && !perPerson.equals("0")) {
                price = "人均: ￥" + perPerson;
            }
        } else if (!StringUtil.isEmpty(detailModel.ticketPriceDes)) {
            price = "门票: " + detailModel.ticketPriceDes;
        }
        if (!StringUtil.isEmpty(price)) {
            priceText.setText(price);
            priceText.setVisibility(View.VISIBLE);
        }
    }
}
