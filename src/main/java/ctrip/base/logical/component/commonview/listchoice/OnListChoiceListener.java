package ctrip.base.logical.component.commonview.listchoice;

/**
 * Told the item picked in a list choice page.
 */
public interface OnListChoiceListener<T> {
    void onListItemSelected(T item);
}
