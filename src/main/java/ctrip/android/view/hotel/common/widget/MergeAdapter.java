/*
 * Joins several parts into one adapter: positions run through each part in turn, with its header
 * first when it has one. locate maps a flat position back to a part and an index within that part.
 * View types are offset per part so parts never share recycled views, and the observer forwards
 * any part's change to this adapter's own observers.
 */
package ctrip.android.view.hotel.common.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * One list made of parts, each an optional header view followed by the rows of its adapter.
 */
public class MergeAdapter extends BaseAdapter {
    private final ArrayList<MergeConfig> configs = new ArrayList<MergeConfig>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addConfig(MergeConfig config) {
        configs.add(config);
        if (config.adapter != null) {
            config.adapter.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
    }

    private static boolean header(MergeConfig config) {
        // A header counts only when one is asked for and a view is set.
        return config.hasHeader && config.headerView != null;
    }

    private static int size(MergeConfig config) {
        return (header(config) ? 1 : 0) + (config.adapter == null ? 0 : config.adapter.getCount());
    }

    @Override
    public int getCount() {
        int count = 0;
        for (MergeConfig config : configs) {
            count += size(config);
        }
        return count;
    }

    /** the part holding the position, and the position within it (-1: its header) */
    private Object[] locate(int position) {
        // For example, take part A with a header and 2 rows (size 3), then part B with 4 rows.
        // Position 4 skips A, becomes 1, and lands on B's index 1, while position 0 gives A's
        // header at index -1.
        for (MergeConfig config : configs) {
            int size = size(config);
            if (position < size) {
                return new Object[] {config, header(config) ? position - 1 : position};
            }
            position -= size;
        }
        // Reached when the position is at or past the total count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Object getItem(int position) {
        Object[] at = locate(position);
        int index = (Integer) at[1];
        return index < 0 ? ((MergeConfig) at[0]).headerView : ((MergeConfig) at[0]).adapter.getItem(index);
    }

    @Override
    public long getItemId(int position) {
        // The flat position serves as the id, so ids shift when a part above grows.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is held back; each part's types follow from 1 on, one block per part.
        int count = 1;
        for (MergeConfig config : configs) {
            count += config.adapter == null ? 0 : config.adapter.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object[] at = locate(position);
        int index = (Integer) at[1];
        if (index < 0) {
            // Headers are kept out of recycling so each one keeps its own view.
            return IGNORE_ITEM_VIEW_TYPE;
        }
        int base = 1;
        for (MergeConfig config : configs) {
            if (config == at[0]) {
                // For example, if A has 2 types, A's rows use 1 and 2 and B's types start at 3.
                return base + config.adapter.getItemViewType(index);
            }
            base += config.adapter == null ? 0 : config.adapter.getViewTypeCount();
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object[] at = locate(position);
        int index = (Integer) at[1];
        MergeConfig config = (MergeConfig) at[0];
        return index < 0 ? config.headerView : config.adapter.getView(index, convertView, parent);
    }
}
