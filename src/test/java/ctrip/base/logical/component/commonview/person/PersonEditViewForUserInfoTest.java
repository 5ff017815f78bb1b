package ctrip.base.logical.component.commonview.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.SessionCache;

/**
 * 我 → 更多 → 常用信息 → 常用旅客 → 新增: the traveller saved in the editor is listed, and is still
 * there when the list is read from the stand-in again.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonEditViewForUserInfoTest {
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
        SessionCache.getInstance().clear();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void travellerAddedAndListed() throws Exception {
        app.member();
        FromHome.tap(app.home, R.id.more);
        FromHome.tap(app.home, R.id.more_general_info);
        FromHome.tap(app.home, R.id.more_general_traveller);
        View list = list();
        assertTrue(FromHome.shows(list, "暂无常用旅客"));

        list.findViewById(R.id.common_info_list_add).performClick();
        FromHome.idle(600);
        Fragment editor = app.home.getSupportFragmentManager().findFragmentByTag("person_edit");
        ((CtripEditableInfoBar) editor.getView().findViewById(R.id.person_edit_name)).setEditorText("张三丰");
        editor.getView().findViewById(R.id.common_titleview_btn_right1).performClick();
        FromHome.idleUntil(15000, () -> app.home.getSupportFragmentManager().findFragmentByTag("person_edit") == null);
        assertTrue(FromHome.shows(list(), "张三丰"));

        SessionCache.getInstance().getPersonList().clear();
        FromHome.tap(app.home, R.id.more_general_traveller);
        FromHome.idleUntil(15000, () -> FromHome.shows(list(), "张三丰"));
        assertTrue(FromHome.shows(list(), "张三丰"));
        assertEquals(1, SessionCache.getInstance().getPersonList().size());
    }

    private View list() {
        return app.home.getSupportFragmentManager().findFragmentByTag("common_info_list").getView();
    }
}
