/*
 * Drives the screenshot-feedback flow under Robolectric against a YouthStubServer that each test
 * starts anew. setUp points the "ctrip.server" system property at that server and reloads
 * CtripConfig before any activity is built, and tearDown stops the server and clears the property.
 * sendFeedback announces a new media-store image, which MediaStoreProvider answers with one real
 * PNG. It then follows the prompt into CaptureShowActivity, fills and submits the feedback dialog,
 * and polls the server for what arrived. One test checks the fields of the request sent; the other
 * checks that a draft left before a submit is not offered to a later form.
 */
package ctrip.android.view.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.android.youth.HomeRun;
import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.business.controller.CtripConfig;
import ctrip.business.other.OtherFeedbackAddRequest;
import ctrip.stub.server.YouthStubServer;

/**
 * A screenshot taken while Home is in front offers feedback; the form sends the text, the contact
 * and the screenshot with Home's page id over the app's connection (service 95000301).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotFeedbackTest {
    /**
     * Started in setUp and stopped in tearDown, so the feedback list it holds only ever contains
     * what the current test sent.
     */
    private YouthStubServer server;

    /** the device's media store, holding one screenshot */
    public static class MediaStoreProvider extends HomeRun.QueryProvider {
        /**
         * Static because Robolectric creates the provider instance itself; sendFeedback sets this
         * before registering the provider.
         */
        static String path;

        /**
         * Ignores the uri, projection, selection and sort order. Every query yields one row whose
         * DATA is path, SIZE is the file's current byte length, TITLE is "Screenshot" and
         * DISPLAY_NAME is the file's name.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE,
                    MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {path, new File(path).length(), "Screenshot", new File(path).getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, which matches the bitmaps the tests compress into the
            // file.
            return "image/png";
        }
    }

    @Before
    public void setUp() throws Exception {
        // The address this server reports is what the app is pointed at on the next line.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        // The property is set first, then the configuration is reloaded so the app's connection
        // targets this test's server.
        CtripConfig.loadServerSetting();
        // Initialises the shared config source with the application context before Home or the
        // form is built.
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void screenshotFeedbackReachesTheServer() throws Exception {
        // setup() takes the activity through create, start and resume, so Home is in front when
        // sendFeedback fires the media change.
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        OtherFeedbackAddRequest sent = sendFeedback(home, server);
        // The phone and text are the values sendFeedback typed. submitFrom and pageID show that
        // the request came through the screenshot path on Home, and a non-empty image shows that
        // the screenshot was attached.
        assertEquals("13900139000", sent.mobilePhone);
        assertEquals("The map is empty", sent.remark);
        assertEquals("Printscreen", sent.submitFrom);
        assertEquals(CtripYouthHomeActivity.class.getName(), sent.pageID);
        assertTrue(sent.image.length() > 0);
    }

    @Test
    public void submittedTextIsNotOfferedAgain() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        // the form left with a draft, which the next form offers
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_draft.png");
        // Writes a 40×80 PNG so the draft form opens on a real file.
        FileOutputStream out = new FileOutputStream(shot);
        Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Opened straight from the file path, without the prompt that sendFeedback goes through.
        CtripFeedbackDialog draft = openForm(shot.getAbsolutePath());
        ((CtripEditText) draft.getView().findViewById(R.id.feedback_content)).getmEditText().setText("The map is");
        // Cancelling with text typed leaves the draft behind; the idle then runs what the cancel
        // posted to the main looper before the submit.
        draft.getView().findViewById(R.id.feedback_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A successful submit in between is what must clear the draft; the request it returns is
        // not checked here.
        sendFeedback(home, server);
        shadowOf(Looper.getMainLooper()).idle();
        CtripFeedbackDialog next = openForm(shot.getAbsolutePath());
        // Empty content means the draft typed before the submit did not reach the later form.
        assertEquals("", ((CtripEditText) next.getView().findViewById(R.id.feedback_content)).getmEditText().getText().toString());
    }

    /**
     * Builds CaptureShowActivity on an intent that carries only the filePath extra, and idles the
     * main looper so the dialog fragment gets added. It returns the fragment tagged "feedback", or
     * null if none was added.
     */
    private static CtripFeedbackDialog openForm(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureShowActivity.class).putExtra("filePath", path);
        CaptureShowActivity form = Robolectric.buildActivity(CaptureShowActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (CtripFeedbackDialog) form.getSupportFragmentManager().findFragmentByTag("feedback");
    }

    /** A screenshot taken while Home is in front: the prompt's feedback form filled and submitted; what the server received, or null */
    public static OtherFeedbackAddRequest sendFeedback(CtripYouthHomeActivity home, YouthStubServer server) throws Exception {
        // Writes a 40×80 ARGB PNG at quality 100 into the cache directory; the provider reports
        // this file as the new screenshot.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_20260101.png");
        FileOutputStream out = new FileOutputStream(shot);
        Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        MediaStoreProvider.path = shot.getAbsolutePath();
        // Registered under MediaStore's authority, so the app's queries for the new image reach
        // MediaStoreProvider.query.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        // Announces a change to one image uri under the external images uri; the idle that follows
        // delivers it, and the prompt is expected to be showing afterwards.
        home.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog gives the last dialog shown; the cast fails if that dialog is not a
        // ScreenshotDialog.
        ScreenshotDialog prompt = (ScreenshotDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.tv_feedback).performClick();
        // The click only records the intent on Home's shadow, so the form is built by hand from
        // that intent.
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureShowActivity.class.getName(), capture.getComponent().getClassName());
        CaptureShowActivity form = Robolectric.buildActivity(CaptureShowActivity.class, capture).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CtripFeedbackDialog feedback = (CtripFeedbackDialog) form.getSupportFragmentManager().findFragmentByTag("feedback");
        ((CtripEditText) feedback.getView().findViewById(R.id.feedback_phone_email)).getmEditText().setText("13900139000");
        ((CtripEditText) feedback.getView().findViewById(R.id.feedback_content)).getmEditText().setText("The map is empty");
        // The submit reaches the server asynchronously, so the result is polled below instead of
        // being read at once.
        feedback.getView().findViewById(R.id.feedback_submit).performClick();

        // Polls at most 250 times at 20 ms, about 5 seconds, and stops as soon as the server holds
        // one feedback.
        for (int i = 0; i < 250 && server.getFeedbacks().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The form is expected to finish whether or not anything arrived; on a timeout the method
        // then returns null.
        assertTrue(form.isFinishing());
        // With a new server per test, get(0) is the request this call just sent.
        return server.getFeedbacks().isEmpty() ? null : server.getFeedbacks().get(0);
    }
}
