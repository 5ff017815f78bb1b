package ctrip.base.logical.component.widget;

/**
 * The carousel was pushed on past its last image.
 */
public interface RightOverScrollListener {
    void onRightOverScroll();
}
