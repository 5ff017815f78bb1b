/*
 * Loads the campus bus tours for a sale city and a departure city into the given
 * CampusBusTourCacheBean. sendGetCampusBusTour builds the list request with the session user's id
 * and sends it only when the handle allows sending. The success callback then replaces the bean's
 * list contents with the answer's tours.
 */
package ctrip.sender.travel;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetCampusBusTourListRequest;
import ctrip.business.youth.GetCampusBusTourListResponse;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.travel.CampusBusTourCacheBean;

/**
 * Sender for the campus bus tours: loads the tours sold in one city and leaving from another into
 * CampusBusTourCacheBean, replacing what it held.
 */
public class CampusBusTourSender extends Sender {

    private static CampusBusTourSender instance;

    private CampusBusTourSender() {
    }

    public static CampusBusTourSender getInstance() {
        if (instance == null) {
            instance = new CampusBusTourSender();
        }
        return instance;
    }

    public SenderResultModel sendGetCampusBusTour(final CampusBusTourCacheBean bean, int saleCityId, int departCityId) {
        // The check accepts every input, so city ids of any value, including 0 or negatives, are
        // sent as given.
        SenderResultModel senderResult = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tagString, StringBuilder errorString) {
                return true;
            }
        }, "sendGetCampusBusTour");

        // When sending is refused, the handle is returned at once: no request is made and the bean
        // is untouched.
        if (senderResult.isCanSender()) {
            ServiceRequest api = ServiceRequest.create();
            GetCampusBusTourListRequest request = new GetCampusBusTourListRequest();
            api.setRequestEntity(request);
            // userId is read from the session's user model at the time of the call, not when the
            // answer arrives.
            request.userId = SessionCache.getInstance().getUserInfoViewModel().userID;
            request.saleCityId = saleCityId;
            request.departCityId = departCityId;

            senderService(senderResult, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    ServiceResult result = task.getResponseEntityArr()[index];
                    GetCampusBusTourListResponse response = (GetCampusBusTourListResponse) result.getResponse();
                    // The list is cleared before adding, so an answer with a null list leaves the
                    // bean empty instead of holding the previous tours.
                    bean.campusBusTourList.clear();
                    if (response.campusBusTourList != null) {
                        bean.campusBusTourList.addAll(response.campusBusTourList);
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    // On failure the bean keeps whatever tours it held before.
                    return false;
                }
            }, api);
        }
        return senderResult;
    }
}
