package ctrip.business;

import ctrip.business.comm.CommManager;
import ctrip.business.comm.RequestTask;
import ctrip.business.comm.ResponseDataBean;
import ctrip.business.comm.TaskFailEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.handle.Serializer;

/**
 * Sends one request to the server and decodes the answer into the given response class. The
 * result code is "0" with the response bean, or "1" with an error code and its text: 90001 when
 * the server could not be reached, 90002 when cancelled, 90003 when a body could not be coded,
 * else the server's own error code.
 */
public class ResponseParser {

    @SuppressWarnings("unchecked")
    public static ServiceResult parse(ServiceRequest request, Class<?> responseClass) {
        ServiceResult result = ServiceResult.create();
        RequestTask task = new RequestTask(request);
        byte[] body = null;
        try {
            body = Serializer.serialize(request.getRequestEntity());
        } catch (Exception e) {
            task.setFailReason(TaskFailEnum.SERIALIZE_REQUEST_FAIL);
            task.setException(e);
        }
        if (body != null) {
            task.buildRequest(body);
            CommManager.getInstance().sendRequest(task);
        }

        if (task.isCancelled()) {
            fail(result, 90002, null);
        } else if (!task.isSuccess()) {
            TaskFailEnum reason = task.getFailReason();
            boolean dataFail = reason == TaskFailEnum.SERIALIZE_REQUEST_FAIL || reason == TaskFailEnum.BUILD_REQUEST_DATA_FAIL
                    || reason == TaskFailEnum.BUILD_RESPONSE_DATA_FAIL;
            fail(result, dataFail ? 90003 : 90001, null);
        } else {
            ResponseDataBean data = task.getResponseData();
            if (data.getResponseCode() != 0) {
                fail(result, data.getErrorCode(), data.getErrorMessage());
            } else {
                try {
                    result.setResponse(Serializer.deserialize(data.getBody(), (Class<CtripBusinessBean>) responseClass));
                    result.setResultCode("0");
                } catch (Exception e) {
                    task.setFailReason(TaskFailEnum.SERIALIZE_RESPONSE_FAIL);
                    task.setException(e);
                    fail(result, 90003, null);
                }
            }
        }
        return result;
    }

    private static void fail(ServiceResult result, int errorCode, String message) {
        result.setResultCode("1");
        result.setErrorCode(errorCode);
        result.setErrorMessage(message == null || message.length() == 0 ? ErrorMessageProvider.getMessage(errorCode) : message);
    }
}
