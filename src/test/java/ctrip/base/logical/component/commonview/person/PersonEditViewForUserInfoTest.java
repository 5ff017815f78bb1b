package ctrip.base.logical.component.commonview.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.base.logical.component.commonview.nation.NationDataManager;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.SessionCache;
import ctrip.base.logical.component.status.CantonSyncStatus;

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
        // so is its syncing flag, on while a sync is unanswered (a test may end before its answer)
        CantonSyncStatus.setNationSyncing(false);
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
        ((CtripEditableInfoBar) editor(app.home).findViewById(R.id.edit_name_cn_v2)).setEditorText("张三丰");
        save(app.home);
        assertTrue(FromHome.shows(list(), "张三丰"));

        SessionCache.getInstance().getPersonList().clear();
        FromHome.tap(app.home, R.id.more_general_traveller);
        FromHome.idleUntil(15000, () -> FromHome.shows(list(), "张三丰"));
        assertTrue(FromHome.shows(list(), "张三丰"));
        assertEquals(1, SessionCache.getInstance().getPersonList().size());
    }

    /** 新增 → 姓名填写说明 → its 返回: back on the editor, the name typed still there. */
    @Test
    public void nameIntroBackReturnsToTheEditor() throws Exception {
        app.member();
        FromHome.tap(app.home, R.id.more);
        FromHome.tap(app.home, R.id.more_general_info);
        FromHome.tap(app.home, R.id.more_general_traveller);
        list().findViewById(R.id.common_info_list_add).performClick();
        FromHome.idle(600);
        ((CtripEditableInfoBar) editor(app.home).findViewById(R.id.edit_name_cn_v2)).setEditorText("张三丰");
        FromHome.tap(app.home, R.id.name_introduction);
        app.home.getSupportFragmentManager().findFragmentByTag("PersonNameIntroFrgament").getView()
                .findViewById(R.id.common_titleview_btn_left).performClick();
        FromHome.idle(600);
        assertTrue(app.home.getSupportFragmentManager().findFragmentByTag("PersonNameIntroFrgament") == null);
        assertTrue(app.home.getSupportFragmentManager().findFragmentByTag("person_edit") != null);
        assertTrue(FromHome.shows(editor(app.home), "张三丰"));
    }

    /** 新增 → 证件类型 护照 → English names, 国籍 from the nation list → 保存; the row edits him. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void travellerAbroadAddedAndEdited() throws Exception {
        app.member();
        addTravellerAbroad(app.home, "Martin", "Louis", "法国");
        assertTrue(FromHome.shows(list(), "Martin/Louis"));
        assertEquals("FR", SessionCache.getInstance().getPersonList().get(0).nationality);

        // the list read from the stand-in again: the row edits him
        SessionCache.getInstance().getPersonList().clear();
        FromHome.tap(app.home, R.id.more_general_traveller);
        FromHome.idleUntil(15000, () -> FromHome.shows(list(), "Martin/Louis"));
        HomeRun.tapRow(list(), "Martin/Louis");
        FromHome.idle(600);
        assertTrue(FromHome.shows(editor(app.home), "法国"));
        // the nation list's letter titles read, white on their band
        HomeRun.touch(editor(app.home).findViewById(R.id.nationality_group));
        FromHome.idle(600);
        android.widget.TextView letter = (android.widget.TextView) HomeRun.find(app.home.getSupportFragmentManager().findFragmentByTag("nation").getView(), "city_info");
        assertTrue(letter.getText() + " " + HomeRun.contrast(letter), "A".contentEquals(letter.getText()) && HomeRun.contrast(letter) > 2.5);
        app.home.getSupportFragmentManager().popBackStackImmediate();
        FromHome.idle(300);
        // a digit in the English name is refused and nothing is sent
        ((CtripEditableInfoBar) editor(app.home).findViewById(R.id.edit_name_en_first)).setEditorText("Paul1");
        editor(app.home).findViewById(R.id.common_titleview_btn_right1).performClick();
        FromHome.idle(600);
        DialogFragment error = (DialogFragment) app.home.getSupportFragmentManager().findFragmentByTag("PERSON_NAME_ERROR");
        assertTrue(FromHome.shows(error.getView(), "英文姓名只能包含字母，名中可含空格"));
        error.dismissAllowingStateLoss();
        ((CtripEditableInfoBar) editor(app.home).findViewById(R.id.edit_name_en_first)).setEditorText("Paul");
        save(app.home);
        assertTrue(FromHome.shows(list(), "Martin/Paul"));
        assertEquals(1, SessionCache.getInstance().getPersonList().size());
    }

    /** 我 → 更多 → 常用信息 → 常用旅客 → 新增 → 证件类型 护照 → English names, 国籍 from the nation list → 保存 (a member). */
    public static void addTravellerAbroad(FragmentActivity home, String last, String first, String nation) throws Exception {
        FromHome.tap(home, R.id.me);
        FromHome.tap(home, R.id.more);
        FromHome.tap(home, R.id.more_general_info);
        FromHome.tap(home, R.id.more_general_traveller);
        home.getSupportFragmentManager().findFragmentByTag("common_info_list").getView().findViewById(R.id.common_info_list_add).performClick();
        FromHome.idle(600);
        View editor = editor(home);
        editor.findViewById(R.id.id_card_type_group).performClick();
        FromHome.idle(300);
        FromHome.button(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("id")).getView(), "护照").performClick();
        FromHome.idle(300);
        ((CtripEditableInfoBar) editor.findViewById(R.id.id_card_number_group)).setEditorText("E12345678");
        ((CtripEditableInfoBar) editor.findViewById(R.id.edit_name_en_last)).setEditorText(last);
        ((CtripEditableInfoBar) editor.findViewById(R.id.edit_name_en_first)).setEditorText(first);
        // the nation list syncs on its first opening, closed (返回) before the answer; the next shows the nations
        editor.findViewById(R.id.nationality_group).performClick();
        home.getSupportFragmentManager().popBackStackImmediate();
        FromHome.idleUntil(15000, () -> NationDataManager.getInstance().getNationList().size() > 3);
        FromHome.idle(600);
        editor.findViewById(R.id.nationality_group).performClick();
        FromHome.idle(600);
        // a finger on the list's title, over the editor's 保存, stays on the list
        HomeRun.touch(editor.findViewById(R.id.common_titleview_btn_right1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        HomeRun.tapRow(home.getSupportFragmentManager().findFragmentByTag("nation").getView(), nation);
        FromHome.idle(300);
        assertTrue(FromHome.shows(editor, nation));
        save(home);
    }

    private static View editor(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("person_edit").getView();
    }

    private static void save(FragmentActivity home) throws Exception {
        editor(home).findViewById(R.id.common_titleview_btn_right1).performClick();
        FromHome.idleUntil(15000, () -> home.getSupportFragmentManager().findFragmentByTag("person_edit") == null);
    }

    private View list() {
        return app.home.getSupportFragmentManager().findFragmentByTag("common_info_list").getView();
    }
}
