package ctrip.android.view.destination.widget;

/**
 * An adapter whose title rows a PinnableListView keeps pinned at its top.
 */
public interface ViewTypeProvider {

    boolean isTitleRow(int position);
}
