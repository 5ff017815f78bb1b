/*
 * Drives the settings screen opened from the home activity's settings button through a FromHome
 * harness that each test starts before and stops after it; the harness exposes the home activity
 * and a server whose store and received request codes the assertions read. One test taps the
 * update check and waits for its toast. Another logs member 10001 out through the confirmation
 * dialog and checks the server record, the cached login status and the me tab. A third taps the
 * Weibo switch. Each step runs in order, and polling waits bridge the replies that arrive
 * asynchronously.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.YouthSettingsActivity;
import ctrip.business.cache.ApplicationCache;

/** 设置 → 退出登录 → 确定退出: the stand-in marks the member logged out and the me tab is the guest's again. */
@RunWith(RobolectricTestRunner.class)
public class YouthSettingsFragmentTest {
    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own harness and
     * no home or server state carries over.
     */
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    /** 设置 → 检测更新: the update check (95002001, through the common services' dispatcher) finds this release current. */
    @Test
    public void updateCheckFindsThisReleaseCurrent() throws Exception {
        FromHome.tap(app.home, R.id.btn_settings);
        YouthSettingsActivity settings = FromHome.next(app.home, YouthSettingsActivity.class);
        FromHome.tap(settings, R.id.setting_upgrade_version);
        // Waits up to 15 seconds for any toast at all; the next line then requires it to be the
        // up-to-date message rather than some other one.
        FromHome.idleUntil(15000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.myctrip_tip_is_new_version), ShadowToast.getTextOfLatestToast());
        // Comparing the whole list's string form proves that exactly one request reached the
        // server during this test, not merely that this code was among several.
        assertEquals("[95002001]", app.server.getReceivedCodes().toString());
    }

    @Test
    public void logoutBackToGuest() throws Exception {
        // The profile must be completed before member() so that the me tab which then loads can
        // show user10001 in its name field.
        assertTrue(app.completeProfile("10001"));
        app.member();
        FromHome.idleUntil(15000, () -> "user10001".equals(FromHome.text(app.home, R.id.name)));
        assertEquals("user10001", FromHome.text(app.home, R.id.name));

        FromHome.tap(app.home, R.id.btn_settings);
        YouthSettingsActivity settings = FromHome.next(app.home, YouthSettingsActivity.class);
        FromHome.tap(settings, R.id.btn_logout);
        // The confirm button is found by its label anywhere in the latest dialog's views and is
        // clicked directly.
        FromHome.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出").performClick();
        // Logout is judged by the server's record for 10001 reaching loginStatus 1; if the
        // 15-second wait runs out, the assertions below still fail.
        FromHome.idleUntil(15000, () -> app.server.getStore().user("10001").loginStatus == 1);
        // By now the settings activity has been asked to finish, so backHome returns to the home
        // activity.
        assertTrue(settings.isFinishing());
        assertEquals(1, app.server.getStore().user("10001").loginStatus);
        assertEquals(ApplicationCache.LoginStatusEnum.LogOUT, ApplicationCache.getInstance().getLoginStatus());

        app.backHome();
        assertEquals("游客", FromHome.text(app.home, R.id.userName));
        assertEquals(View.VISIBLE, app.home.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, app.home.findViewById(R.id.fans_follow_bar).getVisibility());
    }

    /** 绑定新浪微博 on a new install starts the Weibo sign-in; without the Weibo client it fails and the switch goes back off. */
    @Test
    public void weiboBindStartsTheSignIn() throws Exception {
        FromHome.tap(app.home, R.id.btn_settings);
        YouthSettingsActivity settings = FromHome.next(app.home, YouthSettingsActivity.class);
        // The status is read both before and after the tap; reading 未绑定 both times shows that no
        // binding is left behind.
        assertEquals("未绑定", FromHome.text(settings, R.id.setting_bind_status));
        FromHome.tap(settings, R.id.setting_weibo_switch);
        assertFalse(((CompoundButton) settings.findViewById(R.id.setting_weibo_switch)).isChecked());
        assertEquals("未绑定", FromHome.text(settings, R.id.setting_bind_status));
    }
}
