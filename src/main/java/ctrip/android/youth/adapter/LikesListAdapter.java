/*
 * Binds each LikesDetailInfoModel to a reused fans-list row, loads the avatar, and makes taps on
 * the avatar and the name open that user's page. The follow toggle checks login status first, then
 * profile completeness. Only then does it send the follow or unfollow request and flip the model's
 * isFollow at once, without waiting for a reply, so the icon shows the request sent rather than a
 * confirmed result. The toggle is hidden on the row of the signed-in user.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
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
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.LikesDetailInfoModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.viewcache.mine.FansFollowsCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;

/**
 * The users who liked a feed, one row each with avatar, nickname, school and a follow toggle, in
 * the fans list's row layout. A tap on the user opens the user's page. Following needs a member
 * login (2325 to the handler) and a complete profile (2321).
 */
public class LikesListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<LikesDetailInfoModel> likesList;
    private final YouthBaseFragment fragment;
    private final Handler handler;
    /**
     * One FansFollowsCacheBean serves the whole adapter and is passed to every follow request this
     * list sends.
     */
    private final FansFollowsCacheBean followsCache = new FansFollowsCacheBean();
    /**
     * The same default avatar is used while loading, for an empty URL and on failure.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
            .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
            .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public LikesListAdapter(Activity activity, ArrayList<LikesDetailInfoModel> likesList, YouthBaseFragment fragment,
                            Handler handler) {
        this.activity = activity;
        this.likesList = likesList;
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // likesList must not be null, because its size is read directly.
        return likesList.size();
    }

    @Override
    public Object getItem(int position) {
        return likesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Row views are looked up once for each new row and kept in its tag; a recycled row reads
        // them back, so the list must only pass back views made by this adapter.
        final FansViewHolder holder;
        if (view == null) {
            holder = new FansViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.youth_fans_list_item, null);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.schoolView = (TextView) view.findViewById(R.id.school);
            holder.attentionView = (ImageView) view.findViewById(R.id.attention);
            view.setTag(holder);
        } else {
            holder = (FansViewHolder) view.getTag();
        }
        // like is final so the listeners created below keep this row's model. The listeners are
        // rebuilt on every bind, so a recycled row never acts on an earlier user.
        final LikesDetailInfoModel like = likesList.get(position);
        ImageLoader.getInstance().displayImage(like.portraitURL, holder.iconView, options);
        holder.nameView.setText(like.nickName);
        holder.schoolView.setText(like.schoolName);
        View.OnClickListener openUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogUtil.logAction("c_like_head_click");
                YouthNavigator.openPrivateHomepage(activity, fragment, like.uID);
            }
        };
        holder.iconView.setOnClickListener(openUser);
        holder.nameView.setOnClickListener(openUser);
        UserInfoViewModel userInfo = SessionCache.getInstance().getUserInfoViewModel();
        // A row is the user's own when the session userID equals like.uID; a missing session user
        // or an empty userID counts as not own, so the toggle stays visible.
        boolean self = userInfo != null && !StringUtil.isEmpty(userInfo.userID) && userInfo.userID.equals(like.uID);
        // Visibility is set both ways on every bind, because a recycled row may still hide the
        // toggle from an earlier own row.
        holder.attentionView.setVisibility(self ? View.GONE : View.VISIBLE);
        // Shows the cancel icon when the user is already followed and the add icon otherwise.
        holder.attentionView.setImageResource(like.isFollow ? R.drawable.youth_cancel_attention : R.drawable.youth_add_attention);
        holder.attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failed check sends its message and stops the tap, so no request goes out
                // and the icon does not change.
                if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
                    handler.sendEmptyMessage(2325);
                } else if (!MyHomeCacheBean.getInstance().isProfileComplete) {
                    handler.sendEmptyMessage(2321);
                } else {
                    // A last argument of 1 cancels the follow, 0 follows.
                    FansFollowsSender.getInstance().sendFollowUser(followsCache, like.uID, like.isFollow ? 1 : 0);
                    // The model is flipped, not just the icon, so the new state survives when the
                    // row is bound again after scrolling.
                    like.isFollow = !like.isFollow;
                    holder.attentionView.setImageResource(like.isFollow ? R.drawable.youth_cancel_attention : R.drawable.youth_add_attention);
                }
            }
        });
        return view;
    }
}
