/*
 * Lets a user score a place, write a review of 20 to 1000 characters, attach up to five photos and
 * submit them, all inside one fragment. Callers either run validateComment, which asks the server
 * whether a review is allowed and only then adds the fragment, or use start to open it in its own
 * host activity. onCreate reads the arguments, and createContentView binds the views and calls
 * setupByType to fit the form to the place type. On submit, validateInput copies the form into
 * fields, uploadPhoto uploads the photos one at a time while building pictureModels, and
 * submitComment then sends the review. Handler messages drive the loading overlay throughout, and
 * a successful reply swaps the form for a result panel and sends a local broadcast.
 */
package ctrip.android.view.destination.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.pic.chooser.MultiAlbumImageChooser;
import ctrip.android.view.destination.common.pic.chooser.OnImagesChosenListener;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.CtripVercialScrollView;
import ctrip.base.logical.component.widget.DropdownView;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.districtEx.DistrictCommentValidResponse;
import ctrip.business.districtEx.DistrictPoiCommentAddResponse;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.inter.DistrictLinkedSender;
import ctrip.sender.destination.inter.ModuleManager;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements View.OnClickListener for the photo button, the submit button and the two dropdown
 * rows. Implements DialogButtonListener so the custom dropdown dialogs can fetch their content
 * through getCustomerView.
 */
@SuppressLint("HandlerLeak")
public class GSCommentDetail extends GSBaseFragment implements View.OnClickListener, DialogButtonListener {

    /**
     * Action of the local broadcast sent after the server accepts a review, so other screens can
     * refresh their review lists.
     */
    public static String ACTION_ADD_CMT_BROADCAST ="action_addcmt_broadcast";

	/**
	 * Argument keys written by both newInstance and start and read back in onCreate; the two
	 * writers must keep using the same keys.
	 */
	static String KEY_POI_ID = "poiId";
	static String KEY_POI_NAME = "poiName";
	static String KEY_POI_ADDRESS = "poiAddress";
	static String KEY_POI_TYPE = "poiType";
    static String KEY_POI_SOURCE = "poiSource";
    static String KEY_POI_CODE = "poiCode";
    static String KEY_GLOBAL="globle";

    /**
     * Only start puts this key, so its presence tells onCreate that the fragment owns a whole
     * activity and the leave dialog should finish that activity.
     */
    static String KEY_IS_ACTIVITY = "isactvity";
    /**
     * Static, so every instance shares it: each onCreate overwrites it from its arguments, and
     * submitComment reads it to force poiSource and to send it with the review.
     */
    protected static int global=0;
    

	protected int poiId;
	protected String poiName;
	protected String poiAddress;
	/**
	 * Comes in as the caller's type code; setupByType rewrites it to the comment type sent to the
	 * server and compared against PoiType in the rating listener.
	 */
	protected int poiType;
    String poiSource = "";
    String poiCode = "";

	CtripVercialScrollView detailScrollView;

	LinearLayout moreLayout;
	LinearLayout communityScrollLayout;
	LinearLayout topicLayout;
	LinearLayout doneLayout;
	RelativeLayout takePicLayout;
	RelativeLayout playDateLayout;
	RelativeLayout playTypeLayout;
	RelativeLayout priceLayout;
	RelativeLayout sub4Layout;
	EditText contentEdit;
	EditText priceEdit;
	TextView poiNameView;
	TextView poiWhereView;
	TextView scoreText;
	TextView playDateText;
	TextView playTypeText;
	TextView doneText;
	TextView playDateLabel;
	TextView sub1Text;
	TextView sub2Text;
	TextView sub3Text;
	TextView sizeText;
	Button submitButton;
	Button takePhotoButton;
    Button actButton;
    Button doneButton;
	HorizontalListView photoGridView;
	ImageView giftImage;

	RatingBar masterRatingBar;
	RatingBar subRatingBar1;
	RatingBar subRatingBar2;
	RatingBar subRatingBar3;

	CtripTitleView titleView;

	CommentRatingAdapter photoAdapter;

	ArrayList<DistrictPictrueItemModel> pictureModels;
	DistrictPictrueItemModel pictureModel;

	/**
	 * Holds [x, y, width, height] from getViewRect, but index 1 is overwritten and used as the
	 * scroll target when the review box is touched.
	 */
	int[] scrollOffsets;

	int masterScore;
	int subScore1;
	int subScore2;
	int subScore3;
	int typeIndexValue;
	String playDateValue;
	String extraText;
	String priceText;
	int sourceType;
	String contentText;
	/**
	 * Number of photos uploaded in the current run; it doubles as the index of the next photo, and
	 * it is reset to 0 on finish or on any upload failure.
	 */
	int uploadedCount = 0;
	boolean isActivity = false;

	String photoPath;

	/**
	 * Index into getDateOptions, where 0 is the current month.
	 */
	int selectedDateIndex = 0;
	/**
	 * -1 means no travel type was chosen; validateInput adds 1, so the server gets 0 for none and
	 * 1 to 5 for a choice.
	 */
	int selectedTypeIndex = -1;

	/**
	 * Read once when the fragment is constructed, then sent with every photo upload.
	 */
	double cachedLatitude = CityModelHelper.getCachedLatitude();
	double cachedLongitude = CityModelHelper.getCachedLongitude();

	ArrayList<ImageInfo> selectedImages = new ArrayList<ImageInfo>();

	boolean viewInitialized = false;
	/**
	 * Set by handleBackPress: true lets the back press go through and false means a leave dialog
	 * was shown.
	 */
	boolean submitValid = true;
	/**
	 * Set only after the server accepts the review, so handleBackPress stops asking for
	 * confirmation on the result panel.
	 */
	boolean submitted = false;

	CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onLogoClick(View view) {

		}

		@Override
		public void onTitleClick(View view) {

		}

		// Same path as the submit button: validate, show the loading overlay with message 0, then
		// start the upload chain at photo index 0. Any exception hides the overlay through message
		// -1.
		@Override
		public void onButtonClick(View view) {
			ActionLogger.log("c_comments_write");
			try {
				if (validateInput()) {
					handler.sendEmptyMessage(0);
					uploadPhoto(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(-1);
			}
		}
	};

	RatingBar.OnRatingBarChangeListener ratingChangeListener = new RatingBar.OnRatingBarChangeListener() {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			// Only the master bar changes the layout; the three sub bars just log their event.
			switch (ratingBar.getId()) {
			case R.id.ratingBar_master:
				ActionLogger.log("c_score_all");
				// The sub ratings appear on the first master rating, except for the airport, fun,
				// ship, train and bus comment types, which keep them hidden.
				if ((moreLayout.getVisibility() == View.GONE)
						&& (poiType != PoiType.AIRPORT.getCmtType())
						&& (poiType != PoiType.FUNNY.getCmtType())
						&& (poiType != PoiType.SHIP.getCmtType())
						&& (poiType != PoiType.TRAIN.getCmtType())
						&& (poiType != PoiType.BUS.getCmtType())) {
					moreLayout.setVisibility(View.VISIBLE);
				}
				updateScoreText(rating);
				// From now on, touching the review box scrolls to this offset instead of the 280
				// set in setupByType.
				scrollOffsets[1] = 638;
				break;
			case R.id.ratingBar_sub1:
				ActionLogger.log("c_score_1");
				break;
			case R.id.ratingBar_sub2:
				ActionLogger.log("c_score_2");
				break;
			case R.id.ratingBar_sub3:
				ActionLogger.log("c_score_3");
				break;
			default:
				break;
			}
		}
	};

	DialogResultListener photoPickListener = new DialogResultListener() {

		@Override
		public void onItemSelected(int result) {
			switch (result) {
			// Camera choice: builds an image capture intent and pins it to the com.android.camera
			// package only when that package has a launch intent. It writes the shot into a Youth
			// folder under the public DCIM directory.
			case 0:
				Intent takePhotoIntent = new Intent();
				PackageManager pm = getActivity().getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage("com.android.camera");
				if (intent != null) {
					takePhotoIntent.setPackage("com.android.camera");
				}
				String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
						.getAbsolutePath() + "/Youth/";
				File rootFile = new File(rootPath);
				if (!rootFile.exists()) {
					rootFile.mkdir();
				}
				// The file name is a timestamp to the second, so two shots in the same second
				// would map to the same path.
				photoPath = rootPath
						+ DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
				File photoFile = new File(photoPath);
				Uri uri = Uri.fromFile(photoFile);
				takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// Request code 999; onActivityResult only refreshes the photo list for this code
				// and does not load photos from the result.
				startActivityForResult(takePhotoIntent, 999);
				break;
			// Gallery choice: the chooser is capped at the slots left of the five-photo limit, and
			// an empty pick changes nothing.
			case 1:
				ActionLogger.log("c_photo");
                MultiAlbumImageChooser.chooseImages(getActivity(), new OnImagesChosenListener() {
                    @Override
                    public void onImagesChosen(ArrayList<ImageInfo> selectedImages) {
                        if (!selectedImages.isEmpty())
                            addSelectedPhotos(selectedImages);
                    }
                }, 5 - photoAdapter.getCount());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Created with the fragment, so messages run on that thread's looper. Message 0 shows the
	 * submitting overlay, 1 shows the upload count from arg1, and 11 and 12 show the
	 * image-processing tip. Any other code, such as -1, hides the overlay.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showLoading(false,"", false, false, "点评提交中", null);
				break;
			case 1:
				showProgressTip("已完成第" + msg.arg1 + "张图片的上传");
				break;
			case 11:
				showProgressTip("进行图片处理");
				break;
			case 12:
				showProgressTip("进行图片处理");
				break;
			default:
				hideLoading();
				break;
			}
			super.handleMessage(msg);
		}

	};
	private TextWatcher contentWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String content = s.toString();
			if (content.length() < 20) {
				sizeText.setVisibility(View.VISIBLE);
				sizeText.setText("你还需要输入" + (20 - content.length())
						+ "字");
			} else {
				sizeText.setVisibility(View.GONE);
			}
		}
	};
	View customerView;

    /**
     * Builds the fragment with its arguments but without the activity flag, so a leave dialog
     * calls goBack instead of finishing the activity.
     */
    public static GSCommentDetail newInstance(int id, String name,
			String address, int type, String source, String poiCode, int globals) {
		GSCommentDetail instance = new GSCommentDetail();
		Bundle args = new Bundle();
		args.putInt(KEY_POI_ID, id);
		args.putString(KEY_POI_NAME, name);
		args.putString(KEY_POI_ADDRESS, address);
		args.putInt(KEY_POI_TYPE, type);
        args.putString(KEY_POI_SOURCE, source);
        args.putString(KEY_POI_CODE, poiCode);
        args.putInt(KEY_GLOBAL, globals);
		instance.setArguments(args);
		return instance;
	}

    /**
     * Opens the fragment in a GSGenericFragmentActivity and adds KEY_IS_ACTIVITY, so confirming a
     * leave finishes that activity.
     */
    public static void start(Activity activity, int poiId, String poiName,
			String poiaddress, int poiType, String poiSource, String poiCode, int globals) {
		Bundle args = new Bundle();
		args.putInt(KEY_POI_ID, poiId);
		args.putString(KEY_POI_NAME, poiName);
		args.putString(KEY_POI_ADDRESS, poiaddress);
		args.putInt(KEY_POI_TYPE, poiType);
        args.putString(KEY_POI_SOURCE, poiSource);
        args.putString(KEY_POI_CODE, poiCode);
        args.putInt(KEY_GLOBAL, globals);
		args.putBoolean(KEY_IS_ACTIVITY, true);
		GSGenericFragmentActivity.start(activity, GSCommentDetail.class, args);
	}

	/**
	 * Stores the view for getCustomerView, sizes it to full width and wrap-content height
	 * centered, and then shows a CUSTOMER-type dialog under the tag with this fragment as
	 * listener.
	 */
	private void showCustomerDialog(View view, String tag){
		customerView = view;
		if(customerView != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			customerView.setLayoutParams(params);
		}
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
        builder.setTag(tag);
		CtripDialogExchangeModel exchangeModel = builder.creat();
		DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModel, this,
				(CtripBaseActivityV2) getActivity());
	}
	/**
	 * Shows a loading overlay, then asks the server whether a review may be written for this
	 * place, sending the resource type derived from poiType and the code and source joined as
	 * "code;source". On approval it adds a new detail fragment.
	 */
	public static void validateComment(final GSBaseFragment fragment, final int poiId,
			final int poiType, final String poiSource, final String poiCode, final int globals) {
		DistrictLinkedSender sender = ModuleManager.getDistrictLinkedSender();
		fragment.showLoading(false, "", false, false, "加载点评中...", null);
		sender.sendDistrictCommentValid(new DataEvent() {

			@Override
			public void onSuccess(Object response) {
				// The success callback goes through handleResponse, which always clears the
				// overlay before looking at the reply.
				handleResponse((DistrictCommentValidResponse) response);
			}

			@Override
			public void onFail(int failResult, ResponseModel responseModel) {
				fragment.hideLoading();
				Toast.makeText(fragment.getActivity(), responseModel.getErrorInfo(), Toast.LENGTH_SHORT).show();
			}

			// A null reply only hides the overlay. If approved, the new fragment takes its id,
			// name and address from the server reply, while type, source, code and globals come
			// from the caller. If refused, a one-button dialog shows the server message, or a
			// generic retry text when that message is empty.
			protected void handleResponse(DistrictCommentValidResponse response) {
				fragment.hideLoading();
				if (response == null) {
					return;
				}
				if (response.result) {
					GSCommentDetail detail = GSCommentDetail.newInstance(
							response.resourceId, response.resourceName,
                            response.address, poiType, poiSource, poiCode, globals);
					FragmentHelper.addFragment(fragment.getActivity().getSupportFragmentManager(), detail, detail.getTagName());
				} else {
					CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,"comment_checkfail_dialog");
					builder.setDialogTitle("");
					if (StringUtil.isEmpty(response.resultMessage)) {
						builder.setDialogContext("很抱歉，请求失败，请稍后重试。");
					} else {
						builder.setDialogContext(response.resultMessage);
					}
					builder.setSingleText("确认");
					DialogHelper2.showDialogFragment(fragment.getFragmentManager(), builder.creat(), null, (CtripBaseActivityV2)fragment.getActivity());
				}

			}

		}, poiId, GSCommentFragment.getResourceType(poiType), globals, poiCode + ";" + poiSource);
	}

	/**
	 * Sends the review after all photos are uploaded, so pictureModels already holds every server
	 * picture. Message 0 keeps the overlay up while the request runs.
	 */
	private void submitComment() {

		handler.sendEmptyMessage(0);
        // Whenever the shared global value is positive, the source sent is forced to "selected" in
        // place of the argument value.
        if(global>0){
            poiSource = "selected";
        }
		ModuleManager.getDistrictLinkedSender().addDistrictPoiComment(
				new DataEvent() {

					@Override
					public void onSuccess(Object response) {
						handleResponse((DistrictPoiCommentAddResponse) response);
					}

					@Override
					public void onFail(int failResult,
							ResponseModel responseModel) {
						if (responseModel != null && !StringUtil.isEmpty(responseModel.getErrorInfo())) {
							Toast.makeText(getActivity(),
									responseModel.getErrorInfo(),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									getActivity(),
									getActivity().getResources().getString(
											R.string.destination_loading_net_error),
									Toast.LENGTH_SHORT).show();
						}
						// Dropping the collected pictures lets a retry start uploading from photo
						// 0 without adding duplicate entries, since addPictureModel only appends.
						pictureModels = null;
						handler.sendEmptyMessage(-1);
					}

					protected void handleResponse(
							DistrictPoiCommentAddResponse response) {
						if (response == null) {
							return;
						}
						if (response.result) {
							// Marked before the result panel shows, so a back press there no
							// longer triggers the unsaved-changes dialog.
							submitted = true;
							if (!StringUtil.isEmpty(response.resultMessage)) {
                                Toast.makeText(getActivity(),
                                        response.resultMessage,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(),
                                        "点评成功",
                                        Toast.LENGTH_SHORT).show();
                            }
							handler.sendEmptyMessage(-1);
                            // Sent through LocalBroadcastManager, so only receivers inside this
                            // app process registered for ACTION_ADD_CMT_BROADCAST get it.
                            LocalBroadcastManager.getInstance(getHostContext()).sendBroadcast(new Intent(ACTION_ADD_CMT_BROADCAST));
                            showUploadResult(response.bannerUrl, response.publishState);
						} else {
							if (!StringUtil.isEmpty(response.resultMessage)) {
								Toast.makeText(getActivity(),
										response.resultMessage,
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(
										getActivity(),
										getActivity().getResources().getString(
												R.string.destination_loading_net_error),
										Toast.LENGTH_SHORT).show();
							}
                            if(pictureModels != null){
                                pictureModels = null;
                            }
							handler.sendEmptyMessage(-1);
						}
					}

				}, poiId, poiType, masterScore, subScore1, subScore2,
				subScore3, typeIndexValue, playDateValue, extraText, sourceType,
				priceText, contentText, pictureModels, poiSource, poiCode,global);
	}


    /**
     * Shows the strip and topic row once there are photos, and hides the add button at five
     * photos. It then sizes the strip to fit every item plus 40 pixels each. For example, three
     * items of size 100 give a width of 3*100 + 3*40 = 420 and a height of 160.
     */
    private void refreshPhotoList() {
		int count = photoGridView.getAdapter().getCount();
		if (count > 0) {
			photoGridView.setVisibility(View.VISIBLE);
			topicLayout.setVisibility(View.VISIBLE);
			giftImage.setVisibility(View.GONE);
			if(count >=5){
				takePhotoButton.setVisibility(View.GONE);
			}else{
				takePhotoButton.setVisibility(View.VISIBLE);
			}
		} else {
			giftImage.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.VISIBLE);
		}
		ViewGroup.LayoutParams lp = photoGridView.getLayoutParams();
		int fsize = 40;
		lp.width = (photoAdapter.getItemSize() * photoAdapter.getCount())
				+ (photoAdapter.getCount() * fsize);
		lp.height = photoAdapter.getItemSize() + 60;
		photoGridView.setLayoutParams(lp);
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * The float score is cut to an int, so 3.5 shows the label for 3. A score of 0 shows the
	 * rating prompt in the grey style, 1 to 5 show their label in the highlighted style, and other
	 * values leave the text as it was.
	 */
	void updateScoreText(float score) {
		switch ((int) score) {
		case 0:
			scoreText.setText("点击来评分");
			scoreText.setTextAppearance(getActivity(),
					R.style.text_20_666666);
			break;
		case 1:
			scoreText.setText("很差");
			scoreText.setTextAppearance(getActivity(),
					R.style.text_20_1491c5);
			break;
		case 2:
			scoreText.setText("差");
			scoreText.setTextAppearance(getActivity(),
					R.style.text_20_1491c5);
			break;
		case 3:
			scoreText.setText("一般");
			scoreText.setTextAppearance(getActivity(),
					R.style.text_20_1491c5);
			break;
		case 4:
			scoreText.setText("好");
			scoreText.setTextAppearance(getActivity(),
					R.style.text_20_1491c5);
			break;
		case 5:
			scoreText.setText("很好");
			scoreText.setTextAppearance(getActivity(),
					R.style.text_20_1491c5);
			break;
		default:
			break;
		}
	}

	/**
	 * Needs the views bound and poiType read from the arguments, so it runs at the end of
	 * createContentView. It sets the default scroll target, the place header and the current month
	 * as the default date.
	 */
	void setupByType(int type) {
		scrollOffsets = getViewRect(contentEdit);
		scrollOffsets[1] = 280;
		poiNameView.setText(poiName);
		poiWhereView.setText(poiAddress);
		playDateText.setText(getDateOptions()[selectedDateIndex]);
		sub4Layout.setVisibility(View.GONE);
		viewInitialized = true;
		// Rewrites poiType from the incoming type code to the comment type: 0 and 9 become 3, 1
		// becomes 0, 5 becomes 1 and 8 becomes 2. Codes 10 and 13 to 15 are mapped through
		// PoiType.getBySuggestResourceType; any other code keeps its value.
		switch (type) {
		case 0:
		case 9:
			// Dining places: show dining time and price instead of play type/date
			playTypeLayout.setVisibility(View.GONE);
            playDateLayout.setVisibility(View.GONE);
			poiType = 3;
			playDateLabel.setText("用餐时间");
			priceLayout.setVisibility(View.VISIBLE);
			sub1Text.setText("口味");
			sub2Text.setText("环境");
			sub3Text.setText("服务");
			priceEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Limits the price to 5 integer digits and 2 decimals, no leading 0 or dot
					String price = s.toString();
					// A leading 0 or dot clears the field. Each setText fires this watcher again,
					// so trimming one character per call repeats until the text fits.
					if (price.startsWith("0") || price.startsWith(".")) {
						priceEdit.setText("");
					} else {
						// With a dot, the part before the last dot may hold at most 5 digits, and
						// the part from the dot on at most 3 characters, meaning 2 decimals. For
						// example, "12.345" becomes "12.34".
						if (price.indexOf(".") > 0) {
							String priceInt = price.substring(0,
									price.lastIndexOf("."));
							if (priceInt.length() > 5) {
								priceEdit.setText(priceEdit.getText()
										.subSequence(0, price.length() - 1));
								return;
							} else {
								String priceFloat = price.substring(
										price.lastIndexOf("."), price.length());
								if (priceFloat.length() > 3) {
									priceEdit.setText(priceEdit.getText()
											.subSequence(0, price.length() - 1));
									return;
								}
							}
						} else if (price.length() > 5) {
							priceEdit.setText(priceEdit.getText().subSequence(
									0, price.length() - 1));
							return;
						}
						priceEdit.setSelection(price.length());
					}
				}
			});
			break;
		case 1:
			poiType = 0;
			break;
		case 5:
			playTypeLayout.setVisibility(View.GONE);
            playDateLayout.setVisibility(View.GONE);
			poiType = 1;
			sub1Text.setText("商品");
			sub2Text.setText("环境");
			sub3Text.setText("服务");
			break;
		case 8:
			poiType = 2;
			break;
		case 10:
		case 13:
		case 14:
		case 15:
			poiType = PoiType.getBySuggestResourceType(type).cmtType;
            playTypeLayout.setVisibility(View.GONE);
            playDateLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces all current photos with copies of the "piclist" extra, keeping only each full path;
	 * the intent must carry that extra.
	 */
	void loadPhotosFromIntent(Intent data) {
		selectedImages.clear();
		photoAdapter.clear();
		ArrayList<ImageInfo> photoList = (ArrayList<ImageInfo>) data
				.getSerializableExtra("piclist");
		for (ImageInfo item : photoList) {
			ImageInfo itemInfo = new ImageInfo();
			itemInfo.allPath = item.allPath;
			selectedImages.add(itemInfo);
		}
		photoAdapter.addAll(selectedImages);
	}

	/**
	 * Appends one server picture record built from info's id, thumbnail and full URL, and creates
	 * the list on the first call. The list is only ever reset to null, on failures.
	 */
	void addPictureModel(ImageInfo info, int imageId,
			String pictrueUrl) {
		if (pictureModels == null) {
			pictureModels = new ArrayList<DistrictPictrueItemModel>();
		}
		pictureModel = new DistrictPictrueItemModel();
		pictureModel.pictureId = info.id;
		pictureModel.tinyPictrueUrl = info.thumbPath;
		pictureModel.pictrueUrl = info.allPath;
		pictureModels.add(pictureModel);
	}

	public void showProgressTip(String tip) {
		showLoading(false, "", false, false, tip, null);
	}

    /**
     * publishState 0 shows the published text and icon, and 1 shows the pending-review text and
     * icon; other values keep the layout's defaults. Both buttons close the page: closePage when
     * the back stack is empty, otherwise this fragment is removed by its tag.
     */
    public void showUploadResult(final String bannerUrl, int publishState) {
        ImageView ic_result = (ImageView) doneLayout.findViewById(R.id.ic_result);
        TextView txt_result = (TextView) doneLayout.findViewById(R.id.txt_result);
        TextView txt_subtxt1 = (TextView) doneLayout.findViewById(R.id.txt_subtxt1);
        TextView txt_subtxt2 = (TextView) doneLayout.findViewById(R.id.txt_subtxt2);
        if(publishState == 0){
            ic_result.setImageResource(R.drawable.icon_drag_poi_finish);
            txt_result.setText("点评发表成功！");
            txt_subtxt1.setText("辛苦了～您的点评将帮助到千万游友");
            txt_subtxt2.setText("不要忘记你的抽奖特权哦");
        }else if(publishState == 1){
            ic_result.setImageResource(R.drawable.icon_drag_poi_check);
            txt_result.setText("点评待审核");
            txt_subtxt1.setText("审核小伙伴会尽快完成审核");
            txt_subtxt2.setText("先去抽个奖，治愈内心的伤痛吧");
        }
        actButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalNavigator.openUrl(getActivity(), bannerUrl, "");
                if(getFragmentManager().getBackStackEntryCount() == 0){
                    closePage();
                }else{
                    FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), getTag());
                }
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getFragmentManager().getBackStackEntryCount() == 0){
                    closePage();
                }else{
                    FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), getTag());
                }
            }
        });
        // With no banner URL there is nothing to open, so only the done button stays.
        if(StringUtil.isEmpty(bannerUrl)){
            actButton.setVisibility(View.GONE);
        }
        // Hides the title's publish and back buttons so the finished review cannot be sent again
        // or left through the title bar. The form is then swapped for the result panel.
        titleView.setTitleButtonVisible(false);
        titleView.findViewById(R.id.common_titleview_btn_left).setVisibility(View.GONE);
        detailScrollView.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public View createContentView(View root, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater inflater = getInflater();
		View rootView = inflater.inflate(R.layout.gs_comment_detail_layout,
				null);
		masterRatingBar = (RatingBar) rootView
				.findViewById(R.id.ratingBar_master);
		subRatingBar1 = (RatingBar) rootView.findViewById(R.id.ratingBar_sub1);
		subRatingBar2 = (RatingBar) rootView.findViewById(R.id.ratingBar_sub2);
		subRatingBar3 = (RatingBar) rootView.findViewById(R.id.ratingBar_sub3);
		moreLayout = (LinearLayout) rootView
				.findViewById(R.id.more_layout);
		communityScrollLayout = (LinearLayout) rootView
				.findViewById(R.id.mycommunity_vercial_scroll);
        actButton = (Button) rootView.findViewById(R.id.btn_act);
        doneButton = (Button) rootView.findViewById(R.id.btn_done);
		topicLayout = (LinearLayout) rootView.findViewById(R.id.topic_lt);
		takePicLayout = (RelativeLayout) rootView
				.findViewById(R.id.take_pic);
		playDateLayout = (RelativeLayout) rootView
				.findViewById(R.id.playdate_layout);
		playTypeLayout = (RelativeLayout) rootView
				.findViewById(R.id.playtype_layout);
		priceLayout = (RelativeLayout) rootView
				.findViewById(R.id.price_layout);
		sub4Layout = (RelativeLayout) rootView.findViewById(R.id.sub4_layout);
		detailScrollView = (CtripVercialScrollView) rootView
				.findViewById(R.id.detail_body);
		doneLayout = (LinearLayout) rootView.findViewById(R.id.comment_done);
		contentEdit = (EditText) rootView.findViewById(R.id.et_context);
		contentEdit.addTextChangedListener(contentWatcher);
		contentEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On a touch down while the review holds fewer than 10 characters, shows the
				// length hint and scrolls to scrollOffsets[1] after 300 ms. That offset is 280 at
				// first and 638 after a master rating. Returning false lets the EditText still
				// take focus and place its cursor.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (contentEdit.getText().length() < 10) {
						sizeText.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								detailScrollView.scrollToPosition(0, scrollOffsets[1]);
							}
						}, 300);
					}
				}
				return false;
			}
		});
		priceEdit = (EditText) rootView.findViewById(R.id.price_txt);
		scoreText = (TextView) rootView.findViewById(R.id.tv_commenttext);
		playDateText = (TextView) rootView.findViewById(R.id.playdateuser_txt);
		playTypeText = (TextView) rootView.findViewById(R.id.playtypeuser_txt);
		doneText = (TextView) rootView.findViewById(R.id.donepic_txt);
		playDateLabel = (TextView) rootView.findViewById(R.id.playdate_txt);
		titleView = (CtripTitleView) rootView.findViewById(R.id.titleview);
		photoGridView = (HorizontalListView) rootView
				.findViewById(R.id.photos_gv);
		poiNameView = (TextView) rootView.findViewById(R.id.poi_name);
		poiWhereView = (TextView) rootView.findViewById(R.id.poi_where);
		sub1Text = (TextView) rootView.findViewById(R.id.sub1_txt);
		sub2Text = (TextView) rootView.findViewById(R.id.sub2_txt);
		sub3Text = (TextView) rootView.findViewById(R.id.sub3_txt);
		sizeText = (TextView) rootView.findViewById(R.id.et_size);
		submitButton = (Button) rootView
				.findViewById(R.id.btn_submit_comment);
		takePhotoButton = (Button) rootView.findViewById(R.id.takepoto);
		giftImage = (ImageView) rootView.findViewById(R.id.iv_gift);
		takePhotoButton.setOnClickListener(this);
		photoAdapter = new CommentRatingAdapter(getActivity(), true);
		photoGridView.setAdapter(photoAdapter);
		masterRatingBar.setOnRatingBarChangeListener(ratingChangeListener);
		subRatingBar1.setOnRatingBarChangeListener(ratingChangeListener);
		subRatingBar2.setOnRatingBarChangeListener(ratingChangeListener);
		subRatingBar3.setOnRatingBarChangeListener(ratingChangeListener);
		submitButton.setOnClickListener(this);
		playDateLayout.setOnClickListener(this);
		playTypeLayout.setOnClickListener(this);
		titleView.setOnTitleClickListener(titleClickListener);
		titleView.setTitleButtonText("发表");
		photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copies the adapter's current photos into selectedImages so the viewer gets the
				// full list, then opens it at the tapped position after clearing the image
				// loader's memory cache.
				int len = photoAdapter.getCount();
				selectedImages.clear();
				for (int i = 0; i < len; i++) {
					selectedImages.add(((ImageInfo) photoAdapter
							.getItem(i)));
				}
                ImageLoader.getInstance().clearMemoryCache();
                GSCommentImageFragment.showImages(GSCommentDetail.this, position, selectedImages, true);
			}
		});
		communityScrollLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On a touch down on the scroll body, the keyboard is hidden only when the focused
				// view is an EditText and the touch falls outside its box.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					View view = getActivity().getCurrentFocus();
					if (isTouchOutsideEditText(view, event)) {
						KeyboardHelper.hideKeyboard(view);
					}
				}
				return false;
			}
		});
		// The add button takes the size of one photo item, and the gift image half of that.
		ViewGroup.LayoutParams lp = takePhotoButton
				.getLayoutParams();
		lp.height = photoAdapter.getItemSize();
		lp.width = photoAdapter.getItemSize();
		takePhotoButton.setLayoutParams(lp);
		lp = giftImage.getLayoutParams();
		lp.height = photoAdapter.getItemSize() / 2;
		lp.width = photoAdapter.getItemSize() / 2;
		giftImage.setLayoutParams(lp);
		setupByType(poiType);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result refreshes the photo list, but only request code 666 replaces the photos
		// from the returned intent.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 666) {
				loadPhotosFromIntent(data);
			}
			refreshPhotoList();
		}
	}


	@Override
	public boolean handleBackPress() {
		// After a successful submit, back is never intercepted.
		if (submitted)
			return false;
		submitValid = true;
		masterScore = (int) masterRatingBar.getRating();
		// With no master score, blank trimmed text and no photos, the page may close without
		// asking. Otherwise a confirm dialog is shown and true is returned to consume the back
		// press.
		if ((masterScore == 0 & StringUtil.isEmpty(contentEdit.getText().toString()
				.trim()))
				&& (photoGridView == null || photoGridView.getCount() == 0)) {
			KeyboardHelper.hideKeyboard(contentEdit);
			submitValid = true;
		} else {
			submitValid = false;
			DialogHelper.showDialog(getActivity(), "点评尚未提交，真的要离开吗？",
					"确定离开", "留在本页", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							KeyboardHelper.hideKeyboard(contentEdit);
                            if(isActivity){
                                getActivity().finish();
                            }else{
                                goBack();
                            }
						}
					}, null);
		}
		return !submitValid;
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same gallery flow as the picker listener, capped at the slots left of five photos.
            case R.id.takepoto:
                ActionLogger.log("c_photo");
                MultiAlbumImageChooser.chooseImages(getActivity(), new OnImagesChosenListener() {
                    @Override
                    public void onImagesChosen(ArrayList<ImageInfo> selectedImages) {
                        if (!selectedImages.isEmpty())
                            addSelectedPhotos(selectedImages);
                    }
                }, 5 - photoAdapter.getCount());
                break;
            case R.id.btn_submit_comment:
                ActionLogger.log("c_comments_write");
                try {
                    if (validateInput()) {
                        handler.sendEmptyMessage(0);
                        uploadPhoto(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
                break;
            case R.id.playdate_layout:
                ActionLogger.log("c_time");
                // Builds a dropdown of the 36 month options with the current choice marked, and
                // shows it through showCustomerDialog.
                final DropdownView playdate_dropdown = new DropdownView(
                        getActivity());
                playdate_dropdown.setTitleText("出游时间");
                playdate_dropdown.setDatas(getDateOptions());
                if (getDateOptions() != null) {
                    playdate_dropdown.setShowLines(getDateOptions().length);
                }
                playdate_dropdown.setSelected(selectedDateIndex);
                playdate_dropdown.setOnDropdownItemClickListener(new DropdownView.OnDropdownItemClickListener() {
                    @Override
                    public void onItemClick(int position, View bean) {
                        // The dialog is removed before the position check, so a negative position
                        // closes it without changing the choice.
                        FragmentHelper.removeFragment(getFragmentManager(), "tag_listdate");
                        if (position < 0) {
                            return;
                        }
                        selectedDateIndex = position;
                        playDateText.setText(getDateOptions()[position]);
                    }
                });
                showCustomerDialog(playdate_dropdown, "tag_listdate");
                break;
            case R.id.playtype_layout:
                ActionLogger.log("c_type");
                // Same flow as the date dropdown for the five travel types. It reuses the
                // "tag_listdate" tag, so the same removal call closes it.
                final DropdownView playtype_dropdown = new DropdownView(
                        getActivity());
                playtype_dropdown.setTitleText("出游类型");
                playtype_dropdown.setDatas(getTypeOptions());
                if (getTypeOptions() != null) {
                    playtype_dropdown.setShowLines(getTypeOptions().length);
                }
                playtype_dropdown.setSelected(selectedTypeIndex);
                playtype_dropdown.setOnDropdownItemClickListener(new DropdownView.OnDropdownItemClickListener() {
                    @Override
                    public void onItemClick(int position, View bean) {
                        FragmentHelper.removeFragment(getFragmentManager(), "tag_listdate");
                        if (position < 0) {
                            return;
                        }
                        selectedTypeIndex = position;
                        playTypeText.setText(getTypeOptions()[position]);
                    }
                });
                showCustomerDialog(playtype_dropdown, "tag_listdate");
                break;
            default:
                break;
        }
    }

	/**
	 * Returns false when v is null or not an EditText. Otherwise the box starts at (0,0) with v's
	 * width and height, and it is compared with the event's coordinates, which are relative to the
	 * view that got the touch.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] location = { 0, 0 };
			int leftBound = location[0];
			int topBound = location[1];
			int downBound = topBound + v.getHeight();
			int rightBound = leftBound + v.getWidth();
			if ((event.getX() > leftBound) && (event.getX() < rightBound)
					&& (event.getY() > topBound) && (event.getY() < downBound)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns {screen x, screen y, width, height}. The size comes from measuring with UNSPECIFIED
	 * specs, so it is the view's natural size rather than its laid-out size.
	 */
	public int[] getViewRect(View view) {
		int[] location = new int[2];
		int[] rect = new int[4];
		view.getLocationOnScreen(location);
		rect[0] = location[0];
		rect[1] = location[1];
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rect[2] = view.getMeasuredWidth();
		rect[3] = view.getMeasuredHeight();
		return rect;
	}

	// Uploads the photos one after another, then submits the comment
	public void uploadPhoto(int index) {
		// The upload chain ends when index reaches the photo count. With no photos, the first call
		// submits at once. With two photos, indexes 0 and 1 upload, sending progress messages with
		// arg1 1 and 2, and index 2 calls submitComment.
		if (photoAdapter.getCount() == index) {
			uploadedCount = 0;
			submitComment();
		} else {
			// Uploads the photo at this index by its full local path, together with the cached
			// coordinates. The callback either continues the chain or stops it.
			ModuleManager.getDestinationService().uploadDistrictJournalImg(new IDataEvent() {

				@Override
				public void onProcessFinish(int i, Object resultObject) {
					handleResult(i, (String) resultObject);
				}

				protected void handleResult(int i, String response) {
					// A nonzero result code stops the chain: an error dialog, the overlay hidden,
					// the collected pictures dropped and the counter reset, so the next submit
					// starts from photo 0.
					if (i != 0) {
						DialogHelper.showInfo(getActivity(), getActivity()
								.getResources().getString(R.string.destination_loading_net_error));
						handler.sendEmptyMessage(-1);
                        if(pictureModels != null){
                            pictureModels = null;
                        }
						uploadedCount = 0;
					} else {
						try {
							// Reads the first item of the "data" array: its "data" field is the
							// picture id, and "fullUrl", "thumbUrl", "fileUrl" and "shootTime"
							// describe the stored image. An empty fullUrl is treated as a failure.
							JSONObject jsonObj = new JSONObject(response);
							JSONObject imageJson = (JSONObject) jsonObj
									.getJSONArray("data").get(0);
							int picture_id = StringUtil.toInt(imageJson.getString("data"));
							String pictureUrl = imageJson.getString("fullUrl");
							if (pictureUrl.length() == 0) {
								DialogHelper.showInfo(getActivity(),
										getActivity().getResources().getString(R.string.destination_loading_net_error));
								handler.sendEmptyMessage(-1);
								pictureModels = null;
								uploadedCount = 0;
							} else {
								ImageInfo info = new ImageInfo();
								info.id = picture_id;
								info.allPath = pictureUrl;
								String shootTime = imageJson
										.getString("shootTime");
								info.createTime = shootTime;
								String displayName = imageJson
										.getString("fileUrl");
								info.displayName = displayName;
								info.path = imageJson.getString("fileUrl");
								String tinyUrl = imageJson.getString("thumbUrl");
								info.thumbPath = tinyUrl;
								addPictureModel(info, picture_id, pictureUrl);
								Message message = new Message();
								message.what = 1;
								message.arg1 = uploadedCount + 1;
								handler.sendMessage(message);
								// The pre-increment moves the counter to the next index before
								// recursing, so uploadedCount and the index passed stay equal.
								uploadPhoto(++uploadedCount);
							}
						} catch (Exception e) {
							e.printStackTrace();
							DialogHelper.showInfo(getActivity(), getActivity()
									.getResources().getString(R.string.destination_loading_net_error));
							handler.sendEmptyMessage(-1);
							pictureModels = null;
							uploadedCount = 0;
						}
					}
				}
			}, "comment", "2", "YOUR_UPLOAD_APP_KEY", "xxx",
					"1", "2", ((ImageInfo) photoAdapter.getItem(index)).allPath,
					"2", String.valueOf(cachedLatitude),
					String.valueOf(cachedLongitude), "");
		}
	}

	/**
	 * Copies every form value into the fields submitComment sends, then checks them in order. It
	 * needs a master score, non-blank trimmed text, and 20 to 1000 characters. Only the first
	 * failing check shows a toast.
	 */
	boolean validateInput() {
		boolean result = false;
		masterScore = (int) masterRatingBar.getRating();
		subScore1 = (int) subRatingBar1.getRating();
		subScore2 = (int) subRatingBar2.getRating();
		subScore3 = (int) subRatingBar3.getRating();
		typeIndexValue = selectedTypeIndex;
		playDateValue = getDateOptions()[selectedDateIndex];
		extraText = "";
		priceText = priceEdit.getText().toString();
		sourceType = 2;
		contentText = contentEdit.getText().toString().trim();
		if (masterScore == 0
                ) {
			Toast.makeText(getActivity(), "请填写所有必填信息以完成点评", Toast.LENGTH_SHORT)
					.show();
		} else if (StringUtil.isEmpty(contentText)) {
            Toast.makeText(getActivity(), "请填写所有必填信息以完成点评", Toast.LENGTH_SHORT)
                    .show();
		} else if (contentText.length() < 20) {
			Toast.makeText(getActivity(),
					"点评内容至少要写20个字", Toast.LENGTH_SHORT)
					.show();
		} else if (contentText.length() > 1000) {
			Toast.makeText(getActivity(),
					"点评内容最多写1000字", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Turns the month label from the "yyyy年MM月" pattern into "yyyyMM01", the first day of
			// that month. The type index becomes one-based, so no choice (-1) is sent as 0.
			playDateValue = playDateValue.replace("年", "").replace("月", "")
					+ "01";
			typeIndexValue = typeIndexValue + 1;
			result = true;
		}
		return result;
	}

	// The current month and the 35 months before it, formatted as "yyyy年MM月"
	String[] getDateOptions() {
		// Built fresh on every call, and the dropdown handlers call it repeatedly. Index 0 is the
		// current month, each later entry one month earlier, and the year and month follow the
		// default locale's digits.
		String[] dates = new String[36];
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM",
				Locale.getDefault());
		Calendar now = Calendar.getInstance();
		dates[0] = dateFormat.format(now.getTime()).replace("-", "年") + "月";
		for (int i = 1; i < 36; i++) {
			now.add(Calendar.MONTH, -1);
			dates[i] = dateFormat.format(now.getTime()).replace("-", "年") + "月";
		}
		return dates;
	}

	String[] getTypeOptions() {
		// The position in this list, plus 1, is the type value that validateInput sends.
		return new String[] { "情侣出游", "家庭亲子", "朋友旅行", "商务旅行", "单身旅行" };
	}

	/**
	 * Returns the single stored view whatever the tag, so only the dropdown opened last can be
	 * supplied.
	 */
	@Override
	public View getCustomerView(String tag) {
		return customerView;
	}

	/**
	 * Slots left of the five-photo limit; at zero or below it also shows a limit toast. That is a
	 * side effect, so each call may toast again.
	 */
	int remainingPhotoSlots() {
		int remaining = 5 - photoAdapter.getCount();
		if (remaining <= 0) {
			Toast.makeText(getActivity(), "最多只能添加5张图片",
					Toast.LENGTH_SHORT).show();
		}
		return remaining;
	}

	/**
	 * Rebuilds selectedImages from the photos now in the adapter, then clears the adapter. At most
	 * slots of the new images are appended, and the combined list is put back. slots is read after
	 * the adapter is cleared.
	 */
	void addSelectedPhotos(ArrayList<ImageInfo> selectedImages) {
		this.selectedImages.clear();
		int len = photoAdapter.getCount();
		for (int i = 0; i < len; i++) {
			this.selectedImages.add(((ImageInfo) photoAdapter.getItem(i)));
		}
		photoAdapter.clear();
		int slots = remainingPhotoSlots();
		if (remainingPhotoSlots() > 0) {
			int addedCount = 0;
			for (ImageInfo im : selectedImages) {
				if (addedCount == slots) {
					break;
				}
				this.selectedImages.add(im);
				addedCount++;
			}
            photoAdapter.addAll(this.selectedImages);
            refreshPhotoList();
        }
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate, so the window resizes above the
        // keyboard and the review box and submit button can stay reachable.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        PageCode = "comments_write";

        // Arguments come from newInstance or start; without them every field keeps its default and
        // poiType stays 0.
        Bundle args = getArguments();
        if (args != null) {
            poiId = args.getInt(KEY_POI_ID);
            poiName = args.getString(KEY_POI_NAME);
            poiType = args.getInt(KEY_POI_TYPE);
            poiAddress = args.getString(KEY_POI_ADDRESS);
            poiSource = args.getString(KEY_POI_SOURCE);
            poiCode = args.getString(KEY_POI_CODE);
            global = args.getInt(KEY_GLOBAL);
            if (args.containsKey(KEY_IS_ACTIVITY)) {
                isActivity = true;
            }
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
