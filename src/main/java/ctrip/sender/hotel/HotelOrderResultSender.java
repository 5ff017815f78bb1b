/*
 * Builds the requests of the order result page and sends them through the Sender base: recommended
 * products kept on the result cache bean, a quick sign-up by mobile number, the rebate submission
 * for the order, and the order detail, which it passes to HotelOrderDetailSender after marking the
 * detail bean. Each send method first gets a SenderResultModel, builds a request only when that
 * model's isCanSender allows it, and returns the same model to the caller.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelRebateSubmitRequest;
import ctrip.business.hotel.RecommendProductForBUSearchRequest;
import ctrip.business.hotel.RecommendProductForBUSearchResponse;
import ctrip.business.other.NonMemberRegisterAndLoginRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.orderInfo.HotelOrderDetailSender;
import ctrip.viewcache.hotel.HotelOrderResultCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

/**
 * Sender of the order result page: what else the stay may want (the order detail's
 * recommendations), the guest made a member by mobile (NonMemberRegisterAndLogin 95008901), the
 * cash back asked for (HotelRebateSubmit), and the order's detail.
 */
public class HotelOrderResultSender extends Sender {
    /**
     * Shared instance, created by getInstance on its first call and reused after that.
     */
    private static HotelOrderResultSender instance;

    public static HotelOrderResultSender getInstance() {
        if (instance == null) {
            instance = new HotelOrderResultSender();
        }
        return instance;
    }

    /** the products recommended with the order's hotel and stay */
    public SenderResultModel sendGetOtherRecommendProduct(final HotelOrderResultCacheBean cacheBean) {
        // No value check is passed here, so whether the request goes out depends only on the
        // returned model's isCanSender.
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetOtherRecommendProduct");
        if (result.isCanSender()) {
            RecommendProductForBUSearchRequest request = new RecommendProductForBUSearchRequest();
            // Only the cache bean's city and hotel name go into the search. On success, the
            // converted reply list replaces recommendProductList.
            request.searchSettingModel.cityID = cacheBean.cityID;
            request.hotelName = cacheBean.hotelName;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    cacheBean.recommendProductList = HotelOrderBusinessSender.getRecommendProductList(
                            (RecommendProductForBUSearchResponse) senderTask.getResponseEntityArr()[index].getResponse());
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return result;
    }

    public SenderResultModel sendFastRegist(final String mobilePhone) {
        // A null or empty mobile number stops the request, and the result carries the given error
        // text.
        SenderResultModel result = checkValueAndGetSenderResul(StringUtil.isEmpty(mobilePhone),
                "mobilePhone can't be empty", "sendFastRegist");
        if (result.isCanSender()) {
            NonMemberRegisterAndLoginRequest request = new NonMemberRegisterAndLoginRequest();
            request.mobilePhone = mobilePhone;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            // DONE is the callback shared from the base class, and nothing from the reply is kept
            // on a bean here.
            senderService(result, DONE, apiRequest);
        }
        return result;
    }

    /** the cash back of the order asked for */
    public SenderResultModel sendGetRebateSubmitStatus(final HotelOrderResultCacheBean cacheBean) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendGetRebateSubmitStatus");
        if (result.isCanSender()) {
            HotelRebateSubmitRequest request = new HotelRebateSubmitRequest();
            // The order ID is read from resultViewModel, so that view model must already be set on
            // the cache bean.
            request.orderID = cacheBean.resultViewModel.orderID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(result, DONE, apiRequest);
        }
        return result;
    }

    public SenderResultModel sendGetHotelOrderDetail(HotelOrderDetailCacheBean detailCacheBean, long orderID) {
        // The flag is set before delegating, so it is already on the bean when
        // HotelOrderDetailSender works with it.
        detailCacheBean.isFormOrderInfo = true;
        return HotelOrderDetailSender.getInstance().sendGetOrderDetail(detailCacheBean, orderID);
    }
}
