/*
 * Hosts the hotel order detail screen. onCreate puts a HotelOrderDetailFragment in the layout, or
 * reuses one the fragment manager already holds, and keeps it in a field that the other handlers
 * null-check before use. Closing the screen and pressing back both send the user home with
 * goHome(1) when the fragment's formOrderInfo flag is set; otherwise they fall back to the base
 * behaviour. Dialog button clicks are routed by dialog tag to the Weixin actions, and a reply from
 * the comment screen can hide the fragment's comment button.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ShareManager;
import ctrip.foundation.util.StringUtil;

/**
 * 酒店订单详情界面
 */
public class HotelOrderDetailActivity extends CtripBaseActivityV2 implements
		DialogButtonListener2 {

	private HotelOrderDetailFragment fragment;// 酒店订单详情界面对应的fragment

	/**
	 * Opens the download page through ACTION_VIEW. Any exception, such as no app being able to
	 * handle the link, is swallowed, so the screen stays as it is.
	 */
	private void downloadWeixin() {

		try {
			Uri uri = Uri.parse("http://weixin.qq.com/m");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {

		}
	}

	private void cancelWeixinDownload() {

	}

	private void sendMessageByWeixin() {
		ShareManager.getInstance(this).openWeixin();
	}

	private void cancelSendMessageByWeixin() {

	}

	/**
	 * 关闭当前界面
	 */
	@Override
	public void finishCurrentActivity() {
		if (fragment != null && fragment.formOrderInfo) {
			goHome(1);
		} else {
			super.finishCurrentActivity();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 评论页面返回后更新界面
		if (HotelOrderDetailFragment.commentRequestCode == resultCode && data != null) {
			String resultcomment = data.getStringExtra("resultcomment");
			// isEmpty runs first, so a missing extra is never compared. Only "OK", in any letter
			// case and with the fragment present, hides the comment button.
			if ((!StringUtil.isEmpty(resultcomment) && resultcomment.equalsIgnoreCase("OK")) && fragment != null) {
				fragment.hideCommentButton();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.hotel_order_detail);
		// After the activity is recreated, the fragment manager already holds the fragment, so it
		// is reused and a second copy is not added.
		fragment = (HotelOrderDetailFragment) getSupportFragmentManager().findFragmentByTag("HotelOrderDetailFragment");
		if (fragment == null) {
			fragment = HotelOrderDetailFragment.newInstance(getIntent().getExtras());
			
			if (getSupportFragmentManager() != null) {
				FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isIntercept = false;
		// Returning true consumes the back press, so the base class does not also close the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.formOrderInfo) {
			goHome(1);
			isIntercept = true;
		} else {
			isIntercept = super.onKeyDown(keyCode, event);
		}
		return isIntercept;
	}

	@Override
	public void onNegtiveBtnClick(String dialogTag) {
		// Tags are matched ignoring case, and any other tag does nothing.
		if (dialogTag.equalsIgnoreCase("download_weixin")) {
			cancelWeixinDownload();
		} else if (dialogTag.equalsIgnoreCase("send_message_byweixin")) {
			cancelSendMessageByWeixin();
		}
	}

	@Override
	public void onPositiveBtnClick(String dialogTag) {

		if (dialogTag.equalsIgnoreCase("download_weixin")) {
			downloadWeixin();
		} else if (dialogTag.equalsIgnoreCase("send_message_byweixin")) {
			sendMessageByWeixin();
		}
	}

}
