package ctrip.base.logical.component.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of a CtripFragmentTabHost: its tag, the fragment class and arguments, and the fragment
 * once it is made.
 */
public class CtripTabItem {
    public String tag;
    public Class<?> clss;
    public Bundle args;
    public Fragment fragment;
    /** the id of the tab's button in the host, 0 when it has none */
    public int tabViewId;

    public CtripTabItem(String tag, Class<?> clss, Bundle args) {
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }
}
