/*
 * Runs the app's launch screen: it routes push and link launches to their target pages, shows a
 * splash image, and sends the user on once startup work is done. The first onResume starts a
 * background thread that polls the application every 50 ms until startup is finished. That thread
 * calls loadSplashData and then either shows one of three tip dialogs or queues the navigation
 * message. A main-thread Handler turns those message codes into image loads, prefetches and the
 * navigateNext call. The navigated flag is set by the routing in onCreate and by
 * handleAlipayLogin, and navigateNext reads it so a page already opened is not followed by the
 * default one. exitApp tears down shared services and kills the app's processes, and it is reached
 * from the dialogs, from the EXIT_APP extra and from a later onResume.
 */
package ctrip.android.youth.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.location.LocationService;
import ctrip.android.view.flight.FlightRouter;
import ctrip.android.view.h5.activity.H5Container;
import ctrip.android.view.hotel.HotelRouter;
import ctrip.android.view.myctrip.CtripLowPriceTransitActivity;
import ctrip.android.view.push.PushReceiver;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.imagedown.BigImageAsyncDownloader;
import ctrip.android.youth.util.LogUtil2;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.status.CantonSyncStatus;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.PhoneUtil;
import ctrip.base.logical.util.StartupInitializer;
import ctrip.business.comm.KeepAliveConfig;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ControllerConfig;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.orm.DbManage;
import ctrip.business.util.CtripActionCodeLogUtil;
import ctrip.business.util.FileUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.business.viewmodel.URLViewModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.LoginSender;

import java.util.List;

/**
 * Splash Activity
 */
public class CtripYouthSplashActivity extends FragmentActivity {
    /**
     * Created in onCreate before any early return, so onDestroy can always clear it. Handler code
     * 65537 loads the current splash image with it, and code 65538 prefetches the rest.
     */
    BigImageAsyncDownloader imageLoader;
    /**
     * Loop condition of the polling thread started in onResume. It is set true on the first pass
     * that sees initFinished, which ends the loop after that pass.
     */
    boolean splashDone = false;
    /**
     * Makes the polling thread start only on the first onResume. Every later resume takes the
     * branch that may exit the app instead.
     */
    private boolean resumedOnce = false;
    /**
     * Time of the first onResume. loadSplashData delays its message by 300 ms when it runs less
     * than 300 ms after this.
     */
    private long resumeTime = 0;
    /**
     * Stamped when the splash image starts loading (65537) or when there is no image (65539).
     * While it is still 0, the interval computed in the polling thread is large and positive, so
     * navigation is queued at once.
     */
    public long splashReadyTime = 0;
    ImageView splashImage;
    /**
     * Content views for dialogs 1118481, 1118482 and 1118483. Each is built just before its
     * showDialog call, because onCreateDialog reads them.
     */
    private LinearLayout startTipLayout, memoryTipLayout, activityTipLayout;
    /**
     * One params object shared by all three tip views; each build method sets the same 10/0/10/0
     * margins on it again.
     */
    private LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Set by loadSplashData and read on the main thread when code 65537 is handled.
     */
    String imageUrl = "";
    /**
     * Guard that makes loadSplashData do its work once, although the polling loop calls it on
     * every pass while data is ready.
     */
    private boolean urlHandled = false;
    /**
     * True once a page other than the default has been started. navigateNext then skips the guide
     * or home page and clears the flag.
     */
    private boolean navigated = false;
    /**
     * Keeps the last seen version code under the key "version_code".
     */
    private SharedPreferences prefs;
    /**
     * Taken from the START_HOME extra in onNewIntent. When true, navigateNext skips
     * onSplashFinished and a later onResume does not call exitApp.
     */
    private boolean startHome = false;

    /**
     * Returns this package's versionCode, or 0 when the lookup fails. 0 is also the default for
     * the stored value, so a failed lookup on a first run counts as "no change" and skips the
     * shortcut check.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Scans the providers of every installed package and returns the authority of the first one
     * whose read permission equals the argument. It returns null for a null argument or when
     * nothing matches. When several match, the order of getInstalledPackages decides which one
     * wins.
     */
    private String findProviderAuthority(Context context, String permission) {
        if (permission == null)
            return null;

        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (list != null) {
            for (PackageInfo packageInfo : list) {
                ProviderInfo[] providers = packageInfo.providers;
                if (providers != null) {
                    for (ProviderInfo providerInfo : providers) {
                        if (permission.equals(providerInfo.readPermission)) {
                            return providerInfo.authority;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns false, with no side effects, unless all five extras are non-empty. Otherwise it may
     * send a login request and always opens the home page. It is reached from onCreate and from
     * the polling thread.
     */
    private boolean handleAlipayLogin(Intent intent) {
        if (intent == null)
            return false;
        final String userId = intent.getStringExtra("alipay_user_id");
        String authCode = intent.getStringExtra("auth_code");
        String appId = intent.getStringExtra("app_id");
        String version = intent.getStringExtra("version");
        String alipayClientVersion = intent.getStringExtra("alipay_client_version");
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(authCode) || StringUtil.isEmpty(appId)
                || StringUtil.isEmpty(version) || StringUtil.isEmpty(alipayClientVersion)) {
            return false;
        }

        // The request is only sent when the login sender allows this launch source; the navigation
        // below happens either way.
        if (LoginSender.getInstance().isCanLauchFromAlipay()) {
            // Posted to the UI thread because the polling thread also calls this method.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the user id is passed; the remaining arguments are empty strings and 0,
                    // and the auth code and other extras read above are not forwarded.
                    SenderResultModel adapter = LoginSender.getInstance()
                            .sendThirdPartyLogin(ThirdPary_SourceType.alipay, userId, "", "", 0);

                    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                            adapter);
                    // No loading indicator, since the app navigates away right after sending.
                    builder.setShowLoading(false);
                    // All four callbacks are empty, so the login result is not acted on in this
                    // class.
                    builder.setServerInterface(new ServerInterface() {

                        @Override
                        public void onStart(SenderResultModel senderResultModel) {
                        }

                        @Override
                        public void onSuccess(String actionName, ResponseModel responseModel, boolean isCache) {
                        }

                        @Override
                        public void onFail(String actionName, ResponseModel responseModel, boolean errorCache) {
                        }

                        @Override
                        public void onCancel(String actionName, ResponseModel responseModel) {
                        }
                    });
                    ExchangeSender.send(builder.create(), null, null);
                }
            });
        }
        Intent it = new Intent(getApplicationContext(), CtripYouthHomeActivity.class);
        // A splash that is not the task root is finished so it does not stay under the home page.
        // A root splash stays on the stack.
        if (!isTaskRoot()) {
            finish();
        }
        startActivity(it);
        // Marks that a page has been opened, so a later navigateNext does not start the guide or
        // home page as well.
        navigated = true;
        return true;
    }

    /**
     * Checks whether the launcher favorites at the given URI contain this app's shortcut.
     */
    private boolean hasShortcutInProvider(String authority) {
        // The argument is a full content URI, not a bare authority. The query looks for rows whose
        // title equals app_name and returns true if any exist. Any exception, for example a
        // missing provider or a denied permission, is swallowed and gives false, and the cursor is
        // closed in every case.
        Cursor c = null;
        ContentResolver cr = getContentResolver();
        try {
            c = cr.query(Uri.parse(authority), new String[]{"title", "iconResource"}, "title=?",
                    new String[]{getString(R.string.app_name)}, null);
            if (c != null) {
                int count = c.getCount();
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    private void createShortcut() {
        // Asks the launcher by broadcast to add an icon. The broadcast is fire-and-forget, so
        // success is not checked here.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        shortcut.putExtra("duplicate", false); // 不允许重复创建

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String packageName = getPackageName();
        // getLocalClassName drops the package prefix, so the prefix is added back. For example,
        // package p and class p.activity.Splash give the local name activity.Splash and the
        // component p.activity.Splash.
        shortcutIntent.setComponent(new ComponentName(packageName, packageName + "." + getLocalClassName()));

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        // ICON
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // 发送快捷方式
        sendBroadcast(shortcut);
    }

    /**
     * Checks two fixed launcher favorites URIs first. It then looks up any provider guarded by the
     * launcher read-settings permission and queries that provider's favorites table. It returns
     * false when none report the shortcut or when anything throws.
     */
    private boolean hasLauncherShortcut() {
        try {
            if (hasShortcutInProvider("content://com.android.launcher2.settings/favorites?notify=true"))
                return true;
            if (hasShortcutInProvider("content://com.android.launcher.settings/favorites?notify=true"))
                return true;
            String authority = findProviderAuthority(this, "com.android.launcher.permission.READ_SETTINGS");
            if (!TextUtils.isEmpty(authority)) {
                return hasShortcutInProvider("content://" + authority + "/favorites?notify=true");
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Leaves the splash screen: opens the function guide or the home page,
     * unless another page has already been started.
     */
    final void navigateNext() {
        // After START_HOME was received through onNewIntent, the application is not told that the
        // splash finished.
        if (!startHome)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CtripBaseApplication.getInstance().onSplashFinished();
                }
            });
        // If a target page was already started, only the flag is cleared. Otherwise, after 1000 ms
        // the function guide opens when SHOW_FUNCTION_GUIDE is "T", and the home page opens in all
        // other cases. The splash itself is not finished here.
        if (!navigated) {
            navigated = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("T".equals(CantonDataQuery.getValue(CantonDataQuery.SHOW_FUNCTION_GUIDE))) {
                        Intent it = new Intent(getApplicationContext(), CtripYouthFunctionGuideActivity.class);
                        startActivity(it);
                    } else {
                        Intent it = new Intent(getApplicationContext(), CtripYouthHomeActivity.class);
                        startActivity(it);
                    }
                }
            }, 1000);
        } else {
            navigated = false;
        }
    }

    /**
     * Builds the content of dialog 1118481: the tip text and a checkbox. Checking the box stores
     * SHOW_START_TIP as "F", so the polling thread's "T" test skips this tip on a later launch.
     * Unchecking it stores "T" again.
     */
    public void buildStartTipView() {
        startTipLayout = new LinearLayout(this);
        startTipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayoutParams.setMargins(10, 0, 10, 0);
        TextView content = new TextView(this);
        content.setTextAppearance(this, R.style.text_16_white);
        content.setText(getStartTipText());
        CheckBox checkbox = new CheckBox(this);
        checkbox.setText(R.string.not_show_tip);
        checkbox.setTextAppearance(this, R.style.text_18_ffffff);
        startTipLayout.setBackgroundColor(getResources().getColor(R.color.black));
        checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    CantonDataQuery.setValue(CantonDataQuery.SHOW_START_TIP, "F");
                } else {
                    CantonDataQuery.setValue(CantonDataQuery.SHOW_START_TIP, "T");
                }
            }
        });
        startTipLayout.addView(content, tipLayoutParams);
        startTipLayout.addView(checkbox, tipLayoutParams);
    }

    /**
     * Always returns the app_start_tip string resource.
     */
    public String getStartTipText() {
        int flag = ControllerConfig.startTipMode;
        return getString(R.string.app_start_tip);
    }

    /**
     * Content for dialog 1118482. Unlike the other two tip views, its views are created with the
     * application context.
     */
    public void buildMemoryTipView() {
        memoryTipLayout = new LinearLayout(CtripBaseApplication.getInstance());
        memoryTipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayoutParams.setMargins(10, 0, 10, 0);
        TextView content = new TextView(CtripBaseApplication.getInstance());
        content.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_16_white);
        content.setText(R.string.app_memory_tip);
        memoryTipLayout.setBackgroundColor(getResources().getColor(R.color.black));
        memoryTipLayout.addView(content, tipLayoutParams);
    }

    /**
     * Content for dialog 1118483, the tip that offers the developer settings screen.
     */
    public void buildActivityTipView() {
        activityTipLayout = new LinearLayout(this);
        activityTipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayoutParams.setMargins(10, 0, 10, 0);
        TextView content = new TextView(this);
        content.setTextAppearance(this, R.style.text_16_white);
        content.setText(R.string.app_activity_tip);
        activityTipLayout.setBackgroundColor(getResources().getColor(R.color.black));
        activityTipLayout.addView(content, tipLayoutParams);
    }

    /**
     * Called from the background thread, so all UI work is handed to the Handler by message code.
     * Example: first resume at time t and call at t+120 ms; 120 < 300, so 65537 is delayed a full
     * 300 ms and handled near t+420 ms.
     */
    public void loadSplashData() {
        if (urlHandled)
            return;
        urlHandled = true;
        // Code 65538 is sent only when a list exists; the list is read again when the message is
        // handled.
        if (CantonDataQuery.getSplashImageList() != null) {
            handler.sendEmptyMessage(65538);
        }

        URLViewModel model = CantonDataQuery.getSplashImage();
        // With a non-empty image URL, the image is loaded (65537); otherwise only the ready time
        // is stamped (65539). Either way splashReadyTime gets set.
        if (model != null && !StringUtil.isEmpty(model.image_URL)) {
            imageUrl = model.image_URL;
            if (System.currentTimeMillis() - resumeTime < 300) {
                Message msg = handler.obtainMessage(65537);
                handler.sendMessageDelayed(msg, 300);
            } else {
                handler.sendEmptyMessage(65537);
            }
        } else {
            if (System.currentTimeMillis() - resumeTime < 300) {
                Message msg = handler.obtainMessage(65539);
                handler.sendMessageDelayed(msg, 300);
            } else {
                handler.sendEmptyMessage(65539);
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper.
     * Messages sent from the polling thread are therefore handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 65537:
                    LogUtil2.logDebug("mImageUrl:::" + imageUrl);
                    // Stamped when the load starts, not when it finishes.
                    splashReadyTime = System.currentTimeMillis();
                    imageLoader.loadImage(imageUrl, splashImage);
                    break;
                case 65538:
                    List<URLViewModel> modelList = CantonDataQuery.getSplashImageList();
                    // Every entry with a non-empty URL is force-downloaded; null entries and empty
                    // URLs are skipped.
                    for (URLViewModel model : modelList) {
                        if (model != null && !StringUtil.isEmpty(model.image_URL)) {
                            LogUtil2.logDebug("mImageUrl::" + model.image_URL);
                            imageLoader.forceDownload(model.image_URL);
                        }
                    }
                    break;
                // No image to show, so only the ready time is recorded and navigation is not held
                // back.
                case 65539: // home page picture not avaliable.
                    splashReadyTime = System.currentTimeMillis();
                    break;
                case 65541:
                    // Queued by the polling thread once startup is finished and no tip dialog is
                    // needed.
                    navigateNext();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The teardown steps run in order, and any exception stops the remaining ones, including the
     * process kill. finish() runs before the kill loop. The kill loop runs last because the app's
     * own process is among those killed.
     */
    public void exitApp() {
        try {
            CtripActionCodeLogUtil.getInstance().pushToFile();
            LocationService.getInstance(this).setEnabled(false);
            CtripBaseApplication.getInstance().isRunning = false;
            cancelNotifications();
            new WebView(this).clearCache(true);
            BusinessController.setAttribute(CacheKeyEnum.ip, "");
            BusinessController.setAttribute(CacheKeyEnum.ipForPayment, "");
            KeepAliveConfig.heartBeatFlag = false;
            FileUtil.deleteTmpFile();
            DbManage.closeDatabase();

            finish();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            String myAppPackage = this.getPackageName();// 获取当前应用程序的包名
            for (ActivityManager.RunningAppProcessInfo rapi : list) {
                // The main process name equals the package name, and other processes start with it
                // followed by a colon. Every one is killed except the process whose name ends in
                // ":push".
                if (rapi.processName.startsWith(myAppPackage) && !rapi.processName.endsWith(":push")) {
                    android.os.Process.killProcess(rapi.pid);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes every notification this app has posted; a failure is only printed.
     */
    public void cancelNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            notificationManager.cancelAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content view is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(2000, 2000);
        super.onCreate(savedInstanceState);
        imageLoader = new BigImageAsyncDownloader();
        Log.d("CtripYouthSplashActivity", "isTaskRoot:" + isTaskRoot());
        // A launcher start while the app already has a task, which does not make this splash the
        // root. It either completes the third-party login, which opens home, or finishes. The
        // return skips all setup, including setContentView.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                if (!handleAlipayLogin(getIntent())) {
                    finish();
                }
                return;
            }
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int version_code = getVersionCode(this);
        int last_version_code = prefs.getInt("version_code", 0);
        // The shortcut check runs only when the version differs from the stored one. Example:
        // first install with version 12 and stored default 0, so it checks, then stores 12, and
        // later launches of version 12 skip it.
        if (version_code != last_version_code) {
            // 检测桌面上是否已存在本应用的快捷方式
            boolean isShortcutExsit = hasLauncherShortcut();
            if (!isShortcutExsit) {
                createShortcut();
            }
        }
        if (version_code != last_version_code) {
            prefs.edit().putInt("version_code", version_code).commit();
        }
        setContentView(R.layout.youth_activity_splash);
        splashImage = (ImageView) findViewById(R.id.splashscreen_image);
        // Tells the application that a splash instance has been created.
        CtripBaseApplication.getInstance().splashCreated = true;
        // 获取其他应用传进来的URL
        Intent intent = getIntent();

        if (intent != null) {
            // The EXIT_APP extra triggers the full teardown in exitApp.
            if (intent.getExtras() != null && intent.getExtras().getBoolean("EXIT_APP", false)) {
                // graceful exit
                exitApp();
            }
            boolean pushFromUrl = false;
            if (intent.getBooleanExtra("PushFromURL", false)) {
                pushFromUrl = true;
            }

            // Push launches are routed by action. Each known action sets navigated, forwards
            // FROMPUSHINTENT (true when absent) and, if non-empty, ADDITION. An unknown or missing
            // action leaves the normal splash flow.
            if (pushFromUrl) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals("FOCUS_FLIGHT_TAG")) {
                        navigated = true;
                        Intent in = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                        // SINGLE_TOP with CLEAR_TOP reuses an existing flight home instance and
                        // removes the pages above it.
                        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in.setAction("FOCUS_FLIGHT_TAG");
                        in.putExtra(PushReceiver.FROMPUSHINTENT,
                                intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION))) {
                            in.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));
                        }
                        startActivity(in);
                    } else if (action.equals("LOW_PRICE_TAG")) {
                        navigated = true;
                        Intent in = new Intent(getApplicationContext(), CtripLowPriceTransitActivity.class);
                        in.setAction("LOW_PRICE_TAG");
                        in.putExtra(PushReceiver.FROMPUSHINTENT,
                                intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION))) {
                            in.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));
                        }
                        startActivity(in);
                    } else if (action.equals("FLIGHT_SEAT_SELECT_UPDATE")) {
                        navigated = true;
                        Intent in = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                        in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in.setAction("FLIGHT_SEAT_SELECT_UPDATE");
                        in.putExtra(PushReceiver.FROMPUSHINTENT,
                                intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION))) {
                            in.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));
                        }
                        startActivity(in);
                    } else if (action.equals("UNKOWN_MESSAGE")) {
                        navigated = true;
                        Intent in = new Intent(getApplicationContext(), CtripYouthHomeActivity.class);
                        in.setAction("UNKOWN_MESSAGE");
                        in.putExtra(PushReceiver.FROMPUSHINTENT,
                                intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION))) {
                            in.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));
                        }
                        if (!StringUtil.isEmpty(intent.getStringExtra("message"))){
                            in.putExtra("message", intent.getStringExtra("message"));
                        }

                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.MESSAGE))){
                            in.putExtra(PushReceiver.MESSAGE, intent.getStringExtra(PushReceiver.MESSAGE));
                        }

                        startActivity(in);
                    } else if (action.equals("load url")) {
                        navigated = true;
                        Intent in = new Intent(getApplicationContext(), H5Container.class);
                        in.putExtra(PushReceiver.FROMPUSHINTENT,
                                intent.getBooleanExtra(PushReceiver.FROMPUSHINTENT, true));
                        if (!StringUtil.isEmpty(intent.getStringExtra("load url"))) {
                            in.putExtra("load url", intent.getStringExtra("load url"));
                        }
                        if (!StringUtil.isEmpty(intent.getStringExtra(PushReceiver.ADDITION))) {
                            in.putExtra(PushReceiver.ADDITION, intent.getStringExtra(PushReceiver.ADDITION));
                        }
                        startActivity(in);
                    } else {
                        navigated = false;
                    }
                } else {
                    navigated = false;
                }
            } else {
                // Non-push launches are routed by their data URI. The action "load url" always
                // goes to the URI handler. Otherwise the scheme and host must both be present, and
                // only the hosts checked below pick a target. Any other URI leaves the target
                // null, so the normal splash flow runs.
                Uri intentUri = intent.getData();
                if (intentUri != null) {
                    navigated = false;
                    String intentUriScheme = intentUri.getScheme();
                    String intentUriHost = intentUri.getHost();
                    Intent it = null;
                    final String action = intent.getAction();
                    if (!StringUtil.isEmpty(action) && "load url".equals(action)) {
                        it = new Intent(getApplicationContext(), IntentUriHandlerActivity.class);
                    } else
                    {
                        if (intentUriHost != null && intentUriScheme != null) {
                            // The host "wireless" under the first scheme is delegated to the
                            // generic URI handler.
                            final boolean wirelessFilterTag = (intentUriScheme.equals("ctripyouth") && intentUriHost
                                    .equals("wireless"));
                            if (wirelessFilterTag) {
                                it = new Intent(getApplicationContext(), IntentUriHandlerActivity.class);
                            } else {
                                if (intentUriScheme.equals("ctripyouth")) {
                                    if (intentUriHost.equals("flightSearch")) {
                                        it = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                                    } else if (intentUriHost.equals("vacationSearch")) {
                                        // not handled
                                    } else if (intentUriHost.equals("hotelSearch")) {
                                        it = new Intent(getApplicationContext(), HotelRouter.getHomeActivityClass());
                                    } else if (intentUriHost.equals("trainSearch")) {
                                        // not handled
                                    }
                                } else {
                                    // aladdin:// scheme
                                    if (intentUriScheme.equals("aladdin")) {
                                        // 机票接入
                                        if (intentUriHost.equals("flight")) {
                                            it = new Intent(getApplicationContext(), FlightRouter.getInstance().getHomeActivityClass());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The URI is passed on as the target's data.
                    if (it != null) {
                        navigated = true;
                        it.setData(intentUri);
                        // If the app is already running, the splash finishes right away. Otherwise
                        // it stays, so onResume still starts the startup thread, and navigateNext
                        // later skips the default page because navigated is set.
                        if (CtripBaseApplication.getInstance().isRunning) {
                            startActivity(it);
                            finish();
                        } else {
                            startActivity(it);
                        }
                    }
                } else {
                    navigated = false;
                }
            }
        } else {
            navigated = false;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // Start tip. Quit calls exitApp; OK reports the confirmation to the application and
            // continues with navigateNext.
            case 1118481:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.system_tip).setView(startTipLayout)
                            .setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            }).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    CtripBaseApplication.getInstance().onStartTipConfirmed();
                                    navigateNext();
                                }
                            }).setCancelable(false).create();
                } else {
                    dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.system_tip).setView(startTipLayout)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    CtripBaseApplication.getInstance().onStartTipConfirmed();
                                    navigateNext();
                                }
                            }).setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            }).setCancelable(false).create();
                }
                break;
            // Memory tip. Its only button quits, so there is no path on to navigateNext.
            case 1118482:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.system_tip).setView(memoryTipLayout)
                            .setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            }).setCancelable(false).create();
                } else {
                    dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.system_tip).setView(memoryTipLayout)
                            .setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            }).setCancelable(false).create();
                }
                break;
            // Activity tip. Settings opens the developer settings screen without navigating on;
            // quit calls exitApp.
            case 1118483:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.system_tip).setView(activityTipLayout)
                            .setNegativeButton(R.string.setting, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                                }
                            }).setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            }).setCancelable(false).create();
                } else {
                    dialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.system_tip).setView(activityTipLayout)
                            .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                                }
                            }).setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitApp();
                                }
                            }).setCancelable(false).create();
                }
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imageLoader is always set in onCreate, even on its early-return path, so it is non-null
        // here.
        imageLoader.clearCache();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left with the back key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles intents delivered to an existing instance. START_HOME opens the guide or home page
     * at once, using the same rule as navigateNext but without the 1000 ms delay. startHome keeps
     * the value of the latest intent that had extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            boolean exitApp = intent.getExtras().getBoolean("EXIT_APP", false);
            startHome = intent.getExtras().getBoolean("START_HOME", false);
            if (exitApp) {
                LogUtil.e("tester, onNewIntent..quit");
                exitApp();
            } else if (startHome) {
                if ("T".equals(CantonDataQuery.getValue(CantonDataQuery.SHOW_FUNCTION_GUIDE))) {
                    startActivity(new Intent(getApplicationContext(), CtripYouthFunctionGuideActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), CtripYouthHomeActivity.class));
                }
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onResume() {
        // Drops the cached start-tip dialog so that the next showDialog(1118481) builds it again
        // from a fresh startTipLayout. Failures are ignored.
        if (PhoneUtil.needStartTip()) {
            try {
                removeDialog(1118481);
            } catch (Exception e) {
            }
        }
        super.onResume();

        // On the first resume only, a worker thread polls the application every 50 ms until
        // initFinished. On a later resume the app exits, unless START_HOME was received or the
        // application reports no current activity.
        if (!resumedOnce) {
            resumedOnce = true;
            resumeTime = System.currentTimeMillis();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    LogUtil.e("**CtripYouthSplashActivity start**==" + System.currentTimeMillis());
                    while (!splashDone) {
                        // initStarted is static on the application, so initialization is started
                        // once per process, even if another splash instance exists.
                        if (!CtripBaseApplication.initStarted) {
                            CtripBaseApplication.initStarted = true;
                            StartupInitializer.init(getApplicationContext());
                        }
                        // While data is ready, both calls run on every pass. loadSplashData does
                        // its work once because of urlHandled.
                        if (CtripBaseApplication.getInstance().dataReady) {
                            loadSplashData();
                            //登录从支付宝
                            handleAlipayLogin(getIntent());
                        }
                        // 初始化完成后开始进行后续动作
                        if (CtripBaseApplication.getInstance().initFinished) {
                            splashDone = true;
                            // 程序启动时的提示
                            String startFlag = CantonDataQuery.getValue(CantonDataQuery.SHOW_START_TIP);
                            // At most one outcome is chosen per launch, in this priority: the
                            // activity tip, the memory tip (once per process, when memory is low),
                            // the start tip (flag "T" and the phone needs it), and otherwise
                            // navigation.
                            if (CantonSyncStatus.needActivityTip(getApplication())) {
                                // Dialogs must be built on the UI thread, so each one is posted to
                                // the Handler after 100 ms.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        buildActivityTipView();
                                        showDialog(1118483);
                                    }
                                }, 100);
                            } else if (!CtripBaseApplication.getInstance().memoryTipShown && PhoneUtil.isMemoryLow()) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        buildMemoryTipView();
                                        showDialog(1118482);
                                    }
                                }, 100);
                            } else if (startFlag.equals("T") && PhoneUtil.needStartTip()) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        buildStartTipView();
                                        showDialog(1118481);
                                    }
                                }, 100);
                            } else {
                                // The delay is negative only when splashReadyTime is later than
                                // now; navigation then waits by that difference. Example: ready at
                                // now+200 gives -200, so 65541 is delayed 200 ms; any value of 0
                                // or more sends it at once.
                                long intervel = (System.currentTimeMillis() - splashReadyTime);
                                if (intervel < 0) {
                                    Message msg = handler.obtainMessage(65541);
                                    handler.sendMessageDelayed(msg, 0 - intervel);
                                } else {
                                    handler.sendEmptyMessage(65541);
                                }
                            }
                        }
                        // Skips the sleep on the last pass; an interrupt only shortens one wait.
                        if (!splashDone) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    LogUtil.e("**CtripYouthSplashActivity end**==" + System.currentTimeMillis());
                }
            }).start();
        } else {
            if (!startHome && CtripBaseApplication.getInstance().getCurrentActivity() != null)
                exitApp();
        }

    }
}
