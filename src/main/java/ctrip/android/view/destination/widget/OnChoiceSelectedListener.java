package ctrip.android.view.destination.widget;

/**
 * The choice made in a DestSingleChoiceFragment: its place in the list and the item.
 */
public interface OnChoiceSelectedListener<T> {

    void onChoiceSelected(int index, T item);
}
