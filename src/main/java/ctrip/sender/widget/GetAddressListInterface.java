package ctrip.sender.widget;

import ctrip.business.controller.ServiceResult;

/**
 * Told when AddressDownLoader's load of the member's addresses ends (on the loader's thread).
 */
public interface GetAddressListInterface {
    void GetAddressFinished(boolean isSuccess, ServiceResult response);
}
