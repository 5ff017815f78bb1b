/*
 * Lists comment-search keywords in one of two modes. History mode is loaded from the local store
 * by reloadHistory; search mode is filled by showSearchResults with a query and its matches. In
 * history mode getCount reports one position past the data, which getView draws as a clear-history
 * row, or as an empty-history notice at position 0 when there are no entries. Each keyword row
 * highlights the current query. History rows carry a delete button whose clicks reach onClick.
 * onItemClick clears the history on the extra row and forwards taps on other rows to the listener
 * given to setOnItemClickListener. A delete or a clear writes to the store and then reloads the
 * history.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.HotelCommentKeywordInformationModel;
import ctrip.foundation.util.DensityUtil;

import java.util.List;

/**
 * 这货是个通用的adapter, 既可以显示历史记录, 也可以显示搜索结果
 */

public class KeywordHistoryAdapter extends ArrayAdapter<HotelCommentKeywordInformationModel> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * True after showSearchResults and false after reloadHistory; getCount, getItemViewType,
     * getView and the row binding all branch on it.
     */
    private boolean searching = false;
    /**
     * Query to highlight; reloadHistory sets it to empty, so history rows get no highlight spans.
     */
    private String keyword;
    private LayoutInflater inflater;
    /**
     * Receives taps on keyword rows only; the clear-history row and taps on an empty list never
     * reach it.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Both extra views are inflated once and returned for their positions instead of convertView,
     * so the same instance is handed back on every call.
     */
    private TextView emptyHistoryView;
    private TextView clearHistoryView;

    public KeywordHistoryAdapter(Activity ctx) {
        // The -1 resource id is never used for inflation, because getView inflates its own layouts
        // and never calls the base implementation.
        super(ctx, -1);
        inflater = ctx.getLayoutInflater();
    }

    /**
     * Matches case-insensitively by searching a lowercased copy, then styles the same ranges of
     * the original text. For example, str "Clean Room" and keyword "room" find index 6 in "clean
     * room", so the span covers 6..10; the next search from 10 returns -1.
     */
    private SpannableString highlightKeyword(String str, String keyword, int styleResId) {
        SpannableString ss;

        // The empty-keyword guard matters: indexOf with an empty keyword returns lastPos itself,
        // so the loop would never advance.
        if(!TextUtils.isEmpty(keyword)) {
            ss = new SpannableString(str);
            String tmp = str.toLowerCase();
            keyword = keyword.toLowerCase();
            int lastPos = 0;

            for (;;) {
                int index = tmp.indexOf(keyword, lastPos);
                if (index < 0) {
                    break;
                }
                // Moving past each match keeps the spans non-overlapping and guarantees the loop
                // ends.
                lastPos = index  + keyword.length();
                ss.setSpan(new TextAppearanceSpan(getContext(), styleResId), index, lastPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ss = new SpannableString(str);
        }

        return ss;
    }

    /**
     * A null list leaves the adapter empty rather than failing; returns this so calls can be
     * chained.
     */
    private KeywordHistoryAdapter replaceItems(List<HotelCommentKeywordInformationModel> list) {
        this.clear();

        if (list != null) {
            for(HotelCommentKeywordInformationModel item : list) {
                this.add(item);
            }
        }

        return this;
    }

    /**
     * Switches back to history mode and clears the highlight before refilling the adapter from the
     * store.
     */
    public void reloadHistory() {
        searching = false;
        keyword = "";
        replaceItems(HotelDBUtils.getCommentKeywordHistory());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Enters search mode, so getCount stops adding the extra row and every position is a result
     * row.
     */
    public void showSearchResults(String keyword, List<HotelCommentKeywordInformationModel> results) {
        searching = true;
        this.keyword = keyword;
        replaceItems(results);
    }

    @Override
    public int getCount() {
        // Example: 3 history entries give a count of 4, with position 3 as the clear row; 0
        // entries give 1, with position 0 as the empty notice.
        return super.getCount() + (searching ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the extra position, which holds both the clear row and the empty notice, so
        // they are never offered as a recycled keyword row; this must agree with getViewTypeCount
        // returning 2.
        if (searching) {
            return 0;
        } else if (position == super.getCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!searching) {
            // Checked before the clear-row test, because with no entries position 0 also equals
            // super.getCount().
            if (position == 0 && super.getCount() == 0) {
                if (emptyHistoryView == null) {
                    emptyHistoryView = (TextView) inflater.inflate(R.layout.hotel_comment_search_clear_btn, parent, false);
                    int padding = DensityUtil.dipToPixel(15.0F);
                    emptyHistoryView.setPadding(0, padding, 0, padding);
                    emptyHistoryView.setTextColor(0xff999999);
                    emptyHistoryView.setText("暂无搜索历史");
                }

                return emptyHistoryView;
            }

            if (position == super.getCount()) {
                if (clearHistoryView == null) {
                    clearHistoryView = (TextView) inflater.inflate(R.layout.hotel_comment_search_clear_btn, parent, false);
                    clearHistoryView.setText("清空历史记录");
                }

                return clearHistoryView;
            }
        }

        KeywordViewHolder holder;

        // Only keyword rows arrive here, so a non-null convertView always carries a
        // KeywordViewHolder tag.
        if (convertView == null) {
            holder = new KeywordViewHolder();

            convertView = inflater.inflate(R.layout.hotel_comment_search_keyword_item, parent, false);
            holder.keywordText = (TextView) convertView.findViewById(R.id.text_keyword);
            holder.countText = (TextView) convertView.findViewById(R.id.text_count);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_keyword_delete);
            convertView.setTag(holder);
        } else {
            holder = (KeywordViewHolder) convertView.getTag();
        }

        HotelCommentKeywordInformationModel item = getItem(position);
        holder.keywordText.setText(highlightKeyword(item.keyword, keyword, R.style.text_15_ff9a14));

        if (searching) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            // Search rows show how many comments match the keyword and hide the delete button.
            holder.countText.setText(String.format("共%d条", item.count));
        } else {
            holder.countText.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The tag carries the model so onClick knows which keyword to delete; the tag and
            // listener are reset on every bind because row views are recycled across positions.
            holder.deleteButton.setTag(item);
            holder.deleteButton.setOnClickListener(this);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void onClick(View v) {
            // Registered only on delete buttons; it removes the entry by its keyword text, then
            // reloads, which also leaves search mode.
            CtripActionLogUtil.logCode("c_clean_search_item");

            HotelCommentKeywordInformationModel model = (HotelCommentKeywordInformationModel) v.getTag();
            HotelDBUtils.deleteCommentKeyword(model.keyword);
            reloadHistory();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long rowId) {
        // An empty list ignores taps, including on the empty notice. In search mode getCount
        // equals super.getCount(), so every valid position is forwarded as a result tap.
        if (super.getCount() != 0) {
            if (position == super.getCount()) {
                CtripActionLogUtil.logCode("c_clean_search_history");
                HotelDBUtils.clearCommentKeywordHistory();
                reloadHistory();
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, v, position, rowId);
                }
            }
        }
    }
}
