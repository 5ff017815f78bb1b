/*
 * Asks the server for the account home's order-group counts and its non-order counts, one request
 * per method. On a successful answer it writes them into the caller's cache bean and into the
 * session-wide UnReadInfoViewModel, so anything reading the session sees the same numbers. Each
 * send method builds its request entity and wraps it in a ServiceRequest. It hands that, with a
 * SenderCallBack, to the inherited senderService and returns the SenderResultModel obtained before
 * the answer is handled.
 */
package ctrip.sender.myctrip.orderInfo;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.other.GetMyCtripNonOrderStatisticsRequest;
import ctrip.business.other.GetMyCtripNonOrderStatisticsResponse;
import ctrip.business.other.GetMyCtripOrderStatisticsRequest;
import ctrip.business.other.GetMyCtripOrderStatisticsResponse;
import ctrip.business.other.model.MyCtripNonOrderReqModel;
import ctrip.business.other.model.MyCtripOrderGroupItemModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.UnReadInfoViewModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.myctrip.orderInfo.MyCtripNonOrderStatisticsCacheBean;
import ctrip.viewcache.myctrip.orderInfo.MyCtripOrderStatisticsCacheBean;

import java.util.ArrayList;

/**
 * The account home's statistics: the order groups (95007101) and the counts beside orders
 * (95007301). Each answer goes into the page's cache bean and the session's unread counts.
 */
public class MyCtripOrderSender extends Sender {
    /**
     * Created on first use by getInstance; the class keeps no other state, so every caller shares
     * this one object.
     */
    private static MyCtripOrderSender instance;

    /**
     * Synchronized so two threads calling at once cannot each create their own instance.
     */
    public static synchronized MyCtripOrderSender getInstance() {
        if (instance == null) {
            instance = new MyCtripOrderSender();
        }
        return instance;
    }

    public SenderResultModel sendMyCtripOrderStatistics(final MyCtripOrderStatisticsCacheBean cacheBean,
                                                        ArrayList<MyCtripOrderGroupItemModel> groups) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendMyCtripOrderStatistics");
        GetMyCtripOrderStatisticsRequest request = new GetMyCtripOrderStatisticsRequest();
        // The groups are sent as the caller gives them; on success the answer's list replaces the
        // cache bean's list whole rather than being merged into it.
        request.orderGroupList = groups;
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                GetMyCtripOrderStatisticsResponse response = (GetMyCtripOrderStatisticsResponse) task.getResponseEntityArr()[index].getResponse();
                cacheBean.orderGroupList = response.orderGroupList;
                UnReadInfoViewModel unRead = SessionCache.getInstance().getUnReadInfoViewModel();
                // Only group types 2, 4 and 8 feed the session: type 2 goes to the unpaid count, 4
                // to the untravelled count and 8 to the uncommented count. For example, a group of
                // type 4 with orderCount 3 sets myCtripUnTravelOrderNum to 3. Other types live
                // only in the cache bean, a type missing from the answer leaves its old session
                // count in place, and a repeated type keeps the last group's count.
                for (MyCtripOrderGroupItemModel group : response.orderGroupList) {
                    if (group.orderGroupType == 2) {
                        unRead.myCtripUnpayOrderNum = group.orderCount;
                    } else if (group.orderGroupType == 4) {
                        unRead.myCtripUnTravelOrderNum = group.orderCount;
                    } else if (group.orderGroupType == 8) {
                        unRead.myCtripUnCommentOrderNum = group.orderCount;
                    }
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // On failure neither the cache bean nor the session counts are touched, so they
                // keep the values of the last successful answer.
                return false;
            }
        }, serviceRequest);
        return result;
    }

    public SenderResultModel sendMyCtripNonOrderStatistics(final MyCtripNonOrderStatisticsCacheBean cacheBean,
                                                           ArrayList<MyCtripNonOrderReqModel> items) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendMyCtripNonOrderStatistics");
        GetMyCtripNonOrderStatisticsRequest request = new GetMyCtripNonOrderStatisticsRequest();
        request.itemList = items;
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                GetMyCtripNonOrderStatisticsResponse response = (GetMyCtripNonOrderStatisticsResponse) task.getResponseEntityArr()[index].getResponse();
                // Each count is written to both the page's cache bean and the session's unread
                // model so the two agree. The session's newMessageCount is also set by
                // NewMessageCountSender, so whichever answer is handled last decides it.
                cacheBean.newMessageCount = response.newMessageCount;
                cacheBean.promocodeCount = response.promocodeCount;
                UnReadInfoViewModel unRead = SessionCache.getInstance().getUnReadInfoViewModel();
                unRead.newMessageCount = response.newMessageCount;
                unRead.myCtripPromocodeNum = response.promocodeCount;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, serviceRequest);
        return result;
    }
}
