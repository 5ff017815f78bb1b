/*
 * Reacts to the recommended-hotel load on the order result page by reading the fragment's
 * cacheBean once the request finishes; its only effect is whether recommendGroup stays visible.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.viewmodel.ResponseModel;

import java.util.ArrayList;

/**
 * 订单结果页面酒店推荐组加载回调.<br>
 * 没有结果时隐藏整个推荐组.<br>
 */
class GlobalOrderResultRecommendHotelCallback implements LoadingCallback {
    /**
     * Gives access to cacheBean and recommendGroup, and visibility changes go straight to the
     * fragment's views.
     */
    final GlobalOrderResultFragment fragment;
    
    GlobalOrderResultRecommendHotelCallback(GlobalOrderResultFragment myglobalorderresultfragment) {
        fragment = myglobalorderresultfragment;
    }

    public void onLoadStart(String s, ResponseModel responsemodel) {
    }

    /**
     * Hides the group when cacheBean still holds no hotels after the response.
     */
    @Override
    public void onSuccess(String s, ResponseModel responsemodel, boolean flag) {
        ArrayList<HotelModel> arraylist = fragment.cacheBean.recommendHotelList;
        // Null and empty lists are treated alike, while one or more hotels leaves the group as it
        // was, so success never makes the group visible by itself.
        if(arraylist == null || arraylist.size() <= 0) {
            fragment.recommendGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String s, ResponseModel responsemodel, boolean flag) {
        // Any failure hides the whole recommendation group.
        fragment.recommendGroup.setVisibility(View.GONE);
    }
}
