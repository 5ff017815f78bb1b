/*
 * List adapter for keyword search suggestions. It holds its own copy of FilterSimpleDataModel
 * items and draws each row with its owner fragment's inflater, search text, marker strings and
 * styling helpers. Each row's text comes from HotelDBUtils.getKeywordText. A row equal to the
 * owner's clearText is drawn as one centered line. Any other row is split into a first and a
 * second line, both highlighted against the current search text, with a type tag unless it is the
 * no-history row. setItems and clearItems do not notify the list.
 */
package ctrip.android.view.hotel.common.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

class KeywordSearchAdapter extends BaseAdapter {


    /**
     * The list is copied, so later changes to clusters do not reach the adapter; elements are cast
     * to FilterSimpleDataModel only when a row is drawn.
     */
    public KeywordSearchAdapter(CtripHotelSearchFragment owner, ArrayList clusters) {
        this.owner = owner;
        items.clear();
        items.addAll(clusters);
    }

    public void clearItems() {
        items.clear();
    }

    public void setItems(ArrayList<FilterSimpleDataModel> items2) {
        items.clear();
        items.addAll(items2);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so ids change whenever items are replaced.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;
        // Rows are recycled, so the branches below set gravity, style and visibility explicitly
        // instead of relying on the inflated defaults.
        if (resultView == null) {
            resultView = owner.layoutInflater.inflate(R.layout.hotel_keyword_item, null);
        }

        TextView resultCitynameTextView = (TextView) resultView.findViewById(R.id.city_info);
        TextView cityEnTextView = (TextView) resultView.findViewById(R.id.city_info_en);
        TextView resultTagView = (TextView) resultView.findViewById(R.id.tag_info);

        FilterSimpleDataModel obj = (FilterSimpleDataModel) getItem(position);

        LogUtil.e("position=" + position);

        String keyword = HotelDBUtils.getKeywordText(HotelDBUtils.KeywordSearchEnum.NORMAL_SEARCH, owner.searchParam, obj);

        // Items whose extension is MORE_SEARCH take their text from the MORE_SEARCH variant
        // instead of the normal one.
        if ("MORE_SEARCH".equals(obj.extension))
            keyword = HotelDBUtils.getKeywordText(HotelDBUtils.KeywordSearchEnum.MORE_SEARCH, owner.searchParam, obj);

        String dataType = obj.dataType;

        // The clear row is centered in the accent style, with the second line and the tag hidden.
        if (keyword.equals(owner.clearText)) {
            resultCitynameTextView.setGravity(Gravity.CENTER);
            resultCitynameTextView.setTextAppearance(owner.getActivity(), R.style.text_15_099fde);
            resultCitynameTextView.setVisibility(View.VISIBLE);
            cityEnTextView.setVisibility(View.GONE);
            resultTagView.setVisibility(View.GONE);
            resultCitynameTextView.setText(keyword);
        } else {
            // Left alignment resets what a recycled clear or no-history row may have set.
            resultCitynameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            resultCitynameTextView.setTextAppearance(owner.getActivity(), R.style.text_15_000000);
            String cnString = "";
            String enString = "";

            // 关键字格式为 "中文|英文"
            String[] keys = keyword.split("\\|");
            // split drops trailing empty strings, so only text with exactly one separator and
            // something after it gives two parts. "A|B" gives A and B. "A|" splits into one
            // element, so the whole "A|" becomes cnString. "A|B|C" also falls back to the whole
            // string. "|B" gives an empty first part, so the first line shows a single space.
            if (keys != null && keys.length == 2) {
                cnString = keys[0];
                enString = keys[1];
            } else {
                cnString = keyword;
            }

            if (!StringUtil.isEmpty(cnString)) {
                resultCitynameTextView.setTextAppearance(owner.getActivity(), R.style.text_15_000000);
                resultCitynameTextView.setText(owner.getHighlightText(cnString, owner.searchEditText.getText().toString(),
                        R.style.text_15_ff9913));
                resultCitynameTextView.setVisibility(View.VISIBLE);
            } else {
                resultCitynameTextView.setText(" ");
                resultCitynameTextView.setVisibility(View.VISIBLE);
            }

            if (!StringUtil.isEmpty(enString)) {
                cityEnTextView.setTextAppearance(owner.getActivity(), R.style.text_15_000000_a60);
                cityEnTextView.setText(owner.getHighlightText(enString, owner.searchEditText.getText().toString(), R.style.text_15_ff9913));
                cityEnTextView.setVisibility(View.VISIBLE);
            } else {
                cityEnTextView.setVisibility(View.GONE);
            }

            // The no-history row is centered and has no tag; every other row shows a tag that the
            // owner styles from dataType.
            if (keyword.equals(owner.noHistoryText)) {
                resultTagView.setVisibility(View.GONE);
                resultCitynameTextView.setGravity(Gravity.CENTER);
            } else {
                resultTagView.setVisibility(View.VISIBLE);
                owner.setTagStyle(dataType, resultTagView);
            }
        }
        return resultView;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    private ArrayList<FilterSimpleDataModel> items = new ArrayList<FilterSimpleDataModel>();
    final CtripHotelSearchFragment owner;
}
