package ctrip.base.logical.component.widget;

/**
 * Told the index of the tab picked in a tab switch.
 */
public interface OnTabItemSelectedListener {

    void onTabItemSelected(int index);
}
