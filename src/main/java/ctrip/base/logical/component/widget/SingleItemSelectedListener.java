package ctrip.base.logical.component.widget;

import android.view.View;

/**
 * Told which row of a CtripSingleChoiceListView was chosen, and the item of that row.
 */
public interface SingleItemSelectedListener {
    void onSingleItemSelected(View view, int index, long id, Object selectObject);
}
