package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flightCommon.FlightVerityNumberSearchRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightOrderVerifyCacheBean;

/**
 * Sender of the inland booking pages: the verification code a booking's phone gets (13003201).
 */
public class FlightDetailBaseSender extends Sender {
    private static FlightDetailBaseSender instance;

    private FlightDetailBaseSender() {
    }

    public static FlightDetailBaseSender getInstance() {
        if (instance == null) {
            instance = new FlightDetailBaseSender();
        }
        return instance;
    }

    /** Has a verification code sent to the mobile phone, kept in the bean. */
    public SenderResultModel sendFlightGetVerifyCode(final FlightOrderVerifyCacheBean cacheBean, final String phoneNum) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || StringUtil.isEmpty(phoneNum)) {
                    errInfo.append("the phone number can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendFlightGetVerifyCode");
        if (resultModel.isCanSender()) {
            cacheBean.phoneNum = phoneNum;
            FlightVerityNumberSearchRequest request = new FlightVerityNumberSearchRequest();
            request.mobilePhone = phoneNum;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }
}
