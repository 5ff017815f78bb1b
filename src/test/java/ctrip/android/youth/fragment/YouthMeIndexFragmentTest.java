package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.AddFriendSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.mine.AddFriendCacheBean;

/**
 * The me tab shows the logged-in member's counts: another user follows 10001, then 10001 opens the home screen and taps the me tab and sees one fan.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthMeIndexFragmentTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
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
    public void showsTheMembersCounts() throws Exception {
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10002");
        final boolean[] followed = {false};
        SenderResultModel follow = AddFriendSender.getInstance().sendFollowUser(new AddFriendCacheBean(), "10001", 0);
        ExchangeSender.send(new BussinessSendModelBuilder(follow).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                followed[0] = true;
            }
        }).create(), null, activity);
        idleUntil(15000, () -> followed[0]);

        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        CtripBaseApplication.getInstance().needRefreshUserDetail = true;
        final CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        home.findViewById(R.id.me).performClick();
        idleUntil(15000, () -> home.findViewById(R.id.fans_num) != null
                && "1".equals(((TextView) home.findViewById(R.id.fans_num)).getText().toString()));

        assertEquals("1", ((TextView) home.findViewById(R.id.fans_num)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.attention_num)).getText().toString());
    }
}
