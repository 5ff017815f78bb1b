package ctrip.base.logical.component.commonview.dispatch;

import ctrip.model.DispatchModel;

/**
 * The order form behind a delivery form: handed the delivery chosen when the form is submitted.
 */
public interface DispatchModelListener {
    void onDispatchModelChanged(DispatchModel dispatchModel);
}
