/*
 * Drives ExchangeSender against a stub server, with the hotel search form as host activity and its
 * HotelInquireFragment as the sending page. Each test builds a hotel-list request through
 * shanghaiHotels, switches on one option in a BussinessSendModelBuilder, and sends it. It then
 * waits with until for the shared listener to record the expected outcome in heard. Because every
 * callback becomes one "kind:token" string, a test can assert both which callbacks came and their
 * order. setUp must point the ctrip.server property at the stub before loadServerSetting reads it,
 * and tearDown stops the server, clears the property and closes the database.
 */
package ctrip.android.activity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.location.CTCountryType;
import ctrip.android.view.hotel.HotelRoute;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListMapActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.CtripConfig;
import ctrip.business.orm.DbManage;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelListSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;

/**
 * The send options the pages set, on the hotel search form sending the city's hotel list: a cover
 * while waiting, the next page opened first, a retry offered after a failure, the page's cache told
 * first, a page's newer operation cancelling its older one, and the answer of a page gone dropped
 * unless the call is async.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeSenderTest {
    /**
     * Replaced in retryAfterAFailureSendsAgain, so tearDown stops whichever stub is current.
     */
    private YouthStubServer server;
    private HotelInquireActivity form;
    /**
     * Reassigned by every shanghaiHotels call, so it is the cache bean of the latest request;
     * tests that count hotelList depend on that.
     */
    private HotelListCacheBean list;
    /**
     * One entry per callback in arrival order, e.g. "cache:t", "success:t", "fail:t", "cancel:t"
     * for token t.
     */
    private final List<String> heard = new ArrayList<String>();

    private final ServerInterface listener = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // The prefix splits a cached answer from the server's, which is what
            // cacheIsToldBeforeTheAnswer checks.
            heard.add((isCache ? "cache:" : "success:") + token);
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            heard.add("fail:" + token);
        }

        @Override
        public void onCancel(String token, ResponseModel responseModel) {
            heard.add("cancel:" + token);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub take a free port; getAddress then reports the one chosen.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // setup() takes the form through create, start and resume, so its fragment exists when
        // page() looks it up.
        form = Robolectric.buildActivity(HotelInquireActivity.class, new Intent()).setup().get();
        // Runs work the form posted while starting, before a test looks for the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        DbManage.closeDatabase();
    }

    /**
     * Each call makes a new cache bean and a new request token. Check-in is one day after today
     * and check-out two: the second add builds on the first, and both dates use DateUtil's format
     * 6.
     */
    private SenderResultModel shanghaiHotels() {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        list = new HotelListCacheBean();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String checkIn = DateUtil.formatCalendar(day, 6);
        day.add(Calendar.DAY_OF_MONTH, 1);
        return HotelListSender.getInstance().sendGetHotelList(list, shanghai, "", "", new HotelSeniorFilterModel(),
                SortTypeOfHotel.CTRIP, checkIn, DateUtil.formatCalendar(day, 6), false, 1, CTCountryType.Domestic);
    }

    /**
     * Hands HotelRoute.idleUntil a limit of 15000 and a check that passes once heard holds the
     * given outcome.
     */
    private void until(final String outcome) throws Exception {
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return heard.contains(outcome);
            }
        });
    }

    /**
     * Found by tag each time, so after the fragment is removed this gives null.
     */
    private Fragment page() {
        return form.getSupportFragmentManager().findFragmentByTag("HotelInquireFragment");
    }

    /**
     * Depth-first search by visible text; it returns the first match, or null. The loop's
     * instanceof test stops at views that are not groups.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void coverWaitsWithTheCall() throws Exception {
        SenderResultModel result = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setShowCover(true).setServerInterface(listener).create(), page(), form);
        // Fragment commits are not immediate; without this the cover, a fragment tagged with the
        // token, could not be found yet.
        form.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag(result.getToken()));
        until("success:" + result.getToken());
        form.getSupportFragmentManager().executePendingTransactions();
        // Once the success arrives, the cover fragment is gone.
        assertNull(form.getSupportFragmentManager().findFragmentByTag(result.getToken()));
    }

    @Test
    public void jumpFirstOpensThePageOnceTheAnswerFillsIt() throws Exception {
        SenderResultModel result = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setJumpOnSuccess(true).setJumpFirst(true)
                .setJumpUrl(ActivityRouter.getInstance().getUrl(HotelListMapActivity.class)).setCacheBean(list)
                .setServerInterface(listener).create(), page(), form);
        // With jump-first set, nothing has started right after the send, before any answer.
        assertNull(shadowOf(form).getNextStartedActivity());
        until("success:" + result.getToken());
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelListMapActivity.class.getName(), opened.getComponent().getClassName());
        // The jump waits until the answer has filled the cache bean given to setCacheBean with
        // four hotels.
        assertEquals(4, list.hotelList.size());
    }

    @Test
    public void retryAfterAFailureSendsAgain() throws Exception {
        // a server the app has not talked to yet, down when the call goes
        YouthStubServer down = YouthStubServer.start(0);
        // Taking a real free port and then stopping it gives an address where the call is sure to
        // fail.
        String address = down.getAddress();
        down.stop();
        System.setProperty("ctrip.server", address);
        CtripConfig.loadServerSetting();
        SenderResultModel result = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setNeedRetry(true).setServerInterface(listener).create(), page(), form);
        until("fail:" + result.getToken());
        FragmentManager fm = form.getSupportFragmentManager();
        fm.executePendingTransactions();
        // After a failure with retry on, the offer is a fragment tagged with the request's token.
        Fragment offer = fm.findFragmentByTag(result.getToken());
        assertNotNull(offer);

        server.stop();
        // Restarts the stub on the failed port, taken as the text after the last colon, e.g. 51234
        // from an address ending ":51234", so the retry reaches a live server at the same address.
        server = YouthStubServer.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        // The retry button is found by the text of R.string.retry.
        button(offer.getView(), form.getString(R.string.retry)).performClick();
        until("success:" + result.getToken());
        assertEquals(4, list.hotelList.size());
    }

    @Test
    public void cacheIsToldBeforeTheAnswer() throws Exception {
        SenderResultModel result = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(result).setNeedCache(true).setServerInterface(listener).create(), page(), form);
        until("success:" + result.getToken());
        // The exact list pins the order: one cache callback, then the server's success, and no
        // other callbacks.
        assertEquals("[cache:" + result.getToken() + ", success:" + result.getToken() + "]", heard.toString());
    }

    @Test
    public void newerOperationOfThePageCancelsTheOlder() throws Exception {
        SenderResultModel first = shanghaiHotels();
        // With the last-operation token set, a second send from the same page cancels this first
        // one.
        ExchangeSender.send(new BussinessSendModelBuilder(first).setNeedLastOperToken(true).setServerInterface(listener).create(), page(), form);
        SenderResultModel second = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(second).setNeedLastOperToken(true).setServerInterface(listener).create(), page(), form);
        // Both waits are needed: the cancel may come before or after the second success.
        until("success:" + second.getToken());
        until("cancel:" + first.getToken());
        assertTrue(heard.toString(), heard.contains("cancel:" + first.getToken()));

        SenderResultModel third = shanghaiHotels();
        // Adding setNeedOldOper keeps the older operation alive, so the third request still
        // succeeds alongside the fourth.
        ExchangeSender.send(new BussinessSendModelBuilder(third).setNeedLastOperToken(true).setNeedOldOper(true)
                .setServerInterface(listener).create(), page(), form);
        SenderResultModel fourth = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(fourth).setNeedLastOperToken(true).setNeedOldOper(true)
                .setServerInterface(listener).create(), page(), form);
        until("success:" + third.getToken());
        until("success:" + fourth.getToken());
        assertTrue(heard.toString(), heard.contains("success:" + third.getToken()));
    }

    @Test
    public void answerOfAPageGoneIsDroppedUnlessAsync() throws Exception {
        // Held before removal, since page() finds nothing once the fragment is gone.
        Fragment page = page();
        SenderResultModel plain = shanghaiHotels();
        // A null activity: both sends rely on the page alone.
        ExchangeSender.send(new BussinessSendModelBuilder(plain).setServerInterface(listener).create(), page, null);
        SenderResultModel async = shanghaiHotels();
        ExchangeSender.send(new BussinessSendModelBuilder(async).setAsync(true).setServerInterface(listener).create(), page, null);
        // commitNow removes the page at once, while both requests are still in flight.
        form.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        until("success:" + async.getToken());
        // The check never passes, so this simply idles for 300 more, giving the plain answer time
        // to arrive if it were going to.
        HotelRoute.idleUntil(300, new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        // Only the async answer reached the listener; the plain one was dropped with the page.
        assertEquals("[success:" + async.getToken() + "]", heard.toString());
    }
}
