package ctrip.android.view.h5.util;

import org.json.JSONObject;

/**
 * State the web pages share: the pages' user agent, and whether a page was seen hijacked (the
 * app's own sites then load over https).
 */
public class H5Global {
    public static String USER_AGENT_STRING = "";
    public static boolean isHiJacked = false;

    /** the script that hands an answer to the page's bridge */
    public static String makeBridgeCallbackJSString(JSONObject object) {
        return "try{ __bridge_callback(" + JSONObject.quote(object.toString()) + ");} catch(e){;}";
    }
}
