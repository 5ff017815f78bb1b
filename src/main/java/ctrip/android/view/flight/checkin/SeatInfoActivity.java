/*
 * Shows the seats chosen for an order and submits the booking. onCreate takes the seat-choose
 * cache bean from view data. It fills the route, the notice, the flight and cabin rows, and one
 * numbered row per passenger, and it wires the title button to submitSeats. submitSeats sends the
 * booking request with submitCallback as its listener. Success shows a single-button message built
 * from the bean's result text, and failure shows a two-button dialog whose tag depends on the
 * cause. The dialog callbacks close the screen, retry the submit, or dial the service phone,
 * depending on that tag.
 */
package ctrip.android.view.flight.checkin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightSeatChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightSeatInfoViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatSequenceViewModel;
import ctrip.sender.flight.checkin.sender.FlightSeatChooseSender;

import java.util.ArrayList;

public class SeatInfoActivity extends CtripServerActivity implements DialogButtonListener2, DialogButtonListener3 {
    /**
     * Set from mViewData in onCreate and later dereferenced with no null check, so view data must
     * be this bean type.
     */
    FlightSeatChooseCacheBean cacheBean;
    private final String submitFailTag = "submit_fail";
    /**
     * Response handler for submitSeats, shared by the first submit and every retry.
     */
    private ServerInterface submitCallback = new ServerInterface() {
        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean hasReceiveData) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder;
            // Error code 90001 gets a network-error dialog whose positive button dials the service
            // phone. Its tag is not "submit_fail", so onPositiveBtnClick takes the call branch and
            // onNegtiveBtnClick just finishes.
            if (responseModel.getErrorCode() == 90001) {
                modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "error dialog with call");
                modelBuilder.setBackable(false).setSpaceable(false).setPostiveText("\u62e8\u6253\u7535\u8bdd").setNegativeText(CtripBaseApplication.getInstance().getResources().getString(R.string.yes_i_konw)).setDialogContext(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect)).setDialogTitle(CtripBaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect_title));
            } else {
                // Any other failure shows the server's error text with retry and return buttons
                // under the "submit_fail" tag.
                modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "submit_fail");
                modelBuilder.setBackable(false).setSpaceable(false).setDialogContext(responseModel.getErrorInfo()).setPostiveText(CtripBaseApplication.getInstance().getString(R.string.seat_select_retry)).setNegativeText(CtripBaseApplication.getInstance().getString(R.string.return_btn));
            }
            DialogHelper2.showDialogFragment(SeatInfoActivity.this.getSupportFragmentManager(), modelBuilder.creat(), null, SeatInfoActivity.this);
        }

        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean hasReceiveData) {
            // The message comes from cacheBean.resultMsg with each "|" turned into a line break,
            // so "12A|12B" shows on two lines; null is passed on unchanged. Its single button
            // leads to onSingleBtnClick.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
            String errorMsg = SeatInfoActivity.this.cacheBean.resultMsg;
            String errorMsg2 = errorMsg != null ? errorMsg.replace("|", "\n") : errorMsg;
            modelBuilder.setBackable(false).setSpaceable(false).setDialogContext(errorMsg2).setSingleText(CtripBaseApplication.getInstance().getString(R.string.ok));
            DialogHelper2.showDialogFragment(SeatInfoActivity.this.getSupportFragmentManager(), modelBuilder.creat(), null, SeatInfoActivity.this);
        }
    };

    private void setTextById(View v, int resId, String text) {
        ((TextView) v.findViewById(resId)).setText(text);
    }

    /**
     * Sends the order id and flight number of the selected sequence, plus the passenger list. The
     * request is not cancelable and shows a cover and a loading indicator with a committing text.
     */
    protected void submitSeats() {
        FlightSeatSequenceViewModel flightSeatSequenceViewModel = this.cacheBean.selectedFlightSeatSequenceViewModel;
        SenderResultModel sendmodel = FlightSeatChooseSender.getInstance().sendFlightSendBookSubmit(this.cacheBean, flightSeatSequenceViewModel.orderID, flightSeatSequenceViewModel.flightNo, this.cacheBean.submitBookPassangerList);
        CtripBussinessExchangeModel.BussinessSendModelBuilder smb = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendmodel);
        smb.setCancelable(false).setShowCover(true).setShowLoading(true).setProcessText(CtripBaseApplication.getInstance().getString(R.string.commintting_room)).setServerInterface(this.submitCallback);
        ExchangeSender.send(smb.create(), null, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PageCode is set before super.onCreate, so it is already in place while the base class
        // runs its creation.
        this.PageCode = "flight_seat_submit";
        super.onCreate(savedInstanceState);
        if (this.mViewData != null) {
            this.cacheBean = (FlightSeatChooseCacheBean) this.mViewData;
        }
        setContentView(R.layout.seat_has_select_layout);
        CtripTitleView titleView = (CtripTitleView) findViewById(R.id.seat_has_select_title);
        titleView.setOnTitleClickListener(new CtripTitleView.OnTitleClickListener() {
            @Override
            public void onButtonClick(View v) {
                SeatInfoActivity.this.submitSeats();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onLogoClick(View v) {
            }
        });
        // The sequence model may be null; in that case the flight and cabin rows are still added
        // but left blank.
        FlightSeatSequenceViewModel flightSeatSequenceViewModel = this.cacheBean.selectedFlightSeatSequenceViewModel;
        TextView textView = (TextView) findViewById(R.id.depart_and_arrive_city);
        TextView infoTv = (TextView) findViewById(R.id.notice);
        View kindView = getLayoutInflater().inflate(R.layout.seat_infobar_title, null);
        View seatView = getLayoutInflater().inflate(R.layout.seat_infobar_title, null);
        if (flightSeatSequenceViewModel != null) {
            textView.setText(flightSeatSequenceViewModel.departCityName + " - " + flightSeatSequenceViewModel.arriveCityName);
            infoTv.setText(CtripBaseApplication.getInstance().getString(R.string.seat_submit_notice_content));
            setTextById(kindView, R.id.text_1, CtripBaseApplication.getInstance().getString(R.string.seat_select_flightno));
            setTextById(kindView, R.id.text_2, flightSeatSequenceViewModel.airlineShortName + flightSeatSequenceViewModel.flightNo);
            setTextById(seatView, R.id.text_1, CtripBaseApplication.getInstance().getString(R.string.seat_select_space));
            setTextById(seatView, R.id.text_2, flightSeatSequenceViewModel.classGrade);
        }
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.seat_info_layout);
        infoLayout.addView(kindView);
        infoLayout.addView(seatView);
        // One row per passenger, numbered from 1, showing the name and the seat as row followed by
        // column, so row "12" and column "A" give "12A". With an empty list only the flight and
        // cabin rows appear.
        ArrayList<FlightSeatInfoViewModel> infoList = this.cacheBean.submitBookPassangerList;
        int size = infoList.size();
        for (int i = 0; i < size; i++) {
            FlightSeatInfoViewModel seatInfo = infoList.get(i);
            View v = getLayoutInflater().inflate(R.layout.seat_infobar, null);
            // The last row hides its bottom divider.
            if (i == size - 1) {
                v.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
            }
            setTextById(v, R.id.text_1, String.valueOf(i + 1));
            setTextById(v, R.id.text_2, seatInfo.passengerName);
            setTextById(v, R.id.text_3, seatInfo.seatRowNo + seatInfo.seatColumnNo);
            infoLayout.addView(v);
        }
    }

    /**
     * Single button of the success dialog: set RESULT_OK and close.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        setResult(-1);
        finish();
    }

    /**
     * "submit_fail" resends the same submit; any other tag, as on the network-error dialog, dials
     * the service phone.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (tag.equals("submit_fail")) {
            submitSeats();
        } else {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
        }
    }

    /**
     * Both branches finish the screen, but only a return from the "submit_fail" dialog reports
     * RESULT_OK.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (tag.equals("submit_fail")) {
            setResult(-1);
            finish();
            return;
        }
        finish();
    }
}
