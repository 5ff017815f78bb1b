package ctrip.base.logical.component.commonview.dispatch;

import ctrip.model.DispatchModel;

/**
 * The fragment a delivery form hands its checked result to when it is submitted.
 */
public interface DispatchResultReceiver {
    void onDispatchResult(DispatchModel dispatchModel);
}
