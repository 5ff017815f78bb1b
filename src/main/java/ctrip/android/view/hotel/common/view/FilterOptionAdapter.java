/*
 * Backs a grid of filter options: each cell shows an option's name in a picked or normal style,
 * and the picks are held per position. The constructor marks each option whose dataName equals
 * that of some entry in the given selected list. selectItem then updates the marks in one of two
 * ways: single choice, or multi choice (star mode) where position 0 stands for no limit. The
 * owning popup supplies the context for inflating cells and reads isAllSelected and
 * getSelectedItems on confirm.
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

class FilterOptionAdapter
    extends BaseAdapter
{

    /**
     * Maps each position from 0 to options.size()-1 to whether it is picked; the constructor fills
     * every key, so get never returns null for a valid position.
     */
    private HashMap<Integer, Boolean> selectionMap = new HashMap<>();
    /**
     * Set once by the constructor: true gives multi choice with the no-limit rule in selectItem,
     * false gives single choice.
     */
    private boolean isStarMode = false;
    private ArrayList<FilterSimpleDataModel> options;
    /** “不限”选项所在位置 */
    private int unlimitedIndex = 0;
    /**
     * Only its context field is used here, to inflate cells and read colors.
     */
    final PriceStarFilterPopup popup;

    public FilterOptionAdapter(PriceStarFilterPopup popup, ArrayList<FilterSimpleDataModel> options, ArrayList<FilterSimpleDataModel> selectedList, boolean isStarMode)
    {
        this.popup = popup;
        this.options = options;
        this.isStarMode = isStarMode;
        // Every position starts unpicked so that each later lookup finds a key.
        for(int i = 0; i < options.size(); i++)
            selectionMap.put(i, false);

        // Names are compared, not objects, so a placeholder built elsewhere still matches an
        // option with the same dataName; duplicate names mark every matching position.
        for(int j = 0; j < options.size(); j++)
        {
            FilterSimpleDataModel option = options.get(j);
            for(int k = 0; k < selectedList.size(); k++)
            {
                FilterSimpleDataModel selected = selectedList.get(k);
                if(option.dataName.equals(selected.dataName))
                {
                    selectionMap.put(j, true);
                    break;
                }
            }
        }

    }

    public void selectItem(int position)
    {
        if(isStarMode) {
            // Example with options [no limit, A, B] and only 0 picked: tapping 1 sets it true, the
            // scan finds a true value and position 0 becomes false; tapping 1 again leaves all
            // false, so position 0 becomes true.
            if(position != unlimitedIndex) {
                selectionMap.put(position, !selectionMap.get(position).booleanValue());
                // The scan covers every entry, position 0 included, and stops at the first true
                // value, so HashMap order does not matter.
                Iterator<Map.Entry<Integer, Boolean>> iterator = selectionMap.entrySet().iterator();
                boolean hasTrue = false;
                do {
                    if(!iterator.hasNext()) {
                        break;
                    }
                    if(iterator.next().getValue().booleanValue()) {
                        hasTrue = true;
                        break;
                    }
                } while(true);
                selectionMap.put(unlimitedIndex, !hasTrue);
            } else {
                // Tapping position 0 when it is already picked changes nothing; otherwise every
                // mark is cleared and only position 0 stays picked.
                if(!selectionMap.get(unlimitedIndex).booleanValue()) {
                    for(int j = 0; j < options.size(); j++) {
                        selectionMap.put(j, false);
                    }
                    selectionMap.put(unlimitedIndex, true);
                }
            }
        } else {
            // Single choice: tapping the current pick keeps it picked, so exactly one position is
            // picked after any tap.
            for(int k = 0; k < options.size(); k++) {
                selectionMap.put(k, false);
            }
            selectionMap.put(position, true);
        }
        // Redraws the cells so their styles follow the new marks.
        notifyDataSetChanged();
    }

    public boolean isAllSelected()
    {
        // Reports whether position 0 is picked; with no options the map is empty and the result is
        // false.
        boolean flag = false;
        if(selectionMap != null)
        {
            if(!selectionMap.isEmpty()) {
                flag = selectionMap.get(unlimitedIndex).booleanValue();
            }
        }
        return flag;
    }

    public ArrayList<FilterSimpleDataModel> getSelectedItems()
    {
        ArrayList<FilterSimpleDataModel> selectedItems = new ArrayList<>();
        // Items come out in the map's iteration order, which HashMap does not promise to be
        // ascending; in single-choice mode at most one is picked after a tap.
        for(Map.Entry<Integer, Boolean> entry : selectionMap.entrySet())
        {
            Integer key = entry.getKey();
            if(entry.getValue().booleanValue())
                selectedItems.add(options.get(key.intValue()));
        }
        return selectedItems;
    }

    @Override
    public int getCount()
    {
        return options.size();
    }

    @Override
    public Object getItem(int position)
    {
        return options.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FilterOptionViewHolder holder;
        // A recycled view already carries its holder in its tag, so only new cells are inflated.
        if(convertView == null)
        {
            holder = new FilterOptionViewHolder();
            // Inflating without a parent drops the layout's own root size, so a full-width 35dp
            // height is set here; the cast below requires the layout's root to be a TextView.
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.filter_price_star, null);
            int height = DensityUtil.dipToPixel(35F);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            holder.textView = (TextView)convertView;
            convertView.setTag(holder);
        } else
        {
            holder = (FilterOptionViewHolder)convertView.getTag();
        }
        holder.textView.setText(options.get(position).dataName);
        if(selectionMap.get(position).booleanValue())
        {
            holder.textView.setBackgroundResource(R.drawable.price_star_selected_shape);
            holder.textView.setTextColor(popup.context.getResources().getColor(R.color.filter_price_stat_text_selected));
        } else
        {
            holder.textView.setBackgroundResource(R.drawable.price_star_normal_shape);
            holder.textView.setTextColor(popup.context.getResources().getColor(R.color.filter_price_stat_text_normal));
        }
        return convertView;
    }
}
