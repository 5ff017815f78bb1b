package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.square.SendFeedCacheBean;

/**
 * The square tab on its hot page shows the feeds the stand-in server has: a feed is posted first,
 * then the tab is opened and its hot list fills from the feed list request.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSquareViewPagerFragmentTest {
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

    private void idleUntil(long millis, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hotPageShowsServerFeeds() throws Exception {
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        final boolean[] posted = {false};
        SenderResultModel post = SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(),
                new ArrayList<PostImageModel>(), "hello square", -1, null);
        ExchangeSender.send(new BussinessSendModelBuilder(post).setServerInterface(new ctrip.android.activity.callback.ServerInterface() {
            @Override
            public void onSuccess(String token, ctrip.business.viewmodel.ResponseModel responseModel, boolean isCache) {
                posted[0] = true;
            }
        }).create(), null, activity);
        idleUntil(15000, () -> posted[0]);
        assertTrue("the feed was posted", posted[0]);

        CtripBaseApplication.getInstance().squarePageIndex = 1;
        final NewSquareViewPagerFragment square = new NewSquareViewPagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        idleUntil(15000, () -> square.hotFragment.feedList != null && !square.hotFragment.feedList.isEmpty());

        assertTrue("the hot list has feeds", !square.hotFragment.feedList.isEmpty());
        assertEquals("hello square", square.hotFragment.feedList.get(0).content);
    }
}
