package ctrip.base.logical.component.widget;

/** Told which row of a dropdown list was picked (its index and text). */
public interface OnDropdownItemClickListener {
    void onDropdownItemClick(int id, Object data);
}
