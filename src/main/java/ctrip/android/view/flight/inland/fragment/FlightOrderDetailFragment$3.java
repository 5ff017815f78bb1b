/*
 * Loading callback for the order detail fragment. A train transfer result fills the inner train
 * info view group. Any other successful load requests ads for the inland order detail page with
 * one search segment per flight, then fills the order detail, delivery status and recommendations.
 * Any failure shows an error dialog tagged click_tag_for_excute_5.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.flight.model.FlightEntityModel;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;

import java.util.ArrayList;

class FlightOrderDetailFragment$3
        implements LoadingCallback {
    final FlightOrderDetailFragment fragment;

    FlightOrderDetailFragment$3(FlightOrderDetailFragment paramFlightOrderDetailFragment) {
        fragment = paramFlightOrderDetailFragment;
    }

    @Override
    public void onLoadingStart(String paramString, ResponseModel paramResponseModel) {
    }

    @Override
    public void onSuccess(String paramString, ResponseModel paramResponseModel, boolean paramBoolean) {
        // The train view group is looked up inside trainInfoLayout, so that layout must already be
        // inflated when the train result arrives.
        if (paramString.contains("sendTrainTransferInfo")) {
            FlightOrderDetailFragment.access$4200(fragment, (ViewGroup) this.fragment.trainInfoLayout.findViewById(R.id.flight_order_detail_train_info_layout));
        } else {
            // one ad search segment per flight of the order
            ArrayList segmentList = null;
            // A null flight list leaves segmentList null, so requestAds receives null rather than
            // an empty list. An empty flight list gives an empty list.
            if (fragment.cacheBean.flightEntityList != null) {
                segmentList = new ArrayList<>();
                for (int i = 0; i < this.fragment.cacheBean.flightEntityList.size(); i++) {
                    FlightEntityModel flightEntity = this.fragment.cacheBean.flightEntityList.get(i);
                    FLightADSearchExtensionModel localFLightADSearchExtensionModel = new FLightADSearchExtensionModel();
                    // Segment IDs are 1-based: a two-flight order yields segments 1 and 2, each
                    // carrying its own cities and times.
                    localFLightADSearchExtensionModel.segmentID = (i + 1);
                    localFLightADSearchExtensionModel.dCityCode = flightEntity.departCityCode;
                    localFLightADSearchExtensionModel.aCityCode = flightEntity.arriveCityCode;
                    localFLightADSearchExtensionModel.departTime = flightEntity.departTime;
                    localFLightADSearchExtensionModel.arriveTime = flightEntity.arriveTime;
                    segmentList.add(localFLightADSearchExtensionModel);
                }
            }
            // Ads are requested before the detail views are filled, and both read the same cache
            // bean.
            fragment.requestAds(FlightADPageTypeEnum.FLIGHT_INLAND_ORDER_DETAIL, R.id.ad_framgent_parent_id, segmentList);
            fragment.fillOrderDetail();
            fragment.refreshDeliveryStatus();
            fragment.showRecommendations();
        }
    }

    @Override
    public void onFail(String paramString, ResponseModel paramResponseModel, boolean paramBoolean) {
        if (paramString.contains("sendTrainTransferInfo")) {
            // A failed train request first dismisses the dialog tagged tag_customer_view_1. Every
            // failure then shows the same error dialog.
            fragment.dismissDialog("tag_customer_view_1");
        }
        DialogHelper2.showErrorDialog(paramResponseModel, fragment, (CtripBaseActivityV2) fragment.getActivity(), true, "click_tag_for_excute_5");
    }
}
