/*
 * Adapter for a list of price or star filter chips whose selection state is kept in a map from
 * position to boolean. The constructor marks as selected each item whose dataName equals the
 * dataName of an entry in the given selected list. selectItem applies either multi-select with a
 * select-all entry at position 0, or single-select, and then refreshes the views. getView styles
 * each chip from the map, and popup supplies the Context used for inflating and for colors.
 */
package ctrip.android.view.hotel.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class FilterPriceStarAdapter extends BaseAdapter
{

    final RoomFilterPopup popup;

    public void selectItem(int i)
    {
        // With hasSelectAll set, index 0 is the "all" entry
        if(hasSelectAll)
        {
            if(i != 0)
            {
                // Flips entry i, then scans all entries to see whether any is true. The scan
                // includes entry 0 itself, read before it is rewritten. Trace: {0:true,1:false}
                // and a tap on 1 gives 1=true, the scan finds a true entry, and 0 becomes false.
                // Tapping 1 again sets it to false, no entry is true, and 0 returns to true.
                selected.put(i, !selected.get(i).booleanValue());
                Iterator<Map.Entry<Integer, Boolean>> iterator = selected.entrySet().iterator();
                boolean flag = false;
                do
                {
                    if(!iterator.hasNext())
                        break;
                    if(iterator.next().getValue().booleanValue())
                    {
                        flag = true;
                        break;
                    }
                } while(true);
                selected.put(0, !flag);
            } else
            if(!selected.get(0).booleanValue())
            {
                for(int j = 0; j < items.size(); j++)
                    selected.put(j, false);

                selected.put(0, true);
            }
        } else
        {
            // Single-select mode clears every position and then marks i.
            for(int k = 0; k < items.size(); k++)
                selected.put(k, false);

            selected.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false for an empty map, which is the case when there are no items.
     */
    public boolean isAllSelected()
    {
        if(selected != null)
            return !selected.isEmpty() && selected.get(0).booleanValue();
        else
            return false;
    }

    /**
     * Returns the items in HashMap iteration order, which is not guaranteed to match list
     * position. With a select-all list, position 0's item is included when it is marked.
     */
    public ArrayList<FilterSimpleDataModel> getSelectedItems()
    {
        ArrayList<FilterSimpleDataModel> result = new ArrayList<FilterSimpleDataModel>();
        for(Map.Entry<Integer, Boolean> entry : selected.entrySet())
        {
            Integer key = entry.getKey();
            if(entry.getValue().booleanValue())
                result.add(items.get(key.intValue()));
        }

        return result;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * The inflated root of filter_price_star is itself the TextView, cast directly, and each row
     * is fixed at 35dp high. selected has an entry for every position from the constructor, so
     * get(position) never returns null for a valid position.
     */
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        PriceStarViewHolder holder;
        if(convertView == null)
        {
            holder = new PriceStarViewHolder();
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.filter_price_star, null);
            int i = DensityUtil.dipToPixel(35F);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i));
            holder.label = (TextView)convertView;
            convertView.setTag(holder);
        } else
        {
            holder = (PriceStarViewHolder)convertView.getTag();
        }
        holder.label.setText(items.get(position).dataName);
        if(selected.get(position).booleanValue())
        {
            holder.label.setBackgroundResource(R.drawable.price_star_selected_shape);
            holder.label.setTextColor(popup.context.getResources().getColor(R.color.filter_price_stat_text_selected));
        } else
        {
            holder.label.setBackgroundResource(R.drawable.price_star_normal_shape);
            holder.label.setTextColor(popup.context.getResources().getColor(R.color.filter_price_stat_text_normal));
        }
        return convertView;
    }

    /**
     * Holds one entry per item position, filled in the constructor. When hasSelectAll is set, key
     * 0 also stands for "all".
     */
    private HashMap<Integer, Boolean> selected = new HashMap<Integer, Boolean>();
    private ArrayList<FilterSimpleDataModel> items = new ArrayList<FilterSimpleDataModel>();
    private boolean hasSelectAll = false;

    public FilterPriceStarAdapter(RoomFilterPopup popup, ArrayList<FilterSimpleDataModel> items, ArrayList<FilterSimpleDataModel> selectedItems, boolean hasSelectAll)
    {
        this.popup = popup;
        this.items = items;
        this.hasSelectAll = hasSelectAll;
        // Every position starts as false, so getView and selectItem always find an entry.
        for(int i = 0; i < items.size(); i++)
            selected.put(i, false);

        for(int j = 0; j < items.size(); j++)
        {
            FilterSimpleDataModel item = items.get(j);
            int l = 0;
            // Matching compares dataName with equals, so items must have a non-null dataName and
            // selectedItems must be non-null. Example: items [A,B,C] and selectedItems [C] give
            // {0:false,1:false,2:true}.
            do
            {
                if(l >= selectedItems.size())
                    break;
                FilterSimpleDataModel selectedItem = selectedItems.get(l);
                if(item.dataName.equals(selectedItem.dataName))
                {
                    selected.put(j, true);
                    break;
                }
                l++;
            } while(true);
        }

    }
}
