/*
 * Flattens two lists into one list view: a title plus appUsers, then a title plus weiboUsers,
 * where each section appears only when its list is not empty. getItem maps positions through
 * secondTitle and returns null for title rows. That null decides the view type, the disabled state
 * and the title branch of getView. App users get a follow toggle that sends through
 * AddFriendSender after the login and profile checks; other Weibo friends get an invite button.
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
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.PinnedHeaderListView;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.youth.model.WeiboUserInfoModel;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.viewmodel.CtripWeiboUserViewModel;

import java.util.ArrayList;

/**
 * My friends: a section of Weibo friends who use the app (follow toggle) and a section of Weibo
 * friends who do not (invite), each under a title that stays pinned while its rows scroll.
 * Following needs a member login (2325 to the handler) and a complete profile (2321, with the
 * toggle in msg.obj).
 */
public class PinnedFriendsAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * getViewTypeCount reports these two types, so the list passes back only title views for
     * titles and row views for users.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_USER = 1;

    private final Activity activity;
    private final YouthBaseFragment fragment;
    private final ArrayList<CtripWeiboUserViewModel> appUsers;
    private final ArrayList<WeiboUserInfoModel> weiboUsers;
    private final Handler handler;
    private final AddFriendCacheBean cacheBean;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
            .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
            .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public PinnedFriendsAdapter(Activity activity, YouthBaseFragment fragment, ArrayList<CtripWeiboUserViewModel> appUsers,
                                ArrayList<WeiboUserInfoModel> weiboUsers, Handler handler, AddFriendCacheBean cacheBean) {
        this.activity = activity;
        this.fragment = fragment;
        this.appUsers = appUsers;
        this.weiboUsers = weiboUsers;
        this.handler = handler;
        this.cacheBean = cacheBean;
    }

    /** the title row of the second section, or -1 when it is empty */
    private int secondTitle() {
        // With 3 app users the second title is at 4 (title 0, users 1 to 3); with no app users it
        // is position 0.
        return weiboUsers.isEmpty() ? -1 : (appUsers.isEmpty() ? 0 : appUsers.size() + 1);
    }

    @Override
    public int getCount() {
        // Each non-empty section adds its size plus one title: 3 app users and 2 Weibo friends
        // give 4 + 3 = 7 rows, and two empty lists give 0.
        return (appUsers.isEmpty() ? 0 : appUsers.size() + 1) + (weiboUsers.isEmpty() ? 0 : weiboUsers.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        int second = secondTitle();
        // After the second title the offset is second + 1; with second at 4, position 5 is
        // weiboUsers[0].
        if (second >= 0 && position > second) {
            return weiboUsers.get(position - second - 1);
        }
        // Between the first title and the second title (or the end, when there is no second
        // section), position p is appUsers[p - 1]. Titles and out-of-range positions fall through
        // to null.
        if (!appUsers.isEmpty() && position > 0 && (second < 0 || position < second)) {
            return appUsers.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? TYPE_TITLE : TYPE_USER;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows cannot be tapped.
        return getItem(position) != null;
    }

    private String titleOf(int position) {
        int second = secondTitle();
        // A position at or after the second title takes the second title; every earlier position
        // takes the first.
        return second >= 0 && position >= second ? "邀请微博好友" : "已加入的微博好友";
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Object item = getItem(position);
        if (item == null) {
            // A recycled view is reused as a title only when it is a TextView; otherwise a new
            // title is made.
            TextView title = view instanceof TextView ? (TextView) view : makeTitle();
            title.setText(titleOf(position));
            return title;
        }
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.youth_fans_list_item, null);
        }
        // Views are looked up on every bind, because this adapter keeps no holder in the row tag.
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView sign = (TextView) view.findViewById(R.id.school);
        final ImageView action = (ImageView) view.findViewById(R.id.attention);
        if (item instanceof CtripWeiboUserViewModel) {
            final CtripWeiboUserViewModel user = (CtripWeiboUserViewModel) item;
            ImageLoader.getInstance().displayImage(user.weiboUserInfoModel.avatarUrl, icon, options);
            name.setText(user.nickName);
            sign.setText(user.weiboUserInfoModel.screenName);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YouthNavigator.openPrivateHomepage(activity, fragment, user.uID);
                }
            });
            // The one-slot array lets the listener read and flip the state it was built with; a
            // null isFollow counts as not followed.
            final boolean[] following = {user.isFollow != null && user.isFollow};
            action.setImageResource(following[0] ? R.drawable.youth_cancel_attention : R.drawable.youth_add_attention);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
                        handler.sendEmptyMessage(2325);
                        return;
                    }
                    if (!MyHomeCacheBean.getInstance().isProfileComplete) {
                        // Unlike the login message, this one carries the tapped toggle view in
                        // obj.
                        Message message = handler.obtainMessage(2321, action);
                        message.sendToTarget();
                        return;
                    }
                    // Logs the direction of the tap; the request below uses a new
                    // AddFriendCacheBean whenever cacheBean is null.
                    ActionLogUtil.logAction(following[0] ? "c_weibo_follow_cancel" : "c_weibo_follow");
                    // A last argument of 1 cancels the follow, 0 follows.
                    AddFriendSender.getInstance().sendFollowUser(cacheBean != null ? cacheBean : new AddFriendCacheBean(),
                            user.uID, following[0] ? 1 : 0);
                    // The state flips in the array, the model and the icon right after sending,
                    // without waiting for a reply; writing user.isFollow keeps the state when the
                    // row is bound again.
                    following[0] = !following[0];
                    user.isFollow = following[0];
                    action.setImageResource(following[0] ? R.drawable.youth_cancel_attention : R.drawable.youth_add_attention);
                }
            });
        } else {
            WeiboUserInfoModel user = (WeiboUserInfoModel) item;
            ImageLoader.getInstance().displayImage(user.avatarUrl, icon, options);
            name.setText(user.screenName);
            // Cleared because a recycled row may still hold an app user's screen name; the icon
            // listener is removed for the same reason.
            sign.setText("");
            icon.setOnClickListener(null);
            action.setImageResource(R.drawable.youth_pic_banner_share);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLogUtil.logAction("c_weibo_invite");
                    YouthNavigator.openInviteBuddy(activity, fragment);
                }
            });
        }
        return view;
    }

    private TextView makeTitle() {
        TextView title = new TextView(activity);
        // Padding is 12dp at the sides and 6dp at the top and bottom, so 24 and 12 pixels at
        // density 2.0.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad / 2, pad, pad / 2);
        title.setBackgroundColor(0xfff2f2f2);
        title.setTextColor(0xff999999);
        return title;
    }

    @Override
    public View getPinnedHeaderView(ListView listView) {
        // The pinned header uses the same look as the in-list titles.
        return makeTitle();
    }

    @Override
    public boolean configurePinnedHeader(View header, int position) {
        // With both lists empty no header is shown; otherwise the section of the given position
        // picks the header text.
        if (getCount() == 0) {
            return false;
        }
        ((TextView) header).setText(titleOf(position));
        return true;
    }
}
