/*
 * Drives youth senders through ExchangeSender against a YouthStubServer and records what the
 * ServerInterface callback hears. A sender method builds a SenderResultModel, and send attaches a
 * Heard listener to it. send then polls while idling the main looper, because callbacks posted to
 * the UI thread only run when that looper is idled. Heard records the token each callback receives
 * and whether every callback ran on the main looper. The tests check that a local check failure
 * and a server refusal both end in onFail.
 */
package ctrip.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.square.SendFeedCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;

/**
 * A youth sender's request goes over loopback to the stand-in server, its answer lands in the
 * sender's cache bean, and the UI side hears the outcome on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareHomeSenderTest {

    /** what the UI side of one call hears */
    static class Heard implements ServerInterface {
        /**
         * Each field stays null until its callback fires, and the polling loop stops once
         * succeeded or failed is set.
         */
        String started, succeeded, failed;
        ResponseModel failure;
        /**
         * Starts true and is ANDed with the result of each callback's check, so a single callback
         * off the main looper leaves it false for good.
         */
        boolean onUiThread = true;

        private void check() {
            onUiThread &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onStart(SenderResultModel senderResultModel) {
            check();
            started = senderResultModel.getToken();
        }

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            check();
            succeeded = token;
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            check();
            failed = token;
            failure = responseModel;
        }
    }

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    private Heard send(SenderResultModel result) throws InterruptedException {
        // Builds the send model straight from the sender's result, with no activity.
        return send(new BussinessSendModelBuilder(result), null);
    }

    private Heard send(BussinessSendModelBuilder builder, CtripBaseActivityV2 activity) throws InterruptedException {
        Heard heard = new Heard();
        // The answer arrives asynchronously, so the loop sleeps 20 ms and idles the main looper
        // until a final callback fires or 15 seconds pass. On timeout both fields stay null and
        // the caller's assertions fail.
        ExchangeSender.send(builder.setServerInterface(heard).create(), null, activity);
        long end = System.currentTimeMillis() + 15000;
        while (heard.succeeded == null && heard.failed == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked after every call, so each test also proves that all callbacks ran on the UI
        // thread.
        assertTrue(heard.onUiThread);
        return heard;
    }

    @Test
    public void failingCheckReachesFail() throws Exception {
        // A feed id of 0 fails the sender's own check, so isCanSender is false before anything is
        // sent.
        SenderResultModel result = SquareHomeSender.getInstance().sendAddPraise(new SquareHomeCacheBean(), 0);
        assertFalse(result.isCanSender());
        // A result that cannot be sent is still handed to ExchangeSender. onStart is never called,
        // onFail gets the check's message, and the server receives nothing.
        Heard heard = send(result);
        assertNull(heard.started);
        assertEquals(result.getToken(), heard.failed);
        assertEquals("feedId can't be 0", heard.failure.getErrorInfo());
        assertTrue(server.getReceivedCodes().isEmpty());
    }

    @Test
    public void serverErrorReachesFail() throws Exception {
        // the server refuses an empty post
        SenderResultModel result = SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(),
                new ArrayList<PostImageModel>(), "", -1, null);
        // This time the request reaches the server. onFail receives a ResponseModel whose
        // isSuccess is false and whose error info is the message text the server sent back.
        Heard heard = send(result);
        assertEquals(result.getToken(), heard.failed);
        assertFalse(heard.failure.isSuccess());
        assertEquals("说点什么吧", heard.failure.getErrorInfo());
    }
}
