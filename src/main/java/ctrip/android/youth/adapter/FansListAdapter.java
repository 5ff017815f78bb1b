/*
 * Binds FansFollowInfoModel rows into list items showing avatar, nickname, school and a follow
 * toggle, reusing inflated rows through FansViewHolder tags. Each getView call rereads the session
 * user and MyHomeCacheBean into fields; the own-row check and the toggle's click handler read
 * those fields. Taps on the avatar or name log an action chosen by the model's type and open that
 * user's homepage. A tap on the toggle either sends a follow or unfollow request through
 * FansFollowsSender and flips the row at once, or posts a code to the supplied Handler when
 * following is not allowed.
 */
package ctrip.android.youth.adapter;

import android.annotation.SuppressLint;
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

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.FansFollowInfoModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.viewcache.mine.FansFollowsCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;

public class FansListAdapter extends BaseAdapter {
    private ArrayList<FansFollowInfoModel> fansList;
    Activity activity;
    YouthBaseFragment fragment;
    /**
     * Receives code 2325 when the user has no member login and 2321 when the profile is
     * incomplete; in either case no request is sent.
     */
    Handler handler;
    UserInfoViewModel userInfo;
    /**
     * Reassigned on every bind. The toggle listener reads this field at click time, so it sees the
     * instance fetched by the latest getView call.
     */
    MyHomeCacheBean myHomeCache;
    FansFollowsCacheBean fansFollowsCache;

    ServerInterface listener = new ServerInterface(){
        @Override
        public void onSuccess(String s, ResponseModel responseModel, boolean isCache) {

        }

        @Override
        public void onCancel(String s, ResponseModel responseModel) {

        }

        @Override
        public void onFail(String s, ResponseModel responseModel, boolean b) {
            ToastUtil.show(responseModel.getErrorInfo());
        }

        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }
    };

    public FansListAdapter(Activity context, ArrayList<FansFollowInfoModel> fansList,
                           YouthBaseFragment fragment, Handler handler, FansFollowsCacheBean fansFollowsCache) {
        this.fansList = fansList;
        this.activity = context;
        this.fragment = fragment;
        this.handler = handler;
        this.fansFollowsCache = fansFollowsCache;
    }

    @Override
    public int getCount() {
        return fansList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        final FansViewHolder fansViewHolder;
        // A null view means there is no recycled row to reuse, so the layout is inflated once and
        // its child views are cached in a holder kept as the tag.
        if (view == null) {
            fansViewHolder = new FansViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.youth_fans_list_item, null);
            fansViewHolder.iconView = (ImageView)view.findViewById(R.id.icon);
            fansViewHolder.nameView = (TextView)view.findViewById(R.id.name);
            fansViewHolder.schoolView = (TextView)view.findViewById(R.id.school);
            fansViewHolder.attentionView = (ImageView)view.findViewById(R.id.attention);
            view.setTag(fansViewHolder);
        } else {
            fansViewHolder = (FansViewHolder) view.getTag();
        }
        // Refreshed per bind so the own-row check below compares against the current session user.
        userInfo = SessionCache.getInstance().getUserInfoViewModel();
        myHomeCache = MyHomeCacheBean.getInstance();

        final FansFollowInfoModel model = fansList.get(pos);
        if(null!=model){

            // The avatar shows one placeholder for loading, an empty URL and failure. It is cached
            // in memory and on disk in RGB_565, which uses two bytes per pixel instead of four.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
                    .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
                    .showImageOnFail(R.drawable.youth_ico_plaza_toux2)
                    .cacheInMemory(true).cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            ImageLoader.getInstance().displayImage(model.portraitInfoModel.smallPortraitURL, fansViewHolder.iconView,
                    options);
            fansViewHolder.nameView.setText(model.nickName);
            fansViewHolder.schoolView.setText(model.schoolName);

            // Listeners are set on every bind, not only at inflation, because a recycled row must
            // act on the model captured for its current position.
            fansViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 logs the follower-list event name and any other type logs the
                    // follow-list one; the name listener below repeats this, while the school
                    // listener logs nothing.
                    if (model.type == 0) {
                        ActionLogUtil.logAction("c_follower_head_click");
                    } else {
                        ActionLogUtil.logAction("c_follow_head_click");
                    }
                    YouthNavigator.openPrivateHomepage(activity, fragment, model.uID);
                }
            });
            fansViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.type == 0) {
                        ActionLogUtil.logAction("c_follower_head_click");
                    } else {
                        ActionLogUtil.logAction("c_follow_head_click");
                    }
                    YouthNavigator.openPrivateHomepage(activity, fragment, model.uID);
                }
            });
            fansViewHolder.schoolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YouthNavigator.openPrivateHomepage(activity, fragment, model.uID);
                }
            });
            // Hides the toggle on the signed-in user's own row. Both branches set visibility, so a
            // recycled row does not keep another user's state.
            if (userInfo != null && !StringUtil.isEmpty(userInfo.userID) && userInfo.userID.equals(model.uID)) {
                fansViewHolder.attentionView.setVisibility(View.GONE);
            }else {
                fansViewHolder.attentionView.setVisibility(View.VISIBLE);
            }

            if(!model.isFollow){
                fansViewHolder.attentionView.setImageResource(R.drawable.youth_add_attention);
            } else {
                fansViewHolder.attentionView.setImageResource(R.drawable.youth_cancel_attention);
            }

            fansViewHolder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a member login may change follows, and after that isProfileComplete
                    // must also be true.
                    if(ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                        if (myHomeCache.isProfileComplete) {
                            // An already followed user is unfollowed. The icon switches first,
                            // then the request goes out with flag 1, while the follow path below
                            // uses flag 0.
                            if(model.isFollow){
                                fansViewHolder.attentionView.setImageResource(R.drawable.youth_add_attention);
                                if (model.type == 0) {
                                    ActionLogUtil.logAction("c_follower_follow_cancel");
                                } else {
                                    ActionLogUtil.logAction("c_follow_follow_cancel");
                                }
                                FansFollowsSender.getInstance().sendFollowUser(fansFollowsCache, model.uID,1);

                                // Changing the model, not just the icon, keeps the row right when
                                // it is rebound after scrolling and sends the next tap down the
                                // opposite branch. Neither change waits for the request's result.
                                model.isFollow = false;
                            } else {
                                fansViewHolder.attentionView.setImageResource(R.drawable.youth_cancel_attention);
                                if (model.type == 0) {
                                    ActionLogUtil.logAction("c_follower_follow");
                                } else {
                                    ActionLogUtil.logAction("c_follow_follow");
                                }
                                FansFollowsSender.getInstance().sendFollowUser(fansFollowsCache, model.uID,0);
                                model.isFollow = true;
                            }
                        } else {
                            // 资料未完善
                            handler.sendEmptyMessage(2321);
                        }
                    } else {
                        // 未登录
                        handler.sendEmptyMessage(2325);
                    }
                }
            });
        }
        return view;
    }
}
