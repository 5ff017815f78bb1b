/*
 * Lists users with avatar, nickname and screen name, and lets the logged-in member follow or
 * unfollow each one. getView reuses recycled rows through a WeiboUserHolder tag and reads the
 * session user info and home cache again on each bind. It restores the follow icon from
 * followStates, a map keyed by user id that outlives row recycling. A tap on the follow icon sends
 * a follow request through AddFriendSender. When the user is not logged in as a member or the
 * profile is incomplete, the tap posts a message to the caller's handler instead.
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
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.youth.R;
import ctrip.android.youth.fragment.YouthBaseFragment;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;
import java.util.HashMap;

public class WeiboUserAdapter extends BaseAdapter {
	private ArrayList<CtripWeiboUserInfoModel> weiboUsers;
	Activity activity;
	Handler handler;
	AddFriendCacheBean addFriendCache;
	UserInfoViewModel userInfo;
	MyHomeCacheBean myHomeCache;
	YouthBaseFragment fragment;
	/**
	 * Maps a user id to the last follow state set by a tap: 1 after following, 2 after cancelling.
	 * A user with no entry is shown as not followed.
	 */
	private HashMap<Object, Integer> followStates = new HashMap<Object, Integer>();

	public WeiboUserAdapter(Activity activity, YouthBaseFragment fragment,
			ArrayList<CtripWeiboUserInfoModel> weiboUsers, Handler handler,
			AddFriendCacheBean addFriendCache) {
		super();
		this.activity = activity;
		this.fragment = fragment;
		this.weiboUsers = weiboUsers;
		this.handler = handler;
		this.addFriendCache = addFriendCache;
	}

	@Override
	public int getCount() {
		return weiboUsers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View replaceView, ViewGroup arg2) {
		View view = null;
		final WeiboUserHolder holder;
		if (replaceView == null) {
			holder = new WeiboUserHolder(WeiboUserAdapter.this);
			LayoutInflater mInflater = LayoutInflater.from(activity);
			view = mInflater.inflate(R.layout.youth_weibo_list_item, null);
			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.signView = (TextView) view.findViewById(R.id.sign);
			holder.weiboIconView = (ImageView) view
					.findViewById(R.id.weibo_icon);
			holder.attentionView = (ImageView) view
					.findViewById(R.id.attention);
			view.setTag(holder);
		} else {
			view = replaceView;
			holder = (WeiboUserHolder) view.getTag();
		}
		// Read again on every bind, and the click listener reads myHomeCache at tap time, so a
		// login or profile change appears on the next bind or tap.
		userInfo = SessionCache.getInstance().getUserInfoViewModel();
		myHomeCache = MyHomeCacheBean.getInstance();
		final CtripWeiboUserInfoModel model = weiboUsers.get(position);
		if (model != null) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.youth_ico_plaza_toux2)
					.showImageForEmptyUri(R.drawable.youth_ico_plaza_toux2)
					.showImageOnFail(R.drawable.youth_ico_plaza_toux2)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(
					model.weiboUserInfoModel.avatarUrl, holder.iconView,
					options);
			holder.nameView.setText(model.nickName);
			holder.signView.setText(model.weiboUserInfoModel.screenName);
			// The avatar, the nickname and the screen name all open the user's homepage and log
			// the same action.
			holder.iconView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionLogUtil.logAction("c_name_click");
					YouthNavigator.openPrivateHomepage(activity, fragment,
							model.uID);
				}
			});
			holder.nameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionLogUtil.logAction("c_name_click");
					YouthNavigator.openPrivateHomepage(activity, fragment,
							model.uID);
				}
			});
			holder.signView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionLogUtil.logAction("c_name_click");
					YouthNavigator.openPrivateHomepage(activity, fragment,
							model.uID);
				}
			});
			// The logged-in user cannot follow themselves
			if (userInfo != null && !StringUtil.isEmpty(userInfo.userID)
					&& userInfo.userID.equals(model.uID)) {
				holder.attentionView.setVisibility(View.GONE);
			} else {
				holder.attentionView.setVisibility(View.VISIBLE);
			}
			
			// followState is restored per user, so a recycled row shows the state of the user
			// at this position. 1 shows the cancel icon; any other value shows the add icon.
			Integer savedState = followStates.get(model.uID);
			holder.followState = savedState != null ? savedState : 0;
			if(holder.followState == 1){
				holder.attentionView.setImageResource(R.drawable.youth_cancel_attention);
			}else{
				holder.attentionView.setImageResource(R.drawable.youth_add_attention);
			}
			
			// Checks run at tap time in this order: member login, else message 2325; a complete
			// profile, else message 2321 carrying this row's follow icon; then the toggle. The
			// icon and the stored state change as soon as the request is sent, without waiting for
			// its result.
			holder.attentionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
						if (myHomeCache.isProfileComplete) {
							// State 1 sends the request with flag 1 and moves to state 2; any
							// other state sends flag 0 and moves to state 1. Example: the first
							// tap on a new user (state 0) sends flag 0 and shows the cancel icon,
							// and a second tap sends flag 1 and shows the add icon.
							if (holder.followState == 1) {
								holder.attentionView
										.setImageResource(R.drawable.youth_add_attention);
								ActionLogUtil
										.logAction("c_weibo_follow_cancel");
								AddFriendSender.getInstance().sendFollowUser(
										addFriendCache, model.uID, 1);
								holder.followState = 2;
								followStates.put(model.uID, 2);
							} else {
								holder.attentionView
										.setImageResource(R.drawable.youth_cancel_attention);
								ActionLogUtil.logAction("c_weibo_follow");
								AddFriendSender.getInstance().sendFollowUser(
										addFriendCache, model.uID, 0);
								holder.followState = 1;
								followStates.put(model.uID, 1);
							}
						} else {
							Message message = new Message();
							message.what = 2321;
							message.obj = holder.attentionView;
							handler.sendMessage(message);
						}
					} else {
						handler.sendEmptyMessage(2325);
					}
				}
			});
		}
		return view;
	}

}
