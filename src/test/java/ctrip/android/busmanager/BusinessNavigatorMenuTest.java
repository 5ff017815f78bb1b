package ctrip.android.busmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import ctrip.business.cache.ApplicationCache;

/**
 * The shared options menu: call, home, login (orders once logged in), FAQ, feedback and quit,
 * titled from the ResourceIds strings.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessNavigatorMenuTest {

    @Test
    public void optionsMenuShowsItsItems() {
        Application app = RuntimeEnvironment.application;
        ApplicationCache cache = ApplicationCache.getInstance();
        cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
        Menu menu = new RoboMenu(app);
        BusinessNavigator.getInstance().createOptionsMenu(menu);
        BusinessNavigator.getInstance().addLoginMenu(menu);

        assertEquals(6, menu.size());
        assertEquals("电话", menu.findItem(4097).getTitle().toString());
        assertEquals("首页", menu.findItem(4098).getTitle().toString());
        assertEquals("登录", menu.findItem(4099).getTitle().toString());
        assertEquals("帮助", menu.findItem(4100).getTitle().toString());
        assertEquals("意见反馈", menu.findItem(4101).getTitle().toString());
        assertEquals("退出", menu.findItem(4102).getTitle().toString());

        BusinessNavigator.getInstance().removeLoginMenu(menu);
        assertEquals(5, menu.size());
        cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        BusinessNavigator.getInstance().addLoginMenu(menu);
        assertEquals("订单", menu.findItem(4103).getTitle().toString());
        cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }
}
