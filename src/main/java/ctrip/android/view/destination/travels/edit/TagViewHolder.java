package ctrip.android.view.destination.travels.edit;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * One tag row of EditHeadTravelTypeDialog (the row view's tag).
 */
class TagViewHolder {

    TextView nameView;

    CheckBox checkBox;

    void select() {
        checkBox.setChecked(true);
    }

    void deselect() {
        checkBox.setChecked(false);
    }
}
