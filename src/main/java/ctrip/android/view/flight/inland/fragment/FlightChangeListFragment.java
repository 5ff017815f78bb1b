/*
 * Shows the alternative flights a ticket can be changed to for a chosen day, and walks the user
 * from picking one to submitting the change request. Tapping a day label, the refresh button or a
 * picked calendar date goes through loadChangeList, whose reply reaches loadingLayout and then
 * refreshListOrEmpty. Tapping a flight starts a booking check guarded by a timer, then the
 * change-info dialog, an optional PATA price query, price-difference and contact-time dialogs, and
 * finally the apply request that opens the result page. These steps share state in cacheBean,
 * selectedFlight and the flag fields, and every dialog button comes back through one listener
 * method that branches on the dialog tag.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.android.view.flight.common.widget.flightwheelPicker.FlightWheelFragment;
import ctrip.android.view.flight.common.widget.flightwheelPicker.PickerSelectListener;
import ctrip.android.view.flight.inland.FlightChangeActivity;
import ctrip.android.view.flight.inland.FlightChangeResultActivity;
import ctrip.android.view.flight.model.FlightWheelData;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.handle.PriceType;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightChangeListCacheBean;
import ctrip.sender.flight.inland.bean.FlightChangeResultCacheBean;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;
import ctrip.sender.flight.inland.sender.FlightChangeListSender;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements all three dialog listener interfaces, so the button callbacks at the end of the class
 * receive the clicks of every dialog this fragment opens and tell them apart by tag.
 */
public class FlightChangeListFragment extends CtripServiceFragment implements DialogButtonListener, DialogButtonListener2, DialogButtonListener3 {
    private CtripLoadingLayout loadingLayout;
    private TextView dateCurrentView;
    private TextView datePreView;
    private TextView dateAfterView;
    private View calendarLayout;

    /**
     * Shared with the sender: requests read the date, passengers and counts from it, and replies
     * fill in changeEntities, checkResult, limitTime and the price fields that the callbacks below
     * read.
     */
    FlightChangeListCacheBean cacheBean;

    /**
     * 当前选择变更机票
     */
    public FlightChangeViewModel selectedFlight;
    private FlightChangeListAdapter adapter;

    /**
     * 记录SessionToken
     */
    public String sessionToken;

    /**
     * Set once the booking check replies or is cancelled; bookingTimeoutTask only acts while it is
     * still false.
     */
    boolean bookingChecked;
    /**
     * Set when the booking timer fires first; senderCallback then ignores a late booking-check
     * reply, so the change-info dialog is not shown twice.
     */
    boolean timeout;

    /**
     * 是否显示过差价提示
     */
    private boolean priceDiffShown;

    /**
     * 是否已显示过联系时间提示
     */
    private boolean needsTimeChange;

    /**
     * 时间选择器最小时间
     */
    private Calendar pickerMinTime;
    /**
     * 时间选择器最大时间
     */
    private Calendar pickerMaxTime;

    /**
     * 用户选择的改签开始出行日期
     */
    public Calendar changeStartDate;
    /**
     * 联系时间
     */
    public Calendar contactTime;

    /**
     * 切换改签日期，重新拉取航班列表，更新当前选择的日期信息
     *
     * @param startDate 选择的改签日期
     */
    public void onChangeDateSelected(Calendar startDate) {
        // The picked date becomes the middle label, so the labels are rebuilt around it and the
        // middle one is selected before the reload.
        cacheBean.currChangeDate = startDate;
        bindDateLabels();
        selectDateView(dateCurrentView);
        loadChangeList(cacheBean.currChangeDate);
    }


    /**
     * 加载机票改签列表
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        // Cancelling the list request leaves the list and loading layout as they are.
        @Override
        public void onCancel(String tag, ResponseModel response) {
        }

        @Override
        public void onSuccess(String tag, ResponseModel response, boolean fromCache) {
            refreshListOrEmpty();
        }

        @Override
        public void onFail(String tag, ResponseModel response, boolean fromCache) {
            // The error dialog uses tag_error_dialog, whose positive button dials the service
            // phone in onPositiveBtnClick.
            DialogHelper2.showErrorDialog(response, FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity(), true, "tag_error_dialog");
        }
    };

    /**
     * 发送改签消息，进行方法区分
     */
    ServerInterface senderCallback = new ServerInterface() {
        @Override
        public void onCancel(String tag, ResponseModel response) {
            // Every request type from this fragment shares this callback, so the branches match on
            // the method name contained in the tag.
            if (tag.contains("sendBookingCheckService") && !timeout) {
                bookingChecked = true;
                // The reply won the race against the timer, so the pending timeout is removed and
                // cannot open a second change-info dialog.
                listView.removeCallbacks(bookingTimeoutTask);
            }
        }

        @Override
        public void onSuccess(String tag, ResponseModel response, boolean fromCache) {
            if (tag.contains("sendBookingCheckService") && !timeout) {
                bookingChecked = true;
                listView.removeCallbacks(bookingTimeoutTask);
                // A non-zero checkResult from the booking check opens the sold-out dialog; its
                // single button reloads the list in onSingleBtnClick.
                if (cacheBean.checkResult != 0) {
                    CtripDialogExchangeModelBuilder exchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "dialog_classfull_pnr");
                    exchangeModelBuilder.setBackable(false).setSpaceable(false)
                            .setSingleText("重新选择").setDialogContext("对不起，该舱位已售完");
                    DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModelBuilder.creat(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
                } else {
                    showChangeInfoDialog();
                }
            } else if (tag.contains("sendChangeApplyService")) {
                // For the apply request, a checkResult of 1 means the fare went up and 2 means it
                // went down; both stop the flow at the price-difference dialog.
                if (cacheBean.checkResult == 1 || cacheBean.checkResult == 2) {
                    showPriceDiffDialog(cacheBean.checkResult == 1 ? "增加" : "减少");
                } else {
                    FlightChangeResultCacheBean viewModel = new FlightChangeResultCacheBean();
                    // Filled through cacheBean.saveViewData before isShowContinueChange is read,
                    // so that flag comes from the cached reply and not from a fresh object.
                    cacheBean.saveViewData("", viewModel);
                    PriceType price = calculateChangePrice();
                    // isCharge is true only for a positive total; a zero or negative total, the
                    // phone-quote case, counts as no charge.
                    viewModel.isCharge = price.priceValue > 0;
                    viewModel.totalPrice = price;
                    if (viewModel.isShowContinueChange) {
                        viewModel.currChangeItem = selectedFlight;
                        viewModel.names = getPassengerNames();
                    }
                    ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightChangeResultActivity.class), viewModel, null, FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
                }
            } else if (tag.contains("getPATAResult")) {
                // The PATA price query uses the same 1 and 2 codes; with no difference the flow
                // moves straight to the contact-time dialog.
                if (cacheBean.checkResult == 1 || cacheBean.checkResult == 2) {
                    showPriceDiffDialog(cacheBean.checkResult == 1 ? "增加" : "减少");
                } else {
                    showTimeChangeDialog();
                }
            }
        }

        @Override
        public void onFail(String tag, ResponseModel response, boolean fromCache) {
            // A failed booking check still opens the change-info dialog, the same as a timeout, so
            // the user can go on.
            if (tag.contains("sendBookingCheckService") && !timeout) {
                bookingChecked = true;
                listView.removeCallbacks(bookingTimeoutTask);
                showChangeInfoDialog();
            } else if (tag.contains("sendChangeApplyService")) {
                // Error code 90001 gets the standard error dialog with its call button; any other
                // failure gets the change-failed dialog, whose button reopens
                // FlightChangeActivity.
                if (response.getErrorCode() == 90001) {
                    DialogHelper2.showErrorDialog(response, FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity(), true, "tag_error_dialog");
                } else {
                    CtripDialogExchangeModelBuilder exchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "dialog_changetip_fail");
                    exchangeModelBuilder.setBackable(false).setSpaceable(false)
                            .setSingleText("重新选择").setDialogContext("改签申请失败");
                    DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModelBuilder.creat(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
                }
            } else if (tag.contains("getPATAResult")) {
                // A failed PATA query does not block the flow: the contact-time dialog is shown as
                // it is on success with no price difference.
                showTimeChangeDialog();
            }
        }
    };

    /**
     * Posted on listView when a flight is tapped; if the booking check has not replied by the time
     * it runs, it cancels the request, closes its loading dialog and opens the change-info dialog.
     */
    Runnable bookingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!bookingChecked) {
                timeout = true;
                cancelOtherSession("TAG_SERVICE", null);
                //主动取消請求對話框
                CtripBaseDialogFragmentV2 baseDialogFragmentV2 = (CtripBaseDialogFragmentV2) getFragmentManager().findFragmentByTag(sessionToken);
                if (baseDialogFragmentV2 != null) {
                    baseDialogFragmentV2.dismissSelf();
                }
                showChangeInfoDialog();
            }
        }
    };

    ListView listView;


    public static FlightChangeListFragment newInstance(Bundle bundle) {
        // With a null bundle no arguments are set on the fragment.
        FlightChangeListFragment fragment = new FlightChangeListFragment();
        //设置参数
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "flight_inland_change_list";
        // Reuses the cache bean handed in as mViewData, so a list already loaded by the caller is
        // shown; otherwise an empty bean is created.
        cacheBean = mViewData == null ? new FlightChangeListCacheBean() : (FlightChangeListCacheBean) mViewData;
        // Inflated with a null parent, so the layout params of the root view come from the layout
        // file alone.
        View rootView = inflater.inflate(R.layout.flight_change_list_fragment, null);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.flight_change_loadinglayout);
        listView = (ListView) rootView.findViewById(R.id.flight_change_listview);
        datePreView = (TextView) rootView.findViewById(R.id.change_date_pre);
        dateCurrentView = (TextView) rootView.findViewById(R.id.change_date_current);
        dateAfterView = (TextView) rootView.findViewById(R.id.change_date_after);
        calendarLayout = rootView.findViewById(R.id.change_calendar_layout);

        // Requests that set loadingLayout as their server interface report to loadingCallback; its
        // dial and refresh buttons are routed to clickListener.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setDailClickListener(clickListener);
        loadingLayout.setRefreashClickListener(clickListener);

        adapter = new FlightChangeListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // isFastDoubleClick drops rapid repeat taps, so one tap sends one booking check
                // and starts one timer.
                if (!ClickUtil.isFastDoubleClick()) {
                    CtripActionLogUtil.logCode("c_item");
                    selectedFlight = adapter.flights.get(position);
                    // The tapped flight is stored first because the dialogs, price calculation and
                    // apply request that follow all read selectedFlight.
                    SenderResultModel resultModel = FlightChangeListSender.getIns().sendBookingCheckService(cacheBean, selectedFlight.productId, selectedFlight.policyId);
                    sessionToken = resultModel.getToken();
                    // Cancels every other TAG_SERVICE session except this new one, so a list load
                    // or earlier check still running cannot reply afterwards.
                    cancelOtherSession("TAG_SERVICE", resultModel.getToken());
                    BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
                    builder.setShowLoading(true).setCancelable(true).setServerInterface(senderCallback);
                    ExchangeSender.send(builder.create(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
                    // Clears the prices, flags, picker bounds and dates left over from any earlier
                    // flight before the new check's reply or timer can use them.
                    resetChangeState();
                    //超时时长由接口返回，超时后直接显示改签说明
                    listView.removeCallbacks(bookingTimeoutTask);
                    // limitTime is in seconds: a value of 3 posts a 3000 ms delay, and a value of
                    // 0 queues the task with no delay.
                    listView.postDelayed(bookingTimeoutTask, cacheBean.limitTime * 1000);
                }
            }
        });

        datePreView.setOnClickListener(clickListener);
        dateCurrentView.setOnClickListener(clickListener);
        dateAfterView.setOnClickListener(clickListener);

        calendarLayout.setOnClickListener(clickListener);

        // Until a date is set in cacheBean the labels keep their layout text and have no tag.
        bindDateLabels();
        selectDateView(dateCurrentView);

        return rootView;
    }


    private void bindDateLabels() {
        if (cacheBean.currChangeDate != null) {
            // The labels are formatted in the zone of the picked date, the day the list is loaded for.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            // Each label's Calendar is stored as its tag, and clickListener later passes that tag
            // to loadChangeList.
            sdf.setTimeZone(cacheBean.currChangeDate.getTimeZone());
            Calendar[] dates = getAdjacentDates(cacheBean.currChangeDate);
            datePreView.setText(sdf.format(dates[0].getTime()));
            datePreView.setTag(dates[0]);
            // The previous-day label is disabled when the comparison puts that day at or before
            // the current time, and enabled again when a later date moves it forward.
            if (DateUtil.compareCalendar(dates[0], Calendar.getInstance(), 2) <= 0) {
                datePreView.setEnabled(false);
            } else {
                datePreView.setEnabled(true);
            }
            dateCurrentView.setText(sdf.format(dates[1].getTime()));
            dateCurrentView.setTag(dates[1]);
            dateAfterView.setText(sdf.format(dates[2].getTime()));
            dateAfterView.setTag(dates[2]);
        }
    }

    private void selectDateView(View view) {
        // Exactly one of the three labels is left selected; the rest are cleared first.
        datePreView.setSelected(false);
        dateCurrentView.setSelected(false);
        dateAfterView.setSelected(false);
        view.setSelected(true);
    }

    /**
     * 当前选择日期，获取前一天，后一天，当天的日期
     *
     * @param origin 当前日期
     * @return 前一天，当天，后一天日期
     */
    private Calendar[] getAdjacentDates(Calendar origin) {
        Calendar preDay = (Calendar) origin.clone();
        preDay.add(Calendar.DATE, -1);
        Calendar nextDay = (Calendar) origin.clone();
        nextDay.add(Calendar.DATE, 1);
        // The middle entry is origin itself, not a copy, so the current label's tag is the same
        // object as cacheBean.currChangeDate.
        return new Calendar[]{
                preDay, origin, nextDay
        };
    }

    /**
     * Runs after each successful list load; the adapter is refreshed in every case.
     */
    final void refreshListOrEmpty() {
        if (cacheBean == null) {
            cacheBean = new FlightChangeListCacheBean();
        }
        // A null or empty list shows the empty view too.
        adapter.notifyDataSetChanged();
        if (cacheBean.changeEntities == null || cacheBean.changeEntities.isEmpty()) {
            loadingLayout.showNoDataView();
        }
    }

    /**
     * 加载选择日期当前返回航班列表
     *
     * @param date 当前日期
     */
    final void loadChangeList(Calendar date) {
        // Stores the date before sending, so a later refresh or a reselect from a dialog reloads
        // this same day.
        cacheBean.currChangeDate = date;
        SenderResultModel resultModel = FlightChangeListSender.getIns().sendChangeListService(cacheBean, DateUtil.formatCalendar(cacheBean.currChangeDate, 1));
        // Keeps only the new list request alive among TAG_SERVICE sessions, so an older list or
        // booking request cannot overwrite the new result.
        cancelOtherSession("TAG_SERVICE", resultModel.getToken());
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        // The reply goes to loadingLayout instead of senderCallback, which brings it to
        // loadingCallback and then refreshListOrEmpty.
        builder.setServerInterface(loadingLayout);
        ExchangeSender.send(builder.create(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
    }


    final String getPassengerNames() {
        // Names are joined with single spaces; a null passenger list gives an empty string.
        String names = "";
        if (cacheBean.passengers != null) {
            for (PassengerTicketInfoViewModel viewModel : cacheBean.passengers) {
                names += viewModel.passengerName + " ";
            }
        }
        if (names.length() != 0) {
            // Removes the one trailing space added after the last name, so two passengers give "A
            // B" and not "A B ".
            names = names.substring(0, names.length() - 1);
        }
        return names;
    }

    final PriceType calculateChangePrice() {
        // A negative per-person price marks a fee to be confirmed by phone; it is kept as it is
        // and not multiplied by the passenger count.
        boolean showNoFeeTip = selectedFlight.perChangePrice.priceValue < 0;
        // For example, a per-person price of 50 with 2 passengers gives 100, while a price of -1
        // stays -1.
        int priceValue = showNoFeeTip ? selectedFlight.perChangePrice.priceValue : selectedFlight.perChangePrice.priceValue * cacheBean.passengerCount;
        // Once the price-difference dialog has been shown, the updated total per person from the
        // reply replaces the list price: 80 for 2 passengers gives 160, and a negative total is
        // left unmultiplied.
        if (priceDiffShown && cacheBean.changeTotalPrice != null) {
            priceValue = cacheBean.changeTotalPrice.priceValue;
            if (priceValue >= 0) {
                priceValue *= cacheBean.passengerCount;
            }
        }
        return new PriceType(priceValue);
    }

    /**
     * @param priceVal 增加或减少
     */
    private void showPriceDiffDialog(String priceVal) {
        // Marks that the difference was shown, so calculateChangePrice switches to the new total
        // and submitChange passes the flag to the apply request.
        priceDiffShown = true;
        CtripDialogExchangeModelBuilder exchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "dialog_changetip_pata");
        // The total line multiplies the per-person changeTotalPrice by passengerCount, the same
        // rule calculateChangePrice applies for a non-negative total.
        String diffStr = ("对不起，机票差价 " + priceVal + "￥" +
                cacheBean.changeDiffPrice.getPriceValueForDisplay() +
                "/人X" + cacheBean.passengerCount + "\n" + "改签总费用变动至￥" +
                new PriceType(cacheBean.changeTotalPrice.priceValue * cacheBean.passengerCount).getPriceValueForDisplay());
        exchangeModelBuilder.setBackable(false).setSpaceable(false)
                .setPostiveText("继续提交").setNegativeText("重新选择").setDialogContext(diffStr);
        DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModelBuilder.creat(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 显示弹窗部分，改签说明
     */
    final void showChangeInfoDialog() {
        // A CUSTOMER dialog has no built-in text; its content view is built by getCustomerView,
        // and the dialog tag is the one dismissChangeInfoDialog looks up.
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "dialog_changetip_info");
        builder.setBackable(false).setSpaceable(false);
        DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
    }

    final void dismissChangeInfoDialog() {
        // The dialog is found by tag, so nothing happens if it is already gone.
        CtripBaseDialogFragmentV2 baseDialogFragmentV2 = (CtripBaseDialogFragmentV2) getFragmentManager().findFragmentByTag("dialog_changetip_info");
        if (baseDialogFragmentV2 != null) {
            baseDialogFragmentV2.dismissSelf();
        }
    }

    @Override
    public View getCustomerView(String tag) {
        // Inflated from the application context, with no parent, each time the dialog asks for its
        // view.
        View view = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_change_list_alert_layout, null);
        TextView  passengerName = (TextView) view.findViewById(R.id.passenger_name);
        TextView  changePrice = (TextView) view.findViewById(R.id.change_time);
        ImageView changeLogo = (ImageView) view.findViewById(R.id.change_logo);
        TextView changeInfo = (TextView) view.findViewById(R.id.change_info);
        TextView changeCraft = (TextView) view.findViewById(R.id.change_craft);
        TextView changeClass = (TextView) view.findViewById(R.id.change_class);
        TextView changePriceStr = (TextView) view.findViewById(R.id.change_price);
        TextView changeTv = (TextView) view.findViewById(R.id.change_tv1);
        TextView changeCurreny = (TextView) view.findViewById(R.id.change_curreny);

        // The name list here keeps a trailing space and skips null entries.
        passengerName.setText(joinPassengerNames());
        Calendar date = DateUtil.parseCalendar(selectedFlight.departTime);
        // The view named change_time shows the departure date, weekday and time, all parsed from
        // selectedFlight.departTime.
        changePrice.setText(DateUtil.formatCalendar(date, 7) + "（" + DateUtil.getWeekName(date) + "）" + DateUtil.formatCalendar(date, 13));

        int airlineIcon = DrawableResUtil.getAirlineIconId(selectedFlight.airlineCode);
        // An icon id of 0 means the airline has no drawable, so the logo is hidden instead of left
        // blank.
        if (airlineIcon != 0) {
            changeLogo.setImageResource(airlineIcon);
            changeLogo.setVisibility(View.VISIBLE);
        } else {
            changeLogo.setVisibility(View.GONE);
        }
        String flightNo = selectedFlight.airlineSName + selectedFlight.flightNo;

        changeInfo.setText(flightNo);
        changeCraft.setText(selectedFlight.craftDesc);
        changeClass.setText(selectedFlight.classDesc);
        // For the phone-quote case the amount and currency are blanked and replaced by the notice;
        // otherwise the total comes from calculateChangePrice.
        if (selectedFlight.perChangePrice.priceValue < 0) {
            changeTv.setText("提交改签申请后，示例旅行会电话联系您确认具体改签费用");
            changeCurreny.setText("");
            changePriceStr.setText("");
        } else {
            changePriceStr.setText(calculateChangePrice().getPriceValueForDisplay());
        }

        // Both buttons go to clickListener: the left one only closes the dialog, and the right one
        // continues toward the PATA query or the apply request.
        view.findViewById(R.id.lef_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.right_btn).setOnClickListener(clickListener);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private String joinPassengerNames() {
        String names = "";
        for (PassengerTicketInfoViewModel passenger : cacheBean.passengers) {
            if (passenger != null) {
                names = names + passenger.passengerName + " ";
            }
        }
        return names;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Serves the date labels, the loading layout buttons, the calendar entry and the
            // change-info dialog buttons; fast repeat clicks are ignored for all of them.
            if (!ClickUtil.isFastDoubleClick()) {
                switch (v.getId()) {
                    case R.id.change_date_pre:
                    case R.id.change_date_current:
                    case R.id.change_date_after:
                        if (v.getId() == R.id.change_date_pre) {
                            CtripActionLogUtil.logCode("c_before");
                        } else if (v.getId() == R.id.change_date_after) {
                            CtripActionLogUtil.logCode("c_next");
                        }
                        selectDateView(v);
                        // Each label's tag is the Calendar set by bindDateLabels; that date
                        // becomes currChangeDate in loadChangeList.
                        loadChangeList((Calendar) v.getTag());
                        break;
                    case R.id.load_layout_dail_btn:
                        PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                        break;
                    case R.id.load_layout_refreash_btn:
                        // Retries with the stored date, which is the last one a list was requested
                        // for.
                        loadChangeList(cacheBean.currChangeDate);
                        break;
                    case R.id.change_calendar_layout:
                        CtripActionLogUtil.logCode("c_check_date");
                        CtripCalendarModel.CalendarSelectExchangeModelBuilder exchangeModelBuilder =
                                new CtripCalendarModel.CalendarSelectExchangeModelBuilder(589825);
                        Calendar curDate = Calendar.getInstance();
                        // The latest selectable day is the ticket print time minus one day plus
                        // twelve months.
                        Calendar maxDate = DateUtil.parseCalendar(cacheBean.ticketPrintTime);
                        maxDate.add(Calendar.DATE, -1);
                        maxDate.add(Calendar.MONTH, 12);
                        exchangeModelBuilder.setmMaxDate(maxDate);
                        exchangeModelBuilder.setmMinDate(curDate);
                        // Counts the months shown from the current month to the last one,
                        // inclusive. For example, with the current month at index 10 and the max
                        // date at index 2 of the next year, 1 * 12 - 8 + 1 gives 5 months.
                        int year = maxDate.get(Calendar.YEAR) - curDate.get(Calendar.YEAR);
                        int month = maxDate.get(Calendar.MONTH) - curDate.get(Calendar.MONTH);
                        exchangeModelBuilder.setnTotalMonth(year * 12 + month + 1);
                        exchangeModelBuilder.setmTitleText("选择改签日期");
                        if (cacheBean.currChangeDate != null) {
                            exchangeModelBuilder.setmSelectedDate(cacheBean.currChangeDate);
                        }
                        CalendarLauncher.goCalendar(getActivity(), exchangeModelBuilder.creat());
                        break;
                    case R.id.lef_btn:
                        dismissChangeInfoDialog();
                        break;
                    case R.id.right_btn:
                        dismissChangeInfoDialog();
                        // A selectedFlight is only present after an item tap, so this button does
                        // nothing before the first selection.
                        if (selectedFlight != null) {
                            // Only a positive per-person fee triggers the PATA price query first;
                            // a zero or phone-quote price goes straight to the apply request.
                            if (selectedFlight.perChangePrice.priceValue > 0) {
                                SenderResultModel resultModel = FlightChangeListSender.getIns().getPATAResult(cacheBean, selectedFlight);
                                BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
                                // Not cancelable, unlike the booking check, so its reply always
                                // reaches senderCallback.
                                builder.setShowLoading(true).setCancelable(false).setServerInterface(senderCallback);
                                ExchangeSender.send(builder.create(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
                            } else {
                                submitChange();
                            }
                        }
                        break;
                }
            }
        }
    };

    final void resetChangeState() {
        // The prices of the previous attempt are cleared so calculateChangePrice falls back to the
        // list price until a new reply sets them.
        cacheBean.changeDiffPrice = null;
        cacheBean.changeTotalPrice = null;
        needsTimeChange = false;
        priceDiffShown = false;

        timeout = false;
        bookingChecked = false;

        needsTimeChange = false;
        pickerMinTime = null;
        pickerMaxTime = null;
        changeStartDate = null;
        contactTime = null;
    }

    final void submitChange() {
        if (!needsTimeChange) {
            Calendar now = DateUtil.getCurrentCalendar();
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
        }
        // A null changeStartDate or contactTime means the user did not pick one in the time
        // picker; priceDiffShown tells the sender whether the price difference was already shown.
        SenderResultModel resultModel = FlightChangeListSender.getIns().sendChangeApplyService(cacheBean, selectedFlight, changeStartDate, contactTime, priceDiffShown);
        // Cancels other TAG_SERVICE requests so only this apply request can still report back.
        cancelOtherSession("TAG_SERVICE", resultModel.getToken());
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(true).setCancelable(false).setServerInterface(senderCallback);
        ExchangeSender.send(builder.create(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
    }

    final void showTimeChangeDialog() {
        // Marks the contact-time step as done and clears any earlier picker bounds and chosen
        // times; buildContactTimeText then sets contactTime again from the cache.
        needsTimeChange = true;
        pickerMinTime = null;
        pickerMaxTime = null;
        changeStartDate = null;
        contactTime = null;
        CtripDialogExchangeModelBuilder exchangeModelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "dialog_changetip_time");
        exchangeModelBuilder.setBackable(false).setSpaceable(false)
                .setPostiveText("提交改签").setNegativeText("其他时间").setDialogContext(buildContactTimeText());
        DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModelBuilder.creat(), FlightChangeListFragment.this, (CtripBaseActivityV2) getActivity());
    }

    private String buildContactTimeText() {
        String dialogText;

        // With no contact time in the cache the dialog text is empty and contactTime stays null,
        // which later makes computeTimeWindow leave both picker bounds null.
        if (StringUtil.isEmpty(cacheBean.contactTime)) {
            dialogText = "";
        } else {
            // The parsed time is kept in the field so it is sent with the apply request and used
            // as the base for the picker range.
            contactTime = DateUtil.parseCalendar(cacheBean.contactTime);
            dialogText = "如改签遇到问题，示例旅行会在" + DateUtil.formatCalendar(contactTime, 14) + " " +
                    DateUtil.formatCalendar(contactTime, 13) + "前联系您。";
        }
        return dialogText;
    }

    private void computeTimeWindow() {
        // Results go only into pickerMinTime and pickerMaxTime; on every early return they stay
        // null, as set by showTimeChangeDialog.
        if (contactTime == null) {
            // 没有联系时间时不计算可选时间范围
            return;
        }
        Calendar now = Calendar.getInstance();
        Calendar threeDaysLaterContactWindow = (Calendar) now.clone();
        threeDaysLaterContactWindow.add(Calendar.DATE, 1);
        threeDaysLaterContactWindow.set(Calendar.HOUR_OF_DAY, 22);
        threeDaysLaterContactWindow.set(Calendar.MINUTE, 0);
        threeDaysLaterContactWindow.set(Calendar.SECOND, 0);

        // This is tomorrow at 22:00, despite the name; when the comparison puts contactTime later
        // than that, no range is set.
        if (DateUtil.compareCalendar(contactTime, threeDaysLaterContactWindow, 3) > 0) {
            // 联系时间晚于次日22:00时不设置可选时间范围
            return;
        }

        Calendar todayStart = (Calendar) now.clone();
        todayStart.set(Calendar.HOUR_OF_DAY, 7);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Calendar todayEnd = (Calendar) now.clone();
        todayEnd.set(Calendar.HOUR_OF_DAY, 22);
        todayEnd.set(Calendar.MINUTE, 0);
        todayEnd.set(Calendar.SECOND, 0);

        Calendar tomorrowStart = (Calendar) now.clone();
        tomorrowStart.add(Calendar.DATE, 1);
        tomorrowStart.set(Calendar.HOUR_OF_DAY, 7);
        tomorrowStart.set(Calendar.MINUTE, 0);
        tomorrowStart.set(Calendar.SECOND, 0);
        // For example, a contact time of 05:00 today gives 07:00 today, 23:30 today gives 07:00
        // tomorrow, 14:20 gives 15:00, and 21:30 gives 22:00 as the earliest time.
        if (contactTime.getTimeInMillis() <= todayStart.getTimeInMillis()) {
            //联系时间不晚于当天7:00，最小时间为当天7:00
            pickerMinTime = todayStart;
        } else if (contactTime.getTimeInMillis() > todayEnd.getTimeInMillis() &&
                contactTime.getTimeInMillis() <= tomorrowStart.getTimeInMillis()) {
            //联系时间晚于当天22:00且不晚于次日7:00，最小时间设置为次日7:00
            pickerMinTime = tomorrowStart;
        } else {
            //其他情况取联系时间一个小时以后的整点
            Calendar tmpMinTime = (Calendar) contactTime.clone();
            tmpMinTime.add(Calendar.HOUR_OF_DAY, 1);
            tmpMinTime.set(Calendar.MINUTE, 0);
            tmpMinTime.set(Calendar.SECOND, 0);
            pickerMinTime = tmpMinTime;
        }

        //最大时间设置为次日23:00
        pickerMaxTime = threeDaysLaterContactWindow;
        // pickerMaxTime is the same object as the tomorrow 22:00 limit used in the check above;
        // adding an hour after that check turns it into tomorrow 23:00.
        pickerMaxTime.add(Calendar.HOUR_OF_DAY, 1);
    }


    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        if ("dialog_changetip_time".equals(dialogTag)) {
            //更多时间可选 转向自定义时间
            computeTimeWindow();
            FlightWheelData wheelData = new FlightWheelData();
            // The bounds may be null when no contact time exists or it is later than tomorrow
            // 22:00; the wheel data receives them as they are.
            wheelData.setTimeRange(pickerMinTime, pickerMaxTime);
            FlightWheelFragment pickerFragment = new FlightWheelFragment();
            pickerFragment.setListener(new PickerSelectListener() {
                @Override
                public void onSelected(FlightWheelData data) {
                    if (data != null) {
                        //选择了起飞日期，并点击了提交改签
                        Calendar[] timeArray = data.getSelectedTimes();
                        // A reply without exactly two times, or with null entries, keeps the
                        // earlier values, and the request is still submitted.
                        if (timeArray != null && timeArray.length == 2) {
                            if (timeArray[0] != null) {
                                changeStartDate = timeArray[0];
                            }
                            if (timeArray[1] != null) {
                                contactTime = timeArray[1];
                            }
                        }
                        // Submits only when the picker returns data; a null result sends nothing.
                        submitChange();
                    }
                }
            });
            pickerFragment.setWheelData(wheelData);
            // The picker is added as a fragment under its own tag name, not shown as a dialog.
            FragmentHelper.addFragment(getFragmentManager(), pickerFragment, pickerFragment.getTagName());
        } else if ("dialog_changetip_pata".equals(dialogTag)) {
            //差价提示 重新选择
            loadChangeList(cacheBean.currChangeDate);
        }
    }

    @Override
    public void onPositiveBtnClick(String dialogTag) {
        if ("tag_error_dialog".equals(dialogTag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
        } else if ("dialog_changetip_time".equals(dialogTag)) {
            //使用当前联系时间提交改签
            submitChange();
        } else if ("dialog_changetip_pata".equals(dialogTag)) {
            //继续提交
            if (needsTimeChange) {
                //已显示过联系时间提示，直接提交
                submitChange();
            } else {
                // 需要展示PATA时间选择
                showTimeChangeDialog();
            }
        }
    }

    @Override
    public void onSingleBtnClick(String dialogTag) {
        if ("dialog_changetip_fail".equals(dialogTag)) {
            // The change-failed dialog goes back to FlightChangeActivity; CLEAR_TOP with
            // SINGLE_TOP clears the activities above it in the task.
            Intent intent = new Intent(getActivity(), FlightChangeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("", 1);
            getActivity().startActivity(intent);
        } else if ("dialog_classfull_pnr".equals(dialogTag)) {
            // After the sold-out dialog the list for the current day is reloaded so the user can
            // pick again.
            loadChangeList(cacheBean.currChangeDate);
        }
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // Returns loadingLayout for every tag, so the loading layout gets all service callbacks
        // routed through this method.
        ArrayList<ServerInterface> list = new ArrayList<>();
        list.add(loadingLayout);
        return list;
    }
}
