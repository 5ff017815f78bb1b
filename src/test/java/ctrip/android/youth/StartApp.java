package ctrip.android.youth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * Starts the app the way the host does, against the stand-in backend on loopback: the Application
 * from the manifest, the launcher activity, then each activity it opens (the guide's button and
 * Home's tabs are tapped). Prints the texts each screen shows and writes target/screen-N-Name.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /**
     * Numbers the screenshots across the whole run; it is incremented before use, so the first
     * file is screen-1.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        // the stand-in backend on loopback, and the setting that points the app at it
        YouthStubServer server = YouthStubServer.start(0);
        // Set before loadServerSetting is called, the same order HomeRun's constructor uses.
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        System.out.println("stand-in server: " + server.getAddress());
        try {
            follow();
            // Printed only when the walk finishes without throwing.
            System.out.println("service codes the stand-in received: " + server.getReceivedCodes());
        } finally {
            // Stops the server even when the walk throws.
            server.stop();
        }
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("no launcher activity in the manifest yet");
        }
        // The loop ends when a screen starts nothing, since every step that finds no next intent
        // leaves intent null.
        for (int screen = 0; intent != null && screen < 4; screen++) {
            String name = intent.getComponent().getClassName();
            Class<?> cls;
            try {
                // A class the manifest names but the build lacks ends the walk quietly instead of
                // failing the test.
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("next screen " + name + " is not in the build yet");
                return;
            }
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
            idle(1500);
            show(activity);
            // Waits up to ten seconds. Then try_button gets three more, and the tabs are tried
            // last.
            intent = waitForNext(activity, 10000);
            if (intent == null && click(activity, "try_button")) {
                intent = waitForNext(activity, 3000);
            }
            if (intent == null) {
                // After the tabs, intent is still null, so this screen is the last one.
                for (String tab : new String[]{"go_square", "me", "go_travel"}) {
                    if (click(activity, tab)) {
                        idle(3000);
                        show(activity);
                    }
                }
            }
        }
    }

    private Intent waitForNext(Activity activity, long millis) throws InterruptedException {
        // Each step is 50 ms of looper time. For example, 10000 ms gives 200 checks. Intents
        // without a component are ignored and not returned.
        for (long t = 0; t < millis; t += 50) {
            idle(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** lets the main looper and the request workers run for about the given time */
    private static void idle(long millis) throws InterruptedException {
        // Each step sleeps 20 ms of real time so background workers progress, then advances the
        // main looper 50 ms. For example, idle(1500) is 30 steps: about 0.6 s real and 1.5 s of
        // looper time.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static boolean click(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // getIdentifier gives 0 for an unknown name, so lookup is skipped rather than searching
        // for id 0.
        View v = id == 0 ? null : activity.findViewById(id);
        // A missing or hidden view gives false, so the caller moves to its next option.
        if (v == null || !v.isShown()) {
            return false;
        }
        System.out.println("tap " + idName);
        v.performClick();
        return true;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== screen " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Only the most recent dialog is printed, and only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // A window not yet laid out has zero size, and createBitmap rejects zero dimensions.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            String file = "target/screen-" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("png " + file);
        }
    }

    private static void printTexts(View v) {
        // A view that is hidden or has no visible area on screen is skipped along with everything
        // under it.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Blank or whitespace-only texts are not printed.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
