package ctrip.base.logical.component.widget;

/**
 * Told when a CtripFragmentTabHost shows another tab (its index and tag), or is asked again for the tab it shows.
 */
public interface CtripTabChangeListener {
    void onTabChanged(int index, String tabTag);

    void onTabClicked(int index, String tabTag);
}
