package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.support.share.ItineraryShareHelper;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * A member's journal share link goes through the redirect; a journal link with its own query keeps it whole.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalShareLinkTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @Test
    public void linkWithQueryKeepsItThroughTheRedirect() throws Exception {
        ItineraryShareHelper.ShareInfo info = new ItineraryShareHelper.ShareInfo();
        info.shareUrl = "http://m.gs.example/journal/1?from=app&page=2";
        new ItineraryShareHelper(info);
        for (int i = 0; i < 100 && !info.shareUrl.contains("ShareRedirect"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals("http://m.gs.example/journal/1?from=app&page=2", Uri.parse(info.shareUrl).getQueryParameter("jumpUrl"));
    }
}
