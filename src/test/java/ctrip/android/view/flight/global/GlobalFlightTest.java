package ctrip.android.view.flight.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import ctrip.android.view.flight.common.fragment.FlightDispatchPicker;
import ctrip.android.view.flight.common.view.PersonEditViewForGlobalV2;
import ctrip.android.view.flight.common.view.PersonListForGlobal;
import ctrip.android.view.flight.common.view.city.FlightCityListActivity;
import ctrip.android.view.flight.global.fragment.GlobalFlightTempOrderFragment;
import ctrip.android.view.flight.global.fragment.IntlNationListFragment;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForGlobal;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment;
import ctrip.base.logical.component.commonview.nation.NationDataManager;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.business.cache.SessionCache;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.PaymentProvider;
import ctrip.viewcache.util.CitySelectUtil;
import ctrip.base.logical.component.status.CantonSyncStatus;

/**
 * International flights from Home (旅行 → 机票, an international arrival city, 搜索): the day's
 * itineraries, a flight's fares, the booking form with its passenger check, a temporary order and its
 * result, a paid order's result and detail; a submit the server can't answer shows the error, on the form and the
 * kept order's.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("intl_user");
        // the saved passengers and the nations are kept for the whole process: start from none
        SessionCache.getInstance().getPersonList().clear();
        NationDataManager.loadData(true);
        // so is its syncing flag, on while a sync is unanswered (a test may end before its answer)
        CantonSyncStatus.setNationSyncing(false);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
        FlightInquireActivity.skipBackPress = false;
        SessionCache.getInstance().getPersonList().clear();
        PaymentProvider.setAnswerPaid(false);
        // the city list's rows are built once from the cities on the device: the next test has its own
        java.lang.reflect.Field rows = CitySelectUtil.class.getDeclaredField("instance");
        rows.setAccessible(true);
        rows.set(null, null);
    }

    /** Home → 旅行 → 机票, the arrival city 东京 from the city list's international tab, 搜索. */
    private GlobalListActivityForGo searchTokyo() throws Exception {
        // a new install: the form and the city list show the cities the schema ships
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        HomeRun.idle(300);
        // at a user's pace: the form's city tap right after it would be dropped as a double tap
        HomeRun.tap(home, "travel_flight");
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        View form = hub.getWindow().getDecorView();
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form).contains("北京"));
        HomeRun.tap(hub, "f1_text_arrive_city");
        // the city list the tap opened (the hub may have started another page for a result before it)
        final Intent[] picker = {null};
        HomeRun.idleUntil(15000, () -> {
            ShadowActivity.IntentForResult next = shadowOf(hub).getNextStartedActivityForResult();
            if (next != null && FlightCityListActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                picker[0] = next.intent;
            }
            return picker[0] != null;
        });
        Intent opened = picker[0];
        FlightCityListActivity cities = Robolectric.buildActivity(FlightCityListActivity.class, opened).setup().get();
        HomeRun.idle(1500);
        HomeRun.tapText(cities.getWindow().getDecorView(), "国际·港澳台");
        HomeRun.idle(500);
        HomeRun.tapText(cities.getWindow().getDecorView(), "东京");
        ShadowActivity shadow = shadowOf(cities);
        shadowOf(hub).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        HomeRun.idle(500);
        shadowOf(hub).getNextStartedActivity();
        HomeRun.tap(hub, "f1_btn_inquire");
        GlobalListActivityForGo list = HomeRun.next(hub, GlobalListActivityForGo.class);
        HomeRun.idle(1500);
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsTheDaysItinerariesAndAFlightsFares() throws Exception {
        GlobalListActivityForGo list = searchTokyo();
        String screen = String.join("|", HomeRun.texts(list.getWindow().getDecorView()));
        android.widget.ListAdapter rows = ((android.widget.ListView) list.findViewById(R.id.global_bottom_refresh_list)).getAdapter();
        String second = String.join("|", HomeRun.texts(rows.getView(1, null, null)));
        // CA925 non-stop at its fare and one flight's taxes; KE854 + KE705 through Seoul, two flights' taxes
        assertTrue(screen, screen.contains("北京-东京|共2条") && screen.contains("￥2890|税费¥260|中国国航CA925"));
        assertTrue(second, second.contains("转仁川国际机场") && second.contains("税费¥520|大韩航空KE854"));
        HomeRun.tapRow(list.getWindow().getDecorView(), "中国国航CA925");
        GlobalFlightTransitionActivity fare = HomeRun.next(list, GlobalFlightTransitionActivity.class);
        HomeRun.idleUntil(15000, () -> HomeRun.find(fare.getWindow().getDecorView(), "room_item_book") != null);
        screen = String.join("|", HomeRun.texts(fare.getWindow().getDecorView()));
        assertTrue(screen, screen.contains(day(1, "MM-dd")) && screen.contains("PEK-NRT") && screen.contains("CA925")
                && screen.contains("经济舱|票价￥2890|税¥260") && !screen.contains("公务舱"));
        HomeRun.tap(fare, "more_btn");
        HomeRun.idle(300);
        screen = String.join("|", HomeRun.texts(fare.getWindow().getDecorView()));
        // the business fare is three economy fares
        assertTrue(screen, screen.contains("公务舱|票价￥8670|税¥260"));
        // a finger on a fare's 退改签规定 shows its rules
        View rules = HomeRun.find(fare.getWindow().getDecorView(), "police_info");
        rules.requestRectangleOnScreen(new android.graphics.Rect(0, 0, rules.getWidth(), rules.getHeight()), true);
        HomeRun.idle(300);
        HomeRun.touch(rules);
        HomeRun.idleUntil(5000, () -> fare.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW") != null);
        DialogFragment layer = (DialogFragment) fare.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW");
        View shown = layer.getDialog().getWindow().getDecorView();
        screen = String.join("|", HomeRun.texts(shown));
        // the economy fare's change, refund, endorsement and no-show rules and its baggage, in a box wide enough to read
        assertTrue(screen, screen.contains("更改|起飞前可更改，每次收取¥500更改费|退票|起飞前可退票，收取¥1000退票费|签转|不得签转|误机|未按规定登机，收取¥500误机费")
                && screen.contains("行李规定|托运行李规定|件数|每人2件|每件重量|23公斤"));
        assertTrue(HomeRun.find(shown, "flight_info_layout").getWidth() > shown.getResources().getDisplayMetrics().widthPixels / 2);
        // the economy fare's 预订: a finger on the form's 退改签 shows the fare's rules
        layer.getDialog().onBackPressed();
        HomeRun.idleUntil(5000, () -> fare.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW") == null);
        View book = HomeRun.find(fare.getWindow().getDecorView(), "room_item_book");
        book.requestRectangleOnScreen(new android.graphics.Rect(0, 0, book.getWidth(), book.getHeight()), true);
        HomeRun.idle(300);
        HomeRun.touch(book);
        HomeRun.idleUntil(15000, () -> HomeRun.find(fare.getWindow().getDecorView(), "global_contact_phone") != null
                && HomeRun.find(fare.getWindow().getDecorView(), "flight_seg_info_left").getWidth() > 0);
        HomeRun.idle(300);
        HomeRun.touch(fare, "flight_seg_info_left");
        HomeRun.idleUntil(5000, () -> fare.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW") != null);
        layer = (DialogFragment) fare.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW");
        assertTrue("no rules from the form", layer != null);
        screen = String.join("|", HomeRun.texts(layer.getDialog().getWindow().getDecorView()));
        assertTrue(screen, screen.contains("更改|起飞前可更改，每次收取¥500更改费") && screen.contains("件数|每人2件"));
    }

    /** The list's CA925, its economy fare's 预订: the booking form over the fares. */
    private GlobalFlightTransitionActivity openForm() throws Exception {
        GlobalListActivityForGo list = searchTokyo();
        HomeRun.tapRow(list.getWindow().getDecorView(), "中国国航CA925");
        GlobalFlightTransitionActivity form = HomeRun.next(list, GlobalFlightTransitionActivity.class);
        HomeRun.idleUntil(15000, () -> HomeRun.find(form.getWindow().getDecorView(), "room_item_book") != null);
        HomeRun.tap(form, "room_item_book");
        HomeRun.idleUntil(15000, () -> HomeRun.find(form.getWindow().getDecorView(), "global_contact_phone") != null
                && HomeRun.texts(form.getWindow().getDecorView()).contains("总计￥3150"));
        return form;
    }

    /** A list row reused for an itinerary without airline, class and flight time shows none of the previous one's. */
    @Test
    public void aReusedItineraryRowShowsNothingOfThePreviousItinerary() {
        ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel full = new ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel();
        full.flightNo = "NH960";
        full.airline4Display = "全日空";
        full.classGrade4Display = "经济舱";
        full.totalTime4Display = "约3小时50分";
        ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel bare = new ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel();
        bare.flightNo = "NH962";
        java.util.ArrayList<ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel> itineraries = new java.util.ArrayList<>();
        itineraries.add(full);
        itineraries.add(bare);
        ctrip.android.view.flight.list.GlobalSegmentAdapter adapter = new ctrip.android.view.flight.list.GlobalSegmentAdapter(itineraries, ctrip.business.enumclass.TripTypeEnum.OW);
        android.widget.ListView list = new android.widget.ListView(org.robolectric.RuntimeEnvironment.getApplication());
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("", ((android.widget.TextView) row.findViewById(R.id.text_airline)).getText().toString());
        assertEquals("", ((android.widget.TextView) row.findViewById(R.id.text_class_grade)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.text_total_time).getVisibility());
    }

    /** The rules layer asked for its price row without a fare opens without one. */
    @Test
    public void aRulesLayerWithoutAFareShowsNoPriceRow() {
        View layer = new ctrip.android.view.flight.global.fragment.TransitionSpaceInfoView(org.robolectric.RuntimeEnvironment.getApplication(), null, null, true);
        assertEquals(View.GONE, layer.findViewById(R.id.order_layout).getVisibility());
    }

    private static void type(View root, String idName, String text) {
        ((CtripEditableInfoBar) HomeRun.find(root, idName)).setEditorText(text);
    }

    /** 添加乘机人 on the form: the new passenger's English names, gender, birthday and passport. */
    private static View newPassenger(GlobalFlightTransitionActivity form) throws Exception {
        HomeRun.tap(form, "btnAddPerson");
        HomeRun.idle(500);
        return typePassenger(form, "ZHANG", "SAN", "E12345678");
    }

    /** the open editor's passenger: English names, gender, birthday and passport */
    private static View typePassenger(GlobalFlightTransitionActivity form, String last, String first, String passport) throws Exception {
        View editor = HomeRun.fragment(form, PersonEditViewForGlobalV2.class).getView();
        type(editor, "edit_name_en_last", last);
        type(editor, "edit_name_en_first", first);
        HomeRun.tap(editor, "edit_usersex_male");
        HomeRun.tap(editor, "birthday_group");
        HomeRun.idle(300);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeRun.idle(300);
        type(editor, "id_card_number_group", passport);
        return editor;
    }

    /** The editor's nationality from the international nation list (synced on its first opening). */
    private static void pickNationality(GlobalFlightTransitionActivity form, View editor, String nation) throws Exception {
        HomeRun.tap(editor, "nationality_group");
        HomeRun.idleUntil(15000, () -> NationDataManager.getInstance().getNationList().size() > 3);
        // the list shows the nations synced on its next opening
        form.onBackPressed();
        HomeRun.idle(300);
        HomeRun.tap(editor, "nationality_group");
        HomeRun.idle(500);
        HomeRun.tapRow(HomeRun.fragment(form, IntlNationListFragment.class).getView(), nation);
        HomeRun.idle(300);
    }

    /** the dialog the page shows, or null */
    private static View shownDialog(android.support.v4.app.FragmentActivity form) {
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void bookingFormTakesAPassengerWithPassportAndNationalityAndRefusesOneWithout() throws Exception {
        GlobalFlightTransitionActivity form = openForm();
        View editor = newPassenger(form);
        int sent = support.server.getReceivedCodes().size();
        HomeRun.tap(editor, "common_titleview_btn_right1");
        HomeRun.idle(500);
        // no nationality: refused by the passenger check, nothing saved
        View refused = shownDialog(form);
        assertTrue(HomeRun.texts(refused).toString(), HomeRun.texts(refused).contains("请选择国籍"));
        assertEquals(sent, support.server.getReceivedCodes().size());
        HomeRun.tapText(refused, "OK");
        pickNationality(form, editor, "中国");
        HomeRun.tap(editor, "common_titleview_btn_right1");
        HomeRun.idleUntil(15000, () -> !editor.isShown());
        assertTrue(support.server.getReceivedCodes().contains("13001401"));
        choosePassenger(form, "ZHANG/SAN");
        String screen = String.join("|", HomeRun.texts(form.getWindow().getDecorView()));
        // one adult: the fare and its taxes
        assertTrue(screen, screen.contains("ZHANG/SAN|护照 E12345678") && screen.contains("￥3150|明细"));
    }

    @Test
    public void passengerEditorComesBackWhenTheFormIsRestored() throws Exception {
        GlobalFlightTransitionActivity form = openForm();
        newPassenger(form);
        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(form, state);
        // the system makes the form again from its saved state, its passenger editor with it
        GlobalFlightTransitionActivity restored = Robolectric.buildActivity(GlobalFlightTransitionActivity.class, form.getIntent()).setup(state).get();
        HomeRun.idle(300);
        assertTrue(HomeRun.fragment(restored, PersonEditViewForGlobalV2.class) != null);
    }

    /** The form with a new passenger ZHANG/SAN (passport, Chinese nationality) and the contact's mobile. */
    private GlobalFlightTransitionActivity filledForm() throws Exception {
        GlobalFlightTransitionActivity form = openForm();
        View editor = newPassenger(form);
        pickNationality(form, editor, "中国");
        HomeRun.tap(editor, "common_titleview_btn_right1");
        HomeRun.idleUntil(15000, () -> !editor.isShown());
        choosePassenger(form, "ZHANG/SAN");
        type(form.getWindow().getDecorView(), "global_contact_phone", "13912345678");
        return form;
    }

    /** The price bar's submit button (it has no id: the bar makes it). */
    private static void submit(android.app.Activity form) throws Exception {
        Thread.sleep(600);
        ((View) YouthTestSupport.field(HomeRun.find(form.getWindow().getDecorView(), "flight_price_detail_submit"),
                "submitButton")).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device: the form's 退改签 clear of the price bar
    public void aTemporaryOrderIsKeptAndItsResultShowsTheOrderAndAmount() throws Exception {
        GlobalFlightTransitionActivity form = filledForm();
        // the economy fare may be kept as a temporary order
        View keep = HomeRun.find(form.getWindow().getDecorView(), "global_temporarily_select");
        assertTrue("no temporary order offered", keep != null && keep.isShown());
        ((CtripSettingSwitchBar) keep).setSwitchChecked(true);
        submit(form);
        GlobalTempOrderResultActivity result = HomeRun.next(form, GlobalTempOrderResultActivity.class);
        HomeRun.idle(500);
        String screen = String.join("|", HomeRun.texts(result.getWindow().getDecorView()));
        // the stand-in numbers its orders from 30000001; one adult at fare and taxes, leaving tomorrow
        assertTrue(screen, screen.contains("订单已经成功提交！") && screen.contains("30000001，" + day(1, "MM-dd") + "出发")
                && screen.contains("北京-东京    单程|总额：￥3150"));
        assertTrue(support.server.getReceivedCodes().contains("11000301"));
        assertTrue(!support.server.getReceivedCodes().contains("31000101"));
        // 立即支付: the temporary order's form with what was booked, its own pay button to the pay page
        HomeRun.tap(result, "temporarily_order_pay");
        GlobalFlightTempOrderActivity temp = HomeRun.next(result, GlobalFlightTempOrderActivity.class);
        HomeRun.idle(1500);
        screen = String.join("|", HomeRun.texts(temp.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("总计￥3150|机票价￥2890税费￥260") && screen.contains("ZHANG/SAN|护照 E12345678"));
        assertTrue(support.server.getReceivedCodes().contains("13001601"));
        // a finger on its 退改签 shows the fare's rules
        HomeRun.touch(temp, "flight_seg_info_left");
        HomeRun.idleUntil(5000, () -> temp.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW") != null);
        DialogFragment rules = (DialogFragment) temp.getSupportFragmentManager().findFragmentByTag("REFUNDVIEW");
        assertTrue("no rules", rules != null && HomeRun.texts(rules.getDialog().getWindow().getDecorView()).contains("起飞前可更改，每次收取¥500更改费"));
        rules.getDialog().onBackPressed();
        HomeRun.idle(300);
        submit(temp);
        HomeRun.idleUntil(15000, () -> HomeRun.texts(temp.getWindow().getDecorView()).contains("应付总额：¥3150"));
        screen = String.join("|", HomeRun.texts(temp.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("应付总额：¥3150"));
    }

    /** A kept order's fare that offers delivery: 报销凭证配送 on shows the delivery form, and submitting asks for its address. */
    @Test
    public void aTemporaryOrderWithDeliveryOnAsksForTheAddress() throws Exception {
        GlobalFlightTransitionActivity form = filledForm();
        ((CtripSettingSwitchBar) HomeRun.find(form.getWindow().getDecorView(), "global_temporarily_select")).setSwitchChecked(true);
        submit(form);
        GlobalTempOrderResultActivity result = HomeRun.next(form, GlobalTempOrderResultActivity.class);
        HomeRun.tap(result, "temporarily_order_pay");
        GlobalFlightTempOrderActivity temp = HomeRun.next(result, GlobalFlightTempOrderActivity.class);
        HomeRun.idle(1500);
        // the fare offers express delivery, and 报销凭证配送 is turned on
        ((ctrip.sender.flight.global.bean.IntFlightOrderCacheBean) YouthTestSupport.field(HomeRun.fragment(temp, GlobalFlightTempOrderFragment.class), "orderCache"))
                .dispatchImportContentModel.isSupportedForEMS = true;
        ((CtripSettingSwitchBar) HomeRun.find(temp.getWindow().getDecorView(), "global_dispatch_select")).setSwitchChecked(true);
        HomeRun.idle(1000);
        assertTrue(HomeRun.texts(temp.getWindow().getDecorView()).toString(), HomeRun.texts(temp.getWindow().getDecorView()).contains("配送地址"));
        submit(temp);
        HomeRun.idleUntil(15000, () -> shownDialog(temp) != null);
        assertTrue(HomeRun.texts(shownDialog(temp)).toString(), HomeRun.texts(shownDialog(temp)).contains("请选择配送地址"));
    }

    /** 提交 with the server out of reach from now on (a loopback port nothing listens on): the page says why it goes no further */
    private static void submitWithTheServerDownShowsTheError(android.support.v4.app.FragmentActivity page) throws Exception {
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        System.setProperty("ctrip.server", "127.0.0.1:" + free.getLocalPort());
        free.close();
        ctrip.business.controller.CtripConfig.loadServerSetting();
        submit(page);
        HomeRun.idleUntil(15000, () -> shownDialog(page) != null && HomeRun.texts(shownDialog(page)).contains("知道了"));
        assertTrue("no error shown", shownDialog(page) != null && HomeRun.texts(shownDialog(page)).contains("知道了"));
    }

    /** 提交 with the server out of reach: the form says why it goes no further. */
    @Test
    public void aSubmitTheServerCantAnswerShowsTheError() throws Exception {
        GlobalFlightTransitionActivity form = filledForm();
        submitWithTheServerDownShowsTheError(form);
    }

    /** The kept order's 提交 with the server out of reach: its form says why it goes no further. */
    @Test
    public void aTemporaryOrdersSubmitTheServerCantAnswerShowsTheError() throws Exception {
        GlobalFlightTransitionActivity form = filledForm();
        ((CtripSettingSwitchBar) HomeRun.find(form.getWindow().getDecorView(), "global_temporarily_select")).setSwitchChecked(true);
        submit(form);
        GlobalTempOrderResultActivity result = HomeRun.next(form, GlobalTempOrderResultActivity.class);
        HomeRun.tap(result, "temporarily_order_pay");
        GlobalFlightTempOrderActivity temp = HomeRun.next(result, GlobalFlightTempOrderActivity.class);
        HomeRun.idle(1500);
        submitWithTheServerDownShowsTheError(temp);
    }

    @Test
    public void aPaidOrderShowsInItsResultAndDetail() throws Exception {
        GlobalFlightTransitionActivity form = filledForm();
        submit(form);
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains("应付总额：¥3150"));
        View pay = HomeRun.fragment(form, PayTypeFragment.class).getView();
        YouthTestSupport.tapPayType(pay, 3);
        // the billing stand-in answers paid only when a test says so
        PaymentProvider.setAnswerPaid(true);
        Thread.sleep(600);
        pay.findViewById(R.id.ctvSubmit).performClick();
        GlobalOrderResultActivity result = HomeRun.next(form, GlobalOrderResultActivity.class);
        String screen = String.join("|", HomeRun.texts(result.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("30000001，" + day(1, "MM-dd") + "出发") && screen.contains("总额：￥3150"));
        HomeRun.find(result.getWindow().getDecorView(), "rlResultInfo2").performClick();
        MyGlobalOrderDetailActivity detail = HomeRun.next(result, MyGlobalOrderDetailActivity.class);
        HomeRun.idle(500);
        screen = String.join("|", HomeRun.texts(detail.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("北京-东京|中国国航CA925|经济舱|08:20|首都国际机场|12:50|成田国际机场") && screen.contains("30000001")
                && screen.contains("订单总额：￥3150|ZHANG/SAN|护照 E12345678|13912345678"));
        assertTrue(screen, screen.contains("已出票") && !screen.contains("待支付"));
        // the fare line: the fare, fuel and tax booked
        assertTrue(screen, screen.contains("|经济舱￥2890 燃油￥0 税￥260"));
        assertTrue(support.server.getReceivedCodes().contains("11000401"));
    }

    @Test
    public void anOrderSubmittedAgainAfterLeavingThePayPageAndTheFormIsANewOrder() throws Exception {
        GlobalFlightTransitionActivity form = filledForm();
        submit(form);
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains("应付总额：¥3150"));
        // the pay page left by its title's back, then the form for the fares
        HomeRun.tap(HomeRun.fragment(form, PayTypeFragment.class).getView(), "common_titleview_btn_left");
        HomeRun.answer(form, "tag_pay_page_back", "取消支付");
        HomeRun.idleUntil(5000, () -> form.getSupportFragmentManager().findFragmentByTag(PayTypeFragment.class.getName()) == null);
        form.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        HomeRun.idle(500);
        // the fare booked again: a new order, not the one left unpaid
        HomeRun.tap(form, "room_item_book");
        HomeRun.idleUntil(15000, () -> HomeRun.find(form.getWindow().getDecorView(), "global_contact_phone") != null
                && HomeRun.texts(form.getWindow().getDecorView()).contains("总计￥3150"));
        // the form keeps the passenger and the mobile
        assertTrue(HomeRun.texts(form.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("ZHANG/SAN", "13912345678")));
        submit(form);
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains("应付总额：¥3150"));
        assertEquals(2, java.util.Collections.frequency(support.server.getReceivedCodes(), "11000301"));
    }

    @Test
    public void deliveryIsRefusedWithoutAnAddressThenOrderedForTwoAndShownInTheDetail() throws Exception {
        support.saveAddress("13800138000");
        GlobalFlightTransitionActivity form = filledForm();
        // a second passenger, added from the passenger list's 新增常用旅客
        HomeRun.tap(form, "btnAddPerson");
        HomeRun.idleUntil(15000, () -> HomeRun.find(form.getWindow().getDecorView(), "flight_person_list_add") != null);
        HomeRun.tap(HomeRun.fragment(form, PersonListForGlobal.class).getView(), "flight_person_list_add");
        HomeRun.idle(500);
        View editor = typePassenger(form, "LI", "SI", "E87654321");
        pickNationality(form, editor, "中国");
        HomeRun.tap(editor, "common_titleview_btn_right1");
        HomeRun.idleUntil(15000, () -> !editor.isShown());
        View list = HomeRun.fragment(form, PersonListForGlobal.class).getView();
        // the list's own load, sent as it opened, answered: both passengers stay listed
        HomeRun.idle(1000);
        assertTrue(HomeRun.texts(list).toString(), HomeRun.texts(list).containsAll(java.util.Arrays.asList("ZHANG/SAN", "LI/SI")));
        HomeRun.tapRow(list, "LI/SI");
        HomeRun.idle(300);
        HomeRun.tap(list, "flight_person_list_confirm");
        HomeRun.idle(500);

        // 报销凭证配送 on: the delivery form, express at 20 yuan on the two adults' total
        ((CtripSettingSwitchBar) HomeRun.find(form.getWindow().getDecorView(), "global_dispatch_select")).setSwitchChecked(true);
        HomeRun.idle(1000);
        String screen = String.join("|", HomeRun.texts(form.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("快递") && screen.contains("配送地址") && screen.contains("￥6320|明细"));
        // no address yet: refused before anything is ordered
        submit(form);
        HomeRun.idleUntil(15000, () -> shownDialog(form) != null);
        assertTrue(HomeRun.texts(shownDialog(form)).toString(), HomeRun.texts(shownDialog(form)).contains("请选择配送地址"));
        HomeRun.tapText(shownDialog(form), "知道了");
        assertTrue(!support.server.getReceivedCodes().contains("11000301"));

        Thread.sleep(600);
        HomeRun.find(form.getWindow().getDecorView(), "dispatch_select_post_layout").performClick();
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains("张三  13800138000"));
        HomeRun.tapRow(form.getWindow().getDecorView(), "张三  13800138000");
        HomeRun.idle(1000);
        // 配送方式: the picker over the form, its 20 yuan express taken; then the delivery form's own 确定
        HomeRun.tap(form, "dispatch_select_type");
        HomeRun.idle(500);
        HomeRun.tapText(HomeRun.fragment(form, FlightDispatchPicker.class).getView(), "￥20");
        HomeRun.idle(1000);
        // 凭证类型: 旅行套餐发票 first, 普通发票 picked from the two the dropdown offers
        assertTrue(HomeRun.texts(HomeRun.find(form.getWindow().getDecorView(), "invoice_type_id")).contains("旅行套餐发票"));
        HomeRun.tap(form, "invoice_type_id");
        HomeRun.answer(form, "INVOICE_TYPE_LIST", "普通发票");
        // 发票抬头: a title typed under 新增发票抬头
        HomeRun.tap(form, "invoice_title_id");
        HomeRun.idle(500);
        View titles = HomeRun.fragment(form, InvoiceTitleListBaseFragment.class).getView();
        ((EditText) titles.findViewById(R.id.common_info_list_input)).setText("北京青年旅行社有限公司");
        HomeRun.tap(titles, "common_info_list_add");
        HomeRun.idle(500);
        HomeRun.tap(HomeRun.fragment(form, DispatchFragmentForGlobal.class).getView(), "common_titleview_btn_right1");
        HomeRun.idle(500);
        submit(form);
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains("应付总额：¥6320"));
        assertTrue(HomeRun.texts(form.getWindow().getDecorView()).contains("应付总额：¥6320"));
        View pay = HomeRun.fragment(form, PayTypeFragment.class).getView();
        YouthTestSupport.tapPayType(pay, 3);
        PaymentProvider.setAnswerPaid(true);
        Thread.sleep(600);
        pay.findViewById(R.id.ctvSubmit).performClick();
        GlobalOrderResultActivity result = HomeRun.next(form, GlobalOrderResultActivity.class);
        HomeRun.find(result.getWindow().getDecorView(), "rlResultInfo2").performClick();
        MyGlobalOrderDetailActivity detail = HomeRun.next(result, MyGlobalOrderDetailActivity.class);
        HomeRun.idle(500);
        screen = String.join("|", HomeRun.texts(detail.getWindow().getDecorView()));
        assertTrue(screen, screen.contains("订单总额：￥6320|ZHANG/SAN") && screen.contains("LI/SI")
                && screen.contains("上海 上海市 徐汇区漕溪北路88号") && screen.contains("发票类型|普通发票|发票抬头|北京青年旅行社有限公司"));
    }

    /** 添加乘机人 again: the saved passenger ticked on the list and taken onto the form. */
    private static void choosePassenger(GlobalFlightTransitionActivity form, String name) throws Exception {
        HomeRun.tap(form, "btnAddPerson");
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form.getWindow().getDecorView()).contains(name));
        View list = HomeRun.fragment(form, PersonListForGlobal.class).getView();
        HomeRun.tapRow(list, name);
        HomeRun.idle(300);
        HomeRun.tap(list, "flight_person_list_confirm");
        HomeRun.idle(500);
    }

    private static String day(int fromToday, String pattern) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, fromToday);
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(day.getTime());
    }
}
