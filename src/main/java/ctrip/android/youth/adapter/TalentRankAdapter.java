/*
 * Adapter for a ranking list that inflates one row layout per position and leaves all binding to
 * bindRank. setRankMode can change the mode, and bindRank reads it on each bind, so a change shows
 * only in rows bound afterwards.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.RankInfoModel;

import java.util.ArrayList;

/**
 * The leaderboard of the top-talent page: rank, head, name and count; the count is likes on the
 * popularity board (mode 2) and the school's points on the school board (mode 3).
 */
public class TalentRankAdapter extends BaseAdapter {
    final Activity activity;
    final ArrayList<RankInfoModel> ranks;
    final YouthBaseFragment fragment;
    /**
     * Not final: setRankMode replaces it, while the ranks list and the fragment stay fixed.
     */
    int rankMode;
    final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
            .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
            .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public TalentRankAdapter(Activity activity, ArrayList<RankInfoModel> ranks, YouthBaseFragment fragment, int rankMode) {
        this.activity = activity;
        this.ranks = ranks;
        this.fragment = fragment;
        this.rankMode = rankMode;
    }

    /**
     * Does not refresh the list itself; rows already on screen keep their old suffix until they
     * are bound again.
     */
    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.youth_rank_list_item, null);
        }
        bindRank(view, ranks.get(position));
        return view;
    }

    /**
     * Every field and the click listener are set on each call, so a reused row carries nothing
     * over from its earlier rank. postUserInfoModel must be non-null.
     */
    final void bindRank(View view, final RankInfoModel rank) {
        ((TextView) view.findViewById(R.id.rank)).setText(String.valueOf(rank.ranking));
        ImageLoader.getInstance().displayImage(rank.postUserInfoModel.headSmallImgURL, (ImageView) view.findViewById(R.id.icon), options);
        ((TextView) view.findViewById(R.id.name)).setText(rank.postUserInfoModel.nickName);
        ((TextView) view.findViewById(R.id.number)).setText(rank.number + (rankMode == 3 ? "分" : "赞"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's rank and opens the homepage with the adapter's
                // activity.
                YouthNavigator.openPrivateHomepage(activity, fragment, rank.postUserInfoModel.uid);
            }
        });
    }
}
