package ctrip.base.logical.component.widget;

/**
 * Takes what a carousel's drag moves up or down: the content position it scrolls to.
 */
public interface ViewFlowVerticalScrollListener {
    void scrollToPosition(int x, int y);
}
