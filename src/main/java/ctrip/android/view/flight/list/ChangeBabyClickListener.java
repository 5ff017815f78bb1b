/*
 * Handles taps on the change-baby control: it returns early on a fast double click, otherwise logs
 * c_change_baby, calls markChanged on the adapter and then doOpenPerson with false.
 */
package ctrip.android.view.flight.list;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.core.util.ClickUtil;

/**
 * 变更婴儿监听器
 */
class ChangeBabyClickListener implements View.OnClickListener
{
    final FlightPersonAdapter adapter;

    ChangeBabyClickListener(FlightPersonAdapter adapter)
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
        CtripActionLogUtil.logCode("c_change_baby");
        adapter.markChanged();
        // The only difference from the child listener is this flag: false here, true there.
        adapter.doOpenPerson(false);
    }
}
