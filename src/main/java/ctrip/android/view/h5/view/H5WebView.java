/*
 * Hosts hybrid web pages in a WebView and connects them to native code. Init registers JavaScript
 * plugin objects, applies settings and installs a chrome client and a web client. Every load goes
 * through loadUrlInternal, which records the URL, may upgrade http to https for listed hosts and
 * then calls doLoadUrl. After each page finishes, the web client polls the page every half second
 * for a bridge object and, once it answers, sends a loaded callback; it may also scan the page
 * HTML for injected content and reload over https. A static path-to-file map, shared by all
 * instances under its own lock, lets requests be answered from local files, and
 * destroyWebViewPlugin ends the view's usable life.
 */
package ctrip.android.view.h5.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.pkg.H5Error;
import ctrip.android.view.h5.pkg.H5InstallManager;
import ctrip.android.view.h5.plugin.H5BusinessPlugin;
import ctrip.android.view.h5.plugin.H5CalendarPlugin;
import ctrip.android.view.h5.plugin.H5EncryptPlugin;
import ctrip.android.view.h5.plugin.H5FilePlugin;
import ctrip.android.view.h5.plugin.H5LocatePlugin;
import ctrip.android.view.h5.plugin.H5NavBarPlugin;
import ctrip.android.view.h5.plugin.H5NetworkPlugin;
import ctrip.android.view.h5.plugin.H5PagePlugin;
import ctrip.android.view.h5.plugin.H5PipePlugin;
import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.android.view.h5.plugin.H5SamSungWalletPlugin;
import ctrip.android.view.h5.plugin.H5SharePlugin;
import ctrip.android.view.h5.plugin.H5UserPlugin;
import ctrip.android.view.h5.plugin.H5UtilPlugin;
import ctrip.android.view.h5.plugin.H5UtilPlugin.JavaScriptExecuteResultListener;
import ctrip.android.view.h5.url.H5URL;
import ctrip.android.view.h5.url.H5UrlConfig;
import ctrip.android.view.h5.util.H5Global;
import ctrip.base.init.InfoRecorder;
import ctrip.business.bus.Bus;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.commonality.httpsender.system.CtripABTestingManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class H5WebView extends WebView {

	/**
	 * Maps a request URL path to a file path under the hybrid webapp directory. It is static, so
	 * all instances share it, and every read and write locks the map itself, because
	 * shouldInterceptRequest runs on a WebView worker thread while the static add and remove calls
	 * may come from any thread.
	 */
	private static final HashMap<String, String> supportedSchemes = new HashMap<String, String>();

	/**
	 * Set only by the init overloads that take a non-null owner. While it is null, executeJS and
	 * asyncExcuteJS do nothing, and the hijack check never acts on a match.
	 */
	private Activity activity;
	/**
	 * Set by init, by the first loadUrlInternal call when still empty, by https upgrades and by
	 * every onPageStarted. reload, isLegalURL, the hijack check and the logs all read it.
	 */
	private String currentUrl;

	private H5UtilPlugin utilPlugin;
	private H5BusinessPlugin businessPlugin;
	private H5LocatePlugin locatePlugin;
	private H5CalendarPlugin calendarPlugin;
	/**
	 * May be null; every use checks it first. destroyWebViewPlugin clears it so no event reaches
	 * the listener after teardown.
	 */
	private H5WebViewListener eventListener;
	/**
	 * Keeps every plugin so each can be attached to the owner and cleared at teardown. It may hold
	 * null entries from Bus lookups, and it is null after destroyWebViewPlugin until initPlugins
	 * recreates it.
	 */
	private ArrayList<H5Plugin> plugins = new ArrayList<>();
	/**
	 * Wall-clock milliseconds at the start of the latest non-javascript load;
	 * logWebpageLoadFinishedIfNeed measures load time from this.
	 */
	private long loadStartTime;
	/**
	 * Failed bridge probes for the current page; reset by resetBridgeState at each page start.
	 */
	private int bridgeCheckCount = 0;
	private final int maxBridgeCheckCount = 60;	//最大检测60次，也即最长检测30秒
	/**
	 * Makes the page-load metric fire at most once for this view; nothing resets it.
	 */
	private boolean webPageLoadLogged = false;
	public boolean isWebPageLoadFinished = false;
	public boolean isWebPageLoadFailed = false;
	/**
	 * Set true when a package install was needed for the URL. The next non-javascript
	 * loadUrlInternal call clears the WebView cache once (disk files kept) and drops the flag.
	 */
	public boolean isNeedRefreshMemoryCache = false;
	/**
	 * True once the page answers the bridge probe with "true". While false, polling may still be
	 * running, and callBackToH5 keeps sending even for URLs that fail isLegalURL.
	 */
	public boolean isBridgeSupport = false;

	/**
	 * Called at each page start and at teardown so the next page gets a fresh polling cycle of up
	 * to maxBridgeCheckCount retries.
	 */
	private void resetBridgeState() {
		isBridgeSupport = false;
		bridgeCheckCount = 0;
	}

	public interface H5WebViewScrollListener {
		void onScrollChanged(int x, int y, int old_x, int old_y);
	}

	/**
	 * Events forwarded from the web client. The methods ending in 2 run after the default
	 * WebViewClient handling. A true result from shouldOverrideUrl stops the WebView from loading
	 * that URL.
	 */
	public interface H5WebViewListener {
		void onReceivedError2(WebView view, int errorCode, String description,
				String failingUrl);

		void onReceivedSslError2(WebView view, SslErrorHandler handler,
				SslError error);

		void onPageStarted2(WebView view, String url, Bitmap favicon);

		void onUpdateVisitedHistory(WebView view, String url, boolean reload);

		void onPageFinished2(WebView view, String url, boolean canGoForward,
				boolean canGoBack);

		void onLog(String msg);

		boolean shouldOverrideUrl(WebView view, String url);
	}

	/**
	 * Destroys the plugins and the view first, then drops any queued bridge retry so it cannot run
	 * against the destroyed view.
	 */
	public void clear() {
		destroyWebViewPlugin();
		handler.removeCallbacks(checkBridgeRunnable);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (webViewScrollListener != null) {
			webViewScrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public H5WebView(Context context) {
		super(context);
		setBackgroundColor(0xfff5f5f5);// 修复Webview的背景色
		// Both constructors call this before any page loads, so the layer type is fixed before the
		// first render.
		applyMiuiLayerFix();
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public H5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xfff5f5f5);// 修复Webview的背景色
		applyMiuiLayerFix();

	}

	public H5WebViewScrollListener webViewScrollListener;

	/**
	 * @param owner
	 *            Fragment
	 * @param url
	 *            The url that will be loaded to your WebView
	 * @param listener
	 *            If you need use the urls what will be loaded to your WebView,
	 *            you could set a listener here
	 */
	public void init(H5Fragment owner, String url, H5WebViewListener listener) {
		if (owner != null) {
			activity = owner.getActivity();
		}
		// The URL is only stored here, not loaded. initPlugins reads it to decide whether any
		// plugin is registered, so it must be set before initWebView.
		currentUrl = url;
		initWebView(owner, null, listener);
	}

	public void init(Fragment owner, H5WebView parentWebView, String url,
			H5WebViewListener listener) {
		if (owner != null) {
			activity = owner.getActivity();
		}
		currentUrl = url;
		initWebView(owner, parentWebView, listener);
	}

	/**
	 * With no owner, activity stays null. Only the base plugin set registers, and only if
	 * currentUrl is empty or legal, and none of them is attached.
	 */
	public void init(H5WebViewListener listener) {
		initWebView(null, null, listener);
	}

	/**
	 * @param listener
	 *            If you need use the urls what will be loaded to your WebView,
	 *            you could set a listener here
	 */
	public void setWebViewEventListener(H5WebViewListener listener) {
		this.eventListener = listener;
	}

	public boolean isLegalURL() {
		if (LogUtil.xlgEnabled()) {
			return true;
		} else {
			if (StringUtil.isEmpty(currentUrl)) {
				return false;
			} else {
				boolean isFileURL = currentUrl.startsWith("file://");
				boolean containsJimZhao = !CtripConfig.isProductEnv() && currentUrl.toLowerCase().contains(
						"jimzhao");
				boolean isLegal = StringUtil.isCtripURL(currentUrl) || currentUrl.startsWith(H5UrlConfig.getBaseUrl());
				if (isFileURL || containsJimZhao || isLegal) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		loadUrlInternal(url, additionalHttpHeaders, false);
	}

	@Override
	public void loadUrl(String url) {
		loadUrlInternal(url, null, false);
	}

	@Override
	public void reload() {
		// Passes reload=true, but loadUrlInternal turns this into a fresh load if it upgrades the
		// URL to https. An empty currentUrl makes this call do nothing.
		loadUrlInternal(this.currentUrl, null, true);
	}

	public void loadUrlWithPackageCheck(String urlStr)
	{
		if(!StringUtil.isEmpty(urlStr))
		{
			// Installs any local package the URL needs before loading. A true result makes the
			// following load clear the in-memory cache once.
			isNeedRefreshMemoryCache = H5InstallManager.installPackagesForURLIfNeed(this.getContext(), urlStr.toString());
			if(this instanceof WebView)
			{
				// Loads through the instrumentation wrapper rather than calling loadUrl directly.
				WebviewInstrumentation.loadUrl((WebView) this, urlStr);
			}
			else
			{
				loadUrl(urlStr);
			}
		}
	}

	/**
	 * Empty URLs are ignored. javascript: URLs go straight to the base WebView without recording
	 * or changing load state. Any other URL is recorded, resets the failure flag and start time,
	 * and may be upgraded from http to https before doLoadUrl runs.
	 */
	private void loadUrlInternal(String url, Map<String, String> additionalHttpHeaders,
			boolean reload) {
		if (!StringUtil.isEmpty(url)) {
			LogUtil.d("load url " + url);
			if(url.startsWith("javascript:"))
			{
				super.loadUrl(url);
			}
			else
			{
				if (!StringUtil.isEmpty(url)) {
					int i1 = url.indexOf("ctripwebapp");
					// Records only the part after the marker substring, or the whole URL when the
					// marker is absent.
					String subUrl = i1 >= 0 ? url.substring(i1 + "ctripwebapp".length()) : url;
					InfoRecorder.record(this.getContext(), "URL", subUrl);
				}
				// Only the first load fills currentUrl here; after that, onPageStarted keeps it
				// current.
				if (StringUtil.isEmpty(currentUrl)) {
					currentUrl = url;
				}

				if (isNeedRefreshMemoryCache) {
					isNeedRefreshMemoryCache = false;
					this.clearCache(false);
				}
				isWebPageLoadFailed = false;
				loadStartTime = System.currentTimeMillis();
				// This opt-out query flag skips every https upgrade and loads the URL exactly as
				// given.
				if (url.contains("disable_redirect_https=1")) {
					//禁止https重定向
					doLoadUrl(url, additionalHttpHeaders, reload);
					return;
				}
				// In production the upgrade applies only after the hijack check has set
				// H5Global.isHiJacked. In other environments it always applies to the listed
				// hosts.
				if (CtripConfig.isProductEnv()) {
					//生产环境下仅在检测到劫持后才将自有域名升级为https
					try {
						URL url1 = new URL(url);
						String protocol = url1.getProtocol();
						String host = url1.getHost();
						if (H5Global.isHiJacked) {
							if (protocol.toLowerCase().equals("http")
									&& (host.endsWith("ctrip.com")
									|| host.endsWith("c-ctrip.com") || host
									.endsWith("ctriptravel.com"))) {
								url = url.replace("http://", "https://");
								currentUrl = url;
								// reload is cleared so the upgraded URL is loaded fresh instead of
								// reloading the old http page.
								reload = false;
							}
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
				} else {
					try {
						URL url1 = new URL(url);
						String protocol = url1.getProtocol();
						String host = url1.getHost();
						if (protocol.toLowerCase().equals("http")
								&& (host.endsWith("ctrip.com")
								|| host.endsWith("c-ctrip.com") || host
								.endsWith("ctriptravel.com"))) {
							url = url.replace("http://", "https://");
							currentUrl = url;
							reload = false;
						}
					} catch (MalformedURLException e) {
						// As in the production branch, a parse failure skips only the upgrade, not
						// the load.
						e.printStackTrace();
					}
				}

				doLoadUrl(url, additionalHttpHeaders, reload);
			}
		}

	}

	/**
	 * With reload=true, url and headers are ignored and the current page is reloaded. Otherwise
	 * headers are passed on API 8 and later.
	 */
	private void doLoadUrl(String url, Map<String, String> additionalHttpHeaders, boolean reload) {
		if (reload) {
			super.reload();
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				super.loadUrl(url, additionalHttpHeaders);
			} else {
				super.loadUrl(url);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.d("ZZ", "H5WebView onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.d("ZZ", "H5WebView onPause");
	}

	/**
	 * Logs success with H5Error.None if isWebPageLoadFinished is set, else failure with
	 * H5Error.Load. Cost is in seconds since loadStartTime, so 2350 ms gives 2.35.
	 */
	public void logWebpageLoadFinishedIfNeed()
	{
		if (!webPageLoadLogged)
		{
			webPageLoadLogged = true;
			String event = "o_h5_load_failed";
			H5Error code = H5Error.Load;
			if(this.isWebPageLoadFinished)
			{
				event = "o_h5_load_success";
				code = H5Error.None;
			}
			float costTime = ((float)(System.currentTimeMillis() - loadStartTime)) / 1000.0f;
			ctrip.android.view.h5.util.H5MetricsLogger.logPageLoad(event, costTime, currentUrl, code);
		}
	}

	/**
	 * Registers plugins only when currentUrl is empty or passes isLegalURL, so a page failing that
	 * check gets no JavaScript interfaces. An H5Fragment owner gets the extra plugin set, a plain
	 * Fragment gets only the encryption plugin, and a null owner gets no attach call.
	 */
	private void initPlugins(Object owner, H5WebView parentWebView) {

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 防止漏洞
			this.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		boolean withoutURL = StringUtil.isEmpty(currentUrl);
		if (withoutURL || isLegalURL()) {

			utilPlugin = new H5UtilPlugin();
			businessPlugin = new H5BusinessPlugin();
			locatePlugin = new H5LocatePlugin();
			H5UserPlugin userPlugin = new H5UserPlugin();
			H5PipePlugin h5PipePlugin = new H5PipePlugin();
			H5FilePlugin h5FilePlugin = new H5FilePlugin();
			H5NavBarPlugin h5NavBarPlugin = new H5NavBarPlugin();
			H5PagePlugin h5PagePlugin = new H5PagePlugin();
			H5SharePlugin h5SharePlugin = new H5SharePlugin();


			addJavascriptInterface(utilPlugin, H5UtilPlugin.TAG);
			// Page scripts reach each object under exactly these names, so renaming any of them
			// breaks the pages that call it.
			addJavascriptInterface(businessPlugin, "Business_a");
			addJavascriptInterface(locatePlugin, H5LocatePlugin.TAG);
			addJavascriptInterface(userPlugin, H5UserPlugin.TAG);
			addJavascriptInterface(h5PipePlugin, H5PipePlugin.TAG);
			addJavascriptInterface(h5FilePlugin, "File_a");
			addJavascriptInterface(h5NavBarPlugin, H5NavBarPlugin.TAG);
			addJavascriptInterface(h5PagePlugin, "Page_a");
			addJavascriptInterface(h5SharePlugin, "Share_a");

			H5NetworkPlugin h5NetworkPlugin = new H5NetworkPlugin();
			addJavascriptInterface(h5NetworkPlugin, H5NetworkPlugin.TAG);

			// plugins is null after destroyWebViewPlugin, so a later init recreates the list here.
			if (plugins == null) {
				plugins = new ArrayList<>();
			}
			plugins.add(utilPlugin);
			plugins.add(businessPlugin);
			plugins.add(locatePlugin);
			plugins.add(userPlugin);
			plugins.add(h5PipePlugin);
			plugins.add(h5FilePlugin);
			plugins.add(h5NavBarPlugin);
			plugins.add(h5PagePlugin);
			plugins.add(h5SharePlugin);
			plugins.add(h5NetworkPlugin);

			if (owner != null) {

				if (owner instanceof H5Fragment) {
					// These two Bus results are added to the list without a null check and are not
					// registered as JavaScript interfaces here. attachPlugins and teardown skip
					// null entries.
					H5Plugin h5Plugin = (H5Plugin) Bus.callData(((H5Fragment)owner).getActivity(), "payment/H5PayPlugin", this, owner);
					H5Plugin h5GsPlugin = (H5Plugin) Bus.callData(((H5Fragment)owner).getActivity(), "destination/H5GSPlugin", this, owner);
					H5SamSungWalletPlugin h5SamsungPayPlugin = new H5SamSungWalletPlugin((H5Fragment) owner);
					H5EncryptPlugin h5EncryptPlugin = new H5EncryptPlugin();
					calendarPlugin = new H5CalendarPlugin();

					addJavascriptInterface(h5SamsungPayPlugin, H5SamSungWalletPlugin.TAG);
					addJavascriptInterface(h5EncryptPlugin, H5EncryptPlugin.TAG);
					addJavascriptInterface(calendarPlugin, "Calendar_a");

					plugins.add(h5Plugin);
					plugins.add(h5GsPlugin);
					plugins.add(h5SamsungPayPlugin);
					plugins.add(h5EncryptPlugin);
					plugins.add(calendarPlugin);

					// Attach runs only after the full list is built, so every plugin receives the
					// owner and parent view.
					attachPlugins(owner, parentWebView);
				} else if (owner instanceof Fragment) {
					H5EncryptPlugin h5EncryptPlugin = new H5EncryptPlugin();
					addJavascriptInterface(h5EncryptPlugin, H5EncryptPlugin.TAG);
					plugins.add(h5EncryptPlugin);
					attachPlugins(owner, parentWebView);
				}
			}

			LogUtil.d("JS", "PluginList: " + plugins.toString());
		}
	}


	private void attachPlugins(Object owner, H5WebView parentWebView) {
		for (H5Plugin plugin : plugins) {
			if (plugin != null) {
				LogUtil.d("AA", plugin.getClass().toString());
				plugin.setAttachedView(owner, parentWebView);
			}
		}
	}

	/**
	 * initPlugins must run first because it reads currentUrl; after that the listener is stored,
	 * then settings and clients are applied.
	 */
	private void initWebView(Object owner, H5WebView parentWebView,
			H5WebViewListener listener) {
		initPlugins(owner, parentWebView);
		this.eventListener = listener;
		configureSettings();
	}

	private void configureSettings() {
		WebSettings ws = getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ws.setAllowFileAccessFromFileURLs(false);
			ws.setAllowUniversalAccessFromFileURLs(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Android 5.0 (API level 21) and above - an https page still shows
			// http images, but runs no http scripts.
			ws.setMixedContentMode(ws.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		this.setVerticalScrollBarEnabled(false);// 禁止滚动条
		this.setHorizontalScrollBarEnabled(false);// 禁止滚动条

		String deviceAppName = "";
		if (DeviceInfoUtil.isTablet()) {
			deviceAppName = "_Ctrip_Pad_App_";
		}

		// The agent string is built once and cached in H5Global. It is rebuilt only when empty or
		// missing the suffix marker, so later views do not append the suffix twice. The form is
		// the base agent, "_eb64_", a pad marker on tablets, the custom app name, the marker and
		// then the app version.
		if (StringUtil.isEmpty(H5Global.USER_AGENT_STRING)
				|| !H5Global.USER_AGENT_STRING.contains("CtripWireless_")) {
			H5Global.USER_AGENT_STRING = ws.getUserAgentString() + "_eb64_"
					+ deviceAppName + getCustomAppName() + "CtripWireless_"
					+ H5UtilPlugin.getAppVersion(this.getContext());
		}
		ws.setUserAgentString(H5Global.USER_AGENT_STRING);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ws.setAllowContentAccess(true); // 默认重新打开setAllowContentAccess(true)
		}
		// 支持 javascript
		ws.setJavaScriptEnabled(true);
		// 支持 DOM storage
		ws.setDomStorageEnabled(true);

		// The database and app cache share this one app-private directory.
		String dbPath = this.getContext().getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		ws.setDatabasePath(dbPath);

		ws.setUseWideViewPort(true);
		// 缩放至屏幕的大小
		ws.setLoadWithOverviewMode(true);

		ws.setAppCacheEnabled(true); // 默认重新打开setAppCacheEnabled(true)
		ws.setAppCacheMaxSize(10506250L);
		ws.setAppCachePath(dbPath);

		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		CookieManager.getInstance().setAcceptCookie(true);
		this.setWebChromeClient(new WebChromeClient() {
			{
				if (EncodeUtil.classVerify) {
					System.out.println(ClassLoadVerifyPatch.class);
				}
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				String logText = consoleMessage.message();
				int line = consoleMessage.lineNumber();
				String mainJSUrl = consoleMessage.sourceId();
				// Each console line gets a prefix and goes to the listener through writeLog.
				// Returning super's result keeps the default console handling.
				logText = "日志:" + logText;
				writeLog(logText);
				return super.onConsoleMessage(consoleMessage);
			}
		});
		this.setWebViewClient(getWebClient());
	}

	public H5UtilPlugin getH5UtilPlugin()
	{
		return utilPlugin;
	}

	public H5CalendarPlugin getH5CalendarPlugin() {
		return calendarPlugin;
	}

	public H5LocatePlugin getH5LocatePlugin() {
		return locatePlugin;
	}

	public H5BusinessPlugin getH5BusinessPlugin() {
		return businessPlugin;
	}

	/**
	 * Reads a system build property through reflection on a hidden Build method and switches to a
	 * software layer when the value is "V6". Any reflection failure is printed and leaves the
	 * default layer type.
	 */
	private void applyMiuiLayerFix() {
		try {
			Method mtd = Build.class.getDeclaredMethod("getString", String.class);
			mtd.setAccessible(true);
			if ("V6".equals(mtd.invoke(null, "ro.miui.ui.version.name"))) {
				// assume we are in the MIUI v6 custom ROM.
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order matters: bridge state is reset, each plugin is cleared, then the listener and both
	 * clients are dropped so no callback reaches this object, child views are removed and the view
	 * is destroyed. Queued bridge retries are removed only by clear(). The view cannot be used
	 * after this call.
	 */
	public void destroyWebViewPlugin() {
		resetBridgeState();
		if (plugins != null) {
			for (int i = 0; i < plugins.size(); i++) {
				H5Plugin plugin = plugins.get(i);
				if (plugin != null) {
					plugin.clear();
				}
			}
			plugins.clear();
			plugins = null;
		}
		eventListener = null;
		setWebChromeClient(null);
		setWebViewClient(null);
		removeAllViews();
		destroy();

		LogUtil.d("ZZ", "destroyWebViewPlugin ");
	}

	public void writeLog(String log) {
		if (eventListener != null) {
			eventListener.onLog(log);
		}
	}

	private String getCustomAppName() {
		return "_Ctrip_";
	}

	private WebViewClient getWebClient() {
		return new WebViewClient() {
			{
				if (EncodeUtil.classVerify) {
					System.out.println(ClassLoadVerifyPatch.class);
				}
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url,
					boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				if (eventListener != null) {
					eventListener.onUpdateVisitedHistory(view, url, isReload);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A true result from the listener consumes the URL; otherwise the default handling
				// decides.
				boolean returnValue = false;
				if (eventListener != null) {
					eventListener.onLog("加载URL :" + url);
					if (eventListener.shouldOverrideUrl(view, url)) {
						returnValue = true;
					} else {
						returnValue = super.shouldOverrideUrlLoading(view, url);
					}
				} else {
					returnValue = super.shouldOverrideUrlLoading(view, url);
				}
				return returnValue;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// The default handling cancels the load on an SSL error; the listener is told
				// afterwards.
				super.onReceivedSslError(view, handler, error);
				if (eventListener != null) {
					eventListener.onReceivedSslError2(view, handler, error);
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Per-page state is reset before the listener sees the start, so a new bridge
				// polling cycle begins for this URL.
				resetBridgeState();
				isWebPageLoadFailed = false;
				currentUrl = url;
				if (eventListener != null) {
					eventListener.onPageStarted2(view, url, favicon);
				}
				super.onPageStarted(view, url, favicon);
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// onPageFinished still runs after an error; this flag makes it record the page as
				// not finished.
				isWebPageLoadFailed = true;
				isWebPageLoadFinished = false;
				if (eventListener != null) {
					eventListener.onReceivedError2(view, errorCode,
							description, failingUrl);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Starts bridge polling and the hijack check. Passing "" makes the check use the
				// experiment's pattern or the default one.
				checkBridgeSupport();
				autoCheckHijackIfNeed("");
				if (eventListener != null) {
					eventListener.onLog("页面加载完成: " + url);
					eventListener.onPageFinished2(view, url, canGoForward(),
							canGoBack());
				}
				// Set after the listener runs, so onPageFinished2 still sees the value from the
				// previous page.
				isWebPageLoadFinished = !isWebPageLoadFailed;
			}

			@TargetApi(11)
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				//cache management
				if(!TextUtils.isEmpty(url))
				{
					// Lookup keys are URL paths only, so host and query are ignored; any host with
					// path "/a/b.js" hits the same entry.
					Uri uri = Uri.parse(url);
					String path = uri.getPath();
					String value;
					synchronized (supportedSchemes) {
						value = supportedSchemes.get(path);
					}
					if(!TextUtils.isEmpty(value))
					{
						// Strips one leading slash before joining with the webapp directory, so
						// "/pkg/app.js" becomes the base path plus "pkg/app.js". A lone "/" is
						// kept.
						if(value.startsWith("/") && value.length() > 1)
						{
							value = value.substring(1, value.length());
						}
						path = H5URL.getHybridWebappAbsolutePath() + value;
						File f = new File(path);
						// A missing file falls through to the normal network request.
						if(f.exists())
						{
							try
							{
								MimeTypeMap mime = MimeTypeMap.getSingleton();
								String fileExtension = MimeTypeMap.getFileExtensionFromUrl(path);
								// mimeType can be null for an unknown extension; the response is
								// still built with it.
								String mimeType = mime.getMimeTypeFromExtension(fileExtension);
								FileInputStream fileInputStream = new FileInputStream(f);
								return new WebResourceResponse(mimeType, "utf-8", fileInputStream);
							}catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				return super.shouldInterceptRequest(view, url);
			}
		};
	}

	/**
	 * Null or empty code is ignored. The code is sent as a javascript: URL on the UI thread, and
	 * nothing runs while activity is null. Errors are printed and dropped.
	 */
	public void executeJS(final String jsCode) {
		if (jsCode == null || jsCode.length() == 0) {
			return;
		}
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				{
					if (EncodeUtil.classVerify) {
						System.out.println(ClassLoadVerifyPatch.class);
					}
				}

				@Override
				public void run() {
					try {
						String callbackJS = "javascript:" + jsCode;
						if(H5WebView.this instanceof WebView)
						{
							WebviewInstrumentation.loadUrl(H5WebView.this, callbackJS);
						}
						else
						{
							H5WebView.this.loadUrl(callbackJS);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		}
	}

	/**
	 * A null map is ignored. An entry for a path already present replaces the old file mapping.
	 */
	public static void addSupportedSchemes(HashMap<String, String> schemes) {
		if (schemes != null) {
			synchronized (supportedSchemes) {
				supportedSchemes.putAll(schemes);
			}
		}
	}

	/**
	 * A null argument clears every mapping. Otherwise only the given keys are removed, and their
	 * values are ignored.
	 */
	public static void removeSupportedSchemes(HashMap<String, String> schemes) {
		synchronized (supportedSchemes) {

			if(null == schemes)
			{
				supportedSchemes.clear();
			}
			else
			{
				Set<String> keys = schemes.keySet();
				for(String key : keys)
				{
					supportedSchemes.remove(key);
				}
			}
		}
	}
	public void callBackToH5(String tagname, JSONObject param) {
		callBackToH5(tagname, null, param);
	}

	/**
	 * Sends only when the URL is legal or the bridge has not been detected yet; a null or empty
	 * tagname sends nothing. The payload has tagname, an optional param and an optional
	 * error_code, so tagname "t" with no extras gives {"tagname":"t"}.
	 * H5Global.makeBridgeCallbackJSString wraps it into the script.
	 */
	public void callBackToH5(String tagname, String errorCode, JSONObject param) {
		boolean isLegalUrl = isLegalURL();
		if (isLegalUrl || !isBridgeSupport) {
			if (tagname != null && tagname.length() != 0) {
				HashMap<String, Object> kvMap = new HashMap<>();
				kvMap.put("tagname", tagname);
				if (param != null) {
					kvMap.put("param", param);
				}
				if (!StringUtil.isEmpty(errorCode)) {
					kvMap.put("error_code", errorCode);
				}
				LogUtil.d("ZZ", "js = " + kvMap.toString());

				JSONObject object = new JSONObject(kvMap);
				String js = H5Global.makeBridgeCallbackJSString(object);

				String jsonstring = object.toString();
				LogUtil.d("ZZ", "js = " + jsonstring);
				// This string is for the log only; the script actually run is js from
				// makeBridgeCallbackJSString.
				writeLog("执行js try{ __bridge_callback(\"" + jsonstring
						+ "\");} catch(e){;}");
				executeJS(js);
			}
		}
	}

	/**
	 * Runs once the bridge answers. It sends the app version, platform "2", the ext source and the
	 * SDK level, for example "Android_23". A JSONException is only printed.
	 */
	public void callbackForWebViewLoadedIfNeed() {
		try {
			JSONObject configInfo = new JSONObject();

			String versionName = H5UtilPlugin
					.getAppVersion(this.getContext());
			String versionCode = "2";
			String extSource = ApplicationCache.getInstance()
					.getValidExtSourceStr();

			configInfo.put("version", versionName);
			configInfo.put("platform", versionCode);
			configInfo.put("extSouceID", extSource);
			configInfo.put("osVersion", "Android_" + Build.VERSION.SDK_INT);
			callBackToH5("web_view_finished_load", configInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skipped when the opt-out flag is present and applied only to http URLs on the listed host
	 * suffixes. The experiment must exist and report variant "B". The pattern comes from the
	 * argument, then the default constant, and is overridden by the experiment's "regexp"
	 * attribute when that is longer than 5 characters. A full match on the page HTML sets the
	 * global flag, logs a metric and reloads currentUrl over https on the UI thread.
	 */
	public void autoCheckHijackIfNeed(String regexp) {
		String tempUrl = "";
		if (!StringUtil.isEmpty(currentUrl)) {
			tempUrl = currentUrl.toLowerCase();
		}

		if (!tempUrl.contains("disable_redirect_https=1")) {

			try {
				// The lower-cased copy is used only for parsing. An empty currentUrl yields "",
				// which throws MalformedURLException and ends the check in the catch.
				URL url = new URL(tempUrl);

				String protocol = url.getProtocol();
				String host = url.getHost();
				if ((protocol.equalsIgnoreCase("http"))
						&& (host.endsWith("ctrip.com")
								|| host.endsWith("ctriptravel.com") || host
									.endsWith("c-ctrip.com"))) {
					HashMap<String, Object> defaultTags = new HashMap<>();
					defaultTags.put("HijackURL", currentUrl);
					String exp = kHiJackExpCode;
					CtripABTestingManager.CtripABTestResultModel resultModel = CtripABTestingManager
							.getInstance().getABTestResultModelByExpCode(exp,
									defaultTags);
					if (resultModel == null) {
						return;
					}
					if (!"B".equalsIgnoreCase(resultModel.expVersion)) {
						return;
					}
					if (StringUtil.isEmpty(regexp)) {
						regexp = kHiJackRegexp;
					}

					String valueRegexp = resultModel.attrs
							.optString("regexp", "");
					// A 3-character attribute such as "abc" is ignored; a 6-character pattern
					// replaces the current one.
					if (valueRegexp.length() > 5) {
						regexp = valueRegexp;
					}

					final String finalRegExp = regexp;

					asyncExcuteJS(
							"document.getElementsByTagName('html')[0].innerHTML",
							new JavaScriptExecuteResultListener() {
								{
									if (EncodeUtil.classVerify) {
										System.out.println(ClassLoadVerifyPatch.class);
									}
								}

								@Override
								public void onResult(String retString) {
									if (!StringUtil.isEmpty(retString)
											&& activity != null) {
										// String.matches must cover the whole HTML, which is why
										// the default pattern starts and ends with .*. On API 19
										// and later the value arrives JSON-encoded with quotes,
										// which those wildcards also absorb.
										if (retString.matches(finalRegExp)) {
											// This global flag makes later production loads of the
											// listed hosts upgrade to https in loadUrlInternal.
											H5Global.isHiJacked = true;
											HashMap<String, String> m = new HashMap<>();
											m.put("HijackURL", currentUrl);
											CtripActionLogUtil.logMetrics("o_hijack_fixed",
													0, m);
											activity.runOnUiThread(new Runnable() {
												{
													if (EncodeUtil.classVerify) {
														System.out.println(ClassLoadVerifyPatch.class);
													}
												}

												@Override
												public void run() {
													if (!StringUtil
															.isEmpty(currentUrl)) {
														currentUrl = currentUrl
																.replace(
																		"http://",
																		"https://");
														loadUrlWithPackageCheck(currentUrl);
													}
												}
											});
										}
									}
								}
							});

				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Main-looper handler that schedules the bridge probe retries, so they run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable checkBridgeRunnable = new Runnable() {
		{
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void run() {
			checkBridgeSupport();
		}
	};
	/**
	 * The probe result is JSON text. parseBoolean returns true only for "true" (any case), so null
	 * or "null" counts as failure. Success stops polling and sends the loaded callback. Each
	 * failure retries after 500 ms while the count is at most 60, so at most 61 probes run per
	 * page.
	 */
	private JavaScriptExecuteResultListener bridgeCheckListener = new JavaScriptExecuteResultListener() {
		{
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}

		@Override
		public void onResult(String retString) {
			LogUtil.d("js check", "End checkBridgeIsSupport: " + retString);
			isBridgeSupport = Boolean
					.parseBoolean(retString);
			if (isBridgeSupport) {
				//成功
				handler.removeCallbacks(checkBridgeRunnable);
				callbackForWebViewLoadedIfNeed();
			} else {
				//失败，延时0.5秒重试
				bridgeCheckCount++;
				if (bridgeCheckCount <= maxBridgeCheckCount) {
					handler.postDelayed(checkBridgeRunnable, 500);
				} else {
					handler.removeCallbacks(checkBridgeRunnable);
				}
			}

		}
	};

	/**
	 * Does nothing once the bridge has answered. It is entered both from onPageFinished and from
	 * queued retries.
	 */
	private void checkBridgeSupport() {
		if (!isBridgeSupport) {
			LogUtil.d("js check", "Start checkBridgeIsSupport: " + currentUrl);
			asyncExcuteJS("(window.app!=undefined)&&(window.app.callback!=undefined)", bridgeCheckListener);
		}
	}

	/**
	 * On API 19 and later the expression runs through evaluateJavascript on the UI thread. Below
	 * that, the work goes to utilPlugin's own mechanism. Without activity, or below 19 without
	 * utilPlugin, the listener is never called.
	 */
	public void asyncExcuteJS(final String expression,
			final JavaScriptExecuteResultListener resultListener) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (activity != null) {
				final WebView webView = this;
				activity.runOnUiThread(new Runnable() {
					{
						if (EncodeUtil.classVerify) {
							System.out.println(ClassLoadVerifyPatch.class);
						}
					}

					@Override
					@TargetApi(Build.VERSION_CODES.KITKAT)
					public void run() {
						webView.evaluateJavascript(expression,
								new ValueCallback() {
									{
										if (EncodeUtil.classVerify) {
											System.out.println(ClassLoadVerifyPatch.class);
										}
									}

									@Override
									public void onReceiveValue(Object _value) {
										// The cast assumes evaluateJavascript delivers a String,
										// which it does.
										String value = (String) _value;
										handleResult(value);
									}

									public void handleResult(String value) {
										if (resultListener != null) {
											resultListener
													.onResult(value);
										}
									}
								});

					}
				});

			}
		} else {
			if (utilPlugin != null && activity != null) {
				activity.runOnUiThread(new Runnable() {
					{
						if (EncodeUtil.classVerify) {
							System.out.println(ClassLoadVerifyPatch.class);
						}
					}

					@Override
					public void run() {
						utilPlugin.asyncExcuteJS(expression, resultListener);
					}
				});
			}
		}
	}

	/**
	 * Unlike asyncExcuteJS, always uses utilPlugin's path at any API level and does not switch to
	 * the UI thread. It needs a non-empty expression, a listener and an existing utilPlugin, or it
	 * does nothing.
	 */
	public void customAsyncExcuteJS(final String expression,
			final JavaScriptExecuteResultListener resultListener) {
		if (!StringUtil.isEmpty(expression) && resultListener != null
				&& utilPlugin != null) {
			utilPlugin.asyncExcuteJS(expression, resultListener);
		}
	}

	/**
	 * Default pattern matched against the entire page HTML by autoCheckHijackIfNeed, unless the
	 * caller or the experiment supplies one.
	 */
	public static final String kHiJackRegexp = ".*(((100msh|cnzz|10086|gx10010|gclick|17wo|cmigate|dreamfull)\\.(com|cn))|(51\\.la)|tongji\\w?\\.(in|us)|([0-9.:/]+)/www/default/base\\.js|(/baseline/scg.js)|(/tlbsserver/jsreq[/?]?)).*";
	/**
	 * Experiment code sent to the A/B testing manager to decide whether the hijack check runs.
	 */
	public static final String kHiJackExpCode = "151207_oth_hack";
}
