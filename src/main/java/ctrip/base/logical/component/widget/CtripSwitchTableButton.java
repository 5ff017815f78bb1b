/*
 * Adapts CtripTabGroupButton to titles given as any CharSequence list, and to a listener that also
 * receives the tapped tab's view.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs filling the width; the tab picked goes to the listener.
 */
public class CtripSwitchTableButton extends CtripTabGroupButton {

    public CtripSwitchTableButton(Context context) {
        super(context);
    }

    public CtripSwitchTableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTitle(List<? extends CharSequence> titles) {
        ArrayList<String> texts = new ArrayList<String>();
        // toString drops any styling spans. The plain texts then replace all existing tabs, and
        // the first tab becomes selected.
        for (CharSequence title : titles) {
            texts.add(title.toString());
        }
        setTabItemArrayText(texts);
    }

    public void setOnTabItemSelectedListener(final TabItemSelectedListener listener) {
        setOnTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onTabItemSelected(ViewGroup group, int index) {
                // The group is this row, so getChildAt(index) is the tab tapped. Setting this
                // adapter replaces any listener set before.
                listener.onTabSelected(index, group.getChildAt(index));
            }
        });
    }
}
