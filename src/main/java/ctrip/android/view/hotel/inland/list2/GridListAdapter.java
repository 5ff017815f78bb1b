/*
 * Lays out a flat item list two per row: a binder supplies and fills each row view, and taps on
 * the row's two cells go to one item listener with the item's flat index. The binder and items
 * must be set before the list asks for views.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridListAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();
    private ItemViewBinder<T> binder;
    ItemClickListener<T> listener;

    public void setBinder(ItemViewBinder<T> binder) {
        this.binder = binder;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the previous list stays; otherwise the caller's list is kept by
     * reference, not copied.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
        }
    }

    // Each row shows two items side by side
    @Override
    public int getCount() {
        // Rounds up, so 5 items give 3 rows and the last row holds only item 4.
        return (items.size() + 1) / 2;
    }

    @Override
    public T getItem(int position) {
        // Returns the row's left item, so position 2 yields item 4.
        return items.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return binder.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = binder.getView(position, convertView, parent);

        final int leftIndex = position * 2;
        final T leftItem = items.get(leftIndex);
        T rightItem = null;
        if (leftIndex + 1 < items.size()) {
            rightItem = items.get(leftIndex + 1);
        }
        binder.updateView(view, leftItem, rightItem);

        // The binder must have tagged the view with a BaseViewHolder, or this cast fails.
        final BaseViewHolder holder = (BaseViewHolder) view.getTag();

        holder.firstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(leftItem, leftIndex, holder.firstView);
                }
            }
        });

        // On the last row of an odd-length list this is null and is passed to the listener as is.
        final T rightItem2 = rightItem;
        holder.secondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(rightItem2, leftIndex+1, holder.secondView);
                }
            }
        });

        return view;
    }
}
