package ctrip.base.logical.component.commonview.invoicetitle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * My account's invoice titles (common info): the list shows the logged-in member's titles from the stand-in server.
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
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void showsTheMembersInvoiceTitles() throws Exception {
        CtripBaseActivityV2 activity = Robolectric.buildActivity(CtripBaseActivityV2.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("key_of_show_type", InvoiceTitleListBaseFragment.ShowType.LOOK.ordinal());
        InvoiceTitleListBaseFragment fragment = InvoiceTitleListBaseFragment.newInstance(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragment.getTagName()).commitNow();
        ListView list = (ListView) fragment.getView().findViewById(R.id.common_info_list);
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("北京大学", list.getAdapter().getItem(0));
        assertEquals("青年旅行社有限公司", list.getAdapter().getItem(1));
    }
}
