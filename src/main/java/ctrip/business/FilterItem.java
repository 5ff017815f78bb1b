package ctrip.business;

import ctrip.business.controller.ServiceResult;

/**
 * A pass over a service result before a sender reads it. The app's results need nothing taken
 * out, so the result is left as the server sent it.
 */
public class FilterItem {

    public static void processResult(ServiceResult result) {
    }
}
