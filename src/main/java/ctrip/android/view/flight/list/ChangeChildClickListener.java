/*
 * Handles taps on the change-child control: it returns early on a fast double click, otherwise
 * logs c_change_child, calls markChanged on the adapter and then doOpenPerson with true.
 */
package ctrip.android.view.flight.list;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.core.util.ClickUtil;

/**
 * 变更儿童监听器
 */
class ChangeChildClickListener implements View.OnClickListener
{
    final FlightPersonAdapter adapter;

    ChangeChildClickListener(FlightPersonAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        if (ClickUtil.isFastDoubleClick())
        {
            return;
        }
        CtripActionLogUtil.logCode("c_change_child");
        adapter.markChanged();
        // The baby listener passes false, so this flag is the only difference between the two
        // requests.
        adapter.doOpenPerson(true);
    }
}
