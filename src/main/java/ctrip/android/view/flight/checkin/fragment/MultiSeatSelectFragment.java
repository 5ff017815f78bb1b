/*
 * Seat map for booking several passengers at once. onCreateView takes the cached seat data from
 * mViewData and registers each unbooked passenger in seatOf with no seat. It then flattens the
 * column-major seat model into SeatInfo cells plus row and column headers, and listens to taps on
 * the map. onSeatClick moves seats in and out of seatOf and marks the cells. submitSeatBooking
 * checks that every passenger has a seat, writes the seats into the cache's submit list and opens
 * SeatInfoActivity; showQuitDialog confirms leaving.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.checkin.SeatInfoActivity;
import ctrip.android.view.flight.common.widget.seatselect.CtripSeatSelectView;
import ctrip.android.view.flight.common.widget.seatselect.SeatClickListener;
import ctrip.android.view.flight.common.widget.seatselect.SeatColumnInfo;
import ctrip.android.view.flight.common.widget.seatselect.SeatInfo;
import ctrip.android.view.flight.common.widget.seatselect.SeatRowInfo;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.sender.flight.checkin.bean.FlightSeatChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightSeatColumnViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatInfoViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Seat picker for several passengers of an order: each free seat tapped goes to the next passenger
 * without one (in the order's order), a passenger's seat tapped again is given back; all of them
 * must have one before the seats go on to be reviewed.
 */
public class MultiSeatSelectFragment extends CtripServiceFragment implements DialogButtonListener2, SeatClickListener {
    /**
     * The cache bean passed in as mViewData; onCreateView must run before the tap and submit paths
     * use it.
     */
    private FlightSeatChooseCacheBean seatChooseCache;
    /**
     * Maps each passenger name to the chosen seat, null while none is chosen. The LinkedHashMap
     * keeps the order of unBookedPassengerList, which decides who gets the next free seat and the
     * order of the submitted list. Duplicate names collapse into one entry.
     */
    private final LinkedHashMap<String, SeatInfo> seatOf = new LinkedHashMap<String, SeatInfo>();
    /**
     * Set as soon as any seat is assigned and never cleared, even when the seat is given back, so
     * the quit prompt still shows after an undo.
     */
    private boolean changed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "flight_seat_multi";
        View view = inflater.inflate(R.layout.seat_select_fragment, null);
        CtripSeatSelectView seatSelectView = (CtripSeatSelectView) view.findViewById(R.id.seat_select_view);
        seatChooseCache = (FlightSeatChooseCacheBean) mViewData;
        for (String passenger : seatChooseCache.selectedFlightSeatSequenceViewModel.unBookedPassengerList) {
            seatOf.put(passenger, null);
        }
        ArrayList<SeatInfo> seats = new ArrayList<SeatInfo>();
        List<SeatRowInfo> rows = new ArrayList<SeatRowInfo>();
        List<SeatColumnInfo> columns = new ArrayList<SeatColumnInfo>();
        // The model is column-major: each column holds its seats by row position, so the outer
        // loop runs over columns and row headers are created as rows are first met.
        for (int columnPos = 0; columnPos < seatChooseCache.seatColumnList.size(); columnPos++) {
            FlightSeatColumnViewModel column = seatChooseCache.seatColumnList.get(columnPos);
            columns.add(new SeatColumnInfo(columnPos, column.seatColumnNo));
            for (int rowPos = 0; rowPos < column.seatRowList.size(); rowPos++) {
                FlightSeatInfoViewModel seatModel = column.seatRowList.get(rowPos);
                // A row header is added the first time a row position appears. With columns of 10
                // and 12 seats, the first column creates rows 0-9 and the second adds rows 10 and
                // 11, taking their numbers from that column's seats.
                if (rows.size() <= rowPos) {
                    rows.add(new SeatRowInfo(rowPos, seatModel.seatRowNo));
                }
                // Each cell takes its positions and status from the model, and the column's
                // isRoute flag is copied to every cell of that column.
                SeatInfo seat = new SeatInfo(0, rowPos, columnPos, seatModel.status, 0, column.isRoute);
                // Row and column numbers are kept on the cell because submitSeatBooking builds the
                // booking from them, not from positions.
                seat.rowNo = seatModel.seatRowNo;
                seat.columnNo = column.seatColumnNo;
                seats.add(seat);
            }
        }
        seatSelectView.setSeatData(seats, rows, columns);
        seatSelectView.setOnSeatSelectListener(this);
        return view;
    }

    @Override
    public void onSeatClick(SeatInfo seatInfo, int rowPos, int columnPos, String businessTag) {
        if (getActivity() == null) {
            return;
        }
        CtripActionLogUtil.logCode("c_seat_item");
        // A seat this fragment assigned is given back: its passenger has no seat again and the
        // cell is free, while changed stays true.
        if (seatInfo.status == FlightSeatStatusEnum.SEAT_SELF_BOOK) {
            seatOf.put(seatInfo.passengerName, null);
            seatInfo.status = FlightSeatStatusEnum.SEAT_CAN_BOOK;
            seatInfo.passengerName = "";
        } else if (seatInfo.status == FlightSeatStatusEnum.SEAT_CAN_BOOK) {
            // Passengers are tried in insertion order, and the first one without a seat gets the
            // tapped seat; when all of them have one, the tap does nothing. With A and B, taps on
            // 12C and 12D give A 12C and B 12D; giving back 12C and then tapping 14A gives A 14A.
            for (String passenger : seatOf.keySet()) {
                if (seatOf.get(passenger) == null) {
                    seatOf.put(passenger, seatInfo);
                    seatInfo.status = FlightSeatStatusEnum.SEAT_SELF_BOOK;
                    seatInfo.passengerName = passenger;
                    changed = true;
                    break;
                }
            }
        }
    }

    /** Sends the passengers' seats on to be reviewed, once each passenger has one. */
    public void submitSeatBooking() {
        // Counts the passengers still without a seat; the toast shows that number, and nothing is
        // sent while it is above zero.
        int missing = 0;
        for (SeatInfo seat : seatOf.values()) {
            if (seat == null) {
                missing++;
            }
        }
        if (missing > 0) {
            ToastUtil.show(CtripBaseApplication.getInstance().getString(R.string.seat_someone_not_select, missing));
            return;
        }
        // The submit list is rebuilt from scratch, so repeated submits do not pile up entries; it
        // gets one view model per passenger, in seatOf order.
        seatChooseCache.submitBookPassangerList.clear();
        for (SeatInfo seat : seatOf.values()) {
            FlightSeatInfoViewModel viewModel = new FlightSeatInfoViewModel();
            viewModel.passengerName = seat.passengerName;
            viewModel.seatRowNo = seat.rowNo;
            viewModel.seatColumnNo = seat.columnNo;
            seatChooseCache.submitBookPassangerList.add(viewModel);
        }
        // Opens the review page with the same cache bean, which now holds the submit list; the
        // cast assumes the host is a CtripBaseActivityV2.
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(SeatInfoActivity.class), seatChooseCache,
                new BussinessSendModelBuilder().setRequestCode(26505).create(), this, (CtripBaseActivityV2) getActivity());
    }

    /** Leaving asks first on the back key or once a seat was picked. */
    public void showQuitDialog(boolean isClickBackButton) {
        if (getActivity() == null) {
            return;
        }
        // The back key always asks. Otherwise the page asks only after a seat was assigned, and an
        // untouched page just closes.
        if (isClickBackButton || changed) {
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "");
            builder.setDialogContext(getString(R.string.seat_quite_notice)).setPostiveText(getString(R.string.order_back))
                    .setNegativeText(getString(R.string.voice_btn_cancel));
            // This fragment is the dialog listener, so a confirm lands in onPositiveBtnClick.
            DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Cancel leaves the page and the picks as they are.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
    }
}
