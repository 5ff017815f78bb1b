/*
 * Requests the count of new messages for one user id. On success it writes the count into the
 * caller's cache bean and into the session's UnReadInfoViewModel. That session field is shared
 * with the non-order statistics answer, which also sets newMessageCount.
 */
package ctrip.sender.myctrip.orderInfo;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.other.NewMessageCountRequest;
import ctrip.business.other.NewMessageCountResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.myctrip.orderInfo.NewMessageCountCacheBean;

/**
 * The user's new message count (95301001), into the page's cache bean and the session's unread
 * counts.
 */
public class NewMessageCountSender extends Sender {
    private static NewMessageCountSender instance;

    /**
     * Synchronized so concurrent first calls still end up sharing a single instance.
     */
    public static synchronized NewMessageCountSender getInstance() {
        if (instance == null) {
            instance = new NewMessageCountSender();
        }
        return instance;
    }

    public SenderResultModel sendNewMessageCount(final NewMessageCountCacheBean cacheBean, String uid) {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendNewMessageCount");
        NewMessageCountRequest request = new NewMessageCountRequest();
        // A null uid is sent as an empty string, so the request never carries null in that field.
        request.uid = uid == null ? "" : uid;
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                NewMessageCountResponse response = (NewMessageCountResponse) task.getResponseEntityArr()[index].getResponse();
                cacheBean.newMessageCount = response.newMessageCount;
                // Updating the session as well lets other screens read the new count without
                // sending their own request.
                SessionCache.getInstance().getUnReadInfoViewModel().newMessageCount = response.newMessageCount;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                // On failure the cache bean and the session keep their previous counts.
                return false;
            }
        }, serviceRequest);
        return result;
    }
}
