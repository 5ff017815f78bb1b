package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * A switch of a few tabs that does not stretch to the screen's width: its tabs are as wide as their
 * titles plus the extra width given.
 */
public class CtripSwitchTableButtonNoFillScreen extends CtripTabGroupButton {

    public CtripSwitchTableButtonNoFillScreen(Context context) {
        super(context);
    }

    public CtripSwitchTableButtonNoFillScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** extra width, in dp, added beside the titles */
    public void setExtraWidthWhenNoFillScreen(int dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        setPadding(px / 2, getPaddingTop(), px / 2, getPaddingBottom());
    }

    public void setTabTitle(ArrayList<String> titles) {
        setTabItemArrayText(titles);
    }

    public void setSwitchBackGround(int color) {
        setBackgroundColor(color);
    }

    public void setSelectTab(int index) {
        setDefaultTab(index);
    }
}
