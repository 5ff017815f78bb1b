package ctrip.base.init;

import ctrip.business.comm.CommLogUtil;

import java.util.HashMap;

/**
 * Told when the server hands out a new client id (after it is saved).
 */
public class ClientIDUpdateHandler {

    public static void onClientIDUpdated(String clientID) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("clientID", clientID);
        CommLogUtil.logTrace("o_client_id_updated", data);
    }
}
