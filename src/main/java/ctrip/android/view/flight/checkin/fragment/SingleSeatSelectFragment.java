/*
 * Fragment for choosing one seat for one passenger. onCreateView turns the
 * FlightSeatChooseCacheBean from mViewData into the seat, row and column lists for
 * CtripSeatSelectView and registers itself for seat clicks. A click on a free seat selects it for
 * the first unbooked passenger and reverts any earlier pick; a click on the selected seat frees
 * it. submitSeatBooking writes the single choice into the cache and moves to SeatInfoActivity, and
 * showQuitDialog asks before leaving.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.checkin.SeatInfoActivity;
import ctrip.android.view.flight.common.widget.seatselect.CtripSeatSelectView;
import ctrip.android.view.flight.common.widget.seatselect.SeatClickListener;
import ctrip.android.view.flight.common.widget.seatselect.SeatColumnInfo;
import ctrip.android.view.flight.common.widget.seatselect.SeatInfo;
import ctrip.android.view.flight.common.widget.seatselect.SeatPopupWindow;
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
import java.util.List;

public class SingleSeatSelectFragment extends CtripServiceFragment
		implements DialogButtonListener2, DialogButtonListener3,
		SeatClickListener {

	private FlightSeatChooseCacheBean seatChooseCache;

	private CtripSeatSelectView seatSelectView;

	private SeatInfo selectedSeat = null;
	/**
	 * Set on the first selection and not cleared by resetSeat, so after any pick the quit dialog
	 * is shown.
	 */
	private boolean seatPopupShown = false;
	private String passengerName = null;
	/**
	 * Every delayed popup show goes through this one handler, so clearing it with null cancels any
	 * show still pending.
	 */
	private final Handler popupHandler = new Handler();

	private void resetSeat(SeatInfo seatInfo, int rowPos, int columnPos) {
		// Cancels a popup still waiting to appear for this seat before the seat is freed.
		popupHandler.removeCallbacksAndMessages(null);
		seatInfo.status = FlightSeatStatusEnum.SEAT_CAN_BOOK;
		seatInfo.passengerName = "";
		selectedSeat = null;
	}

	private void selectSeat(final SeatInfo seatInfo, int rowPos, int columnPos) {
		// Pending shows are cleared first, so only the latest selection's popup can appear.
		popupHandler.removeCallbacksAndMessages(null);
		// Reverting the previous seat keeps the rule of one selected seat for the one passenger.
		if (selectedSeat != null) {
			selectedSeat.status = FlightSeatStatusEnum.SEAT_CAN_BOOK;
			selectedSeat.passengerName = "";
		}

		selectedSeat = seatInfo;
		seatPopupShown = true;
		// The popup shows the passenger name and the seat label, which is the row number followed
		// by the column number.
		View contentView = getActivity().getLayoutInflater().inflate(
				R.layout.single_seat_select_pop_layout, null);
		((TextView) contentView.findViewById(R.id.name)).setText(passengerName);
		((TextView) contentView.findViewById(R.id.seat)).setText(seatInfo.rowNo
				+ seatInfo.columnNo);

		final SeatPopupWindow pop = new SeatPopupWindow(getActivity(),
				contentView, R.style.seat_pop_style);
		pop.attachTo(seatSelectView, rowPos, columnPos);

		seatInfo.status = FlightSeatStatusEnum.SEAT_SELF_BOOK;
		seatInfo.passengerName = passengerName;

		// The popup is attached right away but only shown 2000 ms later. The runnable runs on the
		// looper of the thread that created this fragment.
		popupHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pop.show();
			}
		}, 2000);

	}

	public void submitSeatBooking() {
		// Without a selection, a toast is shown with 1 as the string's format argument, and
		// nothing is sent.
		if (selectedSeat == null) {
			ToastUtil.show(CtripBaseApplication.getInstance().getString(
					R.string.seat_someone_not_select, 1));
		} else {
			// The list is cleared first so that it holds exactly one entry, taken from the
			// selected seat.
			seatChooseCache.submitBookPassangerList.clear();
			FlightSeatInfoViewModel viewModel = new FlightSeatInfoViewModel();
			viewModel.passengerName = selectedSeat.passengerName;
			viewModel.seatColumnNo = selectedSeat.columnNo;
			viewModel.seatRowNo = selectedSeat.rowNo;
			seatChooseCache.submitBookPassangerList.add(viewModel);

			BussinessSendModelBuilder builder = new BussinessSendModelBuilder();
			builder.setRequestCode(26505);

			// The cache, now holding the choice, goes to the SeatInfoActivity page with the send
			// model carrying request code 26505; the host activity must be a CtripBaseActivityV2
			// for the cast to hold.
			ExchangeSender.goToPage(
					ActivityRouter.getInstance()
							.getUrl(SeatInfoActivity.class),
					seatChooseCache, builder.create(), this,
					(CtripBaseActivityV2) getActivity());

		}
	}

	@Override
	public void onSeatClick(SeatInfo seatInfo, int rowPos, int columnPos,
			String status) {
		if (null != getActivity()) {
			CtripActionLogUtil.logCode("c_seat_item");
			// Only free and self-booked seats react; every other status, including SEAT_NO_SEAT,
			// falls to default and does nothing.
			switch (seatInfo.status) {
			case SEAT_CAN_BOOK:
				selectSeat(seatInfo, rowPos, columnPos);
				break;
			case SEAT_SELF_BOOK:
				resetSeat(seatInfo, rowPos, columnPos);
				break;
			default:
				break;

			}
		}
	}

	public void showQuitDialog(boolean isClickBackButton) {
		if (getActivity() != null) {
			// The activity is finished without asking only when the caller did not pass the
			// back-button flag and no seat has ever been picked.
			if (isClickBackButton || seatPopupShown) {
				// On this manufacturer, a full-screen PopupWindow takes the place of the dialog
				// fragment, with the same text and buttons.
				if ("meizu".equals(Build.MANUFACTURER.toLowerCase())) {
					// 魅族系统的兼容
					final View view = getActivity().getLayoutInflater()
							.inflate(R.layout.dialog_excute_layout, null);
					final PopupWindow pw = new PopupWindow(view,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					pw.setFocusable(true);
					pw.setTouchable(true);
					// 0x77000000 is ARGB black with partial alpha, dimming the screen behind the
					// buttons; with a background set, the focusable and outside-touchable settings
					// let taps outside dismiss the popup.
					ColorDrawable drawable = new ColorDrawable(0x77000000);
					pw.setBackgroundDrawable(drawable);
					pw.setOutsideTouchable(true);
					TextView contentTextView = (TextView) view
							.findViewById(R.id.content_text);

					contentTextView.setText(CtripBaseApplication.getInstance().getString(
							R.string.seat_quite_notice));

					TextView leftBtn = (TextView) view
							.findViewById(R.id.lef_btn);
					leftBtn.setText(CtripBaseApplication.getInstance().getString(
							R.string.voice_btn_cancel));
					leftBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							pw.dismiss();
						}
					});
					TextView rightBtn = (TextView) view
							.findViewById(R.id.right_btn);
					rightBtn.setText(CtripBaseApplication.getInstance().getString(
							R.string.order_back));
					rightBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							pw.dismiss();
							getActivity().finish();
						}
					});

					pw.showAtLocation(this.getView(), Gravity.CENTER, 0, 0);
				} else {
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
							CtripDialogType.EXCUTE, "");
					builder.setDialogContext(
							CtripBaseApplication.getInstance().getString(
									R.string.seat_quite_notice))
							.setPostiveText(
									CtripBaseApplication.getInstance().getString(
											R.string.order_back))
							.setNegativeText(
									CtripBaseApplication.getInstance().getString(
											R.string.voice_btn_cancel));
					// This fragment is the button listener: the positive button finishes the
					// activity in onPositiveBtnClick, and the negative button does nothing.
					DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(),
							this, null);
				}
			} else {
				getActivity().finish();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "flight_seat_single";

		View view = inflater.inflate(R.layout.seat_select_fragment, null);
		seatSelectView = (CtripSeatSelectView) view
				.findViewById(R.id.seat_select_view);

		// seatChooseCache must be set by this point, since everything below reads it.
		if (mViewData != null) {
			seatChooseCache = (FlightSeatChooseCacheBean) mViewData;
		}

		// The first unbooked passenger is the one this page books for, so that list needs at least
		// one entry.
		passengerName = seatChooseCache.selectedFlightSeatSequenceViewModel.unBookedPassengerList
				.get(0);

		ArrayList<SeatInfo> rawData = new ArrayList<SeatInfo>();
		List<SeatRowInfo> rowInfo = new ArrayList<SeatRowInfo>();
		List<SeatColumnInfo> columnInfo = new ArrayList<SeatColumnInfo>();

		// Row labels come from the first column that is not isRoute, and later columns reuse those
		// rows by position.
		boolean isRowFilled = false;

		if (seatChooseCache.seatColumnList != null
				&& !seatChooseCache.seatColumnList.isEmpty()) {
			for (int columnPos = 0; columnPos < seatChooseCache.seatColumnList
					.size(); columnPos++) {
				FlightSeatColumnViewModel columnModel = seatChooseCache.seatColumnList
						.get(columnPos);
				if (!isRowFilled && !columnModel.isRoute) {
					int rowSize = columnModel.seatRowList.size();
					for (int rowPos = 0; rowPos < rowSize; rowPos++) {
						rowInfo.add(new SeatRowInfo(rowPos,
								columnModel.seatRowList.get(rowPos).seatRowNo));
					}
					isRowFilled = true;
				}
				columnInfo.add(new SeatColumnInfo(columnPos,
						columnModel.seatColumnNo));

				// An isRoute column gets one SEAT_NO_SEAT entry per known row, so an isRoute
				// column before the first regular one gets none, because rowInfo is still empty
				// then. Example: column A with 30 rows, then an isRoute column, then column C with
				// 30 rows, gives 30 row entries, 3 column entries and 90 seats.
				if (columnModel.isRoute) {
					for (int rowPos = 0; rowPos < rowInfo.size(); rowPos++) {
						SeatInfo seatInfo = new SeatInfo(0, rowPos, columnPos,
								FlightSeatStatusEnum.SEAT_NO_SEAT, 0, true);
						seatInfo.columnNo = columnModel.seatColumnNo;
						seatInfo.rowNo = rowInfo.get(rowPos).rowNo;
						rawData.add(seatInfo);
					}
				} else {
					// Regular columns look up row labels by position, so each one needs no more
					// rows than the column that filled rowInfo.
					for (int rowPos = 0; rowPos < columnModel.seatRowList
							.size(); rowPos++) {
						FlightSeatInfoViewModel seatModel = columnModel.seatRowList
								.get(rowPos);
						SeatInfo seatInfo = new SeatInfo(0, rowPos, columnPos,
								seatModel.status, 0);
						seatInfo.columnNo = columnModel.seatColumnNo;
						seatInfo.rowNo = rowInfo.get(rowPos).rowNo;
						rawData.add(seatInfo);
					}
				}

			}
		}

		seatSelectView.setSeatData(rawData, rowInfo, columnInfo);
		seatSelectView.setOnSeatSelectListener(this);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Pending popup shows are dropped so that none runs against a destroyed view.
		popupHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onNegtiveBtnClick(String clickActionCode) {

	}

	@Override
	public void onPositiveBtnClick(String clickActionCode) {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void onSingleBtnClick(String clickActionCode) {

	}
}
