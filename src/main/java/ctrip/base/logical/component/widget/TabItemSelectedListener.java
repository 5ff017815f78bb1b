package ctrip.base.logical.component.widget;

import android.view.View;

/**
 * Told the tab picked in a tab switch: its index (from 0) and its view.
 */
public interface TabItemSelectedListener {

    void onTabSelected(int index, View view);
}
