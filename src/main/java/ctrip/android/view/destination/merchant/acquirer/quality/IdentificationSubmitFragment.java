/*
 * Collects one certification submission: a login number, a company name for the COMPANY type, and
 * one or two chosen images. The title button copies the inputs into the shared QualificationForm,
 * validates them, then starts a chain of uploads. The chain uploads each non-empty image path in
 * turn, stores the returned file id in the form, and only after the last position calls
 * submitForm. The Handler shows and hides the submitting dialog from those callbacks. A successful
 * response is returned to the caller as an activity result.
 */
package ctrip.android.view.destination.merchant.acquirer.quality;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.pic.chooser.ImageChooseListener;
import ctrip.android.view.destination.common.pic.chooser.SingleAlbumImageChooser;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.merchant.acquirer.AddNewPicView;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.business.districtEx.DistrictLocalMerchantsQualificationAddResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.core.IDataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class IdentificationSubmitFragment extends GSBaseFragment implements
		View.OnClickListener {

	/**
	 * Merchant id taken from the KEY_ID argument and copied into form.merchantId by collectForm.
	 */
	private int itemId;
	private QualityType type;
	
	private String title;
	
	private CtripTitleView titleView;
	private CtripEditText companyNameEdit, loginNumberEdit;
	private RelativeLayout companyNameItem;
	
	AddNewPicView picView1, picView2;
	GSBaseActivity hostActivity;
	
	/**
	 * Rebuilt by startUpload as [firstImagePath, secondImagePath], so position 0 yields
	 * firstImageId and position 1 yields secondImageId.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Shared by every step: the image chooser callbacks set the paths, collectForm sets the text
	 * fields and ids, upload callbacks set the file ids, and submitForm sends them.
	 */
	QualificationForm form = new QualificationForm();
	
	// what == 1 shows the submitting dialog, any other value dismisses it
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				showLoading(false, "", false, false, "提交中...", null);
			} else {
				hideLoading();
			}
		}
	};
	
	/**
	 * Recursive step of the upload chain. For COMPANY with both images, uploads 0 and then 1, and
	 * position 2 submits. For GUIDE the second path is empty, so position 1 is skipped and
	 * submitForm runs right after the first upload.
	 */
	private void uploadPictureAt(int position){
		if (position >= imagePaths.size()) {
			submitForm();
		} else {
			String path = imagePaths.get(position);
			if(StringUtil.isEmpty(path)){
				uploadPictureAt(position+1);
				return;
			} 
			// An exception while starting the upload is only printed, and the chain does not
			// continue from here.
			try { uploadPicture(position, path);  }
			catch (Exception e) { e.printStackTrace(); }
		}
	}
	
	private void uploadPicture(final int position, final String path){
		ModuleManager.getDestinationService().uploadIDCardImg(new IDataEvent(){
			public void onUploadResult(int resultCode, String response) {
				if (resultCode != 0) {
					// Message 2 dismisses the submitting dialog before the error dialog is shown.
					handler.obtainMessage(2).sendToTarget();
					DialogHelper.showInfo(hostActivity, hostActivity.getResources().getString(R.string.destination_loading_net_error));
				} else {
					try {
						// Expects a body of the form {"data":[{"data":"<id>"}]}. A parse failure
						// or a negative id goes to the catch block, which reports a network error.
						JSONObject object = new JSONObject(response);
						JSONArray array = object.getJSONArray("data");
						object = (JSONObject) array.get(0);
						String data = object.getString("data");
						int fileId = StringUtil.toInt(data);
						if(fileId < 0) throw new IllegalArgumentException("the value of data is error");
						//保存返回的文件ID
						if(position == 0){
							form.firstImageId = fileId;
						} else if (position == 1){
							form.secondImageId = fileId;
						}
						// The next upload starts only after this one succeeds, so the uploads run
						// one after another and the form is submitted once every id is stored.
						uploadPictureAt(position + 1);
					} catch (Exception exception) {
						exception.printStackTrace();
						handler.obtainMessage(2).sendToTarget();
						DialogHelper.showInfo(hostActivity, hostActivity.getResources().getString(R.string.destination_loading_net_error));
					}
				}
			}

			@Override
			public void onProcessFinish(int resultCode, Object resultData) {
				onUploadResult(resultCode, (String)resultData);
			} }, "token", "101", path);
	}
	
	/**
	 * The keys written here are the ones onCreate reads back; the callback receives the result set
	 * in finishWithResult.
	 */
	public static void start(FragmentActivity activity,int id, QualityType type, String title, ActivityStarter.OnActivityResultCallback callback){
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_ID", id);
		bundle.putSerializable("KEY_VALUE", type);
		bundle.putString("KEY_TITLE", title);
		GSGenericFragmentActivity.start(activity, IdentificationSubmitFragment.class, 
				bundle, callback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, itemId stays 0 and type and title stay null.
		Bundle args = getArguments();
		if(args != null){
			itemId = args.getInt("KEY_ID");
			type = (QualityType)args.getSerializable("KEY_VALUE");
			title = args.getString("KEY_TITLE");
		}
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_merchant_identification_submit_layout, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Kept so that the upload and submit callbacks can show dialogs on the host activity.
		hostActivity = (GSBaseActivity) getActivity();
		titleView = (CtripTitleView)view.findViewById(R.id.gs_merchant_submit_title);
		titleView.setTitleText(title);
		
		companyNameItem = (RelativeLayout) view.findViewById(R.id.company_name_item);
		companyNameEdit = (CtripEditText)view.findViewById(R.id.company_name);
		loginNumberEdit = (CtripEditText)view.findViewById(R.id.login_number);
		
		(picView1 = (AddNewPicView)view.findViewById(R.id.load_picture1)).setOnClickListener(this);
		(picView2 = (AddNewPicView)view.findViewById(R.id.load_picture2)).setOnClickListener(this);
		
		// collectForm must run before validateForm, because validation reads the form, not the
		// edit fields.
		titleView.setOnTitleClickListener(new CtripTitleView.OnTitleClickListener(){
			@Override
			public void onButtonClick(View view) {
				collectForm();
				if(validateForm()){ startUpload(); }
			}
		});
		
		applyQualityType(type);
	}
	
	/**
	 * COMPANY keeps every field. GUIDE and DRIVER hide the company name row and the second picture
	 * and relabel the first picture, which matches validateForm checking only the first image and
	 * the login number for them.
	 */
	public void applyQualityType(QualityType type){
		switch(type){
		case COMPANY:break;
		case GUIDE:
			companyNameItem.setVisibility(View.GONE);
			picView1.setTipName("点击上传导游证照片");
			picView2.setVisibility(View.GONE);
			break;
		case DRIVER:
			companyNameItem.setVisibility(View.GONE);
			picView1.setTipName("点击上传驾驶证照片");
			picView2.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Climbs two parents from each edit view to reach the row that owns the background; a change
	 * to the layout nesting would change which view gets painted. When saber is true the
	 * highlighted drawable is used, otherwise the plain one.
	 */
	private void setHighlight(boolean saber , View...views){
		for (View view : views) {
			view = (View)view.getParent();
			view = (View)view.getParent();
			int resId = R.drawable.top_rectangle_shape_background;
			if(saber) resId = R.drawable.top_rectangle_shape_background_highligt;
			view.setBackgroundResource(resId);
		}
	}
	
	/**
	 * Image paths are not copied here; the chooser callbacks in onClick already write them into
	 * the form.
	 */
	final void collectForm(){
		form.merchantId = this.itemId;
		form.typeCode = this.type.code;
		form.loginNumber = loginNumberEdit.getEditorText();
		form.companyName = companyNameEdit.getEditorText();
	}
	
	/**
	 * Every check runs, and a later failure overwrites tip, so the toast shows the last failing
	 * message. Example: COMPANY with no second image and an empty company name ends with
	 * "请填写正确的认证信息", and the company name row is highlighted. Highlights are cleared first, so rows
	 * fixed since the last attempt lose their highlight.
	 */
	final boolean validateForm(){
		String tip = null;
		clearHighlights();
		if (type == QualityType.COMPANY) {
			if (StringUtil.isEmpty(form.secondImagePath)) {
				tip = "请上传正确的图片";
			}
			if (StringUtil.isEmpty(form.firstImagePath)) {
				tip = "请上传正确的图片";
			}
			if (StringUtil.isEmpty(form.loginNumber)) {
				tip = "请填写正确的认证信息";
				setHighlight(true, loginNumberEdit);
			}
			if (StringUtil.isEmpty(form.companyName)) {
				tip = "请填写正确的认证信息";
				setHighlight(true, companyNameEdit);
			}
		} else {
			if (StringUtil.isEmpty(form.firstImagePath)) {
				tip = "请上传正确的图片";
			}
			if (StringUtil.isEmpty(form.loginNumber)) {
				tip = "请填写正确的认证信息";
				setHighlight(true, loginNumberEdit);
			}
		}
		if (!TextUtils.isEmpty(tip)) {
			ToastUtil.show(tip);
			return false;
		} else {
			return true;
		}
	}
	
	private void clearHighlights(){
		setHighlight(false, companyNameEdit, loginNumberEdit);
	}
	
	/**
	 * The caller reads KEY_VALUE and KEY_TYPE from these extras.
	 */
	private void finishWithResult(DistrictLocalMerchantsQualificationAddResponse response){
		// The list screen reads the response's resultStatus and uses the type's code minus one as
		// the row index.
		Intent intent = new Intent();
		Bundle args = new Bundle();
		args.putSerializable("KEY_VALUE", response);
		args.putSerializable("KEY_TYPE", type);
		intent.putExtras(args);
		// The result is set before finish so that it reaches the callback passed to start.
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
	
	private void submitForm(){
		DataEvent event = new DataEvent(){
			@Override
			public void onSuccess(Object resultData) {
				onAddResponse((DistrictLocalMerchantsQualificationAddResponse)resultData);
			}
			public void onAddResponse(DistrictLocalMerchantsQualificationAddResponse t) {
				// Returns before hiding the dialog when Checker.needBreak is true for this
				// fragment.
				if (Checker.needBreak(IdentificationSubmitFragment.this))
					return;
				handler.obtainMessage(2).sendToTarget();
				// A null response or resultStatus 0 counts as a failed submission and the page
				// stays open; any other status closes it with the result.
				if (t == null || t.resultStatus == 0) {
					DialogHelper.showInfo(hostActivity, "提交失败\n请重新尝试");
				} else{
					finishWithResult(t);
				}
			}
			@Override
			public void onFail(int errCode, ResponseModel errMsg) {
				handler.obtainMessage(2).sendToTarget();
				DialogHelper.showInfo(hostActivity, "提交失败\n请重新尝试");
			}
		};
		// Sends the merchant id, type code, both image ids, login number and company name gathered
		// by collectForm and the upload chain.
		ModuleManager.getMerchantsSender().sendDistrictLocalMerchantsQualificationAdd(
				event, form.merchantId, form.typeCode, form.firstImageId, form.secondImageId, form.loginNumber, form.companyName);
	}
	
	public void startUpload(){
		// Clearing first keeps a repeated submit from appending a second pair of paths, which
		// would shift the positions.
		imagePaths.clear();
		imagePaths.add(form.firstImagePath);
		imagePaths.add(form.secondImagePath);
		// Message 1 shows the submitting dialog before the first upload starts.
		handler.obtainMessage(1).sendToTarget();
		uploadPictureAt(0);
	}
	
	@Override
	public boolean handleBackPress() {
		// Reads the edit fields directly, because the form may not have been collected yet. The
		// page leaves at once only when both images and both text fields are empty.
		if(StringUtil.isEmpty(form.firstImagePath) && StringUtil.isEmpty(form.secondImagePath) 
				&& StringUtil.isEmpty(loginNumberEdit.getEditorText())
				&& StringUtil.isEmpty(companyNameEdit.getEditorText())){
			return super.handleBackPress();
		}
		else{
			// The first button only dismisses the dialog; the second closes the page. Returning
			// true consumes the back press.
			DialogHelper.showDialog(getActivity(), "信息尚未提交，真的要离开吗？", "留在本页", "确定离开", null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) { closePage(); }
					});
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.load_picture1:
			SingleAlbumImageChooser.choose(getActivity(), new ImageChooseListener(){
				@Override
				public void onImageChosen(ImageInfo info) {
					// A null path is ignored, so the previous choice and preview stay.
					if(info.allPath != null){
						form.firstImagePath = info.allPath;
						picView1.setImagePath(info.allPath); }
				}});
			break;
		case R.id.load_picture2:
			SingleAlbumImageChooser.choose(getActivity(), new ImageChooseListener(){
				@Override
				public void onImageChosen(ImageInfo info) {
					if(info.allPath != null){
						form.secondImagePath = info.allPath;
						picView2.setImagePath(info.allPath);}
				}});
			break;
		}
	}
}
