package ctrip.android.view.hotel.common.widget;

import android.view.View;
import android.widget.BaseAdapter;

import ctrip.android.view.hotel.inland.list2.SectionedListAdapter;

/**
 * One section of a {@link SectionedListAdapter}: its items' adapter, an optional header from the
 * provider, and its place in the flat list (set by the owner adapter).
 */
public class AdapterSection {
    public BaseAdapter adapter;
    public EmptyViewProvider headerProvider;
    /** whether the items are shown */
    public boolean expanded = true;
    public boolean showHeader = false;
    /** keep the header when the section has no items */
    public boolean showEmptyHeader = false;
    public int startPosition;
    public int endPosition;
    public View headerView;
    public View footerView;
    public SectionedListAdapter ownerAdapter;

    public View createHeader() {
        headerView = headerProvider.createHeaderView();
        headerProvider.holder.contentView = headerView;
        return headerView;
    }

    public View createFooter() {
        footerView = headerProvider.createFooterView();
        headerProvider.holder.footerView = footerView;
        return footerView;
    }

    public void bindHeader() {
        headerProvider.bindEmptyView();
    }
}
