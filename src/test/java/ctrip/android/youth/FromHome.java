package ctrip.android.youth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.commonview.login.CtripLoginActivity;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripFragmentTabHost;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.orm.DbManage;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

/** The user's way in for the me tab tests: the stand-in server, Home opened on its 我 tab, taps, login through the login page. */
public class FromHome {
    public YouthStubServer server;
    public CtripYouthHomeActivity home;
    private ActivityController<CtripYouthHomeActivity> homeController;
    private HomeRun run;

    /** Starts the stand-in, opens Home as a guest and taps the 我 tab. */
    public FromHome start() throws Exception {
        run = new HomeRun();
        server = run.server;
        homeController = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup();
        home = homeController.get();
        tap(home, R.id.me);
        return this;
    }

    /** The user comes back to Home from a page that closed. */
    public void backHome() throws Exception {
        homeController.pause().resume();
        idle(600);
    }

    /** Back on Home, which shows 广场: its tab current, its page visible, 广场 marked and 我 not. */
    public void backHomeOnSquare() throws Exception {
        backHome();
        org.junit.Assert.assertEquals("go_square", ((CtripFragmentTabHost) home.findViewById(R.id.tab_host)).getCurrentTab().tag);
        org.junit.Assert.assertTrue(home.getSupportFragmentManager().findFragmentByTag("go_square").isVisible());
        org.junit.Assert.assertTrue(home.findViewById(R.id.go_square).isSelected());
        org.junit.Assert.assertFalse(home.findViewById(R.id.me).isSelected());
    }

    /** Stops the stand-in; the app's database goes with this run's files. */
    public void stop() throws Exception {
        run.stop();
        DbManage.closeDatabase();
    }

    public static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle(long millis) throws Exception {
        idleUntil(millis, () -> false);
    }

    /** A tap, and the time a user takes before the next one (the app ignores taps under 500 ms apart). */
    public static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle(600);
    }

    /** Taps the item of the me tab's grid (0 my page, 1 orders, 2 task center, 3 invite). */
    public void tapGrid(int position) throws Exception {
        GridView grid = (GridView) home.findViewById(R.id.gridView);
        grid.performItemClick(null, position, position);
        idle(600);
    }

    /** Whether a shown view under v has this text. */
    public static boolean shows(View v, String text) {
        return button(v, text) != null;
    }

    /** The shown view under v with this text (a dialog's button). */
    public static View button(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view under v with this id. */
    public static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows this text. */
    public static View row(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity that the given one starts, and starts it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Intent[] next = {null};
        idleUntil(15000, () -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        if (next[0] == null || !type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next[0]);
        }
        shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        idle(300);
        return activity;
    }

    /** Types into the login page the caller opened and taps 登录; the page's result goes back to the caller. */
    public static CtripLoginActivity logIn(Activity caller, String name, String password) throws Exception {
        return logIn(caller, next(caller, CtripLoginActivity.class), name, password);
    }

    /** Types into the open login page and taps 登录; the page's result goes back to the caller. */
    public static CtripLoginActivity logIn(Activity caller, CtripLoginActivity login, String name, String password) throws Exception {
        type(login, name, password);
        login.findViewById(R.id.button_login_update).performClick();
        idleUntil(15000, login::isFinishing);
        ShadowActivity shadow = shadowOf(login);
        shadowOf(caller).receiveResult(login.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle(500);
        return login;
    }

    public static void type(CtripLoginActivity login, String name, String password) {
        ((CtripEditableInfoBar) login.findViewById(R.id.user_edInfoBar)).setEditorText(name);
        if (password != null) {
            ((CtripEditText) login.findViewById(R.id.passwordButton)).setEditorText(password);
        }
    }

    /** What another user does meanwhile, on their own phone: the request is sent under their id and waits; true on success. */
    public boolean as(String uid, Callable<SenderResultModel> send) throws Exception {
        String me = BusinessController.getAttribute(CacheKeyEnum.user_id);
        String phone = BusinessController.getAttribute(CacheKeyEnum.deviceToken);
        BusinessController.setAttribute(CacheKeyEnum.user_id, uid);
        BusinessController.setAttribute(CacheKeyEnum.deviceToken, "phone-" + uid);
        final boolean[] done = {false, false};
        try {
            ExchangeSender.send(new BussinessSendModelBuilder(send.call()).setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    done[0] = done[1] = true;
                }

                @Override
                public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                                        done[0] = true;
                }
            }).create(), null, home);
            idleUntil(15000, () -> done[0]);
        } finally {
            BusinessController.setAttribute(CacheKeyEnum.user_id, me);
            BusinessController.setAttribute(CacheKeyEnum.deviceToken, phone);
        }
        return done[1];
    }

    /** The user fills in their profile on their own phone (school, gender, birthday; the school is what following others needs). */
    public boolean completeProfile(String uid) throws Exception {
        PrivateInformationCacheBean bean = new PrivateInformationCacheBean();
        bean.userBasicInfo.uID = uid;
        return as(uid, () -> PrivateInformationSender.getInstance().sendEditPrivateInformation(bean, "user" + uid, 1002, "清华大学", "20050601000000", 1, 2023, 1, ""));
    }

    /** Logs the first account in from the me tab's 登录 / 注册 button. */
    public FromHome member() throws Exception {
        tap(home, R.id.login_btn);
        logIn(home, "youth_demo", "demo123");
        idleUntil(15000, () -> home.findViewById(R.id.login_btn).getVisibility() != View.VISIBLE);
        return this;
    }
}
