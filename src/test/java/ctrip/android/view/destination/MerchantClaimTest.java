/*
 * Fills in the claim form reached from a link through the router activity and submits it to a
 * YouthStubServer. It then checks the toasts, the one-button dialog, the claims the store keeps
 * for user 20001, and the page started from the dialog. pick simulates choosing a picture by
 * clicking a slot and answering its album request with a content URI. idle pumps the main looper
 * while requests to the server run in real time. setUp marks the session as a member login, and
 * tearDown puts back an empty user id and a logged-out status.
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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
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
import java.util.Arrays;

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
 * Claiming a place from the guide link: without the licence picture the form is refused on the
 * page; with it the pictures are uploaded one by one and the claim (type 2, a place not yet
 * valid) is kept for review; a local merchant's claim is kept, its 确定 opens the district's page, and its nickname is
 * then taken.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantClaimTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "20001");
        // Sets the member login in ApplicationCache before any activity is built.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
        // Resetting the user id and login status keeps this test's login from applying to later
        // tests.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @Test
    public void claimWithoutLicenceIsRefusedThenKept() throws Exception {
        // The link carries poiId 5005, the place name and poiType 3.
        Activity router = Robolectric.buildActivity(IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ctripyouth://wireless/destination/toClaim?poiId=5005&poiName=楼外楼&poiType=3"))).setup().get();
        FragmentActivity form = (FragmentActivity) Robolectric.buildActivity(GSGenericFragmentActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        idle();
        // The place name shown on the form comes from the link's poiName parameter.
        assertEquals("楼外楼", ((TextView) form.findViewById(R.id.claim_poi_name)).getText().toString());

        ((CtripEditText) form.findViewById(R.id.claim_name)).setEditorText("王经理");
        ((CtripEditText) form.findViewById(R.id.claim_phone)).setEditorText("13800000000");
        // Only the first picture is picked, so the submit is refused with a toast and no request
        // with code 21080701 goes out.
        pick(form, R.id.load_picture1, 1);
        form.findViewById(R.id.claim_submit).performClick();
        idle();
        assertEquals("请上传正确的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getReceivedCodes().contains("21080701"));

        // The second picture uses a different image URI (2) from the first (1).
        pick(form, R.id.load_picture2, 2);
        form.findViewById(R.id.claim_submit).performClick();
        DialogFragment dialog = null;
        // The dialog is added as a fragment tagged GSDialogWithOneBtn once the server answers; if
        // it is not found within 100 polls, dialog stays null and the next line fails.
        for (int i = 0; i < 100 && dialog == null; i++) {
            idle();
            dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("GSDialogWithOneBtn");
        }
        assertEquals("认领提交成功，请等待审核", ((TextView) dialog.getView().findViewById(R.id.content_text)).getText().toString());
        // The store keeps the claim as one string joining type, poi id and name with "|"; the type
        // is 2 although the link gave poiType 3.
        assertEquals(Arrays.asList("2|5005|楼外楼"), server.getDestinationStore().claims("20001"));
        // Pressing the dialog's single button finishes the form.
        dialog.getView().findViewById(R.id.single_btn).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    /** A local merchant's claim: a nickname, the ID card and a cover; the nickname claimed is refused the next time. */
    @Test
    public void localMerchantClaimIsKeptAndItsNicknameTaken() throws Exception {
        // A local merchant's link: no place (poiId 0 and an empty name), isLocal=1, and district
        // 38 with its name.
        String link = "ctripyouth://wireless/destination/toClaim?poiId=0&poiName=&poiType=0&isLocal=1&districtId=38&districtName=香港";
        // Two rounds with identical input, so the second submit reuses the nickname 老王小吃 that the
        // first one claimed.
        for (int round = 0; round < 2; round++) {
            FragmentActivity form = (FragmentActivity) Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(Robolectric.buildActivity(
                    IntentUriHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()).getNextStartedActivity()).setup().get();
            idle();
            ((CtripEditText) form.findViewById(R.id.claim_name)).setEditorText("老王小吃");
            ((CtripEditText) form.findViewById(R.id.claim_phone)).setEditorText("13800000000");
            pick(form, R.id.load_picture1, 1);
            // This form takes the ID card in the first picture slot and a cover in load_cover; the
            // second picture slot is left empty.
            pick(form, R.id.load_cover, 3);
            form.findViewById(R.id.claim_submit).performClick();
            DialogFragment dialog = null;
            // The loop also stops on the nickname-taken toast, because round 1 ends with that
            // toast and never shows a dialog.
            for (int i = 0; i < 100 && dialog == null && !"此昵称已有人使用".equals(ShadowToast.getTextOfLatestToast()); i++) {
                idle();
                dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("GSDialogWithOneBtn");
            }
            if (round == 0) {
                assertTrue(((TextView) dialog.getView().findViewById(R.id.content_text)).getText().toString().startsWith("你的信息已提交成功"));
                // 确定 opens the district's page by its id, in a district no hotel city of a new install holds
                dialog.getView().findViewById(R.id.single_btn).performClick();
                // The started activity gets the page address under the extra "load url", ending
                // with the district id 38 from the link.
                assertTrue(shadowOf(form).getNextStartedActivity().getStringExtra("load url").endsWith("#district/38"));
            } else {
                assertEquals("此昵称已有人使用", ShadowToast.getTextOfLatestToast());
            }
        }
        // Across both rounds the store keeps only one claim for the user.
        assertEquals(1, server.getDestinationStore().claims("20001").size());
    }

    private static void pick(Activity form, int viewId, int image) {
        // The click records an album request for result; the reply below is matched to it by
        // passing back its own intent.
        form.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/" + image)));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
