/*
 * Shows a picture for cropping and delivers the result either as a bitmap or as a file path. The
 * picture is decoded in the constructor, and onCreateView puts it into the crop view. The
 * next-step button saves on a worker thread and sends message 1 (success) or 2 (failure) to the
 * handler after one second. finishCrop hands the result to the listener, and onDestroy drops
 * pending messages, the dialog and the bitmap references.
 */
package ctrip.android.youth.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.android.youth.cropview.CropImageView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.StoragePaths;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.foundation.util.StringUtil;

public class ImageCropFrament extends YouthBaseFragment{

	CropImageView cropView;
	public int cropMode;
	boolean saveToFile;
	boolean ratioChanged;
	float cropRatio = 1.0f;
	private String sourcePath;
	/**
	 * Receives the delayed messages 1 and 2 from the save thread; onDestroy removes both.
	 */
	ImageCropHandler handler =new ImageCropHandler(this);
	private Bitmap sourceBitmap;
	Drawable cropDrawable;
	private TextView tipView;
	private String[] tips = new String[]{
			  "小贴士：试试主体放在“井”字的任意一条直线或直线的交点上，这样画面立刻活了起来。",
			  "小贴士：对象就是你要拍摄的中心和主体，是你构思的原点。",
			  "小贴士：对称可以给人一种平衡的美感，甚至可以营造压迫式的氛围。"
	};
	CtripBaseDialogFragmentV2 progressDialog;
	private String tipText;
	private BitmapResultCallback resultListener;
	private boolean keepAspect;
	
	/**
	 * With this constructor cropDrawable stays null, so onCreateView shows the failure toast and
	 * dismisses the fragment.
	 */
	public ImageCropFrament() {
		
	}
	
	public ImageCropFrament(Context context ,String cropPath, int cropMode, boolean forSave,boolean keepAspect) {
		sourcePath = cropPath;
		this.cropMode = cropMode;
		saveToFile = forSave;
		this.keepAspect = keepAspect;
		// An empty path leaves sourceBitmap and cropDrawable null, which leads to the same failure
		// toast when the view is created.
		if(StringUtil.isEmpty(sourcePath)){
			LogUtil2.logError("cropImageSrc is null and return!!!");
		}else{
			pickRandomTip();
			try {
				sourceBitmap =ImageUtils.decodeSampledBitmap(context, cropPath);
			} catch (OutOfMemoryError e) {
				// Free cached images and retry the decode once.
				LogUtil2.logDebug("safeDecodeBitmap happen OOM and begin clear mem");
				ImageLoader.getInstance().clearMemoryCache();
		        System.gc();
		        sourceBitmap  = ImageUtils.decodeSampledBitmap(context, cropPath);
				LogUtil2.logDebug("happen OOM and redecode bt::cropImageBmp="+sourceBitmap);
			}
			
			// The decode can return null; only a non-null bitmap yields a drawable, and the
			// drawable gates the whole crop UI.
			if(sourceBitmap!=null){
				cropDrawable = new BitmapDrawable(sourceBitmap);
			}
			LogUtil2.logDebug("cropImageSrc::"+sourcePath);
		}
	}
	


	private void pickRandomTip() {
		int length = tips.length;
		Random random = new Random();
		// nextInt(length) yields 0 to length-1, so with three tips the index is 0, 1 or 2.
		int index = random.nextInt(length);
		tipText =tips[index];
	}
	private void initState() {
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initState();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ActionLogUtil.logAction("c_crop_on_view");
		View view = inflater.inflate(R.layout.youth_cropimage_layout, null);
		cropView = (CropImageView) view.findViewById(R.id.cropImg);
		tipView = (TextView)view.findViewById(R.id.youth_crop_tip);
		tipView.setText(tipText);
		// The ratio is read only here, so setCropRatio must be called before the view is created
		// to shape the crop window.
		cropView.setCropWindowsRatio(cropRatio);
		if(cropDrawable!=null){
			cropView.setDrawable(cropDrawable);
			view.findViewById(R.id.next_step).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Fast repeated taps are dropped so that only one save thread starts.
					if(!ClickUtil.isFastDoubleClick()){
						ActionLogUtil.logAction("c_crop_next");
						new Thread(new Runnable() {
							
							// Saves the cropped image off the UI thread; the handler gets 1 on success, 2 on failure.
							@Override
							public void run() {
								showProgressDialog();
								Message msg = new Message();
								// A missing view or drawable counts as failure (message 2).
								if(cropView!=null&&cropDrawable!=null){
									try {
										// When not saving, nothing is written and the result is
										// reported as success; finishCrop then takes the bitmap
										// straight from the crop view.
										if(saveToFile){
											File f = new File(StoragePaths.tempCropPath);
											// the crop goes under photoDir, which the first crop finds missing
											f.getParentFile().mkdirs();
											Bitmap cropImg = cropView.getCropImage();
											if(cropImg ==null){
												msg.what = 2;
												// The failure message is delayed the same second as
												// the normal path before the thread returns early.
												handler.sendMessageDelayed(msg, 1000);
												return ;
											}
											if(ratioChanged){
												// A changed ratio fixes the width at 1080 and
												// derives the height, so a ratio of 0.75 gives
												// 1080×810. Otherwise the crop's own width and
												// height are kept.
												ImageUtils.storeImageScaled(cropImg,f,1080,Math.round(1080*cropRatio),ratioChanged);
											}else{
												ImageUtils.storeImageScaled(cropImg,f,cropView.getCropImageWidth(),cropView.getCropImageHeight(),ratioChanged);
											}
										
										}
										msg.what = 1;
									} catch (IOException e) {
										msg.what = 2;
									}
								}else{
									msg.what = 2;
								}
								handler.sendMessageDelayed(msg, 1000);
							}
						}).start();
					}
				}
			});
			view.findViewById(R.id.back_item).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					ActionLogUtil.logAction("c_crop_back");
					if(!ClickUtil.isFastDoubleClick()){
						dismissSelf();
					}
				}
			});
		}else{
			ToastUtil.show("发生异常，裁剪失败，请稍后重试");
			dismissSelf();
		}
		return view;
	}
	
	/**
	 * Only the references are cleared for the collector; the bitmap itself is not recycled.
	 */
	private void releaseBitmap(){
		if(cropDrawable!=null){
			cropDrawable = null;
			sourceBitmap =null;
			System.gc();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing pending messages keeps a save that finishes late from being handled after the
		// fragment is gone.
		handler.removeMessages(1);
		handler.removeMessages(2);
		dismissDialog();
		releaseBitmap();
	}
	public void dismissDialog() {
		if(progressDialog !=null){
			progressDialog.dismissSelf();
		}
		progressDialog =null;
	}
	
	public void setCropRatio(float ratio){
		// ratioChanged is never cleared, so once any different ratio is set, saving uses the
		// 1080-wide scaled output even if the ratio is later set back to 1.0.
		if(ratio!=cropRatio) ratioChanged =true;
		this.cropRatio = ratio;
	}
	
	public void setResultListener(BitmapResultCallback callback){
		this.resultListener =callback;
	}

	public void showProgressDialog() {
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "");
		builder.setHasTitle(false).setDialogContext("处理中").setBackable(false).setBussinessCancleable(false);
		progressDialog = showDialogFragment(builder.creat());
	    
	}



	public void finishCrop() {
		dismissDialog();
		if(resultListener !=null){
			if(!saveToFile){
				// The listener gets either a bitmap or the temp path, never both, and keepAspect
				// is passed through unchanged.
				resultListener.onBitmapResult(cropView.getCropImage(), null,keepAspect);
			}else{
				resultListener.onBitmapResult(null, StoragePaths.tempCropPath,keepAspect);
			}
		}
	}
	
}
