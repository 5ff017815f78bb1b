package ctrip.android.view.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import ctrip.business.comm.CommLogUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.stub.antibot.AntiBotService;

/**
 * Anti-bot check of the comm layer's config source: once a run, off the main thread, the device's
 * signals (client id, address, position, OS, emulator, root, ROM) go to the risk-control service.
 */
public class AntiBotManager {
    private static boolean reported = false;

    public static synchronized void run() {
        if (reported) {
            return;
        }
        reported = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject signals = DeviceInfoUtil.getDeviceInfo();
                try {
                    signals.put("isEmulator", DeviceInfoUtil.isEmulator());
                    signals.put("emulatorInfo", DeviceInfoUtil.getEmulatorInfo());
                    signals.put("isRoot", DeviceInfoUtil.isRoot());
                    signals.put("romVersion", DeviceInfoUtil.getRomVersion());
                } catch (JSONException e) {
                    // the keys are plain strings: not thrown
                }
                AntiBotService.report(signals.toString());
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("isEmulator", String.valueOf(DeviceInfoUtil.isEmulator()));
                CommLogUtil.logTrace("o_antibot_run", data);
            }
        }, "antibot").start();
    }
}
