package ctrip.android.youth.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.widget.PinnedHeaderListView;
import ctrip.business.youth.model.RankInfoModel;

import java.util.ArrayList;

/**
 * The past winners of the top-talent campaign, in the order the server sends them, with the week
 * of the rows on screen pinned at the top.
 */
public class HistoryRankAdapter extends TalentRankAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

    public HistoryRankAdapter(Activity activity, ArrayList<RankInfoModel> ranks, YouthBaseFragment fragment, int rankMode) {
        super(activity, ranks, fragment, rankMode);
    }

    /** sets the board the winners come from and redraws */
    public void updateRankMode(int rankMode) {
        setRankMode(rankMode);
        notifyDataSetChanged();
    }

    @Override
    public View getPinnedHeaderView(ListView listView) {
        return LayoutInflater.from(activity).inflate(R.layout.youth_rank_week_header, listView, false);
    }

    @Override
    public boolean configurePinnedHeader(View header, int position) {
        if (position < 0 || position >= ranks.size()) {
            return false;
        }
        ((TextView) header).setText("第" + ranks.get(position).historyRankWeek + "周");
        return true;
    }
}
