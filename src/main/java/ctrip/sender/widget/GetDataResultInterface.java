package ctrip.sender.widget;

import ctrip.business.controller.ServiceResult;

/**
 * Hears when a downloader's load has ended (the answer, or null when none was asked for).
 */
public interface GetDataResultInterface {
    void GetDataFinished(boolean isSuccess, ServiceResult response);
}
