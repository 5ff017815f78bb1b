/*
 * Adapter showing one item per row: a binder supplies the row view and fills it with the item at
 * that position. setBinder must be called before the list requests views.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleColumnAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<T>();
    private ItemViewBinder<T> binder;

    public void setBinder(ItemViewBinder<T> binder) {
        this.binder = binder;
    }

    /**
     * A null list is ignored and the previous list stays; a non-null list is kept by reference,
     * not copied.
     */
    public void setItems(List<T> items) {
        if(items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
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

        T item = getItem(position);
        binder.bindView(view, item);

        return view;
    }
}
