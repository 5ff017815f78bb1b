package ctrip.base.logical.component.commonview.invoicetitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * My account's invoice titles, opened as the app does (me tab, more, general info, invoice titles):
 * the list asks the server for the member's titles; a member whose requests carried none sees none.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleListBaseFragmentTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    private static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tap(final CtripYouthHomeActivity home, final int id) throws Exception {
        idleUntil(5000, () -> home.findViewById(id) != null && home.findViewById(id).isShown());
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheTitlesTheMembersRequestsCarried() throws Exception {
        final CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        tap(home, R.id.me);
        tap(home, R.id.more);
        tap(home, R.id.more_general_info);
        tap(home, R.id.more_general_invoice);
        idleUntil(15000, () -> {
            View list = home.findViewById(R.id.common_info_list);
            return list instanceof ListView && ((ListView) list).getAdapter() != null;
        });
        ListView list = (ListView) home.findViewById(R.id.common_info_list);
        assertNotNull(list.getAdapter());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("95004601", server.getReceivedCodes().get(server.getReceivedCodes().size() - 1));
    }
}
