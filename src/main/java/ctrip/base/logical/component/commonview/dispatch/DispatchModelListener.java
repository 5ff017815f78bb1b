package ctrip.base.logical.component.commonview.dispatch;

import ctrip.model.DispatchModel;

/**
 * The order form behind a delivery form, handed the checked delivery when the form is submitted.
 */
public interface DispatchModelListener {
    void onDispatchModelChanged(DispatchModel dispatchModel);
}
