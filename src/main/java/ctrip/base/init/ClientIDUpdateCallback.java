package ctrip.base.init;

import ctrip.business.comm.CommLogUtil;

import java.util.HashMap;

/**
 * Called back once a new client id is in use everywhere.
 */
public class ClientIDUpdateCallback {

    public static void onClientIDUpdated(String clientID) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", clientID);
        CommLogUtil.logTrace("o_client_id_callback", data);
    }
}
