package ctrip.base.logical.component.commonview.dispatch;

/**
 * Told when a delivery form is left without submitting.
 */
public interface DispatchCancelListener {
    void onCancel();
}
