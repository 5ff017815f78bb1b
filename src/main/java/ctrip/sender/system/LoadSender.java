package ctrip.sender.system;

import android.os.Build;

import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommLogUtil;

import java.util.HashMap;

/**
 * The start-time sender (server time, base data syncs, device info).
 */
public class LoadSender {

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
}
