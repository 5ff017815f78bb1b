package ctrip.base.logical.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.busmanager.CommonBusinessBusObject;
import ctrip.android.busmanager.DestinationBusObject;
import ctrip.android.busmanager.HotelCommentBusObject;
import ctrip.android.busmanager.LoginBusObject;
import ctrip.android.busmanager.MyCtripBusObject;
import ctrip.android.busmanager.PaymentBusObject;
import ctrip.android.busmanager.PublicProductBusObject;
import ctrip.android.pushsdk.xmpush.XiaomiPushLoader;
import ctrip.business.bus.Bus;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.foundation.FoundationContextHolder;

/**
 * The app's Application: the singleton the screens share, its start flags and the screen state
 * the youth screens hand each other.
 */
public class CtripBaseApplication extends Application {
    private static CtripBaseApplication instance;
    /** set once the splash has started {@code StartupInitializer.init} */
    public static boolean initStarted = false;

    // start flags
    public volatile boolean dataReady = false;
    public volatile boolean initFinished = false;
    public volatile boolean isLaunchCompleted = false;
    public boolean splashCreated = false;
    public boolean memoryTipShown = false;
    public boolean isRunning = false;
    public boolean isStarted = false;
    public boolean isHomeCreated = false;
    public boolean isHomeAlive = false;
    public boolean isYouthActive = false;
    public boolean isExternalLaunch = false;
    public boolean isDexInstalled = false;
    public boolean pushNotified = false;
    public boolean hasLoggedOut = false;
    public boolean isLoginCallback = false;
    public boolean loginBeforeOperDone = false;

    /** the user accepted the start tip */
    public boolean startTipConfirmed = false;

    // square and me tabs (youth): the state their screens hand each other
    /** square pager page: 0 find, 1 hot, 2 attention */
    public int squarePageIndex = 1;
    public boolean squarePostSent = false;
    public boolean sendFeedsSuccess = false;
    public boolean attentionNeedsRefresh = false;
    public boolean needRefreshUserDetail = false;
    public boolean feedPublished = false;
    public ctrip.business.youth.model.FeedInformationModel publishedFeed;
    public boolean feedDeleted = false;
    /** which list a deletion came from; 0 is the square lists */
    public int feedDeleteSource = 0;
    /** "topicID,name" of each known topic, newest first */
    public ArrayList<String> topicNameList = new ArrayList<String>();
    public int topicCheckCount = 0;
    // what the share sheet shares
    public int shareFeedId = 0;
    public int shareFeedType = 0;
    public int shareImageId = 0;
    public String shareImageUrl = "";
    public String shareTitle = "";
    public String shareUrl = "";
    public String shareContent = "";
    public boolean shareImageSaved = false;
    public int shareType = 0;
    // what the youth screens ask of each other on return
    public int selectedFeedId = 0;
    public boolean needRefresh = false;
    public boolean needRefreshFeedList = false;
    public boolean needRefreshAfterLogin = false;
    public int mainTabIndex = 0;
    public int selectedTabIndex = 0;
    /** the user has acted since the app came to the front */
    public boolean hasUserAction = false;
    // home: tab switches asked for by other screens
    public boolean needSwitchToSquare = false;
    public boolean needLocateSquare = false;
    public boolean needRefreshMe = false;

    private Activity currentActivity;
    private ArrayList<Activity> activities = new ArrayList<Activity>();
    private Handler handler;
    private boolean thirdLogin = false;
    private boolean weixinLoginCallBack = false;
    private boolean weixinEntryDone = false;

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FoundationContextHolder.context = getApplicationContext();
        CommConfigSourceImpl.getInstance(this);
        handler = new Handler(Looper.getMainLooper());
        // the modules' entries on the bus
        Bus.register(new CommonBusinessBusObject("common"));
        Bus.register(new PublicProductBusObject());
        Bus.register(new LoginBusObject());
        Bus.register(new MyCtripBusObject());
        Bus.register(new HotelCommentBusObject());
        Bus.register(new PaymentBusObject());
        Bus.register(new DestinationBusObject());
        // what the boot activity waits for before it routes a link or push
        isLaunchCompleted = true;
    }

    /** the splash hands over: the app is running */
    public void onSplashFinished() {
        isRunning = true;
    }

    public void onStartTipConfirmed() {
        startTipConfirmed = true;
    }

    /** registers for push under the client id */
    public void initPush() {
        XiaomiPushLoader.loadXiaomiPush(this, BusinessController.getAttribute(CacheKeyEnum.client_id));
    }

    /** the home screen is back in front */
    public void refreshAppState() {
        isRunning = true;
        isHomeAlive = true;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public void setAccountBound(boolean bound) {
        if (bound) {
            thirdLogin = true;
        }
    }

    /** the WeChat login ended; on success the login page picks the result up when it resumes */
    public void setWeixinLoginSuccess(boolean success) {
        weixinEntryDone = true;
        weixinLoginCallBack = success;
        if (success) {
            thirdLogin = true;
        }
    }

    public void setWeixinLoginCallBack(boolean callBack) {
        weixinLoginCallBack = callBack;
        if (!callBack) {
            weixinEntryDone = false;
        }
    }

    public boolean isWeixinLoginCallBack() {
        return weixinLoginCallBack;
    }

    public boolean shouldFinishWeixinEntry() {
        return weixinEntryDone;
    }

    public Handler getHandler() {
        return handler;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
