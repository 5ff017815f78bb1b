/*
 * Runs the screen for adding a new merchant or point of interest: it gathers type, destination,
 * names, address, tags, description, optional contact fields and up to five photos, then submits
 * them in two stages. On a title-bar submit, validateFields checks the required fields and copies
 * all inputs into merchantModel. uploadPicture then sends the photos in the adapter one at a time,
 * each success starting the next. After the last photo, submitMerchant posts the model with the
 * collected picture ids. createContentView must bind the views before onViewCreated creates
 * commentAdapter and merchantModel, because every later handler uses both.
 */
package ctrip.android.view.destination.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.citylist.CityListFragment4District;
import ctrip.android.view.destination.comment.CommentRatingAdapter;
import ctrip.android.view.destination.comment.GSCommentImageFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.pic.chooser.MultiAlbumImageChooser;
import ctrip.android.view.destination.common.pic.chooser.OnImagesChosenListener;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.merchant.gsenum.FirstItemModel;
import ctrip.android.view.destination.merchant.gsenum.MerchantModel;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.support.ActivityStarter.OnActivityResultCallback;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.HorizontalListView;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.CtripDropdownListView;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.districtEx.DistrictMerchantsAddResponse;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.SecondTagItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加商户
 */
@SuppressLint("HandlerLeak")
public class GSMerchantAddFragment extends GSBaseFragment implements OnClickListener, DialogButtonListener{

	/**
	 * Name passed in through the arguments; it is only used to prefill the Chinese name field.
	 */
	protected String poiName;
	/**
	 * Starts as the raw type from the arguments; setPoiType and the type dropdown then rewrite it
	 * to the code that is submitted (0, 2, 3 or 1).
	 */
	protected int poiType;
	/**
	 * Argument keys shared by startAddPoi and onCreate; KEY_POI_TYPE is also used to pass the type
	 * to the tag filter and to read it back.
	 */
	static String KEY_POI_NAME = "poiName";
	static String KEY_POI_TYPE = "poiType";
	static String KEY_DISTRICT_ID="DistrictId";
	RelativeLayout poiTypeLayout;
	RelativeLayout destLayout;
	RelativeLayout optCmdLayout;
	RelativeLayout poiCnNameLayout;
	RelativeLayout poiNameTagLayout;
	RelativeLayout poiDescLayout;
	RelativeLayout ticketLayout;
	LinearLayout optLayout;
	LinearLayout addrLayout;
	EditText descEdit;
	CtripEditText nameCnEdit;
	CtripEditText nameEnEdit;
	CtripEditText addrEdit;
	CtripEditText openTimeEdit;
	CtripEditText tagTelEdit;
	CtripEditText websiteEdit;
	CtripEditText weiboEdit;
	CtripEditText weixinEdit;
	CtripEditText ticketEdit;
	CtripEditText trafficEdit;
	CtripEditText otherEdit;
	ImageView arrowImage;
	ImageView locationImage;
	TextView destNameText;
	TextView poiTypeText;
	TextView tagsText;
	TextView openTimeText;
	TextView tagsLabelText;
	HorizontalListView photoGrid;
	Button takePhotoButton;
	CtripTitleView titleView;
	View customView;
	CommentRatingAdapter commentAdapter;
	/**
	 * Stays null until the first image upload succeeds. It is reset to null on every submit and on
	 * any failure, so a retry rebuilds it from the first photo.
	 */
	ArrayList<DistrictPictrueItemModel> uploadPictures;
	DistrictPictrueItemModel pictureModel;
	MerchantModel merchantModel;
	String address="";
	/**
	 * Row of the current type in getPoiTypeNames(); rows 0 to 3 map to poiType 0, 2, 3 and 1.
	 */
	int selectedTypeIndex=0;
	/**
	 * Zero means no destination yet; a non-zero value comes from the arguments or from the city
	 * list result.
	 */
	int districtId=0;
	/**
	 * Scratch list that is rebuilt from the adapter before each use, so its contents only matter
	 * inside one method call.
	 */
	ArrayList<ImageInfo> photoInfos = new ArrayList<ImageInfo>();
	/**
	 * Index of the next photo to upload; the upload callback increments it before recursing.
	 */
	int uploadCount=0;
	/**
	 * Cached coordinates read once when the fragment is built and sent with every image upload;
	 * the map picker writes into merchantModel, not into these fields.
	 */
	double latitude = CityModelHelper.getCachedLatitude();
	double longitude = CityModelHelper.getCachedLongitude();
	/**
	 * Tags chosen in the label filter; their names are joined into tagsText, which validateFields
	 * requires to be non-empty.
	 */
	ArrayList<SecondTagItemModel> secondTags=new ArrayList<SecondTagItemModel>();
	ArrayList<FirstItemModel> firstLabels=new ArrayList<FirstItemModel>();
	/**
	 * Type that was active when the tags were last chosen; the dropdown clears the tags when the
	 * new type differs from it.
	 */
	int lastPoiType; 
	
	/**
	 * 启动添加POI页面，未登录时先登录
	 * @param: activity
	 * 当前页面
	 */
	public static void startAddPoi(final Activity activity, final String poiName, final int poiType, final int districtId) {
		// Anyone not logged in as a member goes to login first, and the add page opens only if
		// login returns RESULT_OK; otherwise nothing opens.
		if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin) {
			LoginHelper.startLogin((FragmentActivity) activity, new OnActivityResultCallback() {
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK) {
						Bundle bundle = new Bundle();
						bundle.putString(KEY_POI_NAME, poiName);
						bundle.putInt(KEY_POI_TYPE, poiType);
						bundle.putInt(KEY_DISTRICT_ID, districtId);
						GSGenericFragmentActivity.start(activity, GSMerchantAddFragment.class, bundle);
					}
				}
			});
		} else {
			// Already logged in, so the page opens at once with the same three arguments.
			Bundle bundle = new Bundle();
			bundle.putString(KEY_POI_NAME, poiName);
			bundle.putInt(KEY_POI_TYPE, poiType);
			bundle.putInt(KEY_DISTRICT_ID, districtId);
			GSGenericFragmentActivity.start(activity, GSMerchantAddFragment.class, bundle);
		}
	}
  
	/**
	 * 自定义提示框
	 * @param: view
	 * 显示view
	 * @param: tag
	 * 对话框标签
	 */
	private void showCustomDialog(View view, String tag) {
		// Stored so that getCustomerView can hand this view to the dialog when it is built.
		customView = view;
		if (null != customView) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			customView.setLayoutParams(layoutParams);
		}
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, tag);
		builder.setTag(tag);
		CtripDialogExchangeModel model = builder.creat();
		// Passing this as the listener is how the dialog reaches getCustomerView for its content.
		DialogHelper2.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivityV2) getActivity());
	}
	
	CtripTitleView.OnTitleClickListener titleClickListener=new CtripTitleView.OnTitleClickListener(){
		@Override
		public void onButtonClick(View v) {
			// Clearing first means that after validation only the fields failing this time stay
			// highlighted.
			clearHighlights();
			try{
				// A passing validation also fills merchantModel, so the model holds the current
				// text before any upload starts.
				if(!validateInput()){
					return;
				}
				ActionLogger.logAction("c_submit_poi");
				// Message 0 shows the loading overlay; every failure path later sends -1 to hide
				// it.
				uiHandler.sendEmptyMessage(0);
				// 每次提交都从第一张图片重新上传
				uploadPictures=null;
				uploadCount=0;
				// Starts the upload chain at photo 0; with no photos it goes straight to
				// submitMerchant.
				uploadPicture(0);
			}
			catch(Exception ex){
				// Any exception while starting the chain hides the overlay so the page stays
				// usable.
				ex.printStackTrace();
				uiHandler.sendEmptyMessage(-1);
			}
		}

        @Override
        public void onTitleClick(View v) {

        }

        @Override
		public void onLogoClick(View v){
			// Sends a synthetic back key to the activity, so the logo behaves like the hardware
			// back button.
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
			KeyboardHelper.hideKeyboard(descEdit);
			ActionLogger.logAction("c_cancel_add");
		}	
	};
	/**
	 * 清除edit高亮
	 */
	final void clearHighlights(){
		// Resets exactly the five layouts that validateFields can highlight.
		destLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background);
		poiCnNameLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background);
		addrLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background);
		poiNameTagLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background);
		poiDescLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background);
	}

	Handler uiHandler=new Handler(){
		// Only what == 0 shows loading; any other value, such as -1, hides it.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					showLoading(false, "", false, false, "POI提交中", null);
					break;
				default:
					hideLoading();
					break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	public View createContentView(View inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds every view field. These lines must run before setPoiType and before onViewCreated,
		// which both use the bound fields.
		View sharedView = getInflater().inflate(R.layout.gs_merchant_add, null);
		poiTypeLayout = (RelativeLayout) sharedView.findViewById(R.id.poitype_layout);
		destLayout = (RelativeLayout) sharedView.findViewById(R.id.dest_layout);
		optCmdLayout = (RelativeLayout) sharedView.findViewById(R.id.poi_opt_cmd);
		optLayout = (LinearLayout) sharedView.findViewById(R.id.poi_opt_layout);
		arrowImage = (ImageView) sharedView.findViewById(R.id.arrow_opt_pic);
		locationImage = (ImageView) sharedView.findViewById(R.id.iv_location);
		destNameText = (TextView) sharedView.findViewById(R.id.destname_res);
		poiTypeText = (TextView) sharedView.findViewById(R.id.poitype_res);
		photoGrid = (HorizontalListView) sharedView.findViewById(R.id.photos_gv);
		takePhotoButton = (Button) sharedView.findViewById(R.id.takepoto);
		titleView = (CtripTitleView) sharedView.findViewById(R.id.titleview);
		openTimeText = (TextView) sharedView.findViewById(R.id.txtopentime);
		tagsLabelText = (TextView) sharedView.findViewById(R.id.txttags);
		ticketLayout=(RelativeLayout) sharedView.findViewById(R.id.layout_tickit);
		poiCnNameLayout=(RelativeLayout) sharedView.findViewById(R.id.poicnname_layout);
		poiNameTagLayout=(RelativeLayout) sharedView.findViewById(R.id.poiname_tag_layout);
		poiDescLayout=(RelativeLayout) sharedView.findViewById(R.id.poidesc_layout);
		addrLayout=(LinearLayout)sharedView.findViewById(R.id.poiaddr_layout);
		nameCnEdit = (CtripEditText) sharedView.findViewById(R.id.poi_name_cn);
		nameEnEdit = (CtripEditText) sharedView.findViewById(R.id.poi_name_en);
		addrEdit = (CtripEditText) sharedView.findViewById(R.id.poi_addr);
		openTimeEdit=(CtripEditText)sharedView.findViewById(R.id.poi_open_time);
		descEdit = (EditText) sharedView.findViewById(R.id.poi_desc);
		tagsText = (TextView) sharedView.findViewById(R.id.poi_tags);
		tagTelEdit = (CtripEditText) sharedView.findViewById(R.id.poi_opt_tel);
		websiteEdit = (CtripEditText) sharedView.findViewById(R.id.poi_opt_website);
		weiboEdit = (CtripEditText) sharedView.findViewById(R.id.poi_opt_weibo);
		weixinEdit = (CtripEditText) sharedView.findViewById(R.id.poi_opt_weixin);
		ticketEdit = (CtripEditText) sharedView.findViewById(R.id.poi_opt_ticket);
		trafficEdit = (CtripEditText) sharedView.findViewById(R.id.poi_opt_traffic);
		otherEdit=(CtripEditText)sharedView.findViewById(R.id.poi_opt_other);
		// Caps the name and address inputs at 100 characters; the other text fields keep their own
		// limits.
		nameCnEdit.setInputMaxLength(100);
		nameEnEdit.setInputMaxLength(100);
		addrEdit.setInputMaxLength(100);
		nameCnEdit.setEditorText(poiName);
		// Turns the incoming type into the submitted code and sets the labels; it needs
		// poiTypeText, tagsLabelText, openTimeText and ticketLayout bound above.
		setPoiType(poiType);
		// Each text field's action key moves focus onward instead of closing the keyboard.
		nameCnEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		nameEnEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		addrEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		openTimeEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		tagTelEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		websiteEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		weiboEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		ticketEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		trafficEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		otherEdit.getmEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// With districtId 0 the destination stays blank, and validateFields rejects the form until
		// a city is picked.
		if(districtId!=0){
			destNameText.setText(CityModelHelper.getCityName(districtId));
		}
		
		// The map button gets its listener here; the other clickable views get theirs in
		// onViewCreated.
		sharedView.findViewById(R.id.chooseAddrByMap).setOnClickListener(this);
		return sharedView;
	}
	
	/**
	 * 设置POI类型
	 * @param: cmtType
	 * 点评类型
	 * @return: void
	 */
	void setPoiType(int cmtType) {
		// Maps the incoming type through PoiType and sets poiType, the dropdown row, the labels
		// and the ticket row. For example, RESTAURANT gives poiType 3, row 2, the cuisine label
		// and a hidden ticket row. The default case changes nothing, so an unmatched type stays in
		// poiType as it was passed in.
		switch (PoiType.getJoyTypeByCmtType(cmtType)) {
		case SIGHT:
			poiType = 0;
			selectedTypeIndex=0;
			poiTypeText.setText("景点");
			tagsLabelText.setText("标签");
			openTimeText.setText("开放时间");
			ticketLayout.setVisibility(View.VISIBLE);
			break;
		case FUNNY:
			poiType = 2;
			selectedTypeIndex=1;
			poiTypeText.setText("玩乐");
			tagsLabelText.setText("标签");
			openTimeText.setText("开放时间");
			ticketLayout.setVisibility(View.VISIBLE);
			break;
		case RESTAURANT:
			poiType = 3;
			selectedTypeIndex=2;
			poiTypeText.setText("餐馆");
			tagsLabelText.setText("菜系");
			openTimeText.setText("营业时间");
			ticketLayout.setVisibility(View.GONE);
			break;
		case SHOPPING:
			poiType = 1;
			selectedTypeIndex=3;
			poiTypeText.setText("购物地");
			tagsLabelText.setText("标签");
			openTimeText.setText("营业时间");
			ticketLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 从intent加载图片
	 * @param: intent
	 * 返回的intent
	 * @return: void
	 */
	void loadPicsFromIntent(Intent intent) {
		// Replaces the current photos with the ones in the intent's "piclist" extra, which must be
		// present. Only allPath is copied into fresh ImageInfo objects.
		photoInfos.clear();
		commentAdapter.clear();
		@SuppressWarnings("unchecked")
		ArrayList<ImageInfo> picLists = (ArrayList<ImageInfo>) intent.getSerializableExtra("piclist");
		for(ImageInfo info : picLists) {
			ImageInfo photoInfo = new ImageInfo();
			photoInfo.allPath = info.allPath;
			photoInfos.add(photoInfo);
		}
		commentAdapter.addAll(photoInfos);
	}

	/**
	 * 处理图片上传结果
	 * @param: info
	 * 图片
	 * @param: imageId
	 * 图片ID
	 * @return: void
	 */
	void addPicture(ImageInfo info, int imageId) {
		// The list is created lazily, so the first successful upload after a reset starts a new
		// one.
		if(uploadPictures == null) {
			uploadPictures = new ArrayList<DistrictPictrueItemModel>();
		}
		// Builds the item for the submit request from info's id and paths; the upload callback
		// sets only the id.
		pictureModel = new DistrictPictrueItemModel();
		pictureModel.pictureId = info.id;
		pictureModel.tinyPictrueUrl = info.thumbPath;
		pictureModel.pictrueUrl = info.allPath;
		uploadPictures.add(pictureModel);
	}
	
	/**
	 * 添加图片
	 * @param: pics
	 * 图片列表
	 * @return: void
	 */
	void addPictures(ArrayList<ImageInfo> pics) {
		// Copies the adapter's current photos into photoInfos, clears the adapter, then refills it
		// with the old photos followed by the newly chosen ones.
		photoInfos.clear();
		int count=commentAdapter.getCount();
		for(int i=0;i<count;i++){
			photoInfos.add(commentAdapter.getItem(i));
		}
		commentAdapter.clear();
		// At most remaining of the new pictures are added, in the order given; when
		// remainingPicSlots() returns zero or less, nothing is added back to the adapter.
		int remaining = remainingPicSlots();
		if(remainingPicSlots() > 0) {
			int index = 0;
			for(ImageInfo info : pics) {
				if(index == remaining){
					break;
				}
				photoInfos.add(info);
				index++;
			}
			
			commentAdapter.addAll(photoInfos);
			// Resizes the strip and toggles the camera button to match the new count.
			updatePhotoGrid();
		}
	}
	
	@Override
	public boolean handleBackPress() {
		ActionLogger.logAction("c_cancel_add");
		return false;
	}

	/**
	 * 判断经纬度是否合法
	 * @param: latitude
	 * 纬度
	 * @param: longitude
	 * 经度
	 * @return: boolean
	 * 返回值，合法-true，不合法-false
	 */
	boolean isValidLocation(double latitude, double longitude) {
		// A coordinate of exactly -360 in either value makes the pair invalid; any other value
		// passes, including 0.
		return latitude != -360 && longitude != -360;
	}
	
	/**
	 * 上传图片，全部上传完成后提交商户
	 * @param: index
	 * 图片索引
	 * @return: 无返回值。
	 */
	public void uploadPicture(final int index) {
			// Uploads are strictly sequential: each success calls uploadPicture(++uploadCount)
			// from its callback. With two photos the calls go 0, 1, 2, and at 2 the index equals
			// the adapter count, so the list is attached and the merchant is submitted.
			if(commentAdapter.getCount()==index) {
				uploadCount=0;
				// With no photos, uploadPictures is still null from the reset in the submit
				// handler, and that null is what gets attached.
				merchantModel.setPictures(uploadPictures);
				// Validating again refills merchantModel from the fields as they are now before
				// the request is sent.
				if(validateInput()) {
					submitMerchant();
				}
			} else {
				IDataEvent suggestPictureListener = new IDataEvent() {
					
					// A non-zero rtnCode ends the chain: an error dialog appears, loading is
					// hidden and the partial list is dropped, so the next submit starts over at
					// photo 0.
					void handleResult(int rtnCode, String url) {
						if(rtnCode != 0) {
							DialogHelper.showInfo(getActivity(), getActivity().getResources().getString(R.string.destination_loading_net_error));
							uiHandler.sendEmptyMessage(-1);
							if(uploadPictures != null) {
				        		uploadPictures=null;
				        	}
						} else {
							try {
								int imageId = 0;
								// The response text must be JSON whose "data" array holds, as its
								// first element, an object with a "data" string; that string
								// converted to an int is the image id.
								JSONObject jsonObject = new JSONObject(url);
								JSONArray jsonArray = jsonObject.getJSONArray("data");
								JSONObject iamge = (JSONObject) jsonArray.get(0);
								String str = iamge.getString("data");
								imageId = StringUtil.toInt(str);
								// An id of 0 counts as a failed upload and stops the chain the
								// same way a network error does.
								if (imageId == 0) {
									uiHandler.sendEmptyMessage(-1);
									DialogHelper.showInfo(getActivity(), "图片上传失败，请稍后再试试吧");
									if (uploadPictures != null) {
										uploadPictures = null;
									}
									return;
								}
								ImageInfo info = new ImageInfo();
								info.id = imageId;
								addPicture(info, imageId);
								Message msg = new Message();
								msg.what = 1;
								msg.arg1 = uploadCount + 1;
								// Increments the shared counter before the recursive call, so the
								// next upload uses the following adapter position.
								uploadPicture(++uploadCount);
							} catch (Exception ex) {
								ex.printStackTrace();
								DialogHelper.showInfo(getActivity(), getActivity().getResources().getString(R.string.destination_loading_net_error));
								uiHandler.sendEmptyMessage(-1);
								if(uploadPictures != null) {
					        		uploadPictures=null;
					        	}
							}
						}
					}

					@Override
					public void onProcessFinish(int rtnCode, Object response) {
						handleResult(rtnCode, (String) response);
					}
				};
				// Uploads the file at allPath for this adapter position, together with the
				// coordinates cached at construction; the result arrives in handleResult.
				ModuleManager.getDestinationService().uploadDistrictJournalImg(suggestPictureListener, 
						"comment", "2", "YOUR-UPLOAD-APP-KEY", "xxx", "1", "2", 
						commentAdapter.getItem(index).allPath, "2", String.valueOf(latitude), String.valueOf(longitude), "");
				}
		
	}

	/**
	 * 获取POI类型
	 * @return
	 * POI类型数组
	 */
	String[] getPoiTypeNames() {
		// The order must match selectedTypeIndex and the cases in the dropdown's switch; a new
		// array is built on every call.
		return new String[] { "景点", "玩乐", "餐馆", "购物地" };
	}
	
	/**
	 * 剩余图片数量
	 * @return
	 * 数量
	 */
	int remainingPicSlots() {
		// Five is the cap. The toast appears whenever no slot is left, and the result can be
		// negative; for example, 5 photos gives 0.
		int count = 5 - commentAdapter.getCount();
		if(count <= 0) {
			Toast.makeText(getActivity(), "最多只能添加5张图片", Toast.LENGTH_SHORT).show();
		}
		return count;
	}
	
	/**
	 * 更新图片列表
	 */
	private void updatePhotoGrid() {
		// Visibility changes only when the strip has photos; at five or more photos the camera
		// button is hidden.
		int photoCount = photoGrid.getAdapter().getCount();
		if (photoCount > 0) {
			photoGrid.setVisibility(View.VISIBLE);

			if (photoCount >= 5) {
				takePhotoButton.setVisibility(View.GONE);
			} else {
				takePhotoButton.setVisibility(View.VISIBLE);
			}
		}
		ViewGroup.LayoutParams layoutParams = photoGrid.getLayoutParams();
        // Width is (itemSize + 40) per photo and height is itemSize + 60. For example, itemSize
        // 100 with 3 photos gives width 420 and height 160.
        layoutParams.width =  commentAdapter.getItemSize() * commentAdapter.getCount()
				+ (commentAdapter.getCount()) * 40;
        layoutParams.height =  commentAdapter.getItemSize() + 60;
        photoGrid.setLayoutParams(layoutParams);
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * 检查输入
	 * @return
	 * true合法，false不合法
	 */
	boolean validateInput() {
		// Runs validateFields, so a true result also means merchantModel has just been refilled.
		return validateFields();
	}
	
	@Override
	public View getCustomerView(String dialogTag) {
		return customView;
	}
	
	/**
	 * 提交商户
	 */
	@SuppressLint("SimpleDateFormat")
	private void submitMerchant(){
		DataEvent dataEvent = new DataEvent() {
			
			@Override
			public void onSuccess(Object response) {
				// The sender is expected to deliver a DistrictMerchantsAddResponse here; the cast
				// fails on any other type.
				handleAddResponse((DistrictMerchantsAddResponse)response);
			}

			@Override
			public void onFail(int errorType, ResponseModel response) {
				// Shows the server's error text when there is one, otherwise the generic network
				// message, and in both cases hides loading.
				if (null != response && !StringUtil.isEmpty(response.getErrorInfo())) {
					Toast.makeText(getActivity(), response.getErrorInfo(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.destination_loading_net_error), Toast.LENGTH_SHORT).show();
				}
				uiHandler.sendEmptyMessage(-1);
			}
			
			void handleAddResponse(final DistrictMerchantsAddResponse response){
				// A non-zero resultStatus opens a dialog showing the server message, or the
				// thank-you text if it is empty; pressing OK hides loading and closes the
				// activity.
				if (response.resultStatus != 0) {
					if (!StringUtil.isEmpty(response.resultMessage)) {
						DialogHelper.showInfo(getActivity(), response.resultMessage, "确定", new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								uiHandler.sendEmptyMessage(-1);
								getActivity().finish();
							}
						});
					}
					else{
						DialogHelper.showInfo(getActivity(), "感谢添加商户，我们会尽快核实并通知你结果。", "确定", new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								uiHandler.sendEmptyMessage(-1);
								getActivity().finish();
							}
						});
					}
				}
				else{
					// A zero status shows a toast and keeps the page open, and the uploaded list
					// is dropped so that a resubmit uploads every photo again.
					if (!StringUtil.isEmpty(response.resultMessage)) {
						Toast.makeText(getActivity(), response.resultMessage, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.destination_loading_net_error), Toast.LENGTH_SHORT).show();
					}
					if(uploadPictures != null) {
		        		uploadPictures=null;
		        	}
					uiHandler.sendEmptyMessage(-1);
				}
			}
		};
                // Timestamp in fourteen digits, from year down to seconds, sent with the request.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // Sends the model's fields, including the map coordinates and the uploaded
                // pictures, together with the districtId field picked on this screen.
                ModuleManager.getMerchantsSender().SendDistrictMerchantsAdd(dataEvent,merchantModel.getPoiType(), merchantModel.getNameCn(), merchantModel.getNameEn(), 
						merchantModel.getAddress(), String.valueOf(merchantModel.getLatitude()),String.valueOf(merchantModel.getLongitude()), merchantModel.getOpenTime(), merchantModel.getDescription(), 
						merchantModel.getWebsite(),merchantModel.getWeibo(),merchantModel.getWeixin(),merchantModel.getTicket(), merchantModel.getTraffic(),merchantModel.getOther(),merchantModel.getTelephone(), 
						merchantModel.getPictures(),"", sdf.format(new Date()),districtId);
			
	}

	/**
	 * 检测各个字段
	 */
	boolean validateFields() {
		// All five required checks run so that every empty field gets highlighted, but only the
		// first failure shows a toast. For example, an empty name and address highlight both
		// fields and toast only the name. merchantModel is filled only when all checks pass.
		boolean result = true;
		if (destNameText.getText().toString().trim().length() == 0) {
			ToastUtil.show("目的地不可为空");
			destLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background_highligt);
			result= false;
		}
		if (nameCnEdit.getmEditText().getText().toString().trim().length() == 0) {
			if (result) {
				ToastUtil.show("中文名称不可为空");
			}
			poiCnNameLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background_highligt);
			result = false;
		}
		if (addrEdit.getmEditText().getText().toString().trim().length() == 0) {
			if (result) {
				ToastUtil.show("地址不可为空");
			}
			addrLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background_highligt);
			result = false;
		}
		if (tagsText.getText().toString().trim().length() == 0) {
			if (result) {
				ToastUtil.show("标签不可为空");
			}
			poiNameTagLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background_highligt);
			result= false;
		}
		if (descEdit.getText().toString().trim().length() == 0) {
			if (result) {
				ToastUtil.show("简介不可为空");
			}
			poiDescLayout.setBackgroundResource(R.drawable.top_rectangle_shape_background_highligt);
			result= false;
		}
		if (result) {
			fillModel();
		}
		return result;
	}

	/**
	 * 填充MerchantModel实体类
	 */
	void fillModel() {
		// Copies only the trimmed text fields and the type; coordinates, tags and pictures are set
		// elsewhere.
		merchantModel.setPoiType(poiType);
		merchantModel.setNameCn(nameCnEdit.getmEditText().getText().toString().trim());
		merchantModel.setNameEn(nameEnEdit.getmEditText().getText().toString().trim());
		merchantModel.setAddress(addrEdit.getmEditText().getText().toString().trim());
		merchantModel.setOpenTime(openTimeEdit.getmEditText().getText().toString().trim());
		merchantModel.setDescription(descEdit.getText().toString().trim());
		merchantModel.setTelephone(tagTelEdit.getmEditText().getText().toString().trim());
		merchantModel.setWebsite(websiteEdit.getmEditText().getText().toString().trim());
		merchantModel.setWeibo(weiboEdit.getmEditText().getText().toString().trim());
		merchantModel.setWeixin(weixinEdit.getmEditText().getText().toString().trim());
		merchantModel.setTicket(ticketEdit.getmEditText().getText().toString().trim());
		merchantModel.setTraffic(trafficEdit.getmEditText().getText().toString().trim());
		merchantModel.setOther(otherEdit.getmEditText().getText().toString().trim());
	}
	
	/**
	 * 用逗号连接标签名
	 * @param tags
	 * @return
	 */
    private String joinTagNames(ArrayList<SecondTagItemModel> tags){
		// Joins the non-empty tag names with commas and removes the trailing comma. For example,
		// names "A", "" and "B" give "A,B", and an empty list gives "".
		String tagName = "";
		for(SecondTagItemModel tag:tags){
			if(!StringUtil.isEmpty(tag.tagName))
			tagName=tagName+tag.tagName+",";
		}
		if(!StringUtil.isEmpty(tagName))
		tagName=tagName.substring(0, tagName.length()-1);
		return tagName;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 666 replaces the photos and request 120 sets the destination. The photo strip is
		// refreshed for any RESULT_OK.
		if (resultCode== Activity.RESULT_OK) {
			if (requestCode == 666) {
				loadPicsFromIntent(data);
			}
			if(requestCode==120){
				// The city list result is read under the literal key "KEY_DISTRICT_ID", not under
				// KEY_DISTRICT_ID's value "DistrictId".
				districtId=data.getExtras().getInt("KEY_DISTRICT_ID");
				destNameText.setText(data.getExtras().getString("KEY_CITY_NAME"));
			}
			updatePhotoGrid();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.takepoto:
			ActionLogger.logAction("c_picture");
			// The chooser is limited to 5 minus the photos already shown, and an empty choice
			// changes nothing.
			MultiAlbumImageChooser.chooseImages(getActivity(), new OnImagesChosenListener() {
				@Override
				public void onImagesChosen(ArrayList<ImageInfo> picList) {
					if(!picList.isEmpty()){
						addPictures(picList);
					}
				}
			}, 5 - commentAdapter.getCount());
			break;
		case R.id.dest_layout:
			ActionLogger.logAction("c_destination");
			// The chosen city comes back through onActivityResult, which sets districtId and the
			// destination text.
			CityListFragment4District.start(this, false);
			break;
		case R.id.poitype_layout:
			ActionLogger.logAction("c_poitype");
			CtripDropdownListView popList = new CtripDropdownListView(getActivity());
			popList.setTitleText("商户类型");
			popList.setDatas(java.util.Arrays.asList(getPoiTypeNames()));
			if(getPoiTypeNames()!=null){
				popList.setShowLines(getPoiTypeNames().length);
			}
			popList.setSelected(selectedTypeIndex);
			popList.setOnDropdownItemClickListener(new CtripDropdownListView.OnDropdownItemClickListener() {
			
				@Override
				public void onDropdownItemClick(int position) {
					// Closes the dropdown by the same tag used for showCustomDialog below.
					FragmentHelper.removeFragment(getFragmentManager(), "tag_listdate");
					selectedTypeIndex=position;
					poiTypeText.setText(getPoiTypeNames()[position]);
					// Applies the same code, label and ticket-row mapping as setPoiType, keyed by
					// dropdown row.
					switch (position) {
					case 0:
						poiType =0;
						openTimeText.setText("开放时间");
						tagsLabelText.setText("标签");
						ticketLayout.setVisibility(View.VISIBLE);
						break;
					case 1:
						poiType =2;
						openTimeText.setText("开放时间");
						tagsLabelText.setText("标签");
						ticketLayout.setVisibility(View.VISIBLE);
						break;
					case 2:
						poiType =3;
						openTimeText.setText("营业时间");
						tagsLabelText.setText("菜系");
						ticketLayout.setVisibility(View.GONE);
						break;
					case 3:
						poiType =1;
						openTimeText.setText("营业时间");
						tagsLabelText.setText("标签");
						ticketLayout.setVisibility(View.GONE);
						break;
					default:
						poiType =0;
						openTimeText.setText("开放时间");
						tagsLabelText.setText("标签");
						break;
					}
					// Tags belong to one type. When the new type differs from the one the tags
					// were chosen under, both tag lists and the displayed text are cleared;
					// lastPoiType starts at 0.
					if(poiType!=lastPoiType){
						firstLabels.clear();
						secondTags.clear();
						tagsText.setText(joinTagNames(secondTags));
					}
				}
			});
			showCustomDialog(popList, "tag_listdate");
			break;
		case R.id.chooseAddrByMap:
			ActionLogger.logAction("c_addresee_map");
			Bundle argsBundle = new Bundle();
			// Coordinates, and the last address if there is one, are passed to the map only when
			// they are valid, so the map can open at the previous pick.
			if (isValidLocation(merchantModel.getLatitude(), merchantModel.getLongitude())) {
				argsBundle.putDouble("latitude", merchantModel.getLatitude());
				argsBundle.putDouble("longitude", merchantModel.getLongitude());
				if (!StringUtil.isEmpty(address)) {
					argsBundle.putString("address", address);
				}
			}
			GSGenericFragmentActivity.start(getActivity(), GSMerchantMapFragment.class, argsBundle,
					new OnActivityResultCallback() {
						@Override
						public void onActivityResult(int requestCode, int resultCode, Intent data) {
							if (resultCode == Activity.RESULT_OK && data != null) {
								// A missing coordinate extra reads as 0.
								merchantModel.setLatitude(data.getDoubleExtra("latitude", 0));
								merchantModel.setLongitude(data.getDoubleExtra("longitude", 0));
								// Typed address text is never overwritten by the map's address,
								// but the address field is always updated for the next time the
								// map opens.
								if (StringUtil.isEmpty(addrEdit.getEditorText())) {
									addrEdit.setEditorText(data.getStringExtra("address"));
								}
								address = data.getStringExtra("address");
								locationImage.setBackgroundResource(R.drawable.getlocation_ok);
							}
						}
					});

			break;
		case R.id.poiname_tag_layout:
			ActionLogger.logAction("c_label");
			Bundle bundle=new Bundle();
			// Passes the current first-level selections so the filter can show them again,
			// together with the current type.
			bundle.putSerializable("SELECTED_MERCHANT_FIRSTLABEL_LIST", firstLabels);
			bundle.putInt(KEY_POI_TYPE,poiType);
			GSGenericFragmentActivity.start(getActivity(), MerchantFirstLableFilterFragment.class, bundle,
			new OnActivityResultCallback() {
				
				@SuppressWarnings("unchecked")
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					if(resultCode==Activity.RESULT_OK){
						// The result replaces both tag lists and records the type they were chosen
						// under, for the clearing check in the type dropdown.
						secondTags=(ArrayList<SecondTagItemModel>) data.getExtras().getSerializable("SELECTED_SECONDTAG_LIST");
						firstLabels=(ArrayList<FirstItemModel>) data.getExtras().getSerializable("SELECTED_MERCHANT_FIRSTLABEL_LIST");
						lastPoiType=data.getExtras().getInt(KEY_POI_TYPE);
						tagsText.setText(joinTagNames(secondTags));
						merchantModel.setTags(secondTags);
					}
				}
			});
			break;
		case R.id.poi_opt_cmd:
			ActionLogger.logAction("c_optionalinformation"); 
			// Toggles the optional-information block and switches the arrow icon to match.
			if(optLayout.getVisibility()==View.GONE){
				optLayout.setVisibility(View.VISIBLE);
				arrowImage.setBackgroundResource(R.drawable.icon_arrows);
			}else{
				optLayout.setVisibility(View.GONE);
				arrowImage.setBackgroundResource(R.drawable.icon_arrowx);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PageCode = "Add POI";
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			poiName = bundle.getString(KEY_POI_NAME);
			// A missing argument reads as 0 for both poiType and districtId.
			poiType = bundle.getInt(KEY_POI_TYPE);
			districtId=bundle.getInt(KEY_DISTRICT_ID);
		}
		// Resizing the window for the keyboard keeps the lower fields reachable while typing.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter is created here, after createContentView, and every photo method depends on
		// it, so nothing that touches photos may run earlier.
		commentAdapter = new CommentRatingAdapter(getActivity(), true);
		photoGrid.setAdapter(commentAdapter);

		titleView.setOnTitleClickListener(titleClickListener);

		poiTypeLayout.setOnClickListener(this);
		destLayout.setOnClickListener(this);
		optCmdLayout.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		poiNameTagLayout.setOnClickListener(this);
		// Snapshots the current photos, clears the image loader's memory cache, then opens the
		// viewer at the tapped position.
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					int photoCount = commentAdapter.getCount();
					photoInfos.clear();
					for (int j = 0; j < photoCount; j++) {
						photoInfos.add(commentAdapter.getItem(j));
					}
					ImageLoader.getInstance().clearMemoryCache();
					GSCommentImageFragment.showImages(GSMerchantAddFragment.this, position, photoInfos, true);
			}
		});
		
		// Makes the camera button the same square size as one photo item.
		ViewGroup.LayoutParams layoutParams = takePhotoButton.getLayoutParams();
		layoutParams.height = commentAdapter.getItemSize();
		layoutParams.width = commentAdapter.getItemSize();
        takePhotoButton.setLayoutParams(layoutParams);
		
		// Created last. Submits, the map result and tag selection all write into this model, so it
		// must exist before any of them runs.
		merchantModel = new MerchantModel();
	}

}
