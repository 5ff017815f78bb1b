/*
 * Backs the sort list with one row per option string, inflating rows through the owning
 * FlightSortFragment's inflater and reusing them through SortViewHolder tags. The row whose
 * position equals the fragment's selectedPosition gets the highlighted text style and a checked
 * mark; the other rows get the plain style.
 */
package ctrip.android.view.flight.common.widget.flightsort;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

import java.util.List;

class SortAdapter extends BaseAdapter {
  final FlightSortFragment fragment;

  public SortAdapter(FlightSortFragment fragment, List<String> items) {
    this.fragment = fragment;
    this.items = items;
  }

  List<String> items;

  @Override public int getCount() {
    return items.size();
  }

  /**
   * Returns null instead of throwing when position lies outside the list.
   */
  @Override public Object getItem(int position) {
    try {
      return items.get(position);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Ids are positions, so they do not stay tied to an option if the list changes.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    SortViewHolder holder;
    if (convertView == null) {
      convertView = fragment.layoutInflater.inflate(
          R.layout.ft_sort_list_item_style1, parent, false);
      holder = new SortViewHolder(fragment);
      holder.titleView = (TextView)convertView.findViewById(android.R.id.text1);
      holder.checkView = (CheckedTextView)convertView.findViewById(R.id.img_select);
      convertView.setTag(holder);
    } else {
      // A recycled row already carries the holder set in the inflate branch.
      holder = (SortViewHolder)convertView.getTag();
    }
    String title = items.get(position);
    // A null option leaves the recycled row's previous text and style in place.
    if (title != null) {
      if(fragment.selectedPosition == position){
        holder.titleView.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_099fde);
      }else{
        holder.titleView.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_606b72);
      }
      holder.titleView.setText(title);
      holder.checkView.setChecked(fragment.selectedPosition == position);
      convertView.setBackgroundResource(R.color.white);
    }
    return convertView;
  }
}
