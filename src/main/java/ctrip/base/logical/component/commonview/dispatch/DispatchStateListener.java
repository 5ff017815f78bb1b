package ctrip.base.logical.component.commonview.dispatch;

/**
 * Told when the delivery form adds the airport pickup to its ways.
 */
public interface DispatchStateListener {
    void notifyStateChanged();
}
