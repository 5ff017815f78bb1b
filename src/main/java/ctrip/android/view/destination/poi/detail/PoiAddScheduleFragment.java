/*
 * Lets the user pick a visit date for a point of interest and submit a request that adds it to
 * their schedule, as a frameless dialog. newInstance puts the POI values into the arguments, and
 * onCreate copies them into static fields. onCreateView shows the name and wires up the date view
 * and confirm button. Tapping the date opens a calendar picker, and setSelectedDate stores and
 * shows the picked date. Confirm validates the date, shows a progress dialog and sends the
 * request; the callback dismisses the progress dialog, shows a toast and closes the host activity
 * on failure or on a true result.
 */
package ctrip.android.view.destination.poi.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.districtEx.DistrictScheduleAddResponse;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.inter.ModuleManager;
import ctrip.sender.myctrip.MyTravelListSender;

import java.util.Calendar;

public class PoiAddScheduleFragment extends DialogFragment {
    /**
     * These POI values are static, so every instance shares them; onCreate overwrites them, so the
     * most recently created instance decides what any open dialog submits.
     */
    static int poiType = 0;
    static int poiId = 0;
    static String poiName = "";// 当前poi的名字
    static int resourceId = 0;

    /**
     * Created by showProcessDialog and dismissed by the request callbacks in submit; it stays null
     * until the first submit.
     */
    CtripProcessDialogFragmentV2 processDialog;

    /**
     * Time of the last toast actually shown; it is static, so the throttle in showToast spans all
     * instances.
     */
    private static long lastToastTime = 0;
    private static int toastDuration = 2000;// 毫秒

    /**
     * The values go into the arguments Bundle so they survive fragment recreation, and onCreate
     * reads them back under the same keys.
     */
    public static PoiAddScheduleFragment newInstance(int poiType, int poiId, String poiName, int resourceId) {
        PoiAddScheduleFragment f = new PoiAddScheduleFragment();

        Bundle args = new Bundle();
        args.putInt("poiType", poiType);
        args.putInt("poiId", poiId);
        args.putString("poiName", poiName);
        args.putInt("resourceId", resourceId);

        f.setArguments(args);
        return f;
    }

    /**
     * Serializes the progress-type builder into the arguments under KEY_MODEL and adds the dialog
     * through the activity's fragment manager. commitAllowingStateLoss lets the commit go through
     * even after the activity has saved its state, but the dialog may then not be restored.
     */
    private void showProcessDialog(String text) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, "0");
        builder.setDialogContext("添加中...").setSpaceable(false).setBackable(false).setNegativeText("取消");
        Bundle args = new Bundle();
        args.putSerializable(CtripBaseDialogFragmentV2.KEY_MODEL, builder);
        processDialog = CtripProcessDialogFragmentV2.newInstance(args);
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
        trans.add(processDialog, "CtripProcessDialog");
        trans.commitAllowingStateLoss();
    }

    /**
     * Opens the calendar picker with today as the earliest date and a date 200 days ahead as the
     * latest, six months shown, and the current time preselected.
     */
    final void openCalendar() {
        CtripCalendarModel.CalendarSelectExchangeModelBuilder modelBuilder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(
                8705);

        Calendar curDate = DateUtil.getCurrentCalendar();

        Calendar lastDate = Calendar.getInstance();
        // Copies only year, month and day from the current date into a fresh Calendar and then
        // adds 200 days; the time-of-day fields keep whatever Calendar.getInstance returned.
        lastDate.set(curDate.get(Calendar.YEAR), curDate.get(Calendar.MONTH), curDate.get(Calendar.DAY_OF_MONTH));
        lastDate.add(Calendar.DATE, 200);

        modelBuilder.mMinDate = curDate;
        modelBuilder.mMaxDate = lastDate;
        modelBuilder.nTotalMonth = 6;
        modelBuilder.mSelectedDate = Calendar.getInstance();
        modelBuilder.bCanChooseSameDay = true;
        modelBuilder.mCodeTitle = "HO103";
        CtripCalendarModel calendarModel = modelBuilder.creat();

        CalendarLauncher.goCalendar(getActivity(), calendarModel);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog, because the base dialog is built with
        // the theme that setStyle stores.
        setStyle(STYLE_NO_FRAME, R.style.CtripGSPoiAddDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Shows a custom toast, centered horizontally and 150 dp from the top, unless the text is
     * empty or no more than toastDuration ms have passed since the last shown toast. For example,
     * a toast shown at 1000 ms blocks one at 2500 ms (1500 is not above 2000) but lets one through
     * at 3001 ms.
     */
    public void showToast(String text) {
        if (!StringUtil.isEmpty(text)) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastToastTime > toastDuration) {

                Toast toast = new Toast(CtripBaseApplication.getInstance());
                LayoutInflater inflate = LayoutInflater.from(CtripBaseApplication.getInstance());
                View toastView = inflate.inflate(R.layout.common_toast, null);
                TextView contentTv = (TextView) toastView.findViewById(R.id.toast_message);
                contentTv.setText(text);
                toast.setView(toastView);
                toast.setDuration(toastDuration);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dipToPixel(150.0F));
                toast.show();

                // Updated only when a toast is actually shown, so suppressed calls do not extend
                // the quiet period.
                lastToastTime = curTime;
            }
        }
    }

    private Calendar selectedDate;

    private TextView dateView;

    /**
     * Must be called after onCreateView, because it writes into dateView. It keeps the date for
     * formatSelectedDate and shows it with the zero-based Calendar.MONTH shifted by one, so MONTH
     * 0 appears as 1月, followed by the weekday name.
     */
    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        dateView.setText(selectedDate.get(Calendar.YEAR) + "年" + (selectedDate.get(Calendar.MONTH) + 1) + "月"
                + selectedDate.get(Calendar.DATE) + "日" + "  " + DateUtil.getWeekName(selectedDate));
    }

    /**
     * Checks the displayed date text rather than selectedDate. When the text is empty it shows a
     * hint toast, marks dateView selected and returns false, so submit sends nothing.
     */
    protected boolean validateInput() {
        boolean res = true;
        if (StringUtil.isEmpty(dateView.getText().toString())) {
            showToast("请选择游玩时间");
            dateView.setSelected(true);
            res = false;
        }

        return res;
    }

    /**
     * Sends the add-schedule request with the static POI values and the formatted date; the
     * progress dialog stays up until a callback answers.
     */
    public void submit() {
        if (validateInput()) {
            showProcessDialog("添加中...");
            ModuleManager
                    .getTtdSender()
                    .sendTtdAddScheduleRequest(
                            new ResponseCallback<DistrictScheduleAddResponse>(this, null) {
                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    // On failure the progress dialog is dismissed and the host
                                    // activity closed before the failure toast shows.
                                    processDialog.dismissSelf();
                                    getActivity().finish();
                                    ToastUtil.show("添加失败");
                                }

                                @Override
                                public void onSuccess(DistrictScheduleAddResponse response) {
                                    processDialog.dismissSelf();

                                    // A null response or a false result leaves the activity open
                                    // so the user can try again; only a true result records the
                                    // entry and closes the activity.
                                    if (response == null) {
                                        ToastUtil.show("添加失败");
                                    } else {
                                        if (response.result) {
                                            ToastUtil.show("添加成功");
                                            MyTravelListSender.getInstance().addAnOrder();
                                            getActivity().finish();
                                        } else {
                                            ToastUtil.show("添加失败");
                                        }
                                    }
                                }

                            }, poiId, resourceId, poiType, poiName, formatSelectedDate(), 0, "");
        }
    }

    /**
     * Formats selectedDate with DateUtil style 1; selectedDate is set only through
     * setSelectedDate.
     */
    public String formatSelectedDate() {
        return DateUtil.formatCalendar(selectedDate, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, the static fields keep the values left by any earlier instance.
        if (arguments != null) {
            poiType = arguments.getInt("poiType");
            poiId = arguments.getInt("poiId");
            resourceId = arguments.getInt("resourceId");
            poiName = arguments.getString("poiName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gs_poi_shedule_add_dialog_layout, container, false);
        // A 2000 px minimum width makes the root ask for more width than its content needs, so the
        // frameless dialog is not sized to its content.
        view.setMinimumWidth(2000);

        ((TextView) view.findViewById(R.id.gs_add_schedule_poiname)).setText(poiName);
        dateView = (TextView) view.findViewById(R.id.gs_add_schedule_date);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar();
            }
        });

        ((TextView) view.findViewById(R.id.gs_add_schedule_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the double-click check, so every tap is logged, while
                // a tap that ClickUtil reports as a fast double click does not submit again.
                ActionLogger.logCode("c_puls_schedule_confirm");
                if (!ClickUtil.isFastDoubleClick()) {
                    submit();
                }
            }
        });

        return view;
    }
}
