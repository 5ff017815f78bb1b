package ctrip.base.logical.component.widget;

import android.view.View;

/**
 * A CtripImageViewFlow moved to the page at the position, or was pushed on past its last page.
 */
public interface ViewFlowSwitchListener {
    void onSwitched(View view, int position);

    void onSwitchedToLast();
}
