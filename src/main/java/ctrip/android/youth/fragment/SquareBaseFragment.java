/*
 * Base fragment for the square screens that runs two flows, posting a photo or text and sharing a
 * feed. Posting goes from the action menu to the camera or gallery, then onActivityResult stores
 * inputFilePath and opens the crop fragment. The crop callback may open the filter fragment, whose
 * callback either crops again or opens the send-feeds fragment. For sharing, the share popup's
 * click listener runs network or disk work on a new thread and posts a Message to handler, which
 * calls ShareManager on the handler's thread. Share text, URL, image and feed ids are read from
 * fields of the CtripBaseApplication singleton, and onCreate must run before the share popup or
 * shareFilePath is used.
 */
package ctrip.android.youth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.SquareSendFeedsActivity;
import ctrip.android.youth.dialog.OptionListPopup;
import ctrip.android.youth.widget2.SharePopupWindow;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.StoragePaths;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ShareManager;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.square.SquareHomeSender;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SquareBaseFragment extends YouthBaseFragment {

	OptionListPopup optionPopup;

	protected SharePopupWindow sharePopup;

	protected Animation slideInAnimation;
	protected Animation slideOutAnimation;

	String inputFilePath;
	String shareFilePath;

	/**
	 * Built without an explicit Looper, so it runs on the looper of the thread that constructs the
	 * fragment; the share threads below post here so ShareManager is called off their background
	 * thread. The what values match the ones those threads set.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2322:
					ShareManager.getInstance(getActivity()).shareWebpageOrImage(
							(Bitmap) msg.obj, CtripBaseApplication.getInstance().shareUrl,
							CtripBaseApplication.getInstance().shareTitle,
							CtripBaseApplication.getInstance().shareContent, false);
					break;

				case 2323:
					ShareManager.getInstance(getActivity()).shareWebpageOrImage(
							(Bitmap) msg.obj, CtripBaseApplication.getInstance().shareUrl,
							CtripBaseApplication.getInstance().shareTitle,
							CtripBaseApplication.getInstance().shareContent, true);
					break;

				case 2324:
					// Boolean from the weibo thread: false means no image file was made ready, so
					// the launcher icon is shared instead, with title plus URL as text.
					if (!(Boolean) msg.obj) {
						ShareManager.getInstance(getActivity())
								.shareResourceIcon(
										R.drawable.ic_launcher,
										CtripBaseApplication.getInstance().shareTitle
												+ CtripBaseApplication.getInstance().shareUrl);
					} else {
						ShareManager.getInstance(getActivity()).shareImageFile(
								shareFilePath,
								CtripBaseApplication.getInstance().shareTitle + CtripBaseApplication.getInstance().shareUrl, false);
					}
					break;
			}

			// Reached after every message, whichever case ran, so a share of a feed with a
			// positive id is reported once per handled message.
			if (CtripBaseApplication.getInstance().shareFeedId > 0) {
				SquareHomeSender.getInstance().sendShareFeed(CtripBaseApplication.getInstance().shareFeedId, CtripBaseApplication.getInstance().shareImageId, CtripBaseApplication.getInstance().shareImageUrl);
			}
		}
	};

	protected OnClickListener shareClickListener = new OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed before any branch, including the default one for unknown ids.
			sharePopup.dismiss();
			switch (v.getId()) {
				case R.id.sms:
					ActionLogUtil.logAction("c_feed_share_sms");
					if (ShareManager.getInstance(getActivity())
							.isSmsAvailable()) {
						ShareManager.getInstance(getActivity()).sendSms(
								CtripBaseApplication.getInstance().shareTitle + CtripBaseApplication.getInstance().shareUrl);
					} else {
						CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, "no_sms_app");
						builder.setDialogTitle(
								CtripBaseApplication.getInstance().getString(R.string.title_alert))
								.setDialogContext(CtripBaseApplication.getInstance().getString(R.string.sms_uninstall))
								.setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));

						showDialogFragment(builder.creat());
					}
					// The SMS branch has no background step, so it reports the feed share here
					// instead of in handler, even when no SMS app was found and only the dialog
					// was shown.
					if (CtripBaseApplication.getInstance().shareFeedId > 0) {
						SquareHomeSender.getInstance().sendShareFeed(CtripBaseApplication.getInstance().shareFeedId, CtripBaseApplication.getInstance().shareImageId, CtripBaseApplication.getInstance().shareImageUrl);
					}
					break;
				case R.id.weibo:
					ActionLogUtil.logAction("c_feed_share_weibo");
					new Thread(new Runnable() {
						public void run() {
							boolean finished = false;
							// the share image is already stored at shareFilePath
							if (CtripBaseApplication.getInstance().shareImageSaved) {
								CtripBaseApplication.getInstance().shareImageSaved = false;
								finished = true;
							} else {
								// The image is downloaded to shareFilePath only when the URL
								// answers; an unreachable or failed URL leaves finished false,
								// which handler turns into an icon share.
								finished = ImageUtils.isUrlReachable(CtripBaseApplication.getInstance().shareImageUrl);
								if (finished)
									ImageUtils.downloadImage(CtripBaseApplication.getInstance().shareImageUrl, shareFilePath);
							}

							Message m = new Message();
							m.what = 2324;
							m.obj = finished;
							handler.sendMessage(m);
						}
					}).start();

					break;

				case R.id.friend:
					ActionLogUtil.logAction("c_feed_share_wx_friend");
					new Thread(new Runnable() {
						public void run() {
							Bitmap shareBitmap;
							// With no image URL, the launcher icon is decoded so the handler
							// always receives a bitmap from this branch; the friends branch does
							// the same but posts a different what, which handler maps to the true
							// flag.
							if (!StringUtil.isEmpty(CtripBaseApplication.getInstance().shareImageUrl)) {
								shareBitmap = ImageUtils.decodeNetworkBitmap(CtripBaseApplication.getInstance().shareImageUrl);
							} else {
								shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
							}
							Message m = new Message();
							m.what = 2322;
							m.obj = shareBitmap;
							handler.sendMessage(m);
						}
					}).start();

					break;
				case R.id.friends:
					ActionLogUtil.logAction("c_feed_share_wx_friends");
					new Thread(new Runnable() {
						public void run() {
							Bitmap shareBitmap;
							if (!StringUtil.isEmpty(CtripBaseApplication.getInstance().shareImageUrl)) {
								shareBitmap = ImageUtils.decodeNetworkBitmap(CtripBaseApplication.getInstance().shareImageUrl);
							} else {
								shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
							}
							Message m = new Message();
							m.what = 2323;
							m.obj = shareBitmap;
							handler.sendMessage(m);
						}
					}).start();

					break;
				case R.id.report:
					// Same button, two meanings: onDelete and onReport are empty here and are
					// meant to be overridden by subclasses.
					if (sharePopup.isDeleteMode) {
						ActionLogUtil.logAction("c_delete_feed");
						onDelete();
					} else {
						ActionLogUtil.logAction("c_feed_report");
						onReport();
					}
					break;
				default:
					break;
			}
		}
	};

	protected OnClickListener actionClickListener = new OnClickListener() {
		public void onClick(View v) {
			optionPopup.dismiss();
			switch (v.getId()) {
				// The ids line up with the order showFullActionMenu adds items: 0 take photo, 1
				// choose local picture, 2 send text.
				case 2:
					ActionLogUtil.logAction("c_send_text");
					Intent i = new Intent();
					i.setClass(getActivity(), SquareSendFeedsActivity.class);
					startActivity(i);
					break;
				case 0:
					ActionLogUtil.logAction("c_send_take_photo");
					if (!isStorageMounted()) {
						ToastUtil.show("当前设备存储卡不可用");
						break;
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Kept in a field because onActivityResult reads the captured file back
					// through photoUri, not from the result intent.
					photoUri = Uri.fromFile(new File(getPhotoPath()));
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					// The request codes 2305 and 2306 must match the cases in onActivityResult.
					startActivityForResult(intent, 2305);
					break;

				case 1:
					ActionLogUtil.logAction("c_send_select_album");
					if (!isStorageMounted()) {
						ToastUtil.show("当前设备存储卡不可用");
						break;
					}
					Intent intent1 = new Intent(Intent.ACTION_PICK, null);
					intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent1, 2306);

					break;
				default:
					break;
			}
		}
	};

	protected Uri photoUri;

	/**
	 * The filter callback does nothing when filterfilePath is empty. With shouldSave it goes back
	 * to startCrop with request code -1 on the filtered file. Otherwise it passes the original
	 * inputFilePath and the filtered path to the send-feeds fragment as "file_source_path" and
	 * "data".
	 */
	private void startFilter(String cropfilePath, final String sourcePath) {
		LogUtil2.logDebug("beginFilterImage:" + "cropfilePath" + cropfilePath);
		final ImageFiltersFrament frament = new ImageFiltersFrament(getActivity(),
				cropfilePath, sourcePath);
		frament.setListener(new BitmapSaveCallback() {

			@Override
			public void onBitmapSaved(Bitmap filteredBmp,
									  String filterfilePath, boolean shouldSave) {
				LogUtil2.logDebug("onFilterFinished::");
				frament.dismissSelf();
				if (!StringUtil.isEmpty(filterfilePath)) {
					if (shouldSave) {
						startCrop(-1, filterfilePath);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("file_source_path", inputFilePath);
						bundle.putString("data", filterfilePath);
						if (bundle != null) {
							openSendFeeds(bundle);
						}

					}
				}
			}
		});
		FragmentHelper.addFragment(getFragmentManager(), frament,
				"ImageFiltersFrament");
	}

	/**
	 * Only MEDIA_MOUNTED counts, so read-only or removed storage makes the camera and album
	 * entries show the toast instead.
	 */
	private boolean isStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	// Searches the class hierarchy for a declared method and invokes it reflectively.
	public Object invokeMethod(Object owner, String methodName, Object[] args, Class[] paramsClass) {
		if (owner == null)
			return null;

		Class ownerClass = owner.getClass();

		Method method = null;

		while (ownerClass != Object.class) {
			try {
				method = ownerClass.getDeclaredMethod(methodName, paramsClass);
			} catch (NoSuchMethodException e) {
				ownerClass = ownerClass.getSuperclass();
				continue;
			} catch (SecurityException e) {
				ownerClass = ownerClass.getSuperclass();
				continue;
			}
			break;
		}

		if (method != null) {
			method.setAccessible(true);
			try {
				return method.invoke(owner, args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * requestCode is 2305 for a camera photo, 2306 for a gallery pick, or -1 when re-cropping a
	 * filtered file. The crop callback toasts and stops on an empty result path. It goes on to
	 * startFilter only when isNeedFilter is set, always passing inputFilePath as the source.
	 */
	public void startCrop(int requestCode, String filePath) {
		LogUtil2.logDebug("beginCropImage:" + "type:" + requestCode);
		if (!StringUtil.isEmpty(filePath)) {
			LogUtil2.logDebug("beginCropImage:" + "path " + filePath);
		}
		final ImageCropFrament frament = new ImageCropFrament(getActivity(), filePath,
				requestCode, true, true);
		frament.setResultListener(new BitmapResultCallback() {

			@Override
			public void onBitmapResult(Bitmap cropBmp, String cropfilePath, boolean isNeedFilter) {
				LogUtil2.logDebug("onCropFinished::" + "cropBmp" + cropBmp
						+ "cropfilePath:" + cropfilePath + "isNeedFilter:"
						+ isNeedFilter);
				frament.dismissSelf();
				if (StringUtil.isEmpty(cropfilePath)) {
					ToastUtil.show("发生异常，裁剪失败,");
					return;
				}
				if (isNeedFilter) {
					startFilter(cropfilePath, inputFilePath);
				}
			}
		});
		FragmentHelper.addFragment(getFragmentManager(), frament,
				"ImageCropFrament");
	}

	/**
	 * Hook run when the send-feeds fragment reports done; empty by default.
	 */
	public void onSendComplete() {

	}

	public void openSendFeeds(Bundle bundles) {
		SquareSendFeedsFragment f = new SquareSendFeedsFragment();
		f.setArguments(bundles);
		f.setActionListener(new ActionListener() {
			@Override
			public void onDone() {
				onSendComplete();
			}
		});
		FragmentHelper.addFragment(getFragmentManager(), f, f.getTagName());
	}

	public void onReport() {
	}

	public void onDelete() {
	}

	/**
	 * The three items feed actionClickListener; showPhotoActionMenu below builds the same list
	 * without the text entry.
	 */
	protected void showFullActionMenu() {
		List<String> items = new ArrayList<>();
		items.add(getString(R.string.take_photo));
		items.add(getString(R.string.choose_local_pic));
		items.add(getString(R.string.send_text));
		optionPopup = new OptionListPopup(getActivity(), items, actionClickListener, "");
		// Both menus anchor to the activity's R.id.root view, so the hosting activity's layout
		// must contain it.
		optionPopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	protected void showPhotoActionMenu() {
		List<String> items = new ArrayList<>();
		items.add(getString(R.string.take_photo));
		items.add(getString(R.string.choose_local_pic));
		optionPopup = new OptionListPopup(getActivity(), items, actionClickListener, "");
		optionPopup.showAtLocation((View) getActivity().findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	protected void dismissActionMenu() {
		if (optionPopup != null)
			optionPopup.dismiss();
	}

	public String getPhotoPath() {
		return StoragePaths.defaultPhotoPath;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely; inputFilePath keeps its previous
		// value, which the log line below still prints.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 2305:
					LogUtil2.logDebug("onActivityResult::" + "REQ_CODE_TAKE_PHOTO");
					if (photoUri != null) {
						inputFilePath = ImageUtils.uriToFilePath(photoUri, CtripBaseApplication.getInstance().getContentResolver());
						startCrop(2305, inputFilePath);
					}
					break;
				case 2306:
					LogUtil2.logDebug("onActivityResult::" + "REQ_CODE_CROP");
					// A gallery result without an intent is skipped without starting a crop.
					if (data == null)
						break;
					inputFilePath = ImageUtils.uriToFilePath(data.getData(), CtripBaseApplication.getInstance().getContentResolver());
					startCrop(2306, inputFilePath);
					break;
				default:
					break;
			}
		}
		LogUtil2.logDebug("onActivityResult::" + "inputFilePath:" + inputFilePath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fixed file in app-private storage, so each weibo share download overwrites the
		// previous one.
		shareFilePath = getActivity().getFilesDir() + "/share_tmp.jpg";
		sharePopup = new SharePopupWindow(getActivity(), shareClickListener);
		// Slide in moves from one own height above to the resting position and slide out does the
		// reverse, each over 100 ms.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		slideInAnimation.setDuration(100);
		slideOutAnimation.setDuration(100);
	}
}
