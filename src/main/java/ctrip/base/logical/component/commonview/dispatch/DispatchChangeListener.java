package ctrip.base.logical.component.commonview.dispatch;

/**
 * Told each time the delivery form changes the way, address or fee activity.
 */
public interface DispatchChangeListener {
    void onDispatchChanged();
}
