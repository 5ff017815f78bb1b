package ctrip.sender.system;

import android.os.Build;

import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.other.OtherNationDataSynchronizeRequest;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

import java.util.HashMap;

/**
 * The start-time sender (server time, base data syncs, device info).
 */
public class LoadSender extends Sender {

    private static LoadSender instance;

    public static synchronized LoadSender getInstance() {
        if (instance == null) {
            instance = new LoadSender();
        }
        return instance;
    }

    /** Reports this device (model, OS, device id) for the current client id. */
    public static void sendDeviceExtInfoByHttpPipe() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("model", Build.MODEL);
        data.put("os", Build.VERSION.RELEASE);
        CommConfig.ICommConfigSource source = CommConfig.getInstance().getCommConfigSource();
        if (source != null) {
            data.put("clientID", source.getClientID());
            data.put("deviceID", source.getDeviceID());
        }
        CommLogUtil.logTrace("o_device_ext_info", data);
    }

    /** Syncs the nations changed since the stored version (95001801) into the local database. */
    public SenderResultModel sendNationDataSynchronize() {
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendNationDataSynchronize");
        OtherNationDataSynchronizeRequest request = new OtherNationDataSynchronizeRequest();
        request.dataVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.NATION_DATA));
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(request);
        serviceRequest.setIncrementData(true);
        senderService(result, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                OtherNationDataSynchronizeResponse response = (OtherNationDataSynchronizeResponse) task.getResponseEntityArr()[index].getResponse();
                if (response == null) {
                    return false;
                }
                AppConfigDb.saveNationData(response.nationDataList);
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
