package ctrip.base.logical.component.commonview.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.nation.NationDataManager;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.PersonModel;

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
        // the nations are kept for the whole process: start from none
        NationDataManager.loadData(true);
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
        View editor = editor();
        ((CtripEditableInfoBar) editor.findViewById(R.id.edit_name_cn_v2)).setEditorText("张三丰");
        save();
        assertTrue(FromHome.shows(list(), "张三丰"));

        SessionCache.getInstance().getPersonList().clear();
        FromHome.tap(app.home, R.id.more_general_traveller);
        FromHome.idleUntil(15000, () -> FromHome.shows(list(), "张三丰"));
        assertTrue(FromHome.shows(list(), "张三丰"));
        assertEquals(1, SessionCache.getInstance().getPersonList().size());
    }

    /** 新增 → 证件类型 护照 → English names, 国籍 from the nation list → 保存; the row edits him. */
    @Test
    public void travellerAbroadAddedAndEdited() throws Exception {
        app.member();
        FromHome.tap(app.home, R.id.more);
        FromHome.tap(app.home, R.id.more_general_info);
        FromHome.tap(app.home, R.id.more_general_traveller);
        list().findViewById(R.id.common_info_list_add).performClick();
        FromHome.idle(600);
        View editor = editor();
        editor.findViewById(R.id.id_card_type_group).performClick();
        FromHome.idle(300);
        FromHome.button(((DialogFragment) app.home.getSupportFragmentManager().findFragmentByTag("id")).getView(), "护照").performClick();
        FromHome.idle(300);
        ((CtripEditableInfoBar) editor.findViewById(R.id.id_card_number_group)).setEditorText("TK1234567");
        ((CtripEditableInfoBar) editor.findViewById(R.id.edit_name_en_last)).setEditorText("Martin");
        ((CtripEditableInfoBar) editor.findViewById(R.id.edit_name_en_first)).setEditorText("Louis1");
        // the nation list syncs on its first opening and shows the nations on the next
        editor.findViewById(R.id.nationality_group).performClick();
        FromHome.idleUntil(15000, () -> NationDataManager.getInstance().getNationList().size() > 3);
        app.home.getSupportFragmentManager().popBackStackImmediate();
        FromHome.idle(300);
        editor.findViewById(R.id.nationality_group).performClick();
        FromHome.idle(600);
        HomeRun.tapRow(app.home.getSupportFragmentManager().findFragmentByTag("nation").getView(), "法国");
        FromHome.idle(300);
        assertTrue(FromHome.shows(editor, "法国"));

        // a digit in the English name is refused and nothing is sent
        editor.findViewById(R.id.common_titleview_btn_right1).performClick();
        FromHome.idle(600);
        assertTrue(FromHome.shows(((DialogFragment) app.home.getSupportFragmentManager().findFragmentByTag("PERSON_NAME_ERROR")).getView(), "英文姓名只能包含字母，名中可含空格"));
        ((DialogFragment) app.home.getSupportFragmentManager().findFragmentByTag("PERSON_NAME_ERROR")).dismissAllowingStateLoss();
        ((CtripEditableInfoBar) editor.findViewById(R.id.edit_name_en_first)).setEditorText("Louis");
        save();
        assertTrue(FromHome.shows(list(), "Martin/Louis"));
        PersonModel saved = SessionCache.getInstance().getPersonList().get(0);
        assertEquals("FR", saved.nationality);

        HomeRun.tapRow(list(), "Martin/Louis");
        FromHome.idle(600);
        assertTrue(FromHome.shows(editor(), "法国"));
        ((CtripEditableInfoBar) editor().findViewById(R.id.edit_name_en_first)).setEditorText("Paul");
        save();
        assertTrue(FromHome.shows(list(), "Martin/Paul"));
        assertEquals(1, SessionCache.getInstance().getPersonList().size());
    }

    private View editor() {
        return app.home.getSupportFragmentManager().findFragmentByTag("person_edit").getView();
    }

    private void save() throws Exception {
        editor().findViewById(R.id.common_titleview_btn_right1).performClick();
        FromHome.idleUntil(15000, () -> app.home.getSupportFragmentManager().findFragmentByTag("person_edit") == null);
    }

    private View list() {
        return app.home.getSupportFragmentManager().findFragmentByTag("common_info_list").getView();
    }
}
