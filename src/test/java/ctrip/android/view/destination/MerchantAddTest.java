/*
 * Fills in the add-place form opened by a guide link and submits it to a local YouthStubServer as
 * the signed-in user 20001. The destination and tag pickers are started for result: each picker
 * page is built from its recorded intent, a row is tapped, and its result is handed back to the
 * form with receiveResult. The first submit lacks a description and is checked to stay on the
 * page. The second is checked in the server's store, keyed by the user id.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * Adding a place from the guide link: its destination and tags picked on their pages; without its
 * description the form is refused on the page, with it the server keeps the place.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantAddTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // setUp signs in 20001 as a member, the same user under which addedMerchants is read at
        // the end.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void placeWithoutDescriptionIsRefusedThenKept() throws Exception {
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toAddPoi?poiName=知味观&poiType=3&districtId=0"))).setup().get();
        Activity form = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        idle();
        // The link's poiType=3 is shown as the restaurant type, so the type comes from the link,
        // while the district 0 is left to the picker.
        assertEquals("餐馆", ((TextView) form.findViewById(R.id.poitype_res)).getText().toString());

        form.findViewById(R.id.dest_layout).performClick();
        ShadowActivity.IntentForResult pickCity = shadowOf(form).getNextStartedActivityForResult();
        Activity cities = Robolectric.buildActivity(GSGenericFragmentActivity.class, pickCity.intent).setup().get();
        ListView cityList = waitForList(cities);
        // The city's row is found by its item text rather than a fixed position; indexOf gives -1
        // when no item matches.
        int hangzhou = indexOf(cityList, "杭州");
        cityList.performItemClick(cityList.getAdapter().getView(hangzhou, null, cityList), hangzhou, hangzhou);
        // The destination name appears on the form after the picker's result is handed back to it.
        shadowOf(form).receiveResult(pickCity.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州", ((TextView) form.findViewById(R.id.destname_res)).getText().toString());

        form.findViewById(R.id.poiname_tag_layout).performClick();
        ShadowActivity.IntentForResult pickTags = shadowOf(form).getNextStartedActivityForResult();
        Activity tags = Robolectric.buildActivity(GSGenericFragmentActivity.class, pickTags.intent).setup().get();
        ListView tagList = waitForList(tags);
        assertEquals(2, tagList.getAdapter().getCount());
        // The first of the two tags is selected and confirmed with tv_tag_ok, which sets the tag
        // page's result.
        tagList.performItemClick(tagList.getAdapter().getView(0, null, tagList), 0, 0);
        tags.findViewById(R.id.tv_tag_ok).performClick();
        shadowOf(form).receiveResult(pickTags.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("杭帮菜", ((TextView) form.findViewById(R.id.poi_tags)).getText().toString());

        ((CtripEditText) form.findViewById(R.id.poi_addr)).setEditorText("解放路198号");
        form.findViewById(R.id.common_titleview_btn_right1).performClick();
        idle();
        // The refused submit shows this toast, and code 21080501 is absent from the codes the
        // server received.
        assertEquals("简介不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getReceivedCodes().contains("21080501"));

        ((EditText) form.findViewById(R.id.poi_desc)).setText("百年老店，小笼包和片儿川都好吃");
        form.findViewById(R.id.common_titleview_btn_right1).performClick();
        // The store is polled until the user's added list is non-empty, for up to 100 rounds.
        for (int i = 0; i < 100 && server.getDestinationStore().addedMerchants("20001").isEmpty(); i++) {
            idle();
        }
        // The record joins type 3 and the name from the link, district 17 from the picked city
        // (the link gave 0) and the typed address with bars; the description is not part of it.
        assertEquals("3|知味观|17|解放路198号", server.getDestinationStore().addedMerchants("20001").get(0));
        idle();
        // After saving, the page shows a one-button dialog fragment, which is found by its tag
        // after one more idle.
        assertTrue(((android.support.v4.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("GSDialogWithOneBtn") != null);
    }

    /**
     * Waits up to about ten seconds for the gs_list adapter, which is set once the picker's data
     * arrives.
     */
    private static ListView waitForList(Activity activity) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.gs_list);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            idle();
        }
        return list;
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Advances the main looper 50 ms and sleeps 50 ms, so that server replies on other threads can
     * arrive.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
