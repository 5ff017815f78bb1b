package ctrip.base.logical.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

    private Activity currentActivity;
    private Handler handler;

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    public static CtripBaseApplication b() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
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
