/*
 * Draws suggestion-list rows according to each position's view type. Types 1 and 5 use a plain
 * span layout with no view holder; every other type uses a title-and-count layout whose holder is
 * kept as the view's tag. Type 2 is a centered search-more link, type 4 is clear history, and type
 * 3 is a saved keyword. Any other type shows a suggestion model as name and district with a capped
 * count, or turns a blank model into a search-more row using the stored keyword.
 */
package ctrip.android.view.destination.travels.search;

import ctrip.foundation.util.DensityUtil;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.common.SuggestItem;
import ctrip.android.view.destination.search.SuggestAdapter;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;
import ctrip.foundation.util.StringUtil;

public class ItinerarySuggestAdapter extends SuggestAdapter {

    /**
     * A separate inflater from the base class, used for every row this adapter creates.
     */
    private LayoutInflater inflater2;
    public ItinerarySuggestAdapter(Context context) {
        super(context);
        inflater2 = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }



    /**
     * Last keyword passed in; used for the search-more text and copied into placeholder models.
     */
    private String keyword2;
    /**
     * Backs setExpanded/isExpanded; the fragment sets it to true when a search returns no results.
     */
    private boolean empty = false;

    @Override
    public void setKeyword(String k) {
        keyword2 = k;
    }

    @Override
    public void setExpanded(boolean e) {
        empty = e;
    }

    @Override
    public boolean isExpanded() {
        return empty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItinerarySuggestViewHolder holder;

        if (convertView == null) {
            // Only rows of other types get a holder; types 1 and 5 leave `holder` null and never
            // reach code that uses it.
            if (getItemViewType(position) != 1 && getItemViewType(position) != 5) {
                convertView = inflater2.inflate(R.layout.gs_search_district_suggest_itinerary_item, null);
                holder = new ItinerarySuggestViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.content);
                holder.countView = (TextView) convertView.findViewById(R.id.count);
                convertView.setTag(holder);
            } else {
                convertView = inflater2.inflate(R.layout.gs_search_district_suggest_spanitem, null);
                holder = null;
            }
        } else {
            holder = (ItinerarySuggestViewHolder) convertView.getTag();
        }
        // Type 1 rows are returned exactly as inflated, with nothing bound.
        if (getItemViewType(position) != 1) {
            if (getItemViewType(position) == 5){
                convertView.setBackgroundResource(R.color.main_bg);
            } else if (getItemViewType(position) == 2){
                holder.titleView.setTextColor(0xff1491c5);
                // Shows the search-more text built around `keyword2`, centered with the count
                // hidden.
                holder.titleView.setText("搜索更多关于\"" + keyword2 + "\"的游记");
                holder.titleView.setGravity(Gravity.CENTER);
                holder.countView.setVisibility(View.GONE);
                convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
            } else if (getItemViewType(position) == 4){
                holder.titleView.setTextColor(0xff1491c5);
                holder.titleView.setText("清除搜索历史");
                holder.countView.setVisibility(View.GONE);
                holder.titleView.setGravity(Gravity.CENTER);
                convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
            }else {
                SuggestItem item_ = getItem(position);
                // Saved-keyword row: its extra is cast to AutoCompleteKeywordModel, and a
                // 10dp-square arrow is placed at the right of the title.
                if (getItemViewType(position) == 3) {
                    Drawable drawable = CtripBaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_arrow);
                    drawable.setBounds(0, 0, DensityUtil.dipToPixel(10.0F), DensityUtil.dipToPixel(10.0F));
                    holder.titleView.setCompoundDrawables(null, null, drawable, null);
                    String keyword = ((AutoCompleteKeywordModel) item_.getExtra()).keyword;
                    holder.titleView.setText(keyword);
                    holder.countView.setVisibility(View.GONE);
                    convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
                } else if (item_.hasModel()) {
                    DistrictSuggestSearchItemModel item = (DistrictSuggestSearchItemModel) item_.getModel();
                    // an item without district, and without name or already bound with districtId -1,
                    // is the "search more" placeholder
                    if ((StringUtil.isEmpty(item.name) || item.districtId == -1) && StringUtil.isEmpty(item.districtName)){
                        // Editing the model makes a later click route to a keyword search: an
                        // empty result for "abc" gives this row name "abc" and districtId -1.
                        item.name = keyword2;
                        item.districtId = -1;
                        holder.titleView.setText("搜索更多关于\"" + keyword2 + "\"的游记");
                        holder.countView.setText("");
                        // The count view stays visible with empty text, its width forced to
                        // WRAP_CONTENT.
                        ViewGroup.LayoutParams params = holder.countView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.countView.setLayoutParams(params);
                        holder.countView.setVisibility(View.VISIBLE);
                        convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
                    } else {

                        // Builds "name , district" with only the district in hint color: for name
                        // "A" and district "B", "A , " has length 4, so the span covers 4 to 5.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(item.name);
                        builder.append(" , ");
                        int len = builder.length();
                        builder.append(item.districtName);
                        int color = CtripBaseApplication.getInstance().getResources().getColor(R.color.hint);
                        builder.setSpan(new ForegroundColorSpan(color),len,builder.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.titleView.setText(builder);
                        holder.countView.setVisibility(View.VISIBLE);
                        // Counts above 99 are capped: 150 shows as "99+篇游记", while 99 shows as
                        // "99篇游记".
                        if (item.resourceCount>99){
                            holder.countView.setText(99+"+"+"篇游记");
                        }else {
                            holder.countView.setText(item.resourceCount + "篇游记");
                        }
                        convertView.setBackgroundResource(R.drawable.list_light_gray_bg_state);
                    }
                }
            }
        }

        return convertView;
    }
}
