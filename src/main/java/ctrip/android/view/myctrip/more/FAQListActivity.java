/*
 * Shows a help page in a WebView, and the title bar and back key step back through the page
 * history before leaving. The URL and title come from the intent extras "url" and "title". If
 * these are missing, it falls back to the static default URL and a string resource. Without a
 * network, the page load still starts, but a non-cancelable dialog also appears. That dialog
 * either closes the activity or dials a service number and closes. onStop resets the static URL to
 * its default.
 */
package ctrip.android.view.myctrip.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;

public class FAQListActivity extends CtripBaseActivityV2 implements DialogButtonListener2 {


	/**
	 * Because this field is static, a URL passed by one launch stays in effect for the whole
	 * process until onStop resets it.
	 */
	public static String helpUrl = "http://help.example/html5/market/help.html";
	WebView webView;
	ProgressBar progressBar;

	private String title = "";

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_moreinfo_faqlist);
		
		if(getIntent() != null){
			String url = getIntent().getStringExtra("url");
			String tempTitle = getIntent().getStringExtra("title");
			
			if(!StringUtil.isEmpty(url)){
				// An empty or missing extra keeps whatever value helpUrl currently holds.
				helpUrl = url;
			}
			
			if(!StringUtil.isEmpty(tempTitle)){
				title = tempTitle;
			}else if(getResources() != null){
				// The resource title is used only when the intent gives no title. If getIntent
				// returned null, the title stays empty.
				title = getResources().getString(R.string.myctrip_common_question);
			}
		}

		View titleView = findViewById(R.id.faq_titleview);
		((TextView) titleView.findViewById(R.id.common_titleview_text))
				.setText(title);
		titleView.findViewById(R.id.common_titleview_btn_right2).setOnClickListener(
		        clickListener);
		titleView.findViewById(R.id.common_titleview_btn_left)
				.setOnClickListener(clickListener);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.faq_webview);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new FAQWebViewClient(this));
		webView.setWebChromeClient(new FAQWebChromeClient(this));
		webView.getSettings().setSupportZoom(true);
		webView.loadUrl(helpUrl);

		if (!NetworkUtil.isNetworkAvailable()) {
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, "FAQListActivity_NetWork_Unconnect");
			builder.setDialogTitle(getResources().getString(
					R.string.commom_error_net_unconnect_title))
					.setNegativeText(
							getResources().getString(R.string.yes_i_konw))
					.setPostiveText(getResources().getString(R.string.dial))
					.setDialogContext(
							getResources().getString(
									R.string.commom_error_net_unconnect))
					.setBackable(false).setSpaceable(false);
			if(getSupportFragmentManager() != null){
			DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
			}
		}
	}

	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A second tap within the fast double-click window is ignored.
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			switch (v.getId()) {
			case R.id.common_titleview_btn_left:
				// The left button walks back through the page history first and finishes the
				// activity only when no history is left.
				if (webView.canGoBack()) {
					webView.goBack();
					return;
				} else {
					finishCurrentActivity();
				}
				break;
			case R.id.common_titleview_btn_right2:
				goHome(0);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Key code 4 is the back key. It gets the same history-first handling as the left title
        // button.
        if (4 == keyCode && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        if (StringUtil.isEmpty(dialogTag)) {
            return;
        }
        // The tag is compared ignoring case.
        if (dialogTag.equalsIgnoreCase("FAQListActivity_NetWork_Unconnect")) {
            finishCurrentActivity();
        }
    }

    @Override
    public void onPositiveBtnClick(String dialogTag) {
        if (StringUtil.isEmpty(dialogTag)) {
            return;
        }
        if (dialogTag.equalsIgnoreCase("FAQListActivity_NetWork_Unconnect")) {
            // Dials the service number and then finishes the activity straight away.
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
            finishCurrentActivity();

        }
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	menu.findItem(4100).setEnabled(false);
		// 不可用的icon使用_disable后缀的icon
		menu.findItem(4100).setIcon(R.drawable.nenu_iconquestion_disable);
    	return true;
    }

	@Override
	protected void onStop() {
		// Restores the default, so a later launch without a url extra loads the default page.
		helpUrl = "http://help.example/html5/market/help.html";
		super.onStop();
	}

}
