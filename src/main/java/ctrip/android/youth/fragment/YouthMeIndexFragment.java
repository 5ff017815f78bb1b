/*
 * Drives the profile tab: a header with avatar, background, nickname, school, gender and counts, a
 * four-item shortcut grid, and buttons for login, messages, settings and more. Header data is read
 * from the shared MyHomeCacheBean, which the detail and extended-info requests fill before their
 * callbacks call refreshHeader or refreshCounts. Images are cached as local files and downloaded
 * on worker threads. Background and avatar changes run as chains: a token request, an upload on a
 * worker thread, a message to imageResultHandler, then an update request, with uploadFile,
 * imagePath and the two upload URL fields carrying state between steps. Actions that need a member
 * login start login with a tag, and handleLoginReturn later uses that tag to resume the action.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.YouthSettingsActivity;
import ctrip.android.youth.adapter.YouthMeGridAdapter;
import ctrip.android.youth.dialog.OptionListPopup;
import ctrip.android.youth.net.ImageUploader;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.FileUtil2;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.StoragePaths;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.BackgroundDrawable;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.LoginSession;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.business.youth.model.UserBasicInformationModel;
import ctrip.business.youth.model.UserExtendInformtionModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.MyHomeSender;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.MyMessageCacheBean;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouthMeIndexFragment extends SquareBaseFragment implements View.OnClickListener {
	/**
	 * Header area whose drawable shows the theme image; onCreateView sizes it, and a click on it
	 * opens the background picker.
	 */
	RelativeLayout backgroundLayout;

	private ImageView msgPrompt;

	private CtripTextView userNameText;

	private Button loginButton;

	private Button myInfoButton;

	private FrameLayout settingsButton;

	private FrameLayout msgButton;

	private TextView moreLabel;

	/**
	 * Avatar view, set either from a cached file in refreshHeader or from the bitmap carried by
	 * message 4103.
	 */
	CtripCircleImageView headImage;

	private LinearLayout fansFollowBar;

	private RelativeLayout fansLayout;

	private TextView fansCountText;

	private TextView attentionCountText;

	private RelativeLayout attentionLayout;

	private Button newFansButton;

	private RelativeLayout praiseLayout;

	private TextView praiseCountText;

	private TextView nameText;

	private TextView schoolText;

	private LinearLayout nameSchoolLayout;

	private ImageView genderIcon;

	/**
	 * Tab index passed to openMyMessages; starts at 3, the message button sets it to 1 or 3, and a
	 * login return tagged LOGIN_BEFORE_MYMSG reuses the last value.
	 */
	private int messageType = 3;

	/**
	 * Both click listeners below dismiss this popup before acting, so it must already have been
	 * created by showBackgroundPicker.
	 */
	OptionListPopup photoPopup;

	/**
	 * Loading overlay; each place that shows it also hides tab_line and tab_host_index in the
	 * activity, and each end of an upload chain reverses both.
	 */
	RelativeLayout loadingLayout;

	private GridView gridView;

	private YouthMeGridAdapter gridAdapter;

	/**
	 * Cropped file path kept by openSendFeeds; themeCallback decodes it so the new background
	 * appears without downloading it again.
	 */
	String imagePath = null;

	/**
	 * URL returned by the background upload; the upload thread writes it and message 4097 sends
	 * it.
	 */
	String backgroundUploadUrl = "";

	/**
	 * File the next upload sends. onCreateView gives it a default, then openSendFeeds or the
	 * profile sync replace it; both upload callbacks read it, so whichever flow wrote it last
	 * decides what is uploaded.
	 */
	File uploadFile = null;

	/**
	 * Cached user record; its uID is the ID passed to loadUserExtendInfo.
	 */
	private UserBasicInformationModel userBasicInfo;

	/**
	 * True until the end of the first onResume; while it is true, neither onResume nor
	 * updateMessageState reloads extended info.
	 */
	private boolean firstLoad = true;

	/**
	 * Last refreshMessages value from updateMessageState, forwarded to every openMyMessages call.
	 */
	private boolean refreshFlag = false;

	/**
	 * URL returned by the avatar upload; the upload thread writes it and message 4099 sends it.
	 */
	String avatarUploadUrl = "";

	private SharedPreferences prefs;

	/**
	 * Avatar URL parsed from the stored profile JSON; it is a field because the download thread
	 * reads it.
	 */
	String avatarUrl = null;

	/**
	 * Extras from the login result; handleLoginReturn consumes and then clears them.
	 */
	private Bundle loginArgs;

	/**
	 * Session user, fetched again before each navigation that needs the user ID.
	 */
	UserInfoViewModel userInfo;

	// Carries upload and image results from worker threads back to the UI thread
	Handler imageResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 4097 and 4099 follow a successful background or avatar upload, 4102 follows a
			// downloaded avatar, 4101 and 4098 show or hide the overlay, 4100 carries a nickname,
			// and 4103 and 4104 carry decoded bitmaps.
			switch (msg.what) {
			case 4097: {
				// The background upload succeeded, so the returned URL is saved as the space
				// theme; themeCallback then removes the overlay and shows the local image.
				SenderResultModel senderResultModel = MyHomeSender.getInstance().sendUpdateUserSpaceTheme(
						backgroundUploadUrl);
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
				builder.setNeedCallBack(false).setNeedLastOperToken(true).setServerInterface(themeCallback)
						.setCancelable(false).setNeedCache(false).setNeedOldOper(false);
				ExchangeSender.send(builder.create(), YouthMeIndexFragment.this, mCtripBaseActivityV2);

				break;
			}
			case 4098: {
				// An upload step failed: undo what 4101 or openSendFeeds showed by hiding the
				// overlay and restoring the tab views, then show a toast.
				loadingLayout.setVisibility(View.GONE);
				getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
				getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);

				ToastUtil.show("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");

				break;
			}
			case 4102: {
				// The downloaded avatar is on disk, so request an upload token;
				// avatarUploadCallback then uploads uploadFile.
				SenderResultModel senderResultModel = MyHomeSender.getInstance().sendGetUploadImageToken();
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
				builder.setNeedCallBack(false).setNeedLastOperToken(true).setServerInterface(avatarUploadCallback)
						.setCancelable(false).setNeedCache(false).setNeedOldOper(false);
				ExchangeSender.send(builder.create(), YouthMeIndexFragment.this,
						mCtripBaseActivityV2);
				break;
			}
			case 4099: {
				// Save the uploaded avatar URL as the portrait of the session user; the first
				// argument is passed as null.
				SenderResultModel senderResultModel = PrivateInformationSender.getInstance().sendUpdateUserPortrait(
						null, avatarUploadUrl, SessionCache.getInstance().getUserInfoViewModel().userID);

				BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
				builder.setNeedCallBack(false).setNeedLastOperToken(true).setServerInterface(portraitCallback)
						.setCancelable(false).setNeedCache(false).setNeedOldOper(false);
				ExchangeSender.send(builder.create(), YouthMeIndexFragment.this,
						mCtripBaseActivityV2);
				break;
			}
			case 4101: {
				// Shown before the avatar download starts, so the whole download, upload and
				// portrait chain runs under the overlay.
				loadingLayout.setVisibility(View.VISIBLE);
				getActivity().findViewById(R.id.tab_line).setVisibility(View.GONE);
				getActivity().findViewById(R.id.tab_host_index).setVisibility(View.GONE);
				ToastUtil.show("\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u5019\uff01");

				break;
			}
			case 4100: {
				// Only the nickname is new; the other profile fields are copied from
				// MyHomeCacheBean so the edit leaves them as they are.
				String nickName = (String) msg.obj;
				PrivateInformationCacheBean privateInformationCacheBean = new PrivateInformationCacheBean();
				privateInformationCacheBean.userBasicInfo.uID = SessionCache.getInstance().getUserInfoViewModel().userID;
				PrivateInformationSender.getInstance().sendEditPrivateInformation(
						privateInformationCacheBean,
						nickName,
						MyHomeCacheBean.getInstance().userBasicInfo.schoolID,
						MyHomeCacheBean.getInstance().userBasicInfo.schoolName,
						MyHomeCacheBean.getInstance().personalInfo.birth,
						MyHomeCacheBean.getInstance().userBasicInfo.gender,
						MyHomeCacheBean.getInstance().personalInfo.yearOfEnroll,
						MyHomeCacheBean.getInstance().personalInfo.degree,
						MyHomeCacheBean.getInstance().personalInfo.signiture);

				break;
			}
			case 4104: {
				// A null bitmap means the downloaded file could not be decoded, so the default
				// background is used instead.
				Bitmap backgroundBtmp = (Bitmap) msg.obj;
				if (backgroundBtmp != null) {
					backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), backgroundBtmp));
				} else {
					backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory
							.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));

				}
				break;
			}
			case 4103: {
				Bitmap bitmap = (Bitmap) msg.obj;
				// A null avatar bitmap leaves the current image in place.
				if (bitmap != null) {
					headImage.setImageBitmap(bitmap);
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Result of loadUserDetail; on success the cache holds fresh user data, so the whole header is
	 * redrawn.
	 */
	ServerInterface userDetailCallback = new ServerInterface() {
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			// noOp
		}

		@Override
		public void onCancel(String processName, ResponseModel responseModel) {
			// noOp
		}

		@Override
		public void onSuccess(String processName, ResponseModel responseModel, boolean isTimeOut) {
			refreshHeader();
		}

		@Override
		public void onFail(String processName, ResponseModel responseModel, boolean isTimeOut) {
			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	/**
	 * Result of loadUserExtendInfo; only the counts and the new-fan badge depend on it, and
	 * failures are ignored.
	 */
	ServerInterface userExtendCallback = new ServerInterface() {
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			// noOp
		}

		@Override
		public void onCancel(String processName, ResponseModel responseModel) {
			// noOp
		}

		@Override
		public void onSuccess(String processName, ResponseModel responseModel, boolean isTimeOut) {
			refreshCounts();
		}

		@Override
		public void onFail(String processName, ResponseModel responseModel, boolean isTimeOut) {
			// noOp
		}
	};

	/**
	 * Formats a count for display, using the ten-thousand unit for large values.
	 */
	private String formatCount(int count) {
		String ret = null;
		// Negative counts show as "0"; values 0 to 9999 show as plain digits.
		if (count < 0) {
			ret = "0";
		} else if (count > -1 && count < 10000) {
			ret = count + "";
		} else if (count > 9999 && count < 1000000) {
			// From 10000 to 999999 one decimal is shown, truncated rather than rounded: 12345
			// gives temp 1 and (12345 - 10000) / 1000 = 2, so "1.2" plus the unit; 19999 gives
			// "1.9".
			int temp = count / 10000;
			ret = temp + "." + (count - temp * 10000) / 1000 + "\u4e07";
		} else {
			// From 1000000 up the decimal is dropped: 1234567 / 10000 = 123, so "123" plus the
			// unit.
			ret = count / 10000 + "\u4e07";
		}
		return ret;
	}

	/**
	 * Unlike the other requests here, this one allows a cached response and shows the loading
	 * text; userDetailCallback redraws the header once it returns.
	 */
	private void loadUserDetail() {
		SenderResultModel senderResult = MyHomeSender.getInstance().sendGetUserDetailInformation();

		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResult);
		builder.setNeedCallBack(false).setNeedLastOperToken(true).setServerInterface(userDetailCallback).setCancelable(false)
				.setNeedCache(true);
		builder.setProcessText(getString(R.string.loading));
		ExchangeSender.send(builder.create(), YouthMeIndexFragment.this,
				mCtripBaseActivityV2);
	}

	/**
	 * Builds the task center address by appending "index.html#task.center" to the configured base
	 * URL for "youth".
	 */
	final void openTaskCenter() {
		ExternalNavigator.openUrl(getActivity(), H5UrlConfig.getUrl("youth") + "index.html#task.center","");
	}

	/**
	 * Reads only MyHomeCacheBean, so it shows whatever the last extended-info request stored; the
	 * three counts stay unchanged while userExtendInfo is null.
	 */
	final void refreshCounts() {
		int addnewfansCount = MyHomeCacheBean.getInstance().addnewfansCount;
		if (addnewfansCount > 0) {
			newFansButton.setVisibility(View.VISIBLE);
			// More than nine new fans collapse to "N": 12 shows "N", 7 shows "7", and 0 or less
			// hides the badge.
			if (addnewfansCount > 9) {
				newFansButton.setText("N");
			} else {
				newFansButton.setText(addnewfansCount + "");
			}

		} else {
			newFansButton.setVisibility(View.GONE);
		}

		UserExtendInformtionModel userExtendInfo = MyHomeCacheBean.getInstance().userExtendInfo;
		if (userExtendInfo != null) {
			int praiseCount = userExtendInfo.gotLikes;

			String praiseString = formatCount(praiseCount);
			praiseCountText.setText(praiseString);

			int fansCount = userExtendInfo.fans;

			String fansString = formatCount(fansCount);
			fansCountText.setText(fansString);
			int attentionCount = userExtendInfo.follows;

			String attentionString = formatCount(attentionCount);
			attentionCountText.setText(attentionString);
		}

	}

	/**
	 * The list has a single entry, so its index 0 matches case 0 in pickPhotoListener; the popup
	 * is anchored at the bottom of the activity's root view.
	 */
	private void showBackgroundPicker() {
		List<String> itemNameList = new ArrayList<String>();
		itemNameList.add(getString(R.string.choose_local_pic));

		photoPopup = new OptionListPopup(getActivity(), itemNameList, pickPhotoListener,
				getString(R.string.youth_me_change_background));
		photoPopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	protected View.OnClickListener pickPhotoListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			photoPopup.dismiss();
			switch (view.getId()) {
			case 0: {
				ActionLogUtil.logAction("c_choose_photo");

				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// Request code 2306 identifies this gallery pick when its result comes back.
				startActivityForResult(intent, 2306);

				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Index 0 opens all orders and index 1 the train order list; like pickPhotoListener, it
	 * dismisses photoPopup first.
	 */
	protected View.OnClickListener orderListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			photoPopup.dismiss();
			switch (view.getId()) {
			case 0: {
				ActionLogUtil.logAction("c_my_order_ctrip");
				YouthNavigator.openAllOrders(getActivity());
				break;
			}
			case 1: {
				ActionLogUtil.logAction("c_my_order_12306");
				YouthNavigator.openTrainOrderList(getActivity());
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Result of the token request sent by openSendFeeds: success uploads the cropped file, and
	 * failure removes the overlay that openSendFeeds showed.
	 */
	ServerInterface backgroundUploadCallback = new ServerInterface() {
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			// noOp
		}

		@Override
		public void onCancel(String processName, ResponseModel responseModel) {
			// noOp
		}

		@Override
		public void onSuccess(String processName, ResponseModel responseModel, boolean isTimeOut) {
			// The upload is blocking network work, so it runs off the UI thread and reports back
			// only through imageResultHandler. Type "2" marks a background, while the avatar flow sends
			// "0".
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// uploadImageToken is read from SessionCache only after the token request
						// has succeeded.
						backgroundUploadUrl = ImageUploader.getInstance().uploadImage(uploadFile.getPath(),
								"/ImageService/UploadImage.ashx",
								SessionCache.getInstance().getUserInfoViewModel().userID,
								SessionCache.getInstance().uploadImageToken, "2");
						// An empty URL and any exception both count as a failed upload and post
						// 4098, so the overlay is always removed on failure.
						if (StringUtil.isEmpty(backgroundUploadUrl)) {
							imageResultHandler.sendEmptyMessage(4098);
						} else {
							imageResultHandler.sendEmptyMessage(4097);
						}
					} catch (Exception e) {
						imageResultHandler.sendEmptyMessage(4098);
					}
				}
			}).start();
		}

		@Override
		public void onFail(String processName, ResponseModel responseModel, boolean isTimeOut) {
			loadingLayout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);

			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	/**
	 * Same upload as the background flow, but with type "0" and ending in 4099, which saves the
	 * URL as the portrait instead of the theme.
	 */
	ServerInterface avatarUploadCallback = new ServerInterface() {
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			// noOp
		}

		@Override
		public void onCancel(String processName, ResponseModel responseModel) {
			// noOp
		}

		@Override
		public void onSuccess(String processName, ResponseModel responseModel, boolean isTimeOut) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						avatarUploadUrl = ImageUploader.getInstance().uploadImage(uploadFile.getPath(),
								"/ImageService/UploadImage.ashx",
								SessionCache.getInstance().getUserInfoViewModel().userID,
								SessionCache.getInstance().uploadImageToken, "0");
						if (StringUtil.isEmpty(avatarUploadUrl)) {
							imageResultHandler.sendEmptyMessage(4098);
						} else {
							imageResultHandler.sendEmptyMessage(4099);
						}
					} catch (Exception e) {
						imageResultHandler.sendEmptyMessage(4098);
					}
				}
			}).start();
		}

		@Override
		public void onFail(String processName, ResponseModel responseModel, boolean isTimeOut) {
			loadingLayout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);
			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	/**
	 * Ends the background chain. The overlay is removed in both outcomes, and on success the
	 * header shows the local cropped file from imagePath instead of downloading the new theme
	 * image.
	 */
	ServerInterface themeCallback = new ServerInterface() {
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			// noOp
		}

		@Override
		public void onCancel(String processName, ResponseModel responseModel) {
			// noOp
		}

		@Override
		public void onSuccess(String processName, ResponseModel responseModel, boolean isTimeOut) {
			loadingLayout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);

			// An empty imagePath leaves the background as it was.
			if (!StringUtil.isEmpty(imagePath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				Bitmap backumd5btmp = BitmapFactory.decodeFile(imagePath);
				backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), backumd5btmp));

			}
		}

		@Override
		public void onFail(String processName, ResponseModel responseModel, boolean isTimeOut) {

			loadingLayout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);

			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	/**
	 * Ends the avatar chain by removing the overlay; the header already uses the third-party URL
	 * that the profile sync put into the cache.
	 */
	ServerInterface portraitCallback = new ServerInterface() {
		@Override
		public void onStart(SenderResultModel senderResultModel) {
			// noOp
		}

		@Override
		public void onCancel(String processName, ResponseModel responseModel) {
			// noOp
		}

		@Override
		public void onSuccess(String processName, ResponseModel responseModel, boolean isTimeOut) {

			loadingLayout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);
		}

		@Override
		public void onFail(String processName, ResponseModel responseModel, boolean isTimeOut) {

			loadingLayout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.tab_host_index).setVisibility(View.VISIBLE);

			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	/** Fills in a missing avatar and nickname from the stored Renren profile. */
	private void syncRenrenProfile() {
		// Runs only for a third-party login. The profile JSON comes from default shared
		// preferences, so prefs must already have been set by onCreateView.
		if (CtripBaseApplication.getInstance().isThirdLogin()) {
			String avatarUrlExisting = MyHomeCacheBean.getInstance().portraitInfo.imageURL;
			String nickNameExisting = MyHomeCacheBean.getInstance().userBasicInfo.nickName;
			String renrenUserJson = prefs.getString("renren_json", null);
			if (!StringUtil.isEmpty(renrenUserJson)) {
				JSONObject renrenUserJsonObject;
				try {
					renrenUserJsonObject = new JSONObject(renrenUserJson);
					// Expected shape: a "user" object holding an "avatar" array whose first entry
					// has a "url", plus a "name". A missing key throws JSONException, which skips
					// both the avatar step and the nickname step.
					renrenUserJsonObject = renrenUserJsonObject.getJSONObject("user");
					JSONArray avatarArray = renrenUserJsonObject.getJSONArray("avatar");
					avatarUrl = ((JSONObject) avatarArray.get(0)).getString("url");
					String nickNameRenren = renrenUserJsonObject.getString("name");
					// The cache URL is set before the download starts, so the refreshHeader that
					// follows can use it, and a later call finds it non-empty and starts no second
					// sync.
					if (StringUtil.isEmpty(avatarUrlExisting) && !StringUtil.isEmpty(avatarUrl)) {

						MyHomeCacheBean.getInstance().portraitInfo.imageURL = avatarUrl;

						new Thread(new Runnable() {

							@Override
							public void run() {
								// 4101 shows the overlay; the image is saved to the fixed
								// third-party photo path; uploadFile is pointed at that file
								// before 4102 starts the token request, so the upload sends this
								// image.
								imageResultHandler.sendEmptyMessage(4101);
								ImageUtils.downloadImage(avatarUrl, StoragePaths.defaultRenrenPhotoPath);
								if (!StringUtil.isEmpty(StoragePaths.defaultRenrenPhotoPath)) {
									uploadFile = new File(StoragePaths.defaultRenrenPhotoPath);
									imageResultHandler.sendEmptyMessage(4102);
								}
							}
						}).start();

					}

					// Only an empty nickname is replaced. The cache takes the new name at once,
					// and 4100 sends it to the server from the handler.
					if (StringUtil.isEmpty(nickNameExisting) && !StringUtil.isEmpty(nickNameRenren)) {
						MyHomeCacheBean.getInstance().userBasicInfo.nickName = nickNameRenren;
						Message msg = new Message();
						msg.what = 4100;
						msg.obj = nickNameRenren;
						imageResultHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Redraws the header from MyHomeCacheBean for a member login, or resets it to the guest state.
	 * Cached images are decoded on the calling thread; missing ones are downloaded on worker
	 * threads and delivered through 4103 and 4104.
	 */
	public void refreshHeader() {
		if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
			userBasicInfo = MyHomeCacheBean.getInstance().userBasicInfo;

			// An empty nickname shows a fixed label in userNameText and hides the name and school
			// row.
			if (StringUtil.isEmpty(userBasicInfo.nickName)) {
				userNameText.setVisibility(View.VISIBLE);
				nameSchoolLayout.setVisibility(View.GONE);
				userNameText.setText("\u6211");

			} else {
				userNameText.setVisibility(View.GONE);
				nameSchoolLayout.setVisibility(View.VISIBLE);
				nameText.setText(userBasicInfo.nickName);
				schoolText.setText(userBasicInfo.schoolName);

			}

			loginButton.setVisibility(View.GONE);
			myInfoButton.setVisibility(View.VISIBLE);
			fansFollowBar.setVisibility(View.VISIBLE);

			genderIcon.setVisibility(View.VISIBLE);
			// Gender 1 selects youth_ico_me_man; every other value, including 0, selects
			// youth_ico_me_woman.
			genderIcon.setImageDrawable(userBasicInfo.gender == 1 ? getResources().getDrawable(
					R.drawable.youth_ico_me_man) : getResources().getDrawable(R.drawable.youth_ico_me_woman));

			final String imageURL = MyHomeCacheBean.getInstance().portraitInfo.imageURL;
			if (!StringUtil.isEmpty(imageURL)) {
				// Images are cached under a path derived from their URL, so only a URL with no
				// file yet triggers a download, while the same URL reuses the stored file.
				final String path = FileUtil2.getFilePath(imageURL);
				if (!FileUtil2.fileExists(path)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							// Nothing is posted when the download returns an empty path, so the
							// current avatar stays.
							String result = FileUtil2.downloadFile(imageURL, path);
							if (!StringUtil.isEmpty(result)) {

								Bitmap bitmap = ImageUtils.decodeBitmapFile(result);

								Message msg = new Message();
								msg.what = 4103;
								msg.obj = bitmap;
								imageResultHandler.sendMessage(msg);

							}
						}
					}).start();
				} else {
					Bitmap bitmap = ImageUtils.decodeBitmapFile(path);
					if (bitmap != null) {

						headImage.setImageBitmap(bitmap);
					}
				}
			}

			final String backgroundImg = MyHomeCacheBean.getInstance().homepageThemeInfoModel.backgroundImg;
			LogUtil2.logDebug("backgroundCacheBeanImgUrl:" + backgroundImg);
			if (!StringUtil.isEmpty(backgroundImg)) {
				final String backgroundPath = FileUtil2.getFilePath(backgroundImg);
				if (!FileUtil2.fileExists(backgroundPath)) {
					// The default background replaces the old drawable while the download runs,
					// and 4104 swaps in the real image afterwards.
					backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory
							.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));
					new Thread(new Runnable() {

						@Override
						public void run() {
							String result = FileUtil2.downloadFile(backgroundImg, backgroundPath);
							if (!StringUtil.isEmpty(result)) {

								Bitmap bitmap = ImageUtils.decodeBitmapFile(result);

								Message msg = new Message();
								msg.what = 4104;
								msg.obj = bitmap;
								imageResultHandler.sendMessage(msg);

							}
						}
					}).start();
				} else {
					Bitmap bitmap = ImageUtils.decodeBitmapFile(backgroundPath);
					if (bitmap != null) {
						backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), bitmap));
					} else {
						backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory
								.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));

					}

				}
			} else {
				backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory
						.decodeResource(getResources(), R.drawable.youth_bg_default_touxiang)));
			}
			// Counts are refreshed from the cache on every member redraw.
			refreshCounts();
		} else {

			// Guest state: default avatar and background, the guest title, the login button, and
			// no gender icon, message prompt or fans bar.
			headImage.setImageDrawable(getResources().getDrawable(R.drawable.youth_pic_personalhead));
			backgroundLayout.setBackgroundDrawable(new BackgroundDrawable(getActivity(), BitmapFactory.decodeResource(
					getResources(), R.drawable.youth_bg_default_touxiang)));

			userNameText.setVisibility(View.VISIBLE);
			nameSchoolLayout.setVisibility(View.GONE);

			genderIcon.setVisibility(View.GONE);

			userNameText.setText(getString(R.string.title_me_guest));

			loginButton.setVisibility(View.VISIBLE);
			myInfoButton.setVisibility(View.GONE);
			msgPrompt.setVisibility(View.GONE);
			fansFollowBar.setVisibility(View.GONE);

		}

	}

	/**
	 * Opens the crop screen for the picked image. The 0.861 ratio is 930/1080 rounded, the same
	 * proportion onCreateView gives the header background.
	 */
	@Override
	public void startCrop(int sourceType, String path) {
		LogUtil2.logDebug("beginCropImage:type:" + sourceType);

		if (!StringUtil.isEmpty(path)) {

			LogUtil2.logDebug("beginCropImage:path " + path);
		}
		final ImageCropFrament imageCropFrament = new ImageCropFrament(getActivity(), path, sourceType, true, false);
		imageCropFrament.setCropRatio(0.861F);
		imageCropFrament.setResultListener(new BitmapResultCallback() {
			@Override
			public void onBitmapResult(Bitmap cropBitmap, String cropfilePath, boolean isDataFilterApplied) {
				LogUtil2.logDebug("onCropFinished::cropBmp" + cropBitmap + "cropfilePath:" + cropfilePath
						+ "isNeedFilter:" + isDataFilterApplied);

				// The crop screen is dismissed before the result is checked, so a filtered crop or
				// one with no file simply closes with nothing uploaded.
				imageCropFrament.dismissSelf();
				// Only an unfiltered crop with a saved file goes on to upload. dismissSelf has already
				// closed the crop screen either way.
				if (!isDataFilterApplied && !StringUtil.isEmpty(cropfilePath)) {

					// The path goes under the "data" key, which openSendFeeds reads back.
					Bundle bundle = new Bundle();
					bundle.putString("data", cropfilePath);

					if (null != bundle) {
						openSendFeeds(bundle);
					}
				}

			}
		});

		FragmentHelper.addFragment(getFragmentManager(), imageCropFrament,
				"ImageCropFrament");
	}

	/**
	 * Starts the background upload chain: it shows the overlay, hides the tab views, keeps the
	 * cropped path for themeCallback, and requests an upload token for backgroundUploadCallback.
	 * An empty path sends no request.
	 */
	@Override
	public void openSendFeeds(Bundle data) {
		loadingLayout.setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.tab_line).setVisibility(View.GONE);
		getActivity().findViewById(R.id.tab_host_index).setVisibility(View.GONE);

		imagePath = data.getString("data");
		if (!StringUtil.isEmpty(imagePath)) {
			uploadFile = new File(imagePath);
			SenderResultModel senderResultModel = MyHomeSender.getInstance().sendGetUploadImageToken();
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
			builder.setNeedCallBack(false).setNeedLastOperToken(true).setServerInterface(backgroundUploadCallback)
					.setCancelable(false).setNeedCache(false).setNeedOldOper(false);
			ExchangeSender.send(builder.create(), YouthMeIndexFragment.this,
					mCtripBaseActivityV2);
		}
	}

	/**
	 * Stores the login result extras and handles them at once; getExtras can return null, and
	 * handleLoginReturn then only redraws the header.
	 */
	public void setLoginArgs(Intent data) {
		loginArgs = data.getExtras();
		handleLoginReturn();
	}

	/**
	 * targetUserID only gates the request: an empty ID sends nothing, and the request is built
	 * without it. This is the only request in the class built with setNeedCallBack(true).
	 */
	public void loadUserExtendInfo(String targetUserID) {
		if (!StringUtil.isEmpty(targetUserID)) {
			SenderResultModel senderResultModel = MyHomeSender.getInstance().sendGetUserExtendInformation();

			// cancelOtherSession receives this page's tag and the new token before the request is
			// sent.
			cancelOtherSession("YouthMeIndexFragment", senderResultModel.getToken());
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
			builder.setNeedCallBack(true).setNeedLastOperToken(true).setServerInterface(userExtendCallback).setCancelable(false)
					.setNeedCache(false);
			ExchangeSender.send(builder.create(), YouthMeIndexFragment.this,
					mCtripBaseActivityV2);
		}

	}

	/**
	 * Can only turn the message prompt on; onResume and the message button hide it. Extended info
	 * reloads only for a member login after the first onResume, which is also when userBasicInfo
	 * has been assigned.
	 */
	public void updateMessageState(boolean showMessagePrompt, boolean reloadExtendInfo, boolean refreshMessages) {
		if (showMessagePrompt) {
			msgPrompt.setVisibility(View.VISIBLE);
		}
		refreshFlag = refreshMessages;
		if (reloadExtendInfo && ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin
				&& !firstLoad) {
			loadUserExtendInfo(userBasicInfo.uID);
		}
	}

	/**
	 * Resumes the action that required login. The "login fragment tag" extra matches the tag given
	 * to LoginModelBuilder where login started, and the action runs only for callback tags 1 to 3;
	 * any other value, including the default -1, does nothing for that tag. A tag with no match,
	 * such as "LOGIN" from the login button, reaches the last branch.
	 */
	public void handleLoginReturn() {
		if (loginArgs != null) {
			CtripBaseApplication.getInstance().isLoginCallback = true;
			int callbackTag = loginArgs.getInt("login callback tag", -1);
			String fragmentTag = loginArgs.getString("login fragment tag");
			if ("LOGIN_BEFORE_MYPAGE".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					userInfo = SessionCache.getInstance().getUserInfoViewModel();
					YouthNavigator.openPrivateHomepage(getActivity(), YouthMeIndexFragment.this, userInfo.userID);
					break;
				}
				default:
					break;
				}
			} else if ("LOGIN_BEFORE_MYINFO".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					userInfo = SessionCache.getInstance().getUserInfoViewModel();
					YouthNavigator.openPersonalInfo(getActivity(), YouthMeIndexFragment.this, userInfo.userID, false);

					break;
				}
				default:
					break;
				}

			} else if ("LOGIN_BEFORE_MYMSG".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {

					YouthNavigator.openMyMessages(getActivity(), YouthMeIndexFragment.this,
							MyMessageCacheBean.eMessageType.MessageType_Comment, messageType, refreshFlag);

					break;
				}
				default:
					break;
				}

			} else if ("LOGIN_BEFORE_TASKCENTER".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					openTaskCenter();
					break;
				}
				default:
					break;
				}

			} else if ("LOGIN_BEFORE_MYORDER".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					YouthNavigator.openAllOrders(getActivity());
					break;
				}

				default:
					break;
				}

			} else if ("LOGIN_BEFORE_MYFRIENDS".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					YouthNavigator.openMyFriends(getActivity(), YouthMeIndexFragment.this);
					break;
				}
				default:
					break;
				}
			} else if ("TAG_LOGIN_BEFORE_SETBACKGROUNDIMG".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					showBackgroundPicker();
					break;
				}
				default:
					break;
				}
			} else if ("TAG_LOGIN_BEFORE_INVITE".equals(fragmentTag)) {
				switch (callbackTag) {
				case 1:
				case 2:
				case 3: {
					YouthNavigator.openInviteBuddy(getActivity(), YouthMeIndexFragment.this);
					break;
				}
				default:
					break;
				}
			} else {
				// Outside a third-party login the source type is reset to NULL, so the switch
				// below skips the profile sync.
				if (!CtripBaseApplication.getInstance().isThirdLogin()) {
					LoginSession.sourceType = ThirdPary_SourceType.NULL;
				}
				switch (LoginSession.sourceType) {

				case renren_young: {
					syncRenrenProfile();
					break;
				}
				default:
					break;
				}
				// Redrawn after the sync so the header uses any third-party avatar URL and
				// nickname it just put into the cache.
				refreshHeader();

			}
			// With the extras cleared, a repeat call only redraws the header.
			loginArgs = null;
		} else {
			refreshHeader();

		}
	}

	/**
	 * Fast repeat taps are dropped by ClickUtil before any action runs. Buttons that need a member
	 * login start login with a tag that handleLoginReturn resumes; the login button and the avatar
	 * use the plain "LOGIN" tag.
	 */
	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.login_btn: {

				LoginHelper2.goLogin(
						new LoginModelBuilder(1, "LOGIN")
								.creat(), mCtripBaseActivityV2);

				break;
			}
			case R.id.my_info: {
				ActionLogUtil.logAction("c_my_profile");
				userInfo = SessionCache.getInstance().getUserInfoViewModel();
				YouthNavigator.openPersonalInfo(getActivity(), YouthMeIndexFragment.this, userInfo.userID, false);

				break;
			}
			case R.id.personal_head: {
				ActionLogUtil.logAction("c_head_icon");
				// The avatar acts only for guests, where it starts login; for members the click is
				// logged and nothing else happens.
				if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin) {
					LoginHelper2.goLogin(
							new LoginModelBuilder(1, "LOGIN").creat(),
							mCtripBaseActivityV2);

				}
				break;
			}
			// Opening the fans list clears the badge and both new-fan counters in the cache; the
			// new_fans badge case below clears only addnewfansCount.
			case R.id.fans_btn: {
				ActionLogUtil.logAction("c_fans_number");
				userInfo = SessionCache.getInstance().getUserInfoViewModel();
				YouthNavigator.openFansList(getActivity(), YouthMeIndexFragment.this, userInfo.userID,
						0, false, true);
				newFansButton.setVisibility(View.GONE);
				MyHomeCacheBean.getInstance().addnewfansCount = 0;
				MyHomeCacheBean.getInstance().addNewFans.notificationCount = 0;
				break;
			}
			case R.id.new_fans: {
				ActionLogUtil.logAction("c_fans_number");
				userInfo = SessionCache.getInstance().getUserInfoViewModel();
				YouthNavigator.openFansList(getActivity(), YouthMeIndexFragment.this, userInfo.userID,
						0, false, true);
				newFansButton.setVisibility(View.GONE);
				MyHomeCacheBean.getInstance().addnewfansCount = 0;
				break;
			}

			case R.id.attention_btn: {
				ActionLogUtil.logAction("c_follow_number");
				userInfo = SessionCache.getInstance().getUserInfoViewModel();
				YouthNavigator.openFansList(getActivity(), YouthMeIndexFragment.this, userInfo.userID,
						1, false, true);

				break;
			}
			case R.id.more: {

				ActionLogUtil.logAction("c_more");
				MoreFragment f = new MoreFragment();
				FragmentHelper.addFragment(getFragmentManager(), f, f.getTagName());

				break;
			}
			case R.id.background_img: {
				if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
					showBackgroundPicker();
				} else {

					LoginHelper2.goLogin(
							new LoginModelBuilder(1,
									"TAG_LOGIN_BEFORE_SETBACKGROUNDIMG").creat(),
							mCtripBaseActivityV2);

				}
				break;
			}
			case R.id.btn_settings: {
				ActionLogUtil.logAction("c_settings");
				final Intent intent = new Intent();
				intent.setClass(getActivity(), YouthSettingsActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.btn_msg: {
				ActionLogUtil.logAction("c_msg");
				// The prompt is hidden before the login check, so guests clear it too.
				msgPrompt.setVisibility(View.GONE);
				if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
					// Unread comments or praise open the comment tab with messageType 1. Otherwise
					// unread private messages open the private tab with 3, and with nothing unread
					// the comment tab opens with 3. The chosen value stays in the field for later
					// login returns.
					if (MyHomeCacheBean.getInstance().noReadComment.notificationCount > 0
							|| MyHomeCacheBean.getInstance().noReadPriase.notificationCount > 0) {

						messageType = 1;

						YouthNavigator.openMyMessages(getActivity(),
								YouthMeIndexFragment.this, MyMessageCacheBean.eMessageType.MessageType_Comment, messageType, refreshFlag);
					} else if (MyHomeCacheBean.getInstance().noReadPrivate.unreadCount > 0) {
						messageType = 3;
						YouthNavigator.openMyMessages(getActivity(), YouthMeIndexFragment.this,
								MyMessageCacheBean.eMessageType.MessageType_Private, messageType, refreshFlag);

					} else {
						messageType = 3;

						YouthNavigator.openMyMessages(getActivity(), YouthMeIndexFragment.this,
								MyMessageCacheBean.eMessageType.MessageType_Comment, messageType, refreshFlag);
					}

				} else {
					LoginHelper2.goLogin(
							new LoginModelBuilder(1,
									"LOGIN_BEFORE_MYMSG").creat(),
							mCtripBaseActivityV2);

				}

				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Binds every view field, routes the header buttons to onClick, sets up the four-item grid and
	 * loads prefs. refreshHeader, the handler and the profile sync use these fields, so they
	 * depend on this method having run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "youth_me";
		View view = inflater.inflate(R.layout.youth_me_index_layout, null);

		msgPrompt = (ImageView) view.findViewById(R.id.msg_prompt);
		userNameText = (CtripTextView) view.findViewById(R.id.userName);
		loginButton = (Button) view.findViewById(R.id.login_btn);
		myInfoButton = (Button) view.findViewById(R.id.my_info);
		settingsButton = (FrameLayout) view.findViewById(R.id.btn_settings);
		msgButton = (FrameLayout) view.findViewById(R.id.btn_msg);
		moreLabel = (TextView) view.findViewById(R.id.more);

		headImage = (CtripCircleImageView) view.findViewById(R.id.personal_head);
		genderIcon = (ImageView) view.findViewById(R.id.gender);

		backgroundLayout = (RelativeLayout) view.findViewById(R.id.background_img);
		int width = ImageUtils.getScreenWidth(getActivity());
		// Background keeps a 1080x930 aspect ratio at full screen width
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 930
				/ 1080);
		// Example: a width of 720 gives 720 * 930 / 1080 = 620; multiplying before the integer
		// division keeps the result from being truncated early.
		backgroundLayout.setLayoutParams(params);

		fansFollowBar = (LinearLayout) view.findViewById(R.id.fans_follow_bar);

		fansLayout = (RelativeLayout) view.findViewById(R.id.fans_btn);
		attentionLayout = (RelativeLayout) view.findViewById(R.id.attention_btn);
		praiseLayout = (RelativeLayout) view.findViewById(R.id.praise_btn);

		fansCountText = (TextView) fansLayout.findViewById(R.id.fans_num);

		attentionCountText = (TextView) attentionLayout.findViewById(R.id.attention_num);
		newFansButton = (Button) fansLayout.findViewById(R.id.new_fans);
		praiseCountText = (TextView) praiseLayout.findViewById(R.id.praise_num);

		nameSchoolLayout = (LinearLayout) view.findViewById(R.id.name_school_title);

		nameText = (TextView) nameSchoolLayout.findViewById(R.id.name);
		schoolText = (TextView) nameSchoolLayout.findViewById(R.id.school);

		// Default upload target in app-private storage; both upload flows replace it before
		// sending.
		uploadFile = new File(getActivity().getFilesDir() + "/upload.jpg");
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_rotate_layout);

		loginButton.setOnClickListener(this);
		myInfoButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		msgButton.setOnClickListener(this);
		moreLabel.setOnClickListener(this);
		headImage.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		attentionLayout.setOnClickListener(this);
		newFansButton.setOnClickListener(this);

		backgroundLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);

		gridView = (GridView) view.findViewById(R.id.gridView);
		// Column width is half the screen width, so the grid shows two columns.
		gridView.setColumnWidth(ImageUtils.getScreenWidth(getActivity()) / 2);
		gridAdapter = new YouthMeGridAdapter(getActivity());
		gridView.setAdapter(gridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 3 open the homepage, orders, task center and invites. Each one
				// checks for a member login first and otherwise starts login with the matching tag
				// for handleLoginReturn.
				switch (position) {
				case 0: {
					ActionLogUtil.logAction("c_my_page");
					if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
						userInfo = SessionCache.getInstance().getUserInfoViewModel();
						YouthNavigator.openPrivateHomepageFromMe(getActivity(), YouthMeIndexFragment.this,
								userInfo.userID, true);
					} else {
						LoginHelper2.goLogin(
								new LoginModelBuilder(1,
										"LOGIN_BEFORE_MYPAGE").creat(),
								mCtripBaseActivityV2);
					}

					break;
				}
				case 1: {
					ActionLogUtil.logAction("c_my_order_ctrip");
					if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
						YouthNavigator.openAllOrders(getActivity());
					} else {
						// The order login passes 3 instead of 1 as its first builder argument and
						// sets setShowMemberOrNot(true); handleLoginReturn still resumes it for
						// callback tags 1 to 3.
						LoginModelBuilder builder = new LoginModelBuilder(3,
								"LOGIN_BEFORE_MYORDER");
						builder.setShowMemberOrNot(true);
						LoginHelper2.goLogin(builder.creat(),
								mCtripBaseActivityV2);
					}
					break;
				}

				case 2: {
					ActionLogUtil.logAction("c_my_task");
					if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
						openTaskCenter();
					} else {
						LoginHelper2.goLogin(
								new LoginModelBuilder(1,
										"LOGIN_BEFORE_TASKCENTER").creat(),
								mCtripBaseActivityV2);

					}

					break;
				}
				case 3: {
					if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
						YouthNavigator.openInviteBuddy(getActivity(), YouthMeIndexFragment.this);
					} else {
						LoginHelper2.goLogin(
								new LoginModelBuilder(1,
										"TAG_LOGIN_BEFORE_INVITE").creat(),
								mCtripBaseActivityV2);

					}
					break;
				}
				default:
					break;
				}

			}
		});
		// Swallow move events so the grid does not scroll
		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true only for ACTION_MOVE leaves taps, and with them item clicks,
				// working.
				return (event.getAction() == MotionEvent.ACTION_MOVE);
			}
		});

		// prefs is set last; syncRenrenProfile reads it, so login handling must come after this
		// method.
		prefs = PreferenceManager.getDefaultSharedPreferences(CtripBaseApplication.getInstance());
		return view;
	}

	/**
	 * Chooses between a full detail reload and a redraw from the cache, then updates the message
	 * prompts and ends the first-load phase.
	 */
	@Override
	public void onResume() {
		userBasicInfo = MyHomeCacheBean.getInstance().userBasicInfo;

		// A detail reload is forced by the application flag, or when the profile is complete but
		// has no nickname. The flag is cleared first so it causes one reload only, and
		// userDetailCallback redraws the header when the request returns.
		if (CtripBaseApplication.getInstance().needRefreshUserDetail
				|| (MyHomeCacheBean.getInstance().isProfileComplete && StringUtil.isEmpty(userBasicInfo.nickName))) {
			CtripBaseApplication.getInstance().needRefreshUserDetail = false;
			Log.d("tag", "YouthMeIndexFragment onResume sendGetUserDetailService()");
			loadUserDetail();
		} else {
			Log.d("tag", "YouthMeIndexFragment onResume refreshView()");
			refreshHeader();
			if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {

				// Skipped on the first resume because firstLoad is still true at this point.
				if (!firstLoad) {
					loadUserExtendInfo(userBasicInfo.uID);
				}
			}

		}
		NewNotificationSummaryModel noReadComment = MyHomeCacheBean.getInstance().noReadComment;
		NewNotificationSummaryModel noReadPriase = MyHomeCacheBean.getInstance().noReadPriase;
		NewNotificationSummaryModel noReadPrivate = MyHomeCacheBean.getInstance().noReadPrivate;
		NewNotificationSummaryModel noReadSystem = MyHomeCacheBean.getInstance().noReadSystem;
		NewNotificationSummaryModel addNewFans = MyHomeCacheBean.getInstance().addNewFans;
		// The local prompt hides only when all four unread counts are zero; new fans do not count
		// toward it.
		if (noReadComment.notificationCount == 0 && noReadPriase.notificationCount == 0
				&& noReadPrivate.unreadCount == 0 && noReadSystem.notificationCount == 0) {
			msgPrompt.setVisibility(View.GONE);

		}
		// The activity's tab prompt hides only when the local prompt is hidden and there are no
		// new fans, so new fans alone keep the tab marked.
		if (msgPrompt.getVisibility() == View.GONE && addNewFans.notificationCount == 0) {
			getActivity().findViewById(R.id.tab_msg_prompt).setVisibility(View.GONE);
		}

		Log.d("tag", "YouthMeIndexFragment onResume");
		// Set after the checks above so that the first resume is handled as the first load.
		firstLoad = false;
		super.onResume();
	}

}
