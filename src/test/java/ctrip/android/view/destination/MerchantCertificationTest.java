/*
 * Drives a merchant's certification list and its submit form against a YouthStubServer, checking
 * both what the pages show and what the server records. Each test opens the list through
 * openCertifications and clicks a row. It then builds the form from the intent the click recorded,
 * fills fields and feeds picture picks back as activity results. Finally it pumps the main looper
 * with idle until the form finishes. setUp must point CtripConfig at the server's address before
 * any page is built, and tearDown clears the address again.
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
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * A merchant's certifications, opened by the guide link: a guide licence sent without its number
 * is refused on the page; with the number and the licence's picture it goes for review.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantCertificationTest {

    /**
     * A fresh server per test, started in setUp and stopped in tearDown, so each test begins with
     * the server's initial data.
     */
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back through getAddress.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        // Called after setProperty so that the server setting it loads includes this test's
        // address.
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // User 20001 is the account the form's requests are sent as.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        // Reloaded after clearing the property, so the client no longer holds the address of the
        // server just stopped.
        CtripConfig.loadServerSetting();
    }

    @Test
    public void guideLicenceGoesForReview() throws Exception {
        Activity page = openCertifications();
        ListView list = (ListView) page.findViewById(R.id.gs_merchant_quality_listview);
        // Row 1 reads 未认证 before anything has been submitted.
        assertEquals("未认证", status(list, 1));
        // Waits 600 ms, past the half second within which the app takes no second tap.
        Thread.sleep(600);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Robolectric only records a start for result, so the form is built by hand from that
        // intent; submitRequest is kept so the result can be returned to the page under the same
        // request.
        ShadowActivity.IntentForResult submitRequest = shadowOf(page).getNextStartedActivityForResult();
        Activity submit = Robolectric.buildActivity(GSGenericFragmentActivity.class, submitRequest.intent).setup().get();
        idle();

        // The right title button is pressed with no licence number entered: the page refuses with
        // a toast and sends no request with code 21080201.
        submit.findViewById(R.id.common_titleview_btn_right1).performClick();
        idle();
        assertEquals("请填写正确的认证信息", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getReceivedCodes().contains("21080201"));

        ((CtripEditText) submit.findViewById(R.id.login_number)).setEditorText("D-3301");
        submit.findViewById(R.id.load_picture1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(submit).getNextStartedActivityForResult();
        // The album result carries a content URI, which becomes the form's first picture.
        shadowOf(submit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        submit.findViewById(R.id.common_titleview_btn_right1).performClick();
        // Upload and submit run off the main thread, so the loop polls up to 100 times, each a 50
        // ms looper advance plus 50 ms of real sleep, until the form finishes.
        for (int i = 0; i < 100 && !submit.isFinishing(); i++) {
            idle();
        }
        assertTrue(submit.isFinishing());
        assertTrue(server.getReceivedCodes().contains("21080301"));
        // The store now holds 1 for qualification(7, 2); 7 is the merchantId from the link.
        assertEquals(1, server.getDestinationStore().qualification(7, 2));
        // Passing the form's result code and intent back to the page is what lets row 1 change to
        // 审核中.
        shadowOf(page).receiveResult(submitRequest.intent, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        assertEquals("审核中", status(list, 1));
    }

    /** A company's two pictures may be the same image: each upload fills its own picture. */
    @Test
    public void companyWithOneImageForBothPicturesGoesForReview() throws Exception {
        Activity page = openCertifications();
        ListView list = (ListView) page.findViewById(R.id.gs_merchant_quality_listview);
        Thread.sleep(600);
        // Row 0 opens the same kind of form, here with company name and number fields.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity submit = Robolectric.buildActivity(GSGenericFragmentActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        idle();
        ((CtripEditText) submit.findViewById(R.id.company_name)).setEditorText("西湖旅行社");
        ((CtripEditText) submit.findViewById(R.id.login_number)).setEditorText("330100000001");
        // Each picture slot gets its own album request and result, both with the same image URI;
        // the submission must still go through with one image in both slots.
        for (int picture : new int[] {R.id.load_picture1, R.id.load_picture2}) {
            submit.findViewById(picture).performClick();
            shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/1")));
        }
        submit.findViewById(R.id.common_titleview_btn_right1).performClick();
        for (int i = 0; i < 100 && !submit.isFinishing(); i++) {
            idle();
        }
        assertTrue(submit.isFinishing());
        // The store now holds 1 for qualification(7, 1).
        assertEquals(1, server.getDestinationStore().qualification(7, 1));
    }

    /** The guide link to merchant 7's certifications, followed: the page, once its list has its adapter. */
    private static Activity openCertifications() throws Exception {
        // The router activity only records the start of the page, so the page is built from that
        // recorded intent.
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctrip://wireless/destination/toQualification?merchantId=7"))).setup().get();
        Activity page = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(router).getNextStartedActivity()).setup().get();
        ListView list = (ListView) page.findViewById(R.id.gs_merchant_quality_listview);
        // The adapter is set once the list has loaded; if it never arrives, the callers'
        // getAdapter calls fail.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            idle();
        }
        return page;
    }

    /**
     * Builds a new row view with no convertView on each call, so it reflects the adapter's current
     * data rather than an older view.
     */
    private static String status(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_certification_status)).getText().toString();
    }

    /**
     * Advances the main looper's clock by 50 ms and runs what is due, then sleeps 50 ms of real
     * time so network threads can post their results for the next pass.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
