package ctrip.base.logical.component.commonview.dispatch;

import android.view.View;

/**
 * Told which row of a DispatchSingleChoiceListView was tapped: its view, position and item.
 */
public interface OnSingleItemSelectedListener {
    void onItemSelected(View view, int position, long id, Object object);
}
