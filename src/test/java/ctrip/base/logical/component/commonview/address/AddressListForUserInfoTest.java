/*
 * Exercises the member's address book end to end against a YouthStubServer that each test starts.
 * The server's address is published as the ctrip.server property before the server setting is
 * loaded, and user 10001 is cached as a logged-in member before any activity exists. The test
 * builds the home activity, taps down to the address list and opens the editor. Small helpers then
 * find dialogs by fragment tag, set field text, pick regions and submit, and stored() reads the
 * server's copy. Each save or delete is judged by two signs together: the server's list changes
 * and the editor fragment disappears.
 */
package ctrip.base.logical.component.commonview.address;

import static ctrip.android.youth.FromHome.button;
import static ctrip.android.youth.FromHome.idle;
import static ctrip.android.youth.FromHome.idleUntil;
import static ctrip.android.youth.FromHome.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.stub.server.YouthStubServer;

/**
 * My account's addresses, opened as the app does (me tab, more, general info, addresses): an
 * address without a receiver is refused before anything is sent; one filled in (region from the
 * synced canton data) is added, then edited, then deleted, on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListForUserInfoTest {
    private YouthStubServer server;
    private CtripYouthHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The server comes first because its address feeds the ctrip.server property, and that
        // property is in place before CtripConfig.loadServerSetting runs.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        // The user id and the member login status are cached before the home activity is built, so
        // the me tab opens as member 10001's.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property after stopping the server keeps this run's address from leaking
        // into later tests in the same JVM.
        server.stop();
        System.clearProperty("ctrip.server");
    }

    /**
     * Waits up to 5 seconds for the view to exist and be shown, clicks it, then lets 600 ms pass
     * through idle, which also spaces successive taps apart.
     */
    private void tap(final int id) throws Exception {
        idleUntil(5000, () -> home.findViewById(id) != null && home.findViewById(id).isShown());
        home.findViewById(id).performClick();
        idle(600);
    }

    /**
     * Waits for any fragment under the tag, then casts it to a support DialogFragment and returns
     * its window's root view; a fragment of another type under that tag would throw
     * ClassCastException.
     */
    private View dialog(final String tag) throws Exception {
        idleUntil(5000, () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Walks depth-first, with each later match replacing the earlier one, so the Button that comes
     * last in child order wins; for a dialog whose buttons are A then B, it returns B. It returns
     * null when the tree holds no Button.
     */
    private static Button lastButton(View v) {
        Button last = v instanceof Button ? (Button) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button found = lastButton(((ViewGroup) v).getChildAt(i));
                last = found != null ? found : last;
            }
        }
        return last;
    }

    /**
     * The editor is looked up under the tag AddressEditForUserInfo's class name; null means the
     * editor has closed, which the waits below take as the sign that a save or delete has
     * finished.
     */
    private AddressEditBaseView editor() {
        return (AddressEditBaseView) home.getSupportFragmentManager().findFragmentByTag(AddressEditForUserInfo.class.getName());
    }

    /**
     * Sets the text straight through the info bar, with no key events; the editor must be open, or
     * editor() returns null and this throws.
     */
    private void type(int id, String text) {
        ((CtripEditableInfoBar) editor().getView().findViewById(id)).setEditorText(text);
    }

    /**
     * Opens a region list by clicking its bar, then clicks the entry labelled item in the dialog
     * tagged tag; the test picks province, city and area in that order.
     */
    private void pick(int barId, String tag, String item) throws Exception {
        editor().getView().findViewById(barId).performClick();
        idle(300);
        button(dialog(tag), item).performClick();
        idle(600);
    }

    private void finish() throws Exception {
        editor().getView().findViewById(R.id.common_titleview_btn_right1).performClick();
        idle(300);
    }

    private ArrayList<CustomerAddressItemModel> stored() {
        return server.addressServices.addressesOf("10001");
    }

    @Test
    public void addsEditsAndDeletesAnAddress() throws Exception {
        home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        tap(R.id.me);
        tap(R.id.more);
        tap(R.id.more_general_info);
        tap(R.id.more_general_addr);
        tap(R.id.add_address_layout_new);
        // Region picking starts only once the editor exists and the server has received request
        // 95001601.
        idleUntil(15000, () -> editor() != null && server.getReceivedCodes().contains("95001601"));
        idle(600);

        pick(R.id.spinner_province, "province_listview", "上海");
        pick(R.id.spinner_city, "city_listview", "上海市");
        pick(R.id.spinner_area, "canton_listview", "徐汇区");
        type(R.id.phone_infobar, "13900139000");
        type(R.id.address_edit_address, "漕溪北路 88 号");
        type(R.id.address_edit_code, "200030");
        finish();
        // The alert appears while the add request 95004101 is still absent, so a missing receiver
        // is refused before anything is sent.
        assertTrue(shows(dialog("alert_other"), "请填写收件人"));
        assertTrue(!server.getReceivedCodes().contains("95004101"));

        // Only after the alert's last button is clicked does the test type the receiver and submit
        // again.
        lastButton(dialog("alert_other")).performClick();
        type(R.id.address_edit_receiver, "李 雷");
        finish();
        // Waiting for both one stored address and a closed editor keeps the checks below from
        // reading the list in the middle of a save.
        idleUntil(15000, () -> stored().size() == 1 && editor() == null);
        CustomerAddressItemModel saved = stored().get(0);
        // The receiver and street were typed with spaces and come back without them: 李 雷 is stored
        // as 李雷, and 漕溪北路 88 号 as 漕溪北路88号.
        assertEquals("李雷", saved.recipient);
        assertEquals("上海徐汇区", saved.provinceName + saved.cantonName);
        assertEquals("漕溪北路88号", saved.address);
        ListView list = (ListView) home.findViewById(R.id.address_list);
        idleUntil(5000, () -> list.getChildCount() == 1);
        // The list row shows the receiver and the phone joined by two spaces.
        assertTrue(shows(list, "李雷  13900139000"));

        list.getChildAt(0).findViewById(R.id.address_item_edit).performClick();
        idleUntil(5000, () -> editor() != null && editor().isResumed());
        type(R.id.address_edit_address, "漕溪北路 99 号");
        finish();
        idleUntil(15000, () -> editor() == null);
        assertEquals("漕溪北路99号", stored().get(0).address);
        // An unchanged inforID shows that the edit updated the stored entry instead of adding a
        // second one.
        assertEquals(saved.inforID, stored().get(0).inforID);
        idle(600);

        list.getChildAt(0).findViewById(R.id.address_item_edit).performClick();
        idleUntil(5000, () -> editor() != null && editor().isResumed());
        editor().getView().findViewById(R.id.button_delete_address).performClick();
        idle(300);
        // Deleting takes two clicks: the editor's delete button, then the last button of the
        // dialog tagged delete_address.
        lastButton(dialog("delete_address")).performClick();
        idleUntil(15000, () -> stored().isEmpty() && editor() == null);
        assertTrue(stored().isEmpty());
        idle(600);
        // Once the last address is gone, the list screen shows no_address_alert.
        assertTrue(home.findViewById(R.id.no_address_alert).isShown());
    }
}
