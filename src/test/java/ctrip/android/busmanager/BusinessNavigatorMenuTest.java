/*
 * Opens the options menu of Home by hand, since a Robolectric activity shows none. A RoboMenu goes
 * through onCreateOptionsMenu and then onPrepareOptionsMenu. Items are picked by id and selected,
 * and each started activity is read back from the activity's shadow. The FAQ page is then built
 * from the help intent, and its own menu is checked for home and quit.
 */
package ctrip.android.busmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import ctrip.android.view.myctrip.more.FAQListActivity;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * The options menu every screen shows through the bus (common/base_*): on Home, help opens the FAQ
 * page (myctrip bus); there home and quit lead back to the home class the publicproduct bus names.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessNavigatorMenuTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        // The logged-out status decides the title that item 4099 is expected to show.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    /**
     * Create comes before prepare, as on a device, so anything prepare adds or changes is in the
     * menu returned.
     */
    private static Menu openMenu(android.app.Activity activity) {
        Menu menu = new RoboMenu(RuntimeEnvironment.getApplication());
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void menuLeadsToHelpHomeAndQuit() {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        Menu menu = openMenu(home);
        // Six items while open; after onOptionsMenuClosed five remain, so closing the menu must
        // remove one item that opening added.
        assertEquals(6, menu.size());
        assertEquals("登录", menu.findItem(4099).getTitle().toString());
        home.onOptionsMenuClosed(menu);
        assertEquals(5, menu.size());

        // True means Home handled the item itself.
        assertTrue(home.onOptionsItemSelected(menu.findItem(4100)));
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(FAQListActivity.class.getName(), help.getComponent().getClassName());

        // Building FAQ from the help intent keeps whatever extras Home put in it.
        FAQListActivity faq = Robolectric.buildActivity(FAQListActivity.class, help).setup().get();
        menu = openMenu(faq);
        // On the FAQ page its own help item is disabled.
        assertFalse(menu.findItem(4100).isEnabled());

        faq.onOptionsItemSelected(menu.findItem(4098));
        Intent backHome = shadowOf(faq).getNextStartedActivity();
        assertEquals(CtripYouthHomeActivity.class.getName(), backHome.getComponent().getClassName());
        // The default -1 tells a missing extra apart from index 0.
        assertEquals(0, backHome.getIntExtra("HOME_PAGE_INDEX", -1));

        faq.onOptionsItemSelected(menu.findItem(4102));
        Intent quit = shadowOf(faq).getNextStartedActivity();
        assertEquals(CtripYouthHomeActivity.class.getName(), quit.getComponent().getClassName());
        assertTrue(quit.getBooleanExtra("EXIT_APP", false));
    }
}
