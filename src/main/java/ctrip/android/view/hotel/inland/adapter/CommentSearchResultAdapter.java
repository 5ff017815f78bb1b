/*
 * Shows the comments found by a keyword search as list rows, one comment per row from a shared
 * layout. The setters return the adapter so calls can be chained; setCommentList also redraws the
 * list. Each row's content goes through mark, which colors every match of the trimmed keyword.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;

import java.util.ArrayList;

/**
 * The comments a keyword search found, the keyword marked in each.
 */
public class CommentSearchResultAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private HotelCommentSearchCacheBean cacheBean;
    /**
     * Never null and always trimmed; an empty keyword means no marking.
     */
    private String keyword = "";
    private ArrayList<HotelCommentViewModel> commentList = new ArrayList<HotelCommentViewModel>();

    public CommentSearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public CommentSearchResultAdapter setCacheBean(HotelCommentSearchCacheBean cacheBean) {
        this.cacheBean = cacheBean;
        return this;
    }

    public CommentSearchResultAdapter setKeyword(String keyword) {
        // For example, " spa " is stored as "spa", and a null keyword is stored as empty.
        this.keyword = keyword == null ? "" : keyword.trim();
        return this;
    }

    public CommentSearchResultAdapter setCommentList(ArrayList<HotelCommentViewModel> commentList) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing; a non-null
        // list is kept by reference.
        this.commentList = commentList == null ? new ArrayList<HotelCommentViewModel>() : commentList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public HotelCommentViewModel getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set again on each call to keep old values
        // from showing.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hotel_comment_search_result_item, parent, false);
        }
        HotelCommentViewModel comment = getItem(position);
        ((TextView) convertView.findViewById(R.id.comment_user)).setText(comment.nickName);
        ((TextView) convertView.findViewById(R.id.comment_score)).setText(comment.custPoint);
        ((TextView) convertView.findViewById(R.id.comment_date)).setText(DateUtil.formatCommentDate(comment.createDate));
        ((TextView) convertView.findViewById(R.id.comment_room)).setText(comment.roomName);
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(mark(comment.content));
        return convertView;
    }

    /** the text with each place of the keyword in the highlight color */
    private CharSequence mark(String text) {
        // Null or empty text is returned as it is, and so is any text when the keyword is empty.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        // Each search starts at the end of the last match, so matches never overlap and the match
        // is case-sensitive: "aa" in "aaaa" marks 0–2 and 2–4, and in "aaa" it marks only 0–2.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span does not take the
            // color.
            marked.setSpan(new ForegroundColorSpan(0xffff9a14), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }
}
