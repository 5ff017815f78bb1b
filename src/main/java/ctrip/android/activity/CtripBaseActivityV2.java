package ctrip.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.view.feedback.ScreenshotObserver;
import ctrip.base.BaseCacheBean;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.bus.Bus;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.ThreadStateEnum;

/**
 * Base of the app's activities. It reads the page hand-off of the starting intent (the cache bean
 * of the extra {@code "CtripBaseExchangeModel"} into {@link #mViewData}, the extras into
 * {@link #mExtraData}), keeps the application's current activity, goes home, and shows the app's
 * options menu (call, home, login or orders, help, feedback, quit) through the bus's common/base_*
 * names. While it is in front, a new screenshot offers feedback on it (ScreenshotObserver).
 */
public class CtripBaseActivityV2 extends FragmentActivity {
    public static final String KEY_EXCHANGE_MODEL = "CtripBaseExchangeModel";
    static final String SPLASH_CLASS = "ctrip.android.youth.activity.CtripYouthSplashActivity";

    public BaseCacheBean mViewData;
    public Bundle mExtraData = new Bundle();
    /** the page's code for the action log, logged each time the page is shown */
    public String PageCode = "";
    /** the request token each session tag last sent (cancelOtherSession) */
    private final HashMap<String, String> sessionTokens = new HashMap<String, String>();
    private ScreenshotObserver screenshotObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mExtraData = intent.getExtras();
            Object model = mExtraData.get(KEY_EXCHANGE_MODEL);
            if (model instanceof CtripPageExchangeModel) {
                mViewData = ((CtripPageExchangeModel) model).getCacheBean();
            }
        }
        CtripBaseApplication.getInstance().setCurrentActivity(this);
    }

    /** A page opened by a jumpFirst request hears that request's answer. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ExchangeSender.joinJumpRequest(this);
    }

    /** the callbacks of this page that hear the request it was opened for; null for none */
    public ArrayList<ServerInterface> getServerInterfaces(String token) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CtripBaseApplication.getInstance().setCurrentActivity(this);
        if (!TextUtils.isEmpty(PageCode)) {
            CtripActionLogUtil.logPage(PageCode);
        }
        if (screenshotObserver == null) {
            screenshotObserver = new ScreenshotObserver(this);
        }
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(screenshotObserver);
    }

    /** back to the home screen (opened on tab {@code which}), or to the splash if home is not up yet */
    public void goHome(int which) {
        Bus.callData(this, "common/base_goHome", which);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bus.callData(this, "common/base_onCreateOptionsMenu", menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Bus.callData(this, "common/base_onPrepareOptionsMenu", menu);
        return true;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        Bus.callData(this, "common/base_onOptionsMenuClosed", menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return Boolean.TRUE.equals(Bus.callData(this, "common/base_onOptionsItemSelected", item));
    }

    /**
     * The back key goes back at once: pages feed a back key-down straight to the activity to close
     * themselves (no key-up follows).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Back leaves the screen from its first page (added to the back stack), instead of emptying it. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void finishCurrentActivity() {
        finish();
    }

    /**
     * Records {@code token} as the request now running under {@code tag} and cancels the one that
     * ran there before (a null token just cancels it).
     */
    public void cancelOtherSession(String tag, String token) {
        String old = token == null ? sessionTokens.remove(tag) : sessionTokens.put(tag, token);
        if (old != null && !old.equals(token)) {
            BusinessController.setThreadState(old, ThreadStateEnum.cancel);
        }
    }
}
