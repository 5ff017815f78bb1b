package ctrip.base.logical.component.widget;

/**
 * A finger went down on a CtripImageViewFlow, dragged, came up, and the page it moved to settled.
 */
public interface ViewFlowTouchListener {
    default void onTouchStart() {
    }

    default void onTouchScroll() {
    }

    default void onTouchEnd() {
    }

    default void onScrollEnd() {
    }
}
