package ctrip.base.logical.util;

import java.util.HashMap;

/**
 * Parameter maps for the action/trace log.
 */
public class LogParamUtil {
    public static HashMap<String, Object> newLogMap() {
        return new HashMap<String, Object>();
    }
}
