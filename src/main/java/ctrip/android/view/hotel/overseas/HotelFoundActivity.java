/*
 * Shows a web page in a WebView, taking the URL and the screen title from the optional intent
 * extras "commentUrl" and "title". onCreate turns off zoom and horizontal scrollbars, turns on
 * JavaScript and DOM storage, and loads the page. onKeyDown makes the back key step back through
 * the page history and passes it to the base activity only when there is no earlier page.
 */
package ctrip.android.view.hotel.overseas;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.foundation.util.StringUtil;

public class HotelFoundActivity extends CtripBaseActivityV2{
	private WebView webView ;
	private String commentUrl;
	private String title;
	private CtripTitleView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oversea_hotel_comment_iframe_layout);
		webView = (WebView) findViewById(R.id.comment_iframe);
		titleView = (CtripTitleView) findViewById(R.id.mTitle);
		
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
		// Both extras are optional: without a title the layout's own title stays, and without a
		// URL the WebView stays blank.
		if (getIntent() != null) {
			commentUrl = getIntent().getStringExtra("commentUrl");
			title = getIntent().getStringExtra("title");
		}
		if (!StringUtil.isEmpty(title)) {
			titleView.setTitleText(title);
		}
		if (!StringUtil.isEmpty(commentUrl)) {
			webView.loadUrl(commentUrl);
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCoder,KeyEvent event){
		boolean rs;
		// Back pops one WebView history entry per press; once canGoBack is false, the next press
		// goes to the base activity, which may close the screen.
		if (keyCoder == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			rs = true;
		}else {
			rs = super.onKeyDown(keyCoder, event);
		}
		return rs;
	}

}
