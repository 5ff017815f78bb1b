package ctrip.base.logical.component.commonview.dispatch;

import ctrip.model.DispatchModel;

/**
 * Told the delivery a delivery form holds each time it changes.
 */
public interface DispatchResultListener {
    void onDispatchChanged(DispatchModel dispatchModel);
}
