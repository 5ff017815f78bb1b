/*
 * Collects a hotel review, made up of four star ratings, free text, a travel purpose and optional
 * photos, and sends it to the server through the app's sender and exchange layer. A single
 * HotelCommentsSubmitCacheBean, commentData, is shared by every step: onCreate takes it from the
 * view data, the listeners fill it, the upload responses add image ids, and submitComment sends
 * it. Submitting goes validateAndSubmit, then startImageUpload, then a worker thread in
 * uploadImages, then a handler post of submitComment, then submitListener. Background work reaches
 * the UI only through the main-thread handler, and the uploading, cancelUpload and uploadFailed
 * flags coordinate the worker with the dialog callbacks. When the screen is opened from a push
 * message, the data is reloaded through checkPushService.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.common.encrypt.EncryptUtil;
import ctrip.android.view.hotel.common.upload.ImageUploader;
import ctrip.android.view.hotel.common.upload.UploadCallback;
import ctrip.android.view.hotel.common.widget.ImageEditor;
import ctrip.android.view.hotel.common.widget.ImageEditor.EditResult;
import ctrip.android.view.hotel.common.widget.ImageItemClickListener;
import ctrip.android.view.hotel.common.widget.ImageListEditor;
import ctrip.android.view.hotel.inland.HotelOrderCommentSuccessActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailFragment;
import ctrip.android.view.hotel.receiver.HotelMessagePushReceiver;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.view.view.ListDialogUtil;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.picupload.ImagePickCallback;
import ctrip.base.logical.picupload.ImagePicker;
import ctrip.base.logical.picupload.ImagePicker.ImageInfo;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.HotelCommentUploadImageInformationModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelPushServiceSender;
import ctrip.sender.myctrip.HotelCommentsSubmitSender;
import ctrip.viewcache.hotel.HotelCommentResultCacheBean;
import ctrip.viewcache.hotel.HotelPushServiceCacheBean;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.viewmodel.CommentSubmitViewModel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A review form fragment that also takes the button callbacks of every dialog it shows; the dialog
 * id passed back tells the callbacks which dialog was answered.
 */
public class HotelOrderCommentFragement extends CtripServiceFragment implements
        DialogButtonListener,DialogButtonListener2,DialogButtonListener3 {
    
    public final static String className = HotelOrderCommentFragement.class.getName();
    
    CtripTitleView titleBar;
    
    TextView hotelNameText;
    /**
     * The four bars share ratingChangeListener, which tells them apart by identity and writes each
     * one into its own commentData score string.
     */
    RatingBar ratPointBar;
    RatingBar raAtPointBar;
    RatingBar servPointBar;
    RatingBar faclPointBar;
    private LinearLayout purposeLayout;
    public TextView purposeText;
    private EditText otherCommentEdit;
    TextView otherCountText;
    Button submitButton;
    private TextView checkinEncourageText;
    private View customerView;
    
    /**
     * Replaced in checkPushService's success callback. Upload responses can overwrite its
     * hotelIdComment, and submitComment rebuilds its imageInfoList just before sending.
     */
    HotelCommentsSubmitCacheBean commentData;
    public ImageListEditor imageListEditor;
    
    ImagePicker imagePicker;
    
    /**
     * One uploader serves every image in turn. uploadImages resets it before each file, and the
     * dialog handlers call cancel on it to stop an upload in progress.
     */
    ImageUploader uploader = new ImageUploader();
    
    /**
     * Registered with ImageLoader2 in onCreateView and again in showImagePickerDialog. It is
     * removed before the preview opens and in onDestroy, so the grid is only refreshed while it is
     * the visible page.
     */
    private ImageLoadCallback imageChangeListener=new ImageLoadCallback(){
        
        @Override
        public void onImageLoaded(int index) {
            Log.d("ImageCache", "comment.notify>>>");
            imageListEditor.refreshImage(index);
        }
        
    };
    
    /**
     * These flags are kept up to date by the listeners, but validateAndSubmit checks the strings
     * in commentData rather than these booleans.
     */
    boolean ratPointSet = false;
    boolean raAtPointSet = false;
    boolean servPointSet =false;
    boolean faclPointSet =false;
    boolean contentFilled =false;
    private boolean purposeSelected =false;
    /**
     * Created in onCreateView. Its dismiss listener re-enables the submit button whichever path
     * closes it.
     */
    ProgressDialog2 progressDialog;
    /**
     * Replaced by a new instance each time openImagePreview runs.
     */
    public  Fragment previewFragment = new ImagePreviewFragment();
    
    /**
     * The bundle becomes the fragment arguments; onCreate reads the cache bean through the base
     * class's mViewData.
     */
    public static HotelOrderCommentFragement newInstance(Bundle viewData) {
        HotelOrderCommentFragement fragment = new HotelOrderCommentFragement();
        fragment.setArguments(viewData);
        return fragment;
    }
    
    /**
     * Builds the seven plain-text fields for one photo upload. Width and height are fixed at
     * "300", time is the current calendar formatted as yyyy-MM-dd HH:mm:ss, and imagelength is the
     * byte count passed in.
     */
    private Map<String, String> buildParams(long fSize) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map params = new HashMap<String, String>();
        params.put("uid", BusinessController.getAttribute(CacheKeyEnum.user_id));
        params.put("hotelid", String.valueOf(commentData.hotelIdComment));
        params.put("oid",String.valueOf(commentData.orderId));
        params.put("time", format.format(DateUtil.getCurrentCalendar().getTime()));
        params.put("imagewidth", "300");
        params.put("imageheight", "300");
        params.put("imagelength", fSize + "");
        return params;
    }
    
    /**
     * Joins the parameters as key=value pairs separated by '&' and then drops the trailing '&'.
     * For example oid=5 and uid=u give "oid=5&uid=u", in HashMap iteration order and without URL
     * encoding. The map always has seven entries, so the trim never runs on an empty builder.
     */
    private String buildQueryString(long fSize) {
        StringBuilder builder = new StringBuilder();
        Map<String, String> params = buildParams(fSize);
        
        Set<String> keySet = params.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.append(key).append("=").append(params.get(key));
            builder.append("&");
        }
        
        builder.setLength(builder.length() - 1);
        return builder.toString();
    }
    
    /**
     * The preview reads its inputs from the host activity's intent extras, not from fragment
     * arguments. The loader callback is dropped first so the hidden grid stops refreshing, and the
     * back-stack entry lets Back close the preview.
     */
    private void openImagePreview(int index){
        ImageLoader2.getInstance().removeCallback(imageChangeListener);
        getActivity().getIntent().putExtra("current_index", index);
        getActivity().getIntent().putExtra("all_images", imageListEditor.getResults());
        getActivity().getIntent().putExtra("tags", commentData.imageTag);
        previewFragment = new ImagePreviewFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(android.R.id.content, previewFragment,"preview");
        ft.addToBackStack("preview");
        ft.show(previewFragment);
        ft.commit();
    }
    
    /**
     * For EXCUTE dialogs the cancel label is placed on the positive button and the OK label on the
     * negative one. For other types neither label is set here. Clicks come back to this fragment's
     * button callbacks with the given id.
     */
    final void showDialog(CtripDialogType type, String id, String btnOKStr,
            String btnCancalStr, String msg, String title, boolean backgroundable,
            boolean wrap) {
        CtripDialogExchangeModel model;
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                type, id);
        if (type == CtripDialogType.EXCUTE) {
            builder.setPostiveText(btnCancalStr).setNegativeText(btnOKStr);
        }
        builder.setDialogContext(msg);
        builder.setDialogTitle(title).setBackable(backgroundable)
                .setSpaceable(wrap);
        
        model = builder.creat();
        DialogHelper2.showDialogFragment(getActivity()
                .getSupportFragmentManager(), model,
                this, (CtripBaseActivityV2) getActivity());
    }
    
    /**
     * Runs only for a logged-in member. It asks the push service about the given hotel and order
     * and shows a cancelable loading text ("please wait"). The rating bars stay disabled from
     * onStart until success. On failure it toasts the error, goes home and finishes the activity.
     */
    private void checkPushService(final int hotelId,final int orderNo){
        if (ApplicationCache.getInstance()
                .getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            final HotelPushServiceCacheBean bean = 
                    new HotelPushServiceCacheBean();
            bean.orderID = orderNo;
            bean.hotelID = hotelId;
            SenderResultModel resultModel = 
                    HotelPushServiceSender.getInstance()
                            .sendGetPushServiceCheck(bean);
            CtripBussinessExchangeModel.BussinessSendModelBuilder modelBuilder = 
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                        resultModel);
            modelBuilder.setShowLoading(true).setCancelable(true)
                .setNeedRetry(false).setShowErrorInfo(true).setProcessText("请稍候..");
            modelBuilder.setServerInterface(new ServerInterface() {
                
                @Override
                public void onFail(String tag, ResponseModel model, boolean isCache) {
                    ToastUtil.show(model.getErrorInfo());
                    goHome(0);
                    ((CtripBaseActivityV2) getActivity())
                    .finishCurrentActivity();
                }
                
                @Override
                public void onSuccess(String tag, ResponseModel model, boolean isCache) {
                    // The bean's data is saved into a fresh commentData first. The assignments
                    // that follow run after that save, so the hotel id, the "0.0" scores and the
                    // empty texts win over whatever it wrote into those fields.
                    commentData = new HotelCommentsSubmitCacheBean();
                    bean.saveViewData("hotel_inland_pushservice#hotel_inland_comment#hotel_inland_pushservice", commentData);
                    commentData.hotelIdComment = bean.hotelID;
                    commentData.ratPoint = "0.0";
                    commentData.raAtPoint = "0.0";
                    commentData.servPoint = "0.0";
                    commentData.faclPoint = "0.0";
                    commentData.subject = "";
                    commentData.content = "";
                    commentData.commentId = 0;
                    commentData.hotelDataType = 0;
                    commentData.resultMessage = "";
                    hotelNameText.setText(commentData.hotelNameComment);
                    ratPointBar.setEnabled(true);
                    raAtPointBar.setEnabled(true);
                    servPointBar.setEnabled(true);
                    faclPointBar.setEnabled(true);
                }
                
                @Override
                public void onCancel(String tag, ResponseModel response) {
                }
                
                @Override
                public void onStart(SenderResultModel resultModel) {
                    ratPointBar.setEnabled(false);
                    raAtPointBar.setEnabled(false);
                    servPointBar.setEnabled(false);
                    faclPointBar.setEnabled(false);
                }
            });
            CtripBussinessExchangeModel bussinessModel = modelBuilder.create();
            ExchangeSender.send(bussinessModel,null,(CtripBaseActivityV2)getActivity()); 
        }
    }
    
    /** 显示点评提示语，为空时隐藏 */
    private void showEncourageText(String msgString){
        if(!StringUtil.isEmpty(msgString)){
            checkinEncourageText.setVisibility(View.VISIBLE);
            checkinEncourageText.setText(msgString);
        }else{
            checkinEncourageText.setVisibility(View.GONE);
        }
    }
    
    /**
     * Created when the fragment is constructed, on the main thread. The upload worker uses it to
     * post every UI change.
     */
    Handler handler = new Handler();
    /**
     * Read by the image grid click listener, which ignores taps during an upload, and by
     * onNegtiveBtnClick, which only re-enables submit when no upload is running.
     */
    volatile boolean uploading = false;
    
    /**
     * The progress dialog is shown and wired only if it is not already visible, so a retry reuses
     * the open dialog. Its confirm action cancels the upload. The worker posts submitComment to
     * the handler only when the batch succeeds, so submission always runs on the main thread.
     */
    private void startUpload(final List<ImageEditor> imageEditors) {
        
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setActionListener(new CommentActionListener() {
                
                @Override
                public void onConfirm() {
                    dismissProgress();
                    cancelUpload = true;
                    uploader.cancel();
                    setSubmitEnabled(true);
                }
            });
        }
        
        new Thread() {
            
            public void run() {
                
                setSubmitEnabled(false);
                
                uploadImages(imageEditors, new Runnable() {
                    
                    @Override
                    public void run() {
                        submitComment();
                    }
                });
                
                // The button is re-enabled when the worker ends on every path, including success,
                // while the submit request may still be running.
                setSubmitEnabled(true);
                
            }
            
        }.start();
        
    }
    
    /**
     * The count is read when the post runs on the main thread, not when it is queued. With three
     * editors, after the second increment the text reads "uploading images (2/3)".
     */
    private void updateProgress(){
        handler.post(new Runnable() {
            
            @Override
            public void run() {
                progressDialog.setProgressText("图片上传中("
                        + uploadProgress + "/"
                        + imageListEditor.getImageEditors().size() + ")");
                
            }
        });
        
    }
    
    /**
     * Posting lets the worker thread call this safely for the view. Nothing is posted when the
     * activity's window is null.
     */
    private void setSubmitEnabled(final boolean enabled) {
        if (getActivity().getWindow() != null) {
            handler.post(new Runnable() {
                
                @Override
                public void run() {
                    submitButton.setEnabled(enabled);
                }
            });
            
        }
    }
    
    /**
     * Cleared at the start of each batch. Any failed response, IOException or leftover editor sets
     * it.
     */
    boolean uploadFailed;
    
    /**
     * Counts every editor visited, including skipped ones, so it matches the denominator shown by
     * updateProgress.
     */
    int uploadProgress = 0;
    /**
     * Set by the dialog handlers on the main thread and read by the worker, so it is volatile.
     * validateAndSubmit clears it before each new attempt.
     */
    volatile boolean cancelUpload = false;
    
    /**
     * Runs on the worker thread and uploads one image at a time. Afterwards it either shows the
     * upload_error dialog or posts successTask, except when a cancel was seen, in which case it
     * returns without doing either.
     */
    private void uploadImages(final List<ImageEditor> imageEditors,
            Runnable successTask) {
        uploadFailed = false;
        uploadProgress = 0;
        uploader.reset();
        setSubmitEnabled(false);
        int index=0;
        for (final ImageEditor imageEditor : imageEditors) {
            // Incremented and shown before the skip check, so editors that are passed over still
            // advance the "n/total" text.
            uploadProgress++;
            
            
            Log.d("MultiForm", "start:" + index);
            index++;
            updateProgress();
            // Editors whose actionTaken equals 100 are not sent again, which keeps a retry from
            // uploading them twice.
            if (imageEditor.actionTaken == 100) {
                continue;
            }
            uploading = true;
            // Cancellation is checked only between images. An upload already in progress is
            // stopped by uploader.cancel() in the dialog handlers instead. Returning here skips
            // both the failure dialog and the success task.
            if (cancelUpload) {
                uploading = false;
                setSubmitEnabled(true);
                return;
            }
            
            // The byte size comes from getStreamLength, which returns 0 if the file cannot be
            // opened. It is sent as imagelength.
            long fSize = getStreamLength(imageEditor.getEditResult()
                    .getPath());
            
            String body = buildQueryString(fSize);
            
            Log.d("MultiForm", "body:" + body);
            
            // The whole query string travels encrypted as a single "encbody" form field next to
            // the "file" part.
            body = EncryptUtil.encrypt(body);

            uploader.reset();
            uploader.addParam("encbody", body);
            uploader.addFile("file", "image/*",
                    imageEditor.getEditResult().getPath());
            uploader.setCallback(new UploadCallback() {
                
                @Override
                public void onProgress(String path,final float progress) {
                    // Matches editors by path, so the progress reaches the right thumbnail. If two
                    // editors share a path, both are updated.
                    for (final ImageEditor imageEditor : imageEditors) {
                        if (path.equals(imageEditor.getEditResult().getPath())) {
                            handler.post(new Runnable() {
                               
                               @Override
                               public void run() {
                                   imageEditor.setDisplayProgressBar(false);
                                   imageEditor.setProgress((int)progress);
                               }
                           });
                        }
                    }
                }
                
                @Override
                public void onResponse(String response) {
                    // A response counts as a success only when status (held in pageIndex) is 0 and
                    // imageid (held in scoreType) is positive. For example, status 0, imageid 812
                    // and hotelid 0 store 812 on the edit result and leave the hotel id unchanged.
                    // Any other combination marks the batch failed and sets the thumbnail's
                    // progress to -1.
                    CommentHolder responseHolder =parseUploadResponse(response);
                    Log.d("MultiForm", "imageid="+responseHolder.scoreType+",hotelId:"+responseHolder.commentCount+"response :"+response);
                    if((responseHolder.pageIndex == 0)&&(responseHolder.scoreType>0)){
                        imageEditor.getEditResult().mImageId = responseHolder.scoreType;
                        // A positive hotelid in the response replaces commentData.hotelIdComment,
                        // and submitComment then sends that value.
                        if(responseHolder.commentCount>0){
                            commentData.hotelIdComment = responseHolder.commentCount;
                        }
                    }else{
                        uploadFailed = true;
                        handler.post(new Runnable() {
                            
                            @Override
                            public void run() {
                                imageEditor.setProgress(-1);
                                
                            }
                        });
                    }
                }
            });
            
            try {
                String url = "https://m.hotel.example/restapi/soa2/10326/hotel/booking/commentphotopost";
                Log.d("MultiForm", "url=" + url);
                uploader.upload(url);
            } catch (final IOException e) {
                
                Log.d("MultiForm", "error:" + index + "," + e.getMessage());
                uploadFailed = true;
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        imageEditor.setProgress(0);
                        
                    }
                });
                
                e.printStackTrace();
            }
            
            // Posted for each image that was attempted, whether it succeeded or failed.
            handler.post(new Runnable() {
                
                @Override
                public void run() {
                    imageEditor.onUploadFinished();
                }
            });
        }
        setSubmitEnabled(true);
        
        // After the loop, any editor whose actionTaken is not 100 also marks the batch as failed.
        for (ImageEditor imageEditor : imageEditors) {
            if (imageEditor.actionTaken != 100) {
                uploadFailed = true;
                break;
            }
        }
        
        // Failure shows a dialog with the upload_error id. Its positive button reruns
        // startImageUpload and its negative button cancels through onNegtiveBtnClick.
        if (uploadFailed) {
            dismissProgress();
            CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "upload_error")
                    .setPostiveText(
                            getString(R.string.hotel_image_upload_retry))
                    .setNegativeText(
                            getString(R.string.hotel_image_upload_cancel))
                    .setDialogContext(
                            getString(R.string.hotel_image_upload_failure))
                    .setBackable(true).setSpaceable(true)
                    .setDialogTitle(
                            getString(R.string.hotel_image_upload_title))
                    .creat();
            DialogHelper2.showDialogFragment(getActivity()
                    .getSupportFragmentManager(), model, HotelOrderCommentFragement.this,
                    (CtripBaseActivityV2) getActivity());
            
            handler.post(new Runnable() {
                
                @Override
                public void run() {
                    setSubmitEnabled(true);
                }
            });
            
        } else {
            // On success the task is posted rather than run, so submitComment runs on the main
            // thread.
            if (successTask != null) {
                handler.post(successTask);
            }
        }
        uploading = false;
    }
    
    /**
     * Acts only when the intent has the from-push flag and a non-empty PARAM_PUSH_MSG_EXT string.
     * A member goes straight to checkPushService with the parsed ids; anyone else is sent to login
     * with the tag "TAG_LOGIN_BEFORE_Comment".
     */
    private void handlePushIntent(){
        Intent intent = getActivity().getIntent();
        if(intent != null){
            if(intent.getBooleanExtra(HotelMessagePushReceiver.EXTRA_FROM_PUSH, false)){
                String msgExt = intent.getStringExtra(
                        "PARAM_PUSH_MSG_EXT");
                if(!TextUtils.isEmpty(msgExt)){
                    HotelMessagePushReceiver receiver = 
                            HotelMessagePushReceiver.getInstance(getActivity());
                    receiver.parseHotelId(msgExt);
                    receiver.parseOrderId(msgExt);
                    int hotelId = receiver.getHotelId();
                    int orderNo = receiver.getOrderId();
                    if (ApplicationCache.getInstance()
                            .getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                        checkPushService(hotelId,orderNo);
                    }else{
                        CtripLoginModel loginModel= new CtripLoginModel.LoginModelBuilder(
                                2, "TAG_LOGIN_BEFORE_Comment").creat();
                        LoginHelper2.goLogin(loginModel, (CtripBaseActivityV2) getActivity());
                    }
                }
            }
        }
    }
    
    /**
     * Parses only the order id again, from the receiver's stored message; the hotel id is whatever
     * the receiver already holds. checkPushService still does nothing unless the user is a
     * logged-in member.
     */
    public void restorePushState(){
        HotelMessagePushReceiver receiver = 
                HotelMessagePushReceiver.getInstance(getActivity());
        receiver.parseOrderId(receiver.getMessageExt());
        int hotelId = receiver.getHotelId();
        int orderNo = receiver.getOrderId();
        checkPushService(hotelId,orderNo);
    }
    
    
    /**
     * The entry point for both the first submit and the upload_error retry. prepareUpload runs
     * before the editor list is handed to the worker.
     */
    private void startImageUpload() {
        imageListEditor.prepareUpload();
        setSubmitEnabled(false);
        startUpload(imageListEditor.getImageEditors());
        
    }
    
    /**
     * The response can arrive after the fragment has left its activity, hence the null check. On
     * success the image tags are published through the intent's "tags" extra and a broadcast.
     */
    private ServerInterface hotelDetailListener = new ServerInterface(){

        @Override
        public void onSuccess(String tag, ResponseModel model, boolean isCache) {
            if(getActivity() != null){
                getActivity().getIntent().putExtra("tags",
                        commentData.imageTag);
                sendTagUpdatedBroadcast();
            }
        }

        @Override
        public void onCancel(String tag, ResponseModel response) {
        }

        @Override
        public void onFail(String tag, ResponseModel model, boolean isCache) {
        }

        @Override
        public void onStart(SenderResultModel resultModel) {
        }};
        
    /**
     * The request is built from commentData and is sent only while the fragment is alive and its
     * activity is not finishing.
     */
    private void loadHotelDetail(){
        SenderResultModel resultModel = 
                HotelCommentsSubmitSender.getInstance()
                .sendGetHotelDetail(commentData);
        CtripBussinessExchangeModel exchangeModel = 
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                        resultModel).create();
        exchangeModel.setServerInterface(hotelDetailListener);
        if (!destroyed && !getActivity().isFinishing()) {
            ExchangeSender.send(exchangeModel, null,
                (CtripBaseActivityV2) getActivity());
        }
    }
        
    /**
     * Success reports OK to the caller and moves to the result page. Cancel and failure re-enable
     * the submit button; failure also shows the server's error in a single-button dialog with the
     * "comment_error" id.
     */
    private ServerInterface submitListener = new ServerInterface(){

        @Override
        public void onSuccess(String tag, ResponseModel model, boolean isCache) {
            FragmentActivity activity = 
                    getActivity();
            if (activity != null && 
                    activity instanceof CtripBaseActivityV2) {
                // The result page is opened before this activity finishes, handing the page that
                // opened it the comment made. Any exception in this sequence is logged and swallowed.
                try {
                    activity.setResult(HotelOrderDetailFragment.commentRequestCode, new Intent().putExtra("resultcomment", "OK"));
                    openSuccessPage();
                    YouthNavigator.goBack(getActivity());
                    dismissProgress();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel(String tag, ResponseModel response) {
            setSubmitEnabled(true);
        }

        @Override
        public void onFail(String tag, ResponseModel model, boolean isCache) {
            setSubmitEnabled(true);
            showDialog(CtripDialogType.SINGLE, "comment_error",
                    getString(R.string.showboard_know), "", model.getErrorInfo(),
                    CtripBaseApplication.getInstance().getString(
                            R.string.title_alert), true, true);
            dismissProgress();
        }

        @Override
        public void onStart(SenderResultModel resultModel) {
        }};
        
    /**
     * Maps imageid to scoreType, message to content, status to pageIndex and hotelid to
     * commentCount. A missing key throws at that key and the exception is swallowed, so every
     * later field keeps the holder's default; for example, a missing "message" leaves pageIndex
     * and commentCount unset.
     */
    final CommentHolder parseUploadResponse(String response) {
        
        CommentHolder holder = new CommentHolder(this);
       
        try {
            JSONObject json = new JSONObject(response);
            holder.scoreType = json.getInt("imageid");
            holder.content = json.getString("message");
            holder.pageIndex = json.getInt("status");
            holder.commentCount = json.getInt("hotelid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return holder;
        
    }
    
    /**
     * Paths starting with "content" open through the content resolver, and any other path is
     * opened as a file, for example "/sdcard/a.jpg". The size is available() from that stream, and
     * 0 is returned when opening or reading fails.
     */
    private long getStreamLength(String url) {
        long size = 0;
        InputStream is = null;
        try {
            if (url.startsWith("content")) {
                Uri uri = Uri.parse(url);
                is = getActivity().getContentResolver()
                        .openInputStream(uri);
            } else {
                is = new FileInputStream(url);
            }
            size = is.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
        
    }
        
        
    /**
     * Rebuilds imageInfoList from scratch, so a retry does not repeat entries. Only editors whose
     * mImageId is not -1 are included, and a non-empty tag is turned into a category id through
     * commentData. The activity and destroyed checks are made again right before sending.
     */
    final void submitComment() {
                
        Activity context = getActivity();
        if (!context.isFinishing() && !destroyed) {
            List<ImageEditor> imageEditors =  imageListEditor.getImageEditors();
            commentData.imageInfoList.clear();
            for (ImageEditor editor : imageEditors) {
                if (editor.getEditResult().mImageId != -1) {
                    HotelCommentUploadImageInformationModel model = new HotelCommentUploadImageInformationModel();
                    model.imageId = editor.getEditResult().mImageId;
                    model.imageTitle = editor.getEditResult().getTitle();
                    String tag = editor.getEditResult().getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        int imageCategory = commentData.getImageTagIdBy(tag);
                        model.imageCategory = imageCategory;
                    }
                    commentData.imageInfoList.add(model);
                }
                    
            }
            SenderResultModel resultModel =  HotelCommentsSubmitSender
                    .getInstance().sendSubmitHotelComments(commentData);
            CtripBussinessExchangeModel.BussinessSendModelBuilder modelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                        resultModel);
                progressDialog.setProgressText("     提交点评中...   ");
            CtripBussinessExchangeModel exchangeModel = modelBuilder.create();
            exchangeModel.setServerInterface(submitListener);
            if (!context.isFinishing() && !destroyed) {
                ExchangeSender.send(exchangeModel, null,
                    (CtripBaseActivityV2) getActivity());
            }
        }
    }
    
    /**
     * setPackage keeps the TAG_UPDATED broadcast inside this app's package.
     */
    final void sendTagUpdatedBroadcast(){
        Intent broadcast = 
                new Intent(
                        "ctrip.android.view.action.TAG_UPDATED");
        broadcast.setPackage(CtripBaseApplication
                .getInstance().getPackageName());
        getActivity().sendBroadcast(broadcast);
    }
    
    /**
     * Set in onDestroy. The senders check it before sending, because callbacks can still arrive
     * after the fragment is torn down.
     */
    private boolean destroyed =false;
        
        
    /**
     * The result page receives commentData.hotelId in its bundle, not hotelIdComment. commentData
     * is saved into the result cache bean under the given key, and the page opens with the comment
     * request code through the router URL of the success activity.
     */
    final void openSuccessPage(){
        HotelCommentResultCacheBean viewData = 
                new HotelCommentResultCacheBean();
        CtripBussinessExchangeModel.BussinessSendModelBuilder modelBuilder = 
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                        );
        Bundle bundle = new Bundle();
        bundle.putInt("hotelid", commentData.hotelId);
        modelBuilder.setJumpBundle(bundle);
        modelBuilder
        .setRequestCode(HotelOrderDetailFragment.commentRequestCode);
        commentData.saveViewData("hotel_inland_comment#hotel_ordercomment_result#hotel_inland_comment", viewData);
        modelBuilder
            .setCacheBean(viewData);
        CtripBussinessExchangeModel bussinessModel = 
                modelBuilder.create();
        ExchangeSender
            .goToPage(ActivityRouter.getInstance().getUrl(
                    HotelOrderCommentSuccessActivity.class), viewData, bussinessModel, null, (CtripBaseActivityV2) getActivity());
    }
    
    
    /*======================Listeners======================*/
    
    private OnClickListener purposeClickListener = new OnClickListener() {
        
        // Does nothing when no identity options exist. The current choice is found by comparing
        // dataName, and -1 means nothing is selected. The picker is started through the activity
        // with request code 1001; onOptionSelected takes the returned intent.
        @Override
        public void onClick(View v) {
            ArrayList<CommentSubmitViewModel> items = 
                    commentData.userIdentityListForDisplay;
            if (items == null || items.isEmpty()) {
                return;
            }
            
            ArrayList<String> displayItems = new ArrayList<String>();// 要显示的列表
            for (CommentSubmitViewModel item : items) {
                displayItems.add(item.dataName);
            }
            int selectedIndex = -1;
            CommentSubmitViewModel currentPurpose = commentData.selectIdentity;
            for (int i = 0; i < displayItems.size(); i++) {
                if (currentPurpose != null && (displayItems.get(i)
                        .equals(currentPurpose.dataName))) {
                    selectedIndex = i;
                    break;
                }
            }
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra("options", displayItems);
            intent.putExtra("current_index", selectedIndex);
            intent.setType("ctrip.android.data/option");
            intent.putExtra("title", "出游类型");
            intent.putExtra("title_gravity", Gravity.CENTER);
            intent.setPackage(getActivity().getPackageName());
            getActivity().startActivityForResult(intent, 1001);
            
        }
    };
    
    private OnRatingBarChangeListener ratingChangeListener = 
        new OnRatingBarChangeListener() {
        
        // Stores the rating as its string form, for example 4.5f becomes "4.5". The matching flag
        // is true for any nonzero value.
        @Override
        public void onRatingChanged(RatingBar ratingBar,
                float rating, boolean fromUser) {
            
            String ratingValue = String.valueOf(rating);
            if(ratingBar.equals(ratPointBar)){
                commentData.ratPoint = ratingValue;
                ratPointSet = 0.0f != rating;
            }else if(ratingBar.equals(raAtPointBar)){
                commentData.raAtPoint = ratingValue;
                raAtPointSet = 0.0f != rating;
            }else if(ratingBar.equals(servPointBar)){
                commentData.servPoint = ratingValue;
                servPointSet = 0.0f != rating;
            }else if(ratingBar.equals(faclPointBar)){
                commentData.faclPoint = ratingValue;
                faclPointSet = 0.0f != rating;
            }
            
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
        
        // Shows the character count ("N characters entered"), or empty text for zero, and mirrors
        // the text into commentData.content, which validateAndSubmit trims and checks.
        @Override
        public void afterTextChanged(Editable s) {
            otherCountText.setVisibility(View.VISIBLE);
            if(s.length()>0){
                otherCountText.setText(String.format("已输入 %d字", s.toString().length()));
            }else {
                otherCountText.setText("");
            }
            
            if(null != commentData){
                commentData.content = s.toString();
            }
            contentFilled = s.length()>0;
        }
    };
    
    private OnClickListener submitClickListener = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Rapid repeated taps are ignored, and only the submit button id triggers validation.
            if (!ClickUtil.isFastDoubleClick()) {
                switch (v.getId()) {
                case R.id.submit_button:
                    validateAndSubmit();
                    break;
                default:
                    break;
                }
            }
        }
    };
    
    /**
     * Dismisses only when the dialog is showing and the activity is not finishing.
     */
    final void dismissProgress(){
        if (progressDialog.isShowing() && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * The positive button goes to onPositiveBtnClick with the leave_alert id, which cancels
     * uploads and finishes the activity. The negative button goes through onNegtiveBtnClick, which
     * also cancels any upload.
     */
    public void showLeaveAlert(){
        CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, "leave_alert")
                .setPostiveText(
                        getString(R.string.hotel_comment_leave_comfirm))
                .setNegativeText(
                        getString(R.string.hotel_image_upload_cancel))
                .setDialogContext(
                        getString(R.string.hotel_comment_leave_message))
                .setBackable(true).setSpaceable(true)
                .creat();
        DialogHelper2.showDialogFragment(getActivity()
                .getSupportFragmentManager(), model, this,
                (CtripBaseActivityV2) getActivity());
    }
    
    /**
     * Option 0 takes a photo and option 1 picks from the gallery. In both cases the grid is
     * replaced by the existing paths followed by the new non-null paths, and the update is posted
     * so it runs on the main thread.
     */
    final void showImagePickerDialog(){
        ImageLoader2.getInstance().addCallback(imageChangeListener);
        String[] options = { "拍照", "选择已有照片" };
        ListDialogUtil.showListDialog(getActivity(), null, options, null, new DialogResultListener() {

            @Override
            public void onItemSelected(int resultCode) {
                Log.d("tag", "onItemSelected message");
                if (resultCode == 0) {
                    imagePicker.takePhoto(false, new ImagePickCallback() {

                        @Override
                        public void onSuccess(
                                final ArrayList<ImageInfo> results) {
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    List<String> urls = new ArrayList<String>();
                                    List<ImageEditor.EditResult> editResults = imageListEditor.getResults();
                                    urls.addAll(EditResult.getPathes(editResults));
                                    for (ImageInfo info : results) {
                                        if (info.imagePath != null) {
                                            urls.add(info.imagePath);
                                        }
                                    }
                                    imageListEditor.setBitmaps(urls);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }

                    });

                } else if (resultCode == 1) {
                    // The gallery limit is what remains of nine slots; with four images already
                    // present, up to five more can be picked.
                    int maxNumber = 9 - imageListEditor.getImageEditors().size();
                    imagePicker.pickImages(maxNumber, new ImagePickCallback() {

                        @Override
                        public void onSuccess(
                                final ArrayList<ImageInfo> results) {
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    List<String> urls = new ArrayList<String>();

                                    List<ImageEditor.EditResult> editResults = imageListEditor.getResults();
                                    urls.addAll(EditResult.getPathes(editResults));

                                    for (ImageInfo info : results) {
                                        if (info.imagePath != null) {
                                            urls.add(info.imagePath);
                                        }
                                    }
                                    imageListEditor.setBitmaps(urls);
                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                        }

                    });
                }

            }
        });
    }
    
    /**
     * Checks the four scores in order, then the trimmed text, then the travel purpose. The first
     * failure shows its own dialog and stops. Only when all pass is cancelUpload cleared, so an
     * earlier cancel does not abort the new upload.
     */
    final void validateAndSubmit(){
        if (!(StringUtil.toFloat(commentData.ratPoint) > 0)) {
            showDialog(CtripDialogType.SINGLE, "commentrate_error",
                    getString(R.string.yes_i_konw), "", "请填写评分",
                    CtripBaseApplication.getInstance().getString(
                            R.string.title_alert), true, true);
        } else if (!(StringUtil.toFloat(commentData.raAtPoint) > 0)) {
            showDialog(CtripDialogType.SINGLE, "enviormentrate_error",
                    getString(R.string.yes_i_konw), "", "请填写评分",
                    CtripBaseApplication.getInstance().getString(
                            R.string.title_alert), true, true);
        } else if (!(StringUtil.toFloat(commentData.servPoint) > 0)) {
            showDialog(CtripDialogType.SINGLE, "server_error",
                    getString(R.string.yes_i_konw), "", "请填写评分",
                    CtripBaseApplication.getInstance().getString(
                            R.string.title_alert), true, true);
        } else if (!(StringUtil.toFloat(commentData.faclPoint) > 0)) {
            showDialog(CtripDialogType.SINGLE, "hardware_error",
                    getString(R.string.yes_i_konw), "", "请填写评分",
                    CtripBaseApplication.getInstance().getString(
                            R.string.title_alert), true, true);
        } else {
            
            String content = commentData.content ==null?"":commentData.content;
            if(StringUtil.isEmpty(content.trim())){
                showDialog(CtripDialogType.SINGLE, "emptycommnet_error",
                        getString(R.string.yes_i_konw), "", "请填写点评内容",
                        CtripBaseApplication.getInstance().getString(
                                R.string.title_alert), true, true);
            } else {
                if (commentData.selectIdentity == null) {
                    showDialog(CtripDialogType.SINGLE, "selectaim_error",
                            getString(R.string.yes_i_konw), "", "请选择出行目的",
                            CtripBaseApplication.getInstance().getString(
                                    R.string.title_alert), true, true);
                }
                else {
                    cancelUpload = false;
                    startImageUpload();
                }
            }
        }
    }
    
    /**
     * The index defaults to 0 when the extra is absent. A non-empty option turns the purpose text
     * blue; an empty one keeps it grey.
     */
    public void onOptionSelected(Intent data) {
        if (data != null) {
            String option = data.getStringExtra("option");
            int currentIndex = data.getIntExtra("current_index", 0);
            commentData.selectIdentity = commentData.userIdentityListForDisplay
                    .get(currentIndex);
            purposeText.setText(option);
            purposeSelected = (purposeText.getText().toString().length()>0);
            if (!StringUtil.isEmpty(option)) {
                purposeText.setTextAppearance(getActivity(),
                        R.style.text_15_1491c5);
            } else {
                purposeText.setTextAppearance(getActivity(),
                        R.style.text_15_666666);
            }
        }
    }
    
    /**
     * Replaces the image currently being edited with the returned URI.
     */
    public void onImageSelected(Intent data) {
        if (data != null) {
            Uri imageUri = data.getData();
            imageListEditor.setEditingBitmap(imageUri.toString());
        }
    }
    
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener(){
        
        // The title bar button submits the same way as the submit button, with the same double-tap
        // filter.
        @Override
        public void onButtonClick(View v) {
            if (!ClickUtil.isFastDoubleClick()) {
                validateAndSubmit();
            }
        }
            
   };
   
   @Override
   public View getCustomerView(String name) {
       return customerView;
       
   }
    
    /**
     * Falls back to an empty bean when no view data was passed, so later code can assume
     * commentData is not null. The keyboard starts hidden and the window resizes when it opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentData = (HotelCommentsSubmitCacheBean)mViewData;
        if(commentData == null){
            commentData = new HotelCommentsSubmitCacheBean();
        }
        PageCode = "hotel_inland_comment";
        getActivity().getWindow().
            setSoftInputMode(WindowManager.LayoutParams.
                     SOFT_INPUT_STATE_HIDDEN|
                     WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    /**
     * Binds the views and listeners, then sets up the photo grid and progress dialog. It handles
     * any push intent and requests the hotel details last, after every view those callbacks touch
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.hotel_order_comment_fragment, null);
        titleBar = (CtripTitleView) view
                .findViewById(R.id.hotel_order_comment_titlebar);
        titleBar.setOnTitleClickListener(titleClickListener);
        
        hotelNameText = (TextView) view.findViewById(R.id.hotel_name);
        ratPointBar = (RatingBar) view.findViewById(R.id.rating_bar1);
        
        raAtPointBar = (RatingBar) view.findViewById(R.id.rating_bar2);
        servPointBar = (RatingBar) view.findViewById(R.id.rating_bar3);
        faclPointBar = (RatingBar) view.findViewById(R.id.rating_bar4);
        
        purposeLayout = (LinearLayout) view
                .findViewById(R.id.comment_purpose_layout);
        purposeText = (TextView) view.findViewById(R.id.comment_purpose_value);
        otherCommentEdit = (EditText) view.findViewById(R.id.comment_other_txt);
        otherCountText = (TextView) view
                .findViewById(R.id.comment_other_count_txt);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        
        ratPointBar.setOnRatingBarChangeListener(ratingChangeListener);
        raAtPointBar.setOnRatingBarChangeListener(ratingChangeListener);
        servPointBar.setOnRatingBarChangeListener(ratingChangeListener);
        faclPointBar.setOnRatingBarChangeListener(ratingChangeListener);
        
        purposeLayout.setOnClickListener(purposeClickListener);
        otherCommentEdit.addTextChangedListener(contentWatcher);
        //触摸输入框后延迟滚动到页面底部
        otherCommentEdit.setOnTouchListener(new OnTouchListener() {
                        
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Scrolls the page to the bottom 1.5 seconds after a touch. Returning false lets
                // the EditText still take focus and place the cursor.
                v.getHandler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if(activity != null ){
                            ScrollView view = (ScrollView) activity.findViewById(R.id.mScrollView);
                            view.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }
                }, 1500);
                return false;
            }
        });
        submitButton.setOnClickListener(submitClickListener);
        
        checkinEncourageText = (TextView)view.findViewById(R.id.hotel_checkin_encourage);
        if(commentData != null){
            //动态加载提示语
            showEncourageText(commentData.commentRuleModel.displayMessage);
        }
        
        imagePicker = new ImagePicker(getActivity());
        imageListEditor = 
                (ImageListEditor) view.findViewById(R.id.mImageListEditor);
        
        imageListEditor.setHint("可上传设施、周边环境、外观等细节图片，最多9张图片");
        imageListEditor.setHintSize(DensityUtil.dipToPixel(17.0F));
        imageListEditor.setHintColor(Color.parseColor("#999999"));
        
        imageListEditor.setOnImageClickListener(new ImageItemClickListener() {

            @Override
            public void onItemClick(ListAdapter listAdapter, View view, int position) {
                // Taps are ignored during an upload. A tap past the last editor, or on an editor
                // without a path, opens the picker; any other tap opens the preview.
                if (!uploading) {
                    List<ImageEditor> editors = imageListEditor.getImageEditors();
                    if (position >= editors.size()) {
                        showImagePickerDialog();
                    } else if (TextUtils.isEmpty(editors.get(position).getEditResult().getPath())) {
                        showImagePickerDialog();
                    } else {
                    	openImagePreview(position);
                    } 
                }
                
            }
        });
        ImageLoader2.getInstance().addCallback(imageChangeListener);
        
        // The photo grid is shown only when config entry 150011 equals "0".
        boolean isShowIamge = "0".equals(HotelDBUtils.getConfigValue(150011));
        //动态加载图片上传框
        imageListEditor.setVisibility(isShowIamge?View.VISIBLE:View.GONE);
        
        progressDialog = new ProgressDialog2(this, getActivity(),R.style.CustomProgressDialog);
        progressDialog.setOnDismissListener(new OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                setSubmitEnabled(true);
            }
        });
        
        purposeText.setTextAppearance(getActivity(),
                 R.style.text_15_666666);
        
        // -----------------push handler ---------
        handlePushIntent();
        loadHotelDetail();
        return view;
            
    }
    
    /**
     * Releases the cache bean data and the picker, and drops the loader callback and cache.
     * destroyed is set before the superclass call so pending senders see it.
     */
    @Override
    public void onDestroy() {
        if (commentData != null) {
            commentData.cleanCommentDate();
            imagePicker.release();
        }
        ImageLoader2.getInstance().removeCallback(imageChangeListener);
        ImageLoader2.getInstance().clearCache();
        
        destroyed = true;
        super.onDestroy();
    }
    
    @Override
    public void onLowMemory() {
        // The shared image cache is cleared to free memory.
        super.onLowMemory();
        ImageLoader2.getInstance().clearCache();
    }
    
    /**
     * Handles the negative button of every EXCUTE dialog, including upload_error and leave_alert.
     * It always requests cancellation. If a worker is still running, the button is left disabled
     * and the worker re-enables it when it stops.
     */
    @Override
    public void onNegtiveBtnClick(String id) {
        dismissProgress();
        cancelUpload=true;
        uploader.cancel();
        if (!uploading) {
            setSubmitEnabled(true);
        }
    }
    
    @Override
    public void onPositiveBtnClick(String id) {
        // A retry reruns the whole batch; editors already marked 100 are skipped in uploadImages.
        if ("upload_error".equals(id)) {
            startImageUpload();
        } else if ("leave_alert".equals(id)) {
            cancelUpload = true;
            uploader.cancel();
            dismissProgress();
            getActivity().finish();
        }
    }
    
    /**
     * Single-button dialogs are only notices, so no follow-up is needed.
     */
    @Override
    public void onSingleBtnClick(String id) {
        
    }
    
    /**
     * Shows the hotel name again each time the page becomes visible, picking up a commentData
     * replaced by the push service check.
     */
    @Override
    public void onStart() {
        super.onStart();
        if((hotelNameText !=null) &&(commentData !=null) ){
            hotelNameText.setText(commentData.hotelNameComment);
        }
    }
    
}
