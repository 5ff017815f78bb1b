/*
 * Runs the invite-friends screen: onCreateView binds the views and listeners, and the loading
 * layout's retry button (handled in onClick) requests invite information into a fresh
 * InvitePartnerCacheBean. When the loading layout reports success, loadingCallback copies the
 * share text, links and code out of the bean through bindInviteInfo, then requests the activity
 * prize unless the preference "isGotReward" is set; the prize reply goes to serverCallback, which
 * shows the prize dialog. Each share channel in clickListener then reads the bound fields, mostly
 * shareContent joined directly to inviteUrl. The default SharedPreferences hold the reward and
 * Weibo-user flags across launches, and they are only assigned in onCreateView, so every method
 * that reads them needs the view created first.
 */
package ctrip.android.youth.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.weibo.sdk.android.Oauth2AccessToken;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;
import ctrip.android.youth.R;
import ctrip.android.youth.dialog.InputCallback;
import ctrip.android.youth.dialog.InviteCodePopup;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.share.WeiboApiClient;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.ShareManager;
import ctrip.base.logical.util.LoginSession;
import ctrip.business.cache.SessionCache;
import ctrip.business.database.AppConfigDb;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.myctrip.InvitePartnerSender;
import ctrip.viewcache.myctrip.InvitePartnerCacheBean;

import java.util.ArrayList;

public class InviteBuddyFragment extends YouthBaseFragment implements
		View.OnClickListener {

	/**
	 * Share text, code, download link, title and invite link are all overwritten from inviteBean
	 * by bindInviteInfo; until then they stay empty strings.
	 */
	String shareContent = "";
	String inviteCode = "";//邀请码
	String downUrl = "";//下载地址
	private String inviteTitle = "";
	String inviteUrl = "";//邀请地址
	/**
	 * Rebuilt from the launcher icon on every WeChat-style share click; it is not reused between
	 * clicks.
	 */
	Bitmap shareBitmap ;
	/**
	 * Activity-level views found in onCreateView; onDestroy makes both visible again.
	 */
	View tabLine;
	View tabHost;
	private String shareImagePath;
	private FrameLayout titleLeftButton;
	private RelativeLayout rootLayout;

	private CtripMessageInfoBar wxFriendsInvite;
	private CtripMessageInfoBar wxFriendsCircleInvite;
	private CtripMessageInfoBar smsInvite;
	CtripMessageInfoBar weiboInvite;
	CtripMessageInfoBar inviteCodeBar;
	private CtripMessageInfoBar recommendUser;
	private CtripMessageInfoBar weiboList;
	private CtripMessageInfoBar phoneList;
	private TextView copyTextLabel;
	private ImageView ruleImage;

	/**
	 * Bean filled by the invite-information request; the retry button replaces it, and
	 * bindInviteInfo falls back to mViewData when it is null or has no invite code.
	 */
	private InvitePartnerCacheBean inviteBean;
	
	private CtripLoadingLayout loadingLayout;
	private String imageUrl = "";
	private String prizeMessage = "";
	SharedPreferences preferences;
	
	/**
	 * Arguments are attached before the fragment is returned, so they are available to the
	 * lifecycle methods.
	 */
	public static InviteBuddyFragment newInstance(Bundle bundle) {
		InviteBuddyFragment fragment = new InviteBuddyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 处理请求结果
	 */
	ServerInterface serverCallback = new ServerInterface() {

		// Failure of the prize request only shows the response's error text as a toast.
		@Override
		public void onFail(String methodName, ResponseModel viewModel, boolean isFromSender) {
			ToastUtil.show(viewModel.getErrorInfo());
		}

		@Override
		public void onCancel(String methodName, ResponseModel viewModel) {

		}

		@Override
		public void onStart(SenderResultModel resultModel) {

		}

		// A successful prize request logs the action and then evaluates the prize flags held in
		// inviteBean, the same bean handed to sendGetInviteActivityPrize.
		@Override
		public void onSuccess(String methodName, ResponseModel viewModel, boolean isCache) {
			ActionLogUtil.logAction("c_fudai_result");
			showRewardPrize();
		}
	};
	/**
	 * 微博分享处理
	 */
	final void weiboInviteFlow() {
		// Without a network only a toast is shown. Otherwise auto-share is switched off and Weibo
		// authorization starts with a listener that holds this fragment.
		CtripActionLogUtil.writeActionCode("MY0203", "");
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtil.show("网络不给力，请重试");
		} else {
			ShareManager.getInstance(getActivity()).setAutoShare(false);
			ShareManager.getInstance(getActivity())
					.authorizeWeibo(new InviteBuddyShareListener(InviteBuddyFragment.this));
		}
	}
	
	final void bindInviteInfo(){
		
		// A bean with an empty inviteCode counts as unloaded, so mViewData is cast and used
		// instead; if that is also null, nothing below runs.
		if(inviteBean==null||StringUtil.isEmpty(inviteBean.inviteCode)){
			inviteBean = (InvitePartnerCacheBean)mViewData;
		}
		if (inviteBean != null) {
			LogUtil.d("bandit===========" + inviteBean.downUrl + "," + inviteBean.inviteCode
					+ "," + inviteBean.inviteTitle + "," + inviteBean.shareContent
					+ "," + inviteBean.inviteUrl);
			this.inviteCode = inviteBean.inviteCode;
			this.downUrl = inviteBean.downUrl;
			this.shareContent = inviteBean.shareContent;
			this.inviteUrl = inviteBean.inviteUrl;
			this.imageUrl = inviteBean.descriptionImgUrl;
			this.inviteTitle = inviteBean.inviteTitle;
			// A non-empty description image URL shows ruleImage and loads the image
			// asynchronously; an empty one hides the image, which also removes the rule-page click
			// target.
			if(!StringUtil.isEmpty(this.imageUrl)){
				
				ruleImage.setVisibility(View.VISIBLE);
				// RGB_565 stores 2 bytes per pixel instead of 4, halving memory for this opaque
				// banner; the result is cached both in memory and on disk.
				DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.youth_ico_loading)
				.showImageOnFail(R.drawable.youth_ico_failure)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
				ImageLoader.getInstance().displayImage(this.imageUrl, ruleImage, imageOptions);
			}
			else{
				ruleImage.setVisibility(View.GONE);
			}
			
			// isHideBind decides whether the invite-code entry bar is offered; showRewardPrize
			// applies the same rule again after the prize reply.
			if (inviteBean.isHideBind){
				inviteCodeBar.setVisibility(View.GONE);
			}
			else{
				inviteCodeBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void showInviteCodeInput(View anchorView){
		// The popup is anchored to the tapped bar and drawn over a translucent black background
		// with alpha 0xb0, about 69% opaque.
		InviteCodePopup popup = new InviteCodePopup(this, inviteTitle);
		popup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
		popup.setAnchorView(anchorView);
		popup.show();
		popup.setCallback(new InputCallback() {

			// On any result the code bar is hidden, so the code cannot be entered twice from this
			// screen; an empty result string is replaced by the default success text before the
			// dialog shows.
			@Override
			public void onResult(String input) {
				
				inviteCodeBar.setVisibility(View.GONE);
				if(StringUtil.isEmpty(input)){
					input = "邀请验证成功！";
				}
				showInfoDialog(input, "确认");
			}
			
		});
		
	}
	
	/**
	 * Runs only for a non-empty user id that differs from "last_uid", including the first run when
	 * no id is stored. It first records the new id, then, unless the login came through the
	 * sina_young source and only when the bound flag is "T", revokes any stored token and blanks
	 * every stored Weibo value.
	 */
	private void clearSinaWeiboIfChanged(String currentUid){
		if (!StringUtil.isEmpty(currentUid)) {

			if (!currentUid.equals(preferences.getString("last_uid", null))) {

				preferences.edit().putString("last_uid", currentUid).commit();
				// 当前认证的是新浪微博且不是从新浪微博登录进来的
				if (LoginSession.sourceType != ThirdPary_SourceType.sina_young) {
					if ("T".equals(AppConfigDb.getValue(AppConfigDb.SINA_WEIBO_BOUND)))
					{
						String accessToken = AppConfigDb.getValue(AppConfigDb.SINA_WEIBO_ACCESS_TOKEN);
						String expiresIn = AppConfigDb.getValue(AppConfigDb.SINA_WEIBO_EXPIRES_IN);
						LogUtil2.logDebug("clearSinaWeibo:expires_in:" + expiresIn);

						// Logout and revoke need both the token and its expiry; with either
						// missing, the stored values are still wiped below.
						if (!StringUtil.isEmpty(accessToken)
								&& !StringUtil.isEmpty(expiresIn)) {
							Oauth2AccessToken token = new Oauth2AccessToken(
									accessToken, expiresIn);
							WeiboApiClient client = new WeiboApiClient(token);
							client.logout(null);
							client.revokeAuthorization(null);
						}
						AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_ACCESS_TOKEN, "");
						AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_USER, "");
						AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_EXPIRES_IN, "");
						AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_TOKEN, "");
						// Setting the flag to "F" is what makes the weibo_list click start a fresh
						// authorization for the new user.
						AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_BOUND, "F");
						if (getActivity() != null)
							ShareManager.getInstance(getActivity())
									.clearSsoHandler();
					}
				}
			}
		}
	}
	
	final void showInfoDialog(String content, String button){
		// An empty message or button text shows no dialog at all. Otherwise a single-button dialog
		// with backable and spaceable turned off is shown, with centred text and the button text
		// as its negative text.
		if(!StringUtil.isEmpty(content) && !StringUtil.isEmpty(button)){
    		
			CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, "");
			dialogBuilder.setBackable(false).setSpaceable(false)
					.setDialogContext(content).setGravity(Gravity.CENTER)
					.setNegativeText(button);
			showDialogFragment(dialogBuilder.creat());
    	}
	}
	
	final void showRewardPrize(){
		if(inviteBean!=null){
			// Marking "isGotReward" stops loadingCallback from sending the prize request again on
			// later loads. It is only written when isSendInvitationActivity is false.
			if(!inviteBean.isSendInvitationActivity){
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("isGotReward", true);
				editor.commit();
			}
			if (inviteBean.isHideBind){
				inviteCodeBar.setVisibility(View.GONE);
			}
			else{
				inviteCodeBar.setVisibility(View.VISIBLE);
			}
			prizeMessage = inviteBean.showActivityPrizeMsg;
			if(!StringUtil.isEmpty(prizeMessage)){
				// For error code 4006 the message is shown at most once per preferences store,
				// gated by "isGotRewardUID". For any other code it is shown on every reply that
				// carries a message.
				if(inviteBean.invitationErrorCode==4006){
					if(!preferences.getBoolean("isGotRewardUID", false)){
						showInfoDialog(prizeMessage, "知道了");
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("isGotRewardUID", true);
						editor.commit();
					}
				}
				else{
					showInfoDialog(prizeMessage, "知道了");
				}
	    	}
		}
	}
	
	final void sendRewardRequest(){
		// The request is asynchronous and cancelable, shows the loading text, and reports to
		// serverCallback rather than the loading layout.
		SenderResultModel resultModel = InvitePartnerSender.getInstance().sendGetInviteActivityPrize(inviteBean);
		BussinessSendModelBuilder builder1 = new BussinessSendModelBuilder(
				resultModel);
		builder1.setAsync(true).setServerInterface(serverCallback).setCancelable(true);
		builder1.setProcessText(getString(R.string.loading));
		ExchangeSender.send(builder1.create(), this, mCtripBaseActivityV2);
	}
	
	
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps inside the fast-double-click window fall through and do nothing.
			if (ClickUtil.isFastDoubleClick()) {
				 
			} else {
				switch (v.getId()) {
				case R.id.weibo_invite:
					// 点击新浪微博
					ActionLogUtil.logAction("c_weibo");
					// The bar stays disabled until the handler has shared and re-enabled it. This
					// blocks repeated taps while a share is pending.
					weiboInvite.setEnabled(false);
					// The worker thread only posts message 0. The actual share runs in
					// handleMessage on the looper the Handler was created with.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							Message message = new Message();
							message.what = 0;
							handler.sendMessage(message);
						}
					});
					thread.start();
					break;
				case R.id.weibo_list:
					//新浪好友列表
					ActionLogUtil.logAction("c_weibo");
					// The stored Weibo login is cleared first when the current user differs from
					// the last one, so the bound check below sees this user's state.
					clearSinaWeiboIfChanged(SessionCache.getInstance().getUserInfoViewModel().userID);
					// "F" starts authorization. Any other value, including an absent one, opens
					// the friend list only when a token is stored; with no token the tap does
					// nothing.
					if("F".equals(AppConfigDb.getValue(AppConfigDb.SINA_WEIBO_BOUND))){
						weiboInviteFlow();	
					}else{
						String access_token = AppConfigDb.getValue(AppConfigDb.SINA_WEIBO_TOKEN);
						if(!StringUtil.isEmpty(access_token)){
							YouthNavigator.openWeiboFriends(getActivity(), InviteBuddyFragment.this, shareContent, inviteUrl, access_token);
						}
					}
					break;
				case R.id.phone_list:
					// 点击手机通讯录
					ActionLogUtil.logAction("c_contact");
					// startFilter receives the share text and invite link before the fragment is
					// added.
					final PhoneBookInviteFragment phoneBookInviteFragment = new PhoneBookInviteFragment();
					phoneBookInviteFragment.startFilter(shareContent, inviteUrl);
					FragmentHelper.addFragment(getFragmentManager(),
							phoneBookInviteFragment,
							phoneBookInviteFragment.getTagName());
					break;
				case R.id.wxfriends_invite:
					//点击微信好友
					ActionLogUtil.logAction("c_weixin");
					// Both WeChat cases share the launcher icon, inviteUrl and shareContent; they
					// differ only in the final boolean, false here and true in the next case.
					shareBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.ic_launcher);
					ShareManager.getInstance(getActivity())
							.shareWebpageOrImage(shareBitmap,
									inviteUrl,
									shareContent, "", false);
					break;
				case R.id.wxfriendscircle_invite:
					// 点击微信朋友圈
					ActionLogUtil.logAction("c_weixin_firend_circle");
					shareBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.ic_launcher);
					ShareManager.getInstance(getActivity())
							.shareWebpageOrImage(shareBitmap,
									inviteUrl,
									shareContent, "", true);
					break;
				case R.id.sms_invite:
					// 点击邀请短信
					ActionLogUtil.logAction("c_sms");
					CtripActionLogUtil.writeActionCode("");
					// Without an SMS app, an alert dialog tagged "no_sms_app" is shown instead of
					// sending.
					if (ShareManager.getInstance(getActivity()).isSmsAvailable()) {	
						ShareManager.getInstance(getActivity()).sendSms(
								shareContent + inviteUrl);
					} else {
						CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, "no_sms_app");
						dialogBuilder
								.setDialogTitle(
										CtripBaseApplication.getInstance()
												.getString(
														R.string.title_alert))
								.setDialogContext(
										CtripBaseApplication.getInstance().getString(
												R.string.sms_uninstall))
								.setSingleText(
										CtripBaseApplication.getInstance().getString(
												R.string.yes_i_konw));
						showDialogFragment(dialogBuilder.creat());
					}
					break;
				case R.id.f2f_invite:
					// 点击面对面邀请
					ActionLogUtil.logAction("c_invite_direct");
					final F2fInviteFragment f2fInviteFragment = new F2fInviteFragment();
					// The face-to-face screen receives the code and download link under the keys
					// "inviteCode" and "downUrl".
					Bundle bundle = new Bundle();
					bundle.putString("inviteCode", inviteCode);
					bundle.putString("downUrl", downUrl);
					f2fInviteFragment.setArguments(bundle);
					FragmentHelper.addFragment(getFragmentManager(),
							f2fInviteFragment,
							f2fInviteFragment.getTagName());
					break;
				case R.id.recommend_user: 
					//点击特进
					 ActionLogUtil.logAction("c_my_star");
					 
					 YouthNavigator.openRecommendUsers(getActivity(), InviteBuddyFragment.this, false);
					break;
				case R.id.input_invite_code: //邀请码验证
					ActionLogUtil.logAction("c_code_input");
					showInviteCodeInput(v);
					break;
				case R.id.copy_text_label: //点击复制分享内容
					ActionLogUtil.logAction("c_copy");
					// The copied text is shareContent followed directly by inviteUrl, with no
					// separator, the same string the SMS and Weibo shares use.
					ShareManager.getInstance(getActivity()).copyToClipboard(
							shareContent + inviteUrl);
					break;
				default:
					throw new IllegalStateException("The local variable targetFragment may not have been initialized");
				}
			}
		}
	};

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Handles only what 0, sent by the weibo_invite click thread; other values are
				// ignored.
				ShareManager.getInstance(getActivity()).shareResourceIcon(
						R.drawable.ic_launcher, shareContent + inviteUrl);
				weiboInvite.setEnabled(true);
				break;
			}
		}
	};

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String methodName) {
		// Returns only the loading layout, whatever the method name.
		ArrayList<ServerInterface> scrollViewList = new ArrayList<ServerInterface>();
		scrollViewList.add(this.loadingLayout);
		return scrollViewList;
	}

	/**
	 * Listener for the title back button, the loading layout's retry and dial buttons and the rule
	 * image. Unlike clickListener it has no fast-double-click guard.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_titleview_btn_left:
			//点击左上角返回
			ActionLogUtil.logAction("c_back");
			goBack();
			break;
		case R.id.load_layout_refreash_btn:
			//点击重新加载
			ActionLogUtil.logAction("c_retry");
			// Retry discards the old bean and requests into a new one. Results go to
			// loadingLayout, whose callback listener is loadingCallback, so a successful retry
			// binds again and may request the prize.
			inviteBean = new InvitePartnerCacheBean();
			SenderResultModel resultModel0 = InvitePartnerSender.getInstance().sendGetInviteInformation(
					inviteBean);
			BussinessSendModelBuilder builder0 = new BussinessSendModelBuilder(
					resultModel0);
			boolean async0 = true;
			boolean cancelAble0 = true;
			builder0.setAsync(async0).setServerInterface(loadingLayout).setCancelable(cancelAble0);
			ExchangeSender.send(builder0.create(), this, null);
			break;
		case R.id.load_layout_dail_btn:
			//点击重拔电话
			ActionLogUtil.logAction("c_phonecall");
			PhoneCallHelper.callPhone(
					ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			break;
		case R.id.detail_rule_label:
			//点击详细规则图
			ActionLogUtil.logAction("c_banner_click");
			// Java string concatenation turns null into "null", so without this the link would end
			// in InviteCode=null instead of an empty value.
			if(inviteCode == null)
			{
				inviteCode = "";
			}
			WebNavigator.openUrl(getActivity(),
					"http://m.app.example/webapp/youth/index.html#rule?version=1.3&InviteCode="
					+inviteCode,
					"详细规则");
			break;
		}	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters from the XML are not
		// applied against the container.
		this.PageCode = "youth_partner_invitation";
		View view = inflater
				.inflate(R.layout.youth_invitebuddy_layout, null);
		this.shareImagePath = this.getActivity().getFilesDir()
				+ "/share_tmp.jpg";
		this.titleLeftButton = (FrameLayout) view
				.findViewById(R.id.common_titleview_btn_left);
		titleLeftButton.setOnClickListener(this);
		this.rootLayout = (RelativeLayout) view.findViewById(R.id.root);
		// Passing a null listener still makes the root clickable, so taps on empty space are
		// consumed here instead of reaching views behind the fragment.
		this.rootLayout.setOnClickListener(null);

		// These views belong to the hosting activity and may be missing, which is why onDestroy
		// null-checks them.
		tabLine = getActivity().findViewById(R.id.tab_line);
		tabHost = getActivity().findViewById(R.id.tab_host_index);

		wxFriendsInvite = (CtripMessageInfoBar) view
				.findViewById(R.id.wxfriends_invite);
		wxFriendsCircleInvite = (CtripMessageInfoBar) view
				.findViewById(R.id.wxfriendscircle_invite);
		smsInvite = (CtripMessageInfoBar) view
				.findViewById(R.id.sms_invite);
		weiboInvite = (CtripMessageInfoBar) view
				.findViewById(R.id.weibo_invite);

		inviteCodeBar = (CtripMessageInfoBar) view.findViewById(R.id.input_invite_code);
		recommendUser = (CtripMessageInfoBar) view
				.findViewById(R.id.recommend_user);
		weiboList = (CtripMessageInfoBar) view
				.findViewById(R.id.weibo_list);
		phoneList = (CtripMessageInfoBar) view
				.findViewById(R.id.phone_list);
		copyTextLabel = (TextView) view
				.findViewById(R.id.copy_text_label);
		ruleImage = (ImageView) view.findViewById(R.id.detail_rule_label);
		
		// Share and code bars go through clickListener with its double-tap guard; ruleImage is
		// routed to this fragment's onClick.
		wxFriendsInvite.setOnClickListener(clickListener);
		wxFriendsCircleInvite.setOnClickListener(clickListener);
		smsInvite.setOnClickListener(clickListener);
		weiboInvite.setOnClickListener(clickListener);
		inviteCodeBar.setOnClickListener(clickListener);
		recommendUser.setOnClickListener(clickListener);
		weiboList.setOnClickListener(clickListener);
		phoneList.setOnClickListener(clickListener);
		copyTextLabel.setOnClickListener(clickListener);
		ruleImage.setOnClickListener(this);
		
		loadingLayout = (CtripLoadingLayout) view
				.findViewById(R.id.loading_view);
		// The loading layout reports results to loadingCallback and sends its retry and dial taps
		// to onClick.
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(this);
		this.loadingLayout.setDailClickListener(this);
		// Application-wide default preferences, so the reward and last-user flags persist across
		// fragment instances.
		preferences = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance());	
		return view;
	}

	private LoadingCallback loadingCallback = new LoadingCallback() {

		@Override
		public void onCancel(String methodName, ResponseModel viewModel) {
		}

		@Override
		public void onSuccess(String methodName, ResponseModel viewModel,
				boolean isFromSender) {
			// Binding happens before the prize request so that inviteBean is set. The request is
			// skipped once "isGotReward" is true.
			bindInviteInfo();
			if(!preferences.getBoolean("isGotReward", false)){
				sendRewardRequest();
			}
		}

		@Override
		public void onFail(String methodName, ResponseModel viewModel,
				boolean isFromSender) {
			// Load failures are passed to the shared error handler with the response model.
			YouthNavigator.handleErrorResponse(getActivity(), viewModel);
		}
	};

	@Override
	public void onDestroy() {
		// Restores the activity's tab line and tab host on teardown, each only if the activity has
		// it.
		if (this.tabLine != null) {
			this.tabLine.setVisibility(View.VISIBLE);
		}
		if (this.tabHost != null) {
			this.tabHost.setVisibility(View.VISIBLE);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() 
	{	
		super.onResume();
	}
	
}
