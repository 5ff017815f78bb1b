package ctrip.base.logical.component.widget;

/**
 * A carousel's captions and arrows were shown again (true) or hidden by its timer (false).
 */
public interface InfoVisibilityListener {
    void onInfoVisibilityChanged(boolean visible);
}
