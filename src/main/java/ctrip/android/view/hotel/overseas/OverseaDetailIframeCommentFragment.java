/*
 * Shows an overseas hotel's comment page in a WebView and, for overseas hotels, adds a title-bar
 * button for writing a comment. When the button is clicked by a logged-in member, loadCommentRule
 * sends the comment-rule request. On success goToComment either opens the comment page or shows
 * the rule's message. Otherwise goToLogin starts login with the tag "login_before_comment", and
 * the host activity's forwarded result reaches onLoginResult, which sends the same rule request
 * for result values 1 to 3. All steps share commentListCache, taken from mViewData in
 * onCreateView.
 */
package ctrip.android.view.hotel.overseas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

public class OverseaDetailIframeCommentFragment extends CtripBaseFragmentV2{
	private WebView webView ;
	private String commentUrl;
	private String title;
	private View rootView;
	private CtripTitleView titleView;
	/**
	 * Null until onCreateView; initTitleBar, the button handler and goToComment all dereference
	 * it.
	 */
	HotelCommentListCacheBean commentListCache;
	
	public static OverseaDetailIframeCommentFragment newInstance(Bundle extras) {
		OverseaDetailIframeCommentFragment commentFrag = new OverseaDetailIframeCommentFragment();
		commentFrag.setArguments(extras);
		return commentFrag;
	}

	private void goToLogin(String tag) {
		// onLoginResult compares the returned tag to "login_before_comment" to decide whether to
		// send the rule request.
		LoginHelper2.goLogin(new LoginModelBuilder(1, tag).creat(), mCtripBaseActivityV2);
	}

	final boolean isLoggedIn() {
		// Only the MemberLogin status counts; any other status sends the user to login first.
		return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
	}
	
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onButtonClick(View arg0) {
			CtripActionLogUtil.logCode("c_goto_comment");
			if (isLoggedIn()) {
				loadCommentRule(commentListCache);
			} else {
				goToLogin("login_before_comment");
			}
		}

		@Override
		public void onLogoClick(View arg0) {

		}

		@Override
		public void onTitleClick(View arg0) {
		}
	};
	private void initTitleBar() {
		// Other hotel data types get neither the comment button nor the click listener, so the
		// comment flow cannot start from them.
		if (commentListCache.hotelDataType == HotelDataType.OverseasHotel) {
			titleView.setTitleButtonIfRightBtnNull(R.drawable.hotel_icon_commentsfill);
			titleView.setOnTitleClickListener(titleClickListener);
		}
	}
	
	/**
	 * Called from the rule request's onSuccess, so it reads commentListCache.commentRuleModel
	 * after that request returns. When commenting is allowed, it stores a new submit cache bean in
	 * the list cache under the shown key, then opens the comment page with it. When it is not
	 * allowed, it shows the rule's displayMessage.
	 */
	final void goToComment() {
		HotelCommentRuleViewModel rule = commentListCache.commentRuleModel;
		if (rule.isCanComment) {
			HotelCommentsSubmitCacheBean cacheBean = new HotelCommentsSubmitCacheBean();
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder();
			commentListCache.saveViewData("hotel_inland_commentlist#hotel_inland_comment#hotel_inland_commentlist", 
					cacheBean);
			CtripBussinessExchangeModel exchangeModel = builder.create();
			ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderCommentActivity.class),
					cacheBean, exchangeModel, this, (CtripBaseActivityV2) getActivity());
		} else {
			Toast.makeText(getActivity(), rule.displayMessage, Toast.LENGTH_SHORT).show();
		}
	}

	public void onLoginResult(Intent data) {
		Bundle extras = data.getExtras();
		// A missing result extra becomes -1, which matches no case, so nothing happens; any value
		// other than 1, 2 or 3, or another tag, is ignored the same way.
		int result = extras.getInt("login callback tag", -1);
		String callback = extras.getString("login fragment tag");

		if ("login_before_comment".equals(callback)) {
			switch (result) {
			case 1:
			case 2:
			case 3:
				loadCommentRule(commentListCache);
				break;
			}
		}
	}
	
	public void loadCommentRule(
			HotelCommentListCacheBean list) {
		SenderResultModel srModel = HotelCommentListSender.getInstance().sendGetHotelOrderCommentRule(list);
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(srModel);
		// Shows a cancelable loading cover with the given text; cancelling does nothing, because
		// onCancel is empty.
		builder.setShowLoading(true)
		.setCancelable(true).setShowCover(true).setProcessText("正在加载 ...");
		ServerInterface commentReseponseListener = new ServerInterface() {
			@Override
			public void onSuccess(String actionCode, ResponseModel rModel, boolean isCache) {
				goToComment();
			}
			
			@Override
			public void onFail(String actionCode, ResponseModel rModel, boolean isCache) {
				// A failed request only shows the server's error text; no retry is made and the
				// page stays as it is.
				Toast.makeText(getActivity(), rModel.getErrorInfo(), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancel(String actionCode, ResponseModel rModel) {
				
			}
			@Override
			public void onStart(SenderResultModel resultModel) {
				
			}
		};
		builder.setServerInterface(commentReseponseListener);
		ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// Has to be assigned before initTitleBar, which reads hotelDataType from it.
		commentListCache = (HotelCommentListCacheBean) mViewData;
		rootView = inflater.inflate(R.layout.oversea_hotel_comment_iframe_layout, null);
		webView = (WebView) rootView.findViewById(R.id.comment_iframe);
		titleView = (CtripTitleView) rootView.findViewById(R.id.mTitle);
		initTitleBar();
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// keep navigation inside this WebView
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// The URL and title come from mExtraData when it is present; if either is empty, that step
		// is skipped, as in the activity version.
		if (mExtraData != null) {
			commentUrl = mExtraData.getString("commentUrl");
			title = mExtraData.getString("title");
		}
		if (!StringUtil.isEmpty(title)) {
			titleView.setTitleText(title);
		}
		if (!StringUtil.isEmpty(commentUrl)) {
			webView.loadUrl(commentUrl);
		}
		return rootView;
	}
}
