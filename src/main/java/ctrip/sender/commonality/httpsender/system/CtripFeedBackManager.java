package ctrip.sender.commonality.httpsender.system;

import ctrip.business.CtripBusiness;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.other.OtherFeedbackAddRequest;
import ctrip.business.util.LogUtil;

/**
 * Sends the user's feedback (contact, text, screenshot) over the app's own connection (service
 * 95000301), without waiting for the answer.
 */
public class CtripFeedBackManager {
    private static final CtripFeedBackManager instance = new CtripFeedBackManager();

    /** one feedback; the field names are those of the service */
    public static class FeedBackRequestModel {
        public String MobilePhone = "";
        public String Email = "";
        public String Remark = "";
        public String Image = "";
        public String SubmitFrom = "";
        public String PageID = "";
    }

    public static CtripFeedBackManager getInstance() {
        return instance;
    }

    /** sends the feedback on a worker thread */
    public void sendFeedBack(final FeedBackRequestModel model) {
        final OtherFeedbackAddRequest request = new OtherFeedbackAddRequest();
        request.mobilePhone = model.MobilePhone;
        request.email = model.Email;
        request.remark = model.Remark;
        request.image = model.Image;
        request.submitFrom = model.SubmitFrom;
        request.pageID = model.PageID == null ? "" : model.PageID;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceRequest serviceRequest = ServiceRequest.create();
                serviceRequest.setRequestEntity(request);
                ServiceResult result = CtripBusiness.dispatch(serviceRequest);
                LogUtil.d("feedback sent: " + result.getResultCode() + " " + result.getErrorMessage());
            }
        }, "feedback").start();
    }
}
