package ctrip.android.view.hotel.common.widget;

import android.view.View;
import android.widget.ListAdapter;

/**
 * One part of a MergeAdapter: an optional header view, then the rows of an adapter.
 */
public class MergeConfig {
    boolean hasHeader;
    View headerView;
    ListAdapter adapter;
}
