/*
 * List adapter for SortPopWindow that reads its rows directly from sortWindow.sortNames and leaves
 * the styling of each row to sortWindow.updateItem. Rows are inflated with the application context
 * and keep their views in a SortItemHolder stored in the view tag.
 */
package ctrip.android.view.hotel.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

class SortAdapter extends BaseAdapter
{

    final SortPopWindow sortWindow;

    public int getCount()
    {
        return sortWindow.sortNames.size();
    }

    public Object getItem(int i)
    {
        return sortWindow.sortNames.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * A new row gets its title and tag icon looked up once. Recycled rows reuse them from the tag.
     */
    public View getView(int i, View view, ViewGroup parent)
    {
        SortItemHolder holder;
        if(view == null)
        {
            holder = new SortItemHolder(sortWindow);
            view = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.hotel_sort_pop_list_item, null);
            holder.title = (TextView)view.findViewById(R.id.sort_name);
            holder.tagIcon = (ImageView)view.findViewById(R.id.sorted_tag);
            view.setTag(holder);
        } else
        {
            holder = (SortItemHolder)view.getTag();
        }
        String s = sortWindow.sortNames.get(i);
        // updateItem sets both the text color and the icon visibility on every call, which clears
        // any styling left over from the row's earlier position.
        sortWindow.updateItem(s, holder, i);
        return view;
    }

    SortAdapter(SortPopWindow sortWindow)
    {
        this.sortWindow = sortWindow;
    }
}
