package ctrip.business;

import ctrip.business.controller.ServiceResult;

/**
 * Takes back a request or result that its caller is done with. A result lets go of the response
 * bean its sender has read, which its task would otherwise hold as long as the task lives. A
 * request is handed here before it is sent, so it stays as it is.
 */
public class ResourceRecycler {

    public static void recycle(Object resource) {
        if (resource instanceof ServiceResult) {
            ((ServiceResult) resource).setResponse(null);
        }
    }
}
