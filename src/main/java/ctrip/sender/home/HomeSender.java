/*
 * Fetches the signed-in member's order and favourite counts and writes them into the unread-info
 * model held by the session cache. sendUserSummaryCount first checks the login status. It then
 * sends an empty summary request and copies the two counts when the call succeeds.
 */
package ctrip.sender.home;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.other.UserSummaryInfoRequest;
import ctrip.business.other.UserSummaryInfoResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.UnReadInfoViewModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * The signed-in user's summary counts (95009701: orders, favourites) into the session's unread
 * counts; not sent before sign-in.
 */
public class HomeSender extends Sender {
    private static HomeSender instance;

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized HomeSender getInstance() {
        if (instance == null) {
            instance = new HomeSender();
        }
        return instance;
    }

    public SenderResultModel sendUserSummaryCount() {
        // The check passes only for a member login. For any other status it returns false without
        // adding error text, so nothing is sent.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
            }
        }, "sendUserSummaryCount");
        if (result.isCanSender()) {
            ServiceRequest serviceRequest = ServiceRequest.create();
            serviceRequest.setRequestEntity(new UserSummaryInfoRequest());
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    UserSummaryInfoResponse response = (UserSummaryInfoResponse) task.getResponseEntityArr()[index].getResponse();
                    // The counts are written into the model the session cache returns, replacing
                    // whatever counts it held before.
                    UnReadInfoViewModel unRead = SessionCache.getInstance().getUnReadInfoViewModel();
                    unRead.myCtripAllOrderNum = response.orderCount;
                    unRead.myCtripFavoriteNum = response.favoriteCount;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }
            }, serviceRequest);
        }
        return result;
    }
}
