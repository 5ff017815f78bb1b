package ctrip.android.youth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.business.youth.model.PostImageModel;
import ctrip.android.youth.net.ImageUploader;
import ctrip.sender.mine.MyHomeSender;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.SendFeedCacheBean;
import ctrip.sender.widget.LoginSender;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

/** A run of the app from Home against the stand-in backend: the user's taps, waits, and what the screens show. */
public class HomeRun {
    public YouthStubServer server;
    public ActivityController<CtripYouthHomeActivity> homeController;
    public CtripYouthHomeActivity home;

    public HomeRun() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // a fresh start: no one signed in yet (the app's statics outlive a test's application)
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
        BusinessController.setAttribute(CacheKeyEnum.user_id, "");
        SessionCache.getInstance().getUserInfoViewModel().userID = "";
        MyHomeCacheBean.getInstance().cleanCacheBean();
    }

    public void stop() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    /** Signs in with an account of the stand-in, as the login page does. */
    public void signIn(String userName, String password) throws Exception {
        if (!send(LoginSender.getInstance().sendLogin(userName, password))) {
            throw new AssertionError("sign-in refused");
        }
    }

    /** Gives the signed-in user a complete profile, as the personal-info page saves it. */
    public void completeProfile(String nickName) throws Exception {
        profile(nickName, 2, 1001);
    }

    /** Saves the signed-in user's profile with this gender (0 none, 1 man, 2 woman) and school (0 none). */
    public void profile(String nickName, int sex, int schoolId) throws Exception {
        if (!send(PrivateInformationSender.getInstance().sendEditPrivateInformation(new PrivateInformationCacheBean(),
                nickName, schoolId, "北京大学", "20000101000000", sex, 2018, 1, ""))) {
            throw new AssertionError("profile refused");
        }
    }

    /** Gives the signed-in user a portrait (a 360×360 picture), uploaded and set as 我的资料 does. */
    public void portrait() throws Exception {
        String picture = upload(360, android.graphics.Color.BLACK);
        if (!send(PrivateInformationSender.getInstance().sendUpdateUserPortrait(null, picture, SessionCache.getInstance().getUserInfoViewModel().userID))) {
            throw new AssertionError("portrait refused");
        }
    }

    /** Uploads a square picture of this size and colour as the user's pages do; its address. */
    private String upload(int size, int color) throws Exception {
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "upload.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.RGB_565);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (!send(MyHomeSender.getInstance().sendGetUploadImageToken())) {
            throw new AssertionError("no upload token");
        }
        return ImageUploader.getInstance().uploadImage(picture.getPath(), "/ImageService/UploadImage.ashx",
                SessionCache.getInstance().getUserInfoViewModel().userID, SessionCache.getInstance().uploadImageToken, "0");
    }

    /** Posts a text feed as the signed-in user, as the send page does. */
    public void post(String text) throws Exception {
        post(text, -1);
    }

    /** Posts a text feed into a topic (-1 none). */
    public void post(String text, int topicId) throws Exception {
        if (!send(SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), text, topicId, null))) {
            throw new AssertionError("post refused");
        }
    }

    /** Posts a feed with one picture of this colour (uploaded as the send page does) into a topic (-1 none). */
    public void postPicture(String text, int topicId, int color) throws Exception {
        PostImageModel image = new PostImageModel();
        image.imageURL = upload(400, color);
        ArrayList<PostImageModel> images = new ArrayList<PostImageModel>();
        images.add(image);
        if (!send(SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), images, text, topicId, null))) {
            throw new AssertionError("post refused");
        }
    }

    /** Taps the button with this text on the dialog the activity (or one of its pages) shows under this tag. */
    public static void answer(FragmentActivity activity, String dialogTag, String button) throws Exception {
        idleUntil(5000, () -> dialog(activity.getSupportFragmentManager(), dialogTag) != null);
        Fragment dialog = dialog(activity.getSupportFragmentManager(), dialogTag);
        if (dialog == null) {
            throw new AssertionError("no dialog " + dialogTag);
        }
        tapText(dialog.getView(), button);
        idle(200);
    }

    private static Fragment dialog(android.support.v4.app.FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        for (int i = 0; found == null && i < fm.getFragments().size(); i++) {
            Fragment f = fm.getFragments().get(i);
            found = f != null && f.isAdded() ? dialog(f.getChildFragmentManager(), tag) : null;
        }
        return found;
    }

    /** Opens Home and taps the given tab (go_square, go_travel, me). */
    public CtripYouthHomeActivity openHome(String tab) throws Exception {
        homeController = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup();
        home = homeController.get();
        idle(300);
        tap(home, tab);
        idle(1000);
        // a member's pages ask for the profile's state first (publishing depends on it)
        String uid = SessionCache.getInstance().getUserInfoViewModel().userID;
        idleUntil(5000, () -> uid.isEmpty() || uid.equals(MyHomeCacheBean.getInstance().userBasicInfo.uID));
        return home;
    }

    /** Sends a request the way the screens do and waits for its answer; true on success. */
    public boolean send(SenderResultModel model) throws Exception {
        final boolean[] done = {false, false};
        ExchangeSender.send(new BussinessSendModelBuilder(model).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                done[0] = done[1] = true;
            }

            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                done[0] = true;
            }
        }).create(), null, null);
        idleUntil(15000, () -> done[0]);
        return done[1];
    }

    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    public static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Taps the shown view with this id name in the activity. */
    public static void tap(Activity activity, String idName) {
        tap(activity.getWindow().getDecorView(), idName);
    }

    public static void tap(View root, String idName) {
        View v = find(root, idName);
        if (v == null) {
            throw new AssertionError("nothing shown with id " + idName);
        }
        pace();
        v.performClick();
    }

    /** A finger's tap on the window at the centre of the shown view with this id name: it reaches what lies there on screen. */
    public static void touch(Activity activity, String idName) throws InterruptedException {
        touch(find(activity.getWindow().getDecorView(), idName));
    }

    /** A finger's tap on the window that shows this view (a page's or a dialog's), at the view's centre. */
    public static void touch(View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        pace();
        long now = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
        // the view clicks once the looper runs, after the finger is up: the next tap is paced from then
        lastTap = System.currentTimeMillis();
    }

    /** A finger's slow drag (no fling) by dy pixels on the window that shows this view, from the centre of its shown part. */
    public static void drag(View v, float dy) throws InterruptedException {
        android.graphics.Rect shown = new android.graphics.Rect();
        v.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long now = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 12000, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(100);
    }

    private static long lastTap;

    /** A user's pace: the app drops a tap within half a second of the one before (ClickUtil, ClickThrottle), a test's performClick too. */
    private static void pace() {
        long wait = lastTap;
        for (Class<?> guard : new Class<?>[] {ctrip.base.core.util.ClickUtil.class, ctrip.base.util.click.ClickThrottle.class}) {
            try {
                java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                wait = Math.max(wait, last.getLong(null));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        wait += 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
    }

    /** The first shown view with this id name under root, or null. */
    public static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        List<View> found = new ArrayList<View>();
        collect(root, v -> v.getId() == id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the shown text view with exactly this text under root. */
    public static void tapText(View root, String text) {
        List<View> found = new ArrayList<View>();
        collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" shown; shown: " + texts(root));
        }
        pace();
        found.get(0).performClick();
    }

    /** Scrolls the list to its last row, as a user's swipe does. */
    public static void scrollToEnd(View list) throws InterruptedException {
        android.widget.ListView listView = (android.widget.ListView) list;
        listView.setSelection(listView.getCount() - 1 - listView.getFooterViewsCount());
        idle(200);
    }

    /** Taps the row of a list under root that shows this text, as the list hands row taps on. */
    public static void tapRow(View root, String text) {
        List<View> found = new ArrayList<View>();
        collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" shown; shown: " + texts(root));
        }
        View row = found.get(0);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        pace();
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The texts shown under root, in order. */
    public static List<String> texts(View root) {
        List<View> found = new ArrayList<View>();
        collect(root, v -> v instanceof TextView && ((TextView) v).getText().length() > 0, found);
        List<String> texts = new ArrayList<String>();
        for (View v : found) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private interface Match {
        boolean is(View v);
    }

    private static void collect(View v, Match match, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.is(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, found);
            }
        }
    }

    /** The popup the screen shows last (menus, share sheets). */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        return popup.getContentView();
    }

    /** Waits for the activity that `from` starts next, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Intent[] next = {null};
        idleUntil(15000, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("no activity was started");
        }
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        idle(300);
        return activity;
    }

    /** Recreates the activity, as turning the screen does: the new activity that takes its place. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) throws InterruptedException {
        activity.recreate();
        idle(300);
        T again = (T) CtripBaseApplication.getInstance().getCurrentActivity();
        if (again == activity) {
            throw new AssertionError("the activity was not recreated");
        }
        return again;
    }

    /** The fragment of this type the activity holds, at any depth. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        List<Fragment> all = new ArrayList<Fragment>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) {
                return (F) f;
            }
            if (f != null && f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * How well the text reads on what it stands on, as its window draws (run under native graphics): the contrast
     * ratio (1 none, 21 black on white) of the text's colour to the colour most of the view's place shows.
     */
    public static double contrast(TextView v) {
        View root = v.getRootView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<Integer, Integer>();
        int ground = 0, most = 0;
        for (int x = Math.max(0, at[0]); x < Math.min(b.getWidth(), at[0] + v.getWidth()); x++) {
            for (int y = Math.max(0, at[1]); y < Math.min(b.getHeight(), at[1] + v.getHeight()); y++) {
                int c = b.getPixel(x, y), n = counts.merge(c, 1, Integer::sum);
                if (n > most) {
                    most = n;
                    ground = c;
                }
            }
        }
        int text = v.getCurrentTextColor();
        float a = android.graphics.Color.alpha(text) / 255f;
        int ink = android.graphics.Color.rgb(Math.round(android.graphics.Color.red(text) * a + android.graphics.Color.red(ground) * (1 - a)),
                Math.round(android.graphics.Color.green(text) * a + android.graphics.Color.green(ground) * (1 - a)),
                Math.round(android.graphics.Color.blue(text) * a + android.graphics.Color.blue(ground) * (1 - a)));
        double l1 = android.graphics.Color.luminance(ink), l2 = android.graphics.Color.luminance(ground);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    /** The colour the view draws at its centre (transparent where it draws nothing; run under native graphics). */
    public static int centre(View v) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** A device store that only answers queries (the phone's contacts, its pictures): each test's own gives the rows. */
    public abstract static class QueryProvider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
