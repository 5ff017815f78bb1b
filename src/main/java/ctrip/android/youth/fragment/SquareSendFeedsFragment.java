package ctrip.android.youth.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.SquareSendFeedsActivity;
import ctrip.android.youth.net.ImageUploader;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.ImageUtils;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.PostImageModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.MyHomeSender;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.SendFeedCacheBean;

import java.util.ArrayList;

/**
 * Compose and send a feed: some text and, when the crop and filter screens hand one over (argument
 * "data"), one photo. A topic ("topicID", "topicName") is attached when opened from a topic. The
 * photo is uploaded first with a token from the server; the feed is then posted with its URL. After
 * a post the screen tells its listeners and closes; opened on its own (text only) it leaves flags
 * on the application for the lists to pick the new feed up when they show again.
 */
public class SquareSendFeedsFragment extends YouthBaseFragment implements View.OnClickListener {

	private static final int MSG_UPLOADED = 1;
	private static final int MSG_UPLOAD_FAILED = 2;

	private ActionListener actionListener;
	private SendFeedsListener sendFeedsListener;
	private EditText contentEdit;
	private String imagePath;
	private int topicID = -1;
	private final SendFeedCacheBean cacheBean = new SendFeedCacheBean();

	private final Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_UPLOADED) {
				PostImageModel image = new PostImageModel();
				image.imageURL = (String) msg.obj;
				cacheBean.uploadImageList.clear();
				cacheBean.uploadImageList.add(image);
				submitFeed();
			} else {
				ToastUtil.show("图片上传失败，请重试");
			}
		}
	};

	public void setActionListener(ActionListener listener) {
		actionListener = listener;
	}

	public void setSendFeedsListener(SendFeedsListener listener) {
		sendFeedsListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PageCode = "youth_send_feed";
		View view = inflater.inflate(R.layout.youth_send_feeds_layout, null);
		view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
		view.findViewById(R.id.btn_send).setOnClickListener(this);
		contentEdit = (EditText) view.findViewById(R.id.send_content);
		ImageView imageView = (ImageView) view.findViewById(R.id.send_image);
		TextView topicText = (TextView) view.findViewById(R.id.send_topic);
		Bundle args = getArguments();
		if (args != null) {
			imagePath = args.getString("data");
			topicID = args.getInt("topicID", -1);
			String topicName = args.getString("topicName");
			if (!StringUtil.isEmpty(topicName)) {
				cacheBean.topicID = topicID;
				cacheBean.topicTitle = topicName;
				topicText.setText("#" + topicName + "#");
				topicText.setVisibility(View.VISIBLE);
			}
		}
		if (!StringUtil.isEmpty(imagePath)) {
			Bitmap bitmap = ImageUtils.decodeBitmapFile(imagePath);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_titleview_btn_left:
				close();
				break;
			case R.id.btn_send:
				ActionLogUtil.logAction("c_send_feed");
				cacheBean.contentText = contentEdit.getText().toString().trim();
				if (StringUtil.isEmpty(cacheBean.contentText) && StringUtil.isEmpty(imagePath)) {
					ToastUtil.show("说点什么吧");
					return;
				}
				if (StringUtil.isEmpty(imagePath)) {
					submitFeed();
				} else {
					SenderResultModel result = MyHomeSender.getInstance().sendGetUploadImageToken();
					BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
					builder.setShowLoading(true).setServerInterface(tokenCallback);
					ExchangeSender.send(builder.create(), this, getActivity());
				}
				break;
		}
	}

	private final ServerInterface tokenCallback = new ServerInterface() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isTimeOut) {
			// The upload is blocking network work, so it runs off the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String url = ImageUploader.getInstance().uploadImage(imagePath, "/ImageService/UploadImage.ashx",
								SessionCache.getInstance().getUserInfoViewModel().userID,
								SessionCache.getInstance().uploadImageToken, "1");
						if (StringUtil.isEmpty(url)) {
							uploadHandler.sendEmptyMessage(MSG_UPLOAD_FAILED);
						} else {
							uploadHandler.obtainMessage(MSG_UPLOADED, url).sendToTarget();
						}
					} catch (Exception e) {
						uploadHandler.sendEmptyMessage(MSG_UPLOAD_FAILED);
					}
				}
			}).start();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isTimeOut) {
			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	private void submitFeed() {
		SenderResultModel result = SendFeedSender.getInstance().sendSubmitFeed(cacheBean,
				new ArrayList<PostImageModel>(cacheBean.uploadImageList), cacheBean.contentText, topicID, null);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
		builder.setShowLoading(true).setServerInterface(submitCallback);
		ExchangeSender.send(builder.create(), this, getActivity());
	}

	private final ServerInterface submitCallback = new ServerInterface() {
		@Override
		public void onSuccess(String token, ResponseModel responseModel, boolean isTimeOut) {
			ToastUtil.show("发布成功");
			CtripBaseApplication app = CtripBaseApplication.getInstance();
			app.publishedFeed = cacheBean.FeedModel;
			if (actionListener == null && sendFeedsListener == null) {
				app.squarePostSent = true;
				app.feedPublished = true;
				app.sendFeedsSuccess = true;
			}
			close();
			if (actionListener != null) {
				actionListener.onDone();
			}
			if (sendFeedsListener != null) {
				sendFeedsListener.onFeedsSent();
			}
		}

		@Override
		public void onFail(String token, ResponseModel responseModel, boolean isTimeOut) {
			ToastUtil.show(responseModel.getErrorInfo());
		}
	};

	private void close() {
		if (getActivity() instanceof SquareSendFeedsActivity) {
			getActivity().finish();
		} else {
			dismissSelf();
		}
	}
}
