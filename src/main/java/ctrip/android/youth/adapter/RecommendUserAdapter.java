/*
 * Adapter for a list in which each row binds a user model to an avatar, two text fields and a
 * follow toggle. Avatar taps open the user's private homepage. Toggle taps pass through a chain of
 * checks, login first and then profile completeness, and only then send the follow or unfollow
 * request, flip the model's isFollow and redraw the icon. The model is changed in place, so the
 * new state is still there when the row is scrolled off and bound again.
 */
package ctrip.android.youth.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.youth.model.RecommendUserDetailInformationModel;
import ctrip.sender.mine.RecommendUserSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.RecommendUserCacheBean;

import java.util.ArrayList;

/**
 * Recommended users, one row each with avatar, nickname, school and a follow toggle. Following
 * needs a member login (2325 to the handler) and a complete profile
 * (2321, with the tapped toggle's layout in msg.obj so it can be tapped again afterwards).
 */
public class RecommendUserAdapter extends BaseAdapter {
    private final Activity activity;
    private final YouthBaseFragment fragment;
    private final ArrayList<RecommendUserDetailInformationModel> users;
    private final Handler handler;
    /**
     * May be null; the follow request then gets a fresh RecommendUserCacheBean.
     */
    private final RecommendUserCacheBean cacheBean;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
            .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
            .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public RecommendUserAdapter(Activity activity, YouthBaseFragment fragment,
                                ArrayList<RecommendUserDetailInformationModel> users, Handler handler,
                                RecommendUserCacheBean cacheBean) {
        this.activity = activity;
        this.fragment = fragment;
        this.users = users;
        this.handler = handler;
        this.cacheBean = cacheBean;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.youth_recommend_user_item, null);
        }
        // Final so that the click listeners created below capture this row's user. They are
        // rebuilt on every bind, so a reused view never keeps an earlier user's listeners.
        final RecommendUserDetailInformationModel user = users.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        final ImageView attention = (ImageView) view.findViewById(R.id.attention);
        RelativeLayout followLayout = (RelativeLayout) view.findViewById(R.id.follow_layout);
        ImageLoader.getInstance().displayImage(user.portraitURL, icon, options);
        ((TextView) view.findViewById(R.id.name)).setText(user.nickName);
        ((TextView) view.findViewById(R.id.school)).setText(user.schoolName);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YouthNavigator.openPrivateHomepage(activity, fragment, user.uID);
            }
        });
        // Set on every bind so a reused row shows this user's follow state, not that of the user
        // it showed before.
        attention.setImageResource(user.isFollow ? R.drawable.youth_cancel_attention : R.drawable.youth_add_attention);
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login status and profile completeness are read at tap time, not at bind time.
                if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
                    handler.sendEmptyMessage(2325);
                } else if (!MyHomeCacheBean.getInstance().isProfileComplete) {
                    // obtainMessage takes a Message from the pool with what set to 2321 and obj
                    // set to the tapped layout; sendToTarget posts it to this handler.
                    Message msg = handler.obtainMessage(2321, v);
                    msg.sendToTarget();
                } else {
                    // The action name and the request flag are both taken from isFollow before it
                    // flips, so a followed user logs the cancel action and sends 1.
                    ActionLogUtil.logAction(user.isFollow ? "c_recommend_follow_cancel" : "c_recommend_follow");
                    // A last argument of 1 cancels the follow, 0 follows.
                    RecommendUserSender.getInstance().sendFollowUser(
                            cacheBean != null ? cacheBean : new RecommendUserCacheBean(), user.uID, user.isFollow ? 1 : 0);
                    // The state flips locally right after the request is sent, without waiting for
                    // a reply, so the icon changes at once. For example, isFollow false sends 0,
                    // becomes true and shows the cancel icon.
                    user.isFollow = !user.isFollow;
                    attention.setImageResource(user.isFollow ? R.drawable.youth_cancel_attention : R.drawable.youth_add_attention);
                }
            }
        });
        return view;
    }
}
