/*
 * Keeps its own list of journal rows, filled by the constructor and updateData, and binds each row
 * from it; published chooses only the wording of the date line.
 */
package ctrip.android.view.destination.travels.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.destination.support.imageload.ImageLoaderHelper;
import ctrip.android.view.destination.travels.model.ItineraryJournalModel;
import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Rows of the my-journals lists: cover, title, date and the day/photo counts; published marks the
 * rows of the published list.
 */
public class ItineraryListAdapter extends BaseAdapter {

    private final Context context;

    /**
     * The constructor and updateData copy entries into this list, so the caller's list can change
     * without touching the rows.
     */
    private final ArrayList<ItineraryJournalModel> journals = new ArrayList<ItineraryJournalModel>();

    private final boolean published;

    public ItineraryListAdapter(Context context, ArrayList<ItineraryJournalModel> journals, boolean published) {
        this.context = context;
        this.published = published;
        if (journals != null) {
            this.journals.addAll(journals);
        }
    }

    /** Replaces the rows (replace), or appends them. */
    public void updateData(ArrayList<ItineraryJournalModel> list, boolean replace) {
        // With replace and a null list every row is removed; without replace a null list leaves
        // the rows as they are and only the notify runs.
        if (replace) {
            journals.clear();
        }
        if (list != null) {
            journals.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ItineraryJournalModel getJournal(int position) {
        return journals.get(position);
    }

    @Override
    public int getCount() {
        return journals.size();
    }

    @Override
    public Object getItem(int position) {
        return journals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_ite_mylist_item, parent, false);
        }
        // Rows are bound without a holder; the title falls back to 无标题游记 when empty, the date line
        // starts with 发表于 or 更新于 by published, and 3 days with 12 pictures print as "3天 12图".
        ItineraryJournalModel journal = journals.get(position);
        ImageView cover = (ImageView) convertView.findViewById(R.id.iv_cover);
        // An empty cover url shows the default cover instead of loading an image.
        if (StringUtil.isEmpty(journal.coverImg)) {
            cover.setImageResource(R.drawable.gs_ite_default_cover);
        } else {
            ImageLoaderHelper.displaySmallImage(cover, journal.coverImg);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(StringUtil.isEmpty(journal.title) ? "无标题游记" : journal.title);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText((published ? "发表于 " : "更新于 ") + journal.date);
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(journal.daysCount + "天 " + journal.picCount + "图");
        return convertView;
    }
}
