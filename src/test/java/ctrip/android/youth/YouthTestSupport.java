/*
 * Gives the screen tests a shared harness. start creates a HomeRun, takes its server, marks a user
 * as signed in, and then builds a base activity that every request is sent from. send passes a
 * request to ExchangeSender with a callback that records the answer in a two-slot array. idleUntil
 * then polls that array while draining the main looper, so the answer arrives on the test thread.
 * The reflection helpers read a screen's fields up its class chain, and nextActivity builds
 * whatever activity a screen started. start must run before send, saveAddress or postFeed, because
 * they need host; stop ends the HomeRun.
 */
package ctrip.android.youth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.PostImageModel;
import ctrip.business.youth.model.poiInformationModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.sender.widget.AddressSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.square.SendFeedCacheBean;

/** Shared steps of the screen tests: the stand-in server and a fresh start (as HomeRun), a signed-in user, sending and waiting. */
public class YouthTestSupport {
    public YouthStubServer server;
    public CtripBaseActivityV2 host;
    private HomeRun run;

    /**
     * login runs before the activity is built, so the host starts with the user id and member
     * status already in the cache.
     */
    public void start(String uid) throws Exception {
        run = new HomeRun();
        server = run.server;
        login(uid);
        host = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
    }

    public void login(String uid) {
        BusinessController.setAttribute(CacheKeyEnum.user_id, uid);
        // Both values are set together: the user id in BusinessController and the MemberLogin
        // status in ApplicationCache.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    public void stop() throws Exception {
        run.stop();
    }

    /**
     * Checks the condition before each wait and returns quietly on timeout, so callers must test
     * the outcome themselves. With 15000 ms and 20 ms sleeps, that is at most about 750 rounds.
     */
    public static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Running the main looper's queued tasks lets callbacks posted to the main thread,
            // such as request answers, actually run between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends a request the way the screens do and waits for its answer; true on success. */
    /** Taps the pay page's pay type (3 the card). */
    public static void tapPayType(View pay, int item) {
        LinearLayout types = (LinearLayout) pay.findViewById(ctrip.android.youth.R.id.llPayType);
        for (int i = 0; i < types.getChildCount(); i++) {
            // Integer.valueOf(item).equals(tag) never matches a null tag or a tag of another type,
            // and every child whose tag matches is clicked.
            if (Integer.valueOf(item).equals(types.getChildAt(i).getTag())) {
                types.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An address the user has saved, as the address editor saves it: 张三 at the mobile, 上海 上海市 徐汇区漕溪北路88号. */
    public void saveAddress(String mobile) throws Exception {
        CustomerAddressItemModel address = new CustomerAddressItemModel();
        address.recipient = "张三";
        address.mobilephone = mobile;
        address.provinceName = "上海";
        address.cityName = "上海市";
        address.cantonName = "徐汇区";
        address.address = "漕溪北路88号";
        address.postCode = "200030";
        // A failed or unanswered save throws an AssertionError, so later steps never run without
        // the address.
        if (!send(AddressSender.getInstance().sendAddAddress(address, ""))) {
            throw new AssertionError("the address was not saved");
        }
    }

    public boolean send(SenderResultModel model) throws Exception {
        // Slot 0 means an answer arrived and slot 1 means it succeeded; an array is used because
        // the anonymous callback cannot assign a captured local variable.
        final boolean[] done = {false, false};
        ExchangeSender.send(new BussinessSendModelBuilder(model).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                // On success both slots are set, so the wait ends and send returns true.
                done[0] = done[1] = true;
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                // On failure only the first slot is set, so the wait ends but send returns false.
                done[0] = true;
            }
        }).create(), null, host);
        // If no answer comes within 15 s, slot 1 is still false, so a timeout reads the same as a
        // failure.
        idleUntil(15000, () -> done[0]);
        return done[1];
    }

    public int postFeed(String text) throws Exception {
        return postFeed(text, -1, null);
    }

    public int postFeed(String text, int topicId, poiInformationModel poi) throws Exception {
        SendFeedCacheBean bean = new SendFeedCacheBean();
        // The returned id is read from the bean's FeedModel, which the sender fills when the post
        // is answered.
        send(SendFeedSender.getInstance().sendSubmitFeed(bean, new ArrayList<PostImageModel>(), text, topicId, poi));
        return bean.FeedModel.feedID;
    }

    /** The fragment of this type the activity holds. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragmentOf(FragmentActivity activity, Class<F> type) {
        // Returns the first match in the fragment manager's order; if none matches, it throws an
        // AssertionError naming the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A field of the screen, as it holds it. */
    public static Object field(Object o, String name) throws Exception {
        // Walks from the runtime class up to Object, so a field declared in a subclass wins over a
        // same-named field in a superclass. If no class declares it, NoSuchFieldException is
        // thrown.
        Class<?> c = o.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Waits until the list the screen holds in the field has an element, and gives it. */
    public static List<?> listOf(final Object screen, final String name) throws Exception {
        // A null or empty list keeps the wait going; after 15 s, whatever the field holds, even
        // null or empty, is returned.
        idleUntil(15000, () -> field(screen, name) != null && !((List<?>) field(screen, name)).isEmpty());
        return (List<?>) field(screen, name);
    }

    /** Waits for the activity the host (or the given activity) starts next, and starts it. */
    public <T extends FragmentActivity> T nextActivity(FragmentActivity from, Class<T> type) throws Exception {
        final Intent[] next = {null};
        // getNextStartedActivity takes the intent off the shadow's queue, so the one found is kept
        // in next[0] rather than read a second time.
        idleUntil(15000, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("no activity was started");
        }
        // The activity is built with the started intent so it receives its extras. setup takes it
        // through create, start and resume.
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
