/*
 * Lets one passenger pick a single seat on a cabin map with one or two layers, then submit it.
 * onCreateView reads the passenger and seat columns from the cached view data, builds one or two
 * seat grids through bindSeatViews, and restores any seat already marked as the passenger's own.
 * Seat taps arrive in onSeatClick, which moves the single selection held in selectedSeat and
 * layer. submitSeat copies that selection into the shared cache bean and sends it, then either
 * opens the result page or shows a dialog. That dialog's key decides, in the button callbacks,
 * whether the activity closes. handleExit asks for confirmation before leaving once a seat has
 * been picked.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogDismissCallback;
import ctrip.android.view.flight.checkin.CheckInResultActivity;
import ctrip.android.view.flight.checkin.CheckInSeatSelectActivity;
import ctrip.android.view.flight.common.widget.seatselect.CtripSeatSelectView;
import ctrip.android.view.flight.common.widget.seatselect.SeatClickListener;
import ctrip.android.view.flight.common.widget.seatselect.SeatColumnInfo;
import ctrip.android.view.flight.common.widget.seatselect.SeatInfo;
import ctrip.android.view.flight.common.widget.seatselect.SeatPopupWindow;
import ctrip.android.view.flight.common.widget.seatselect.SeatRowInfo;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.FlightSeatStatusEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInChooseCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInResultCacheBean;
import ctrip.sender.flight.checkin.model.FlightChooseSeatPassengerViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatColumnViewModel;
import ctrip.sender.flight.checkin.model.FlightSeatInfoViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInSubmitSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for the layer radio group, the dialog buttons and the seat views, so all
 * their callbacks land in this one instance and share its selection state.
 */
public class CheckInSeatSelectFragment extends CtripServiceFragment implements RadioGroup.OnCheckedChangeListener,
        DialogButtonListener2,
        DialogButtonListener3, SeatClickListener {
    /**
     * Dialog key whose single or positive button finishes the activity; used for the dialog shown
     * when a submit request fails.
     */
    private final String submitNetworkFailKey = "submit_network_fail";
    /**
     * Key for the server-result dialog; the button callbacks below do not act on it, so only the
     * retry callback attached in showSubmitResult does anything beyond closing it.
     */
    private final String submitServiceFailKey = "submit_service_fail";
    CtripSeatSelectView topSeatView;
    CtripSeatSelectView bottomSeatView;
    /**
     * Set when a seat is tapped into selection and never cleared, so handleExit keeps asking for
     * confirmation even if the seat is tapped off again.
     */
    private boolean seatPopupShown = false;
    private RadioGroup layerGroup;
    /**
     * The one seat currently held for the passenger, or null; shared by selectSeat, resetSeat,
     * scrollToSelectedSeat and submitSeat.
     */
    SeatInfo selectedSeat;
    private FlightChooseSeatPassengerViewModel passengerModel;
    private TextView nameText;
    private TextView seatNumberText;
    private ImageView seatIcon;
    /**
     * Key of the layer holding selectedSeat, either topLayerKey or bottomLayerKey; stays empty
     * until a seat is found or tapped, which onCreateView uses to pick between the prompt dialog
     * and the restore path.
     */
    private String layer = "";
    /**
     * True only when both cabin layers have seat columns; decides whether a layer prefix is added
     * to displayed seat numbers.
     */
    private boolean multiLayer = false;
    FlightCheckInChooseCacheBean cacheBean;
    private final String topLayerKey = "top";
    private final String bottomLayerKey = "bottom";

    /**
     * Releases the passenger's seat so it shows as bookable again and clears the selection,
     * leaving nothing for submitSeat to send.
     */
    private void resetSeat(SeatInfo info, int row, int column) {
        info.status = FlightSeatStatusEnum.SEAT_CAN_BOOK;
        info.passengerName = "";
        selectedSeat = null;
    }

    /**
     * Shows the server's result message with back and outside dismissal turned off. Result 2
     * offers a retry, and result 1 shows a single acknowledgement. Any other value keeps the
     * EXCUTE type from the constructor without button texts set here.
     */
    private void showSubmitResult(FlightCheckInChooseCacheBean bean) {
        cacheBean = bean;
        CtripDialogExchangeModelBuilder dialogexchangemodelbuilder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, submitServiceFailKey);
        dialogexchangemodelbuilder.setBackable(false);
        dialogexchangemodelbuilder.setSpaceable(false);
        dialogexchangemodelbuilder.setDialogContext(bean.resultMsg);
        if (bean.result == 2) {
            dialogexchangemodelbuilder.setDialogType(CtripDialogType.EXCUTE);
            dialogexchangemodelbuilder.setPostiveText(CtripBaseApplication.getInstance().getString(R.string.seat_select_retry));
            dialogexchangemodelbuilder.setNegativeText(CtripBaseApplication.getInstance().getString(R.string.return_btn));
            dialogexchangemodelbuilder.setPositiveClickCallBack(new DialogDismissCallback() {

                @Override
                public void onCallBack() {
                    // Resends the same selection; submitSeat resets result to -1 before sending
                    // again.
                    submitSeat();

                }
            });
        } else if (bean.result == 1) {
            dialogexchangemodelbuilder.setDialogType(CtripDialogType.SINGLE);
            dialogexchangemodelbuilder.setSingleText(CtripBaseApplication.getInstance().getString(R.string.yes_i_konw));
        }
        DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), dialogexchangemodelbuilder.creat(), this, null);
    }

    /**
     * Plain one-button dialog with an empty key, so none of the button callbacks below act on it.
     */
    private void showMessageDialog(String message) {
        CtripDialogExchangeModelBuilder dialogexchangemodelbuilder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.SINGLE, "");
        dialogexchangemodelbuilder.setDialogContext(message);
        dialogexchangemodelbuilder.setSingleText(CtripBaseApplication.getInstance().getString(R.string.ok));
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogexchangemodelbuilder.creat(), this, null);
    }

    /**
     * Builds the seat grid of one cabin layer and binds it to the given view.
     **/
    private void bindSeatViews(ArrayList<FlightSeatColumnViewModel> seatColumnList, final CtripSeatSelectView view,
            String layer) {
        List<SeatRowInfo> rows = new ArrayList<SeatRowInfo>();
        List<SeatColumnInfo> columns = new ArrayList<SeatColumnInfo>();
        ArrayList<SeatInfo> allSeatList = new ArrayList<SeatInfo>();
        // tag marks that row labels have been taken; rows come from the first non-aisle column
        // only, and every other column is laid against them.
        int tag = 0;
        for (int i = 0; i < seatColumnList.size(); i++) {
            FlightSeatColumnViewModel columnViewModel = seatColumnList.get(i);
            // Example: columns A, B, aisle, C with 30 rows each give 30 rows, 4 columns and 120
            // cells, 30 of them aisle filler. An aisle column met before any seat column finds
            // rows still empty and adds no cells.
            if (tag == 0 && columnViewModel.isRoute == false) {
                int seatRowCount = columnViewModel.seatRowList.size();
                for (int j = 0; j < seatRowCount; j++) {
                    SeatRowInfo seatRowInfo = new SeatRowInfo(j, columnViewModel.seatRowList.get(j).seatRowNo);
                    rows.add(seatRowInfo);
                }
                tag = 1;

            }
            // Column index i counts aisle columns too, so grid positions follow the order of
            // seatColumnList.
            SeatColumnInfo seatColumnInfo = new SeatColumnInfo(i, columnViewModel.seatColumnNo);
            columns.add(seatColumnInfo);
            if (columnViewModel.isRoute) {
                int seatRowCount = rows.size();
                for (int j = 0; j < seatRowCount; j++) {
                    // Aisle cells are created as SEAT_NO_SEAT so they fill the grid, and
                    // onSeatClick ignores that status.
                    SeatInfo seatInfo = new SeatInfo(0, j, i, FlightSeatStatusEnum.SEAT_NO_SEAT, 0, true);
                    seatInfo.columnNo = columnViewModel.seatColumnNo;
                    seatInfo.rowNo = rows.get(j).rowNo;
                    allSeatList.add(seatInfo);
                }
            } else {
                // Each seat column must have no more rows than the first seat column, because
                // rows.get(j) supplies the row label.
                for (int j = 0; j < columnViewModel.seatRowList.size(); j++) {
                    FlightSeatInfoViewModel seatInfoVM = columnViewModel.seatRowList.get(j);
                    SeatInfo seatInfo = new SeatInfo(0, j, i, seatInfoVM.status, 0);
                    // A seat the server already marks as the passenger's restores the selection
                    // and its layer. The bottom layer is bound before the top, so if both had one,
                    // the top seat wins.
                    if (seatInfoVM.status == FlightSeatStatusEnum.SEAT_SELF_BOOK) {
                        selectedSeat = seatInfo;
                        selectedSeat.passengerName = passengerModel.passengerName;
                        this.layer = layer;
                    }
                    seatInfo.columnNo = columnViewModel.seatColumnNo;
                    seatInfo.rowNo = rows.get(j).rowNo;
                    allSeatList.add(seatInfo);
                }
            }

        }

        // Tags the view with its layer key; onSeatClick receives a layer string and stores it in
        // the layer field.
        view.setBusinessTag(layer);
        view.setSeatData(allSeatList, rows, columns);
        view.setOnSeatSelectListener(this);
    }

    /**
     * Posts the scroll so it runs on a later pass of the UI thread, after the grid setup in
     * onCreateView. The layer field picks the view. selectedSeat must be non-null, which holds
     * because onCreateView calls this only after layer was set.
     */
    private void scrollToSelectedSeat() {
        if (layer.equals(bottomLayerKey))
            bottomSeatView.post(new Runnable() {

                @Override
                public void run() {
                    bottomSeatView.scrollToSeat(selectedSeat.location);
                }
            });
        else
            topSeatView.post(new Runnable() {

                @Override
                public void run() {
                    topSeatView.scrollToSeat(selectedSeat.location);
                }
            });
    }

    /**
     * Moves the single selection to seatInfo. The old seat is freed first, so a passenger never
     * holds two. The new seat is then marked SEAT_SELF_BOOK with the passenger's name and shown in
     * a popup and the seat-number label.
     */
    private void selectSeat(final SeatInfo seatInfo, final int row, final int column) {
        if (selectedSeat != null) {
            selectedSeat.status = FlightSeatStatusEnum.SEAT_CAN_BOOK;
            selectedSeat.passengerName = "";
        }
        selectedSeat = seatInfo;
        seatPopupShown = true;
        View layout = getActivity().getLayoutInflater().inflate(R.layout.single_seat_select_pop_layout, null);
        TextView name = (TextView) layout.findViewById(R.id.name);
        name.setText(passengerModel.passengerName);
        TextView seat = (TextView) layout.findViewById(R.id.seat);
        // Row and column labels are joined, so row "12" and column "C" give "12C".
        seat.setText(seatInfo.rowNo + seatInfo.columnNo);
        final SeatPopupWindow popupWindow = new SeatPopupWindow(getActivity(), layout, R.style.seat_pop_style);
        popupWindow.show(bottomSeatView, row, column, true);
        seatInfo.status = FlightSeatStatusEnum.SEAT_SELF_BOOK;
        seatInfo.passengerName = passengerModel.passengerName;

        // With two layers the label gets a layer prefix, which relies on onSeatClick having set
        // layer before calling here.
        seatNumberText.setText(getLayerLabel() + seatInfo.rowNo + seatInfo.columnNo);

        // Closes the popup 2000 ms later on the thread that created this Handler.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                popupWindow.close();
            }
        }, 2 * 1000);

    }

    /**
     * Empty for a single-layer cabin; otherwise the top or bottom prefix, chosen by the layer
     * field.
     */
    private String getLayerLabel() {
        return multiLayer ? (layer.equals(topLayerKey) ? "上层" : "下层") : "";
    }

    /**
     * Writes the selection into the cache bean's passenger model and sends it. cacheBean and its
     * passengerModel must already be set, which onCreateView does before any seat can be tapped.
     */
    public void submitSeat() {
        // With nothing selected, only a toast is shown and no request is sent.
        if (selectedSeat == null) {
            ToastUtil.show(CtripBaseApplication.getInstance().getString(R.string.seat_someone_not_select, 1));
            return;
        }

        cacheBean.passengerModel.passengerName = selectedSeat.passengerName;
        cacheBean.passengerModel.seatColumnNo = selectedSeat.columnNo;
        cacheBean.passengerModel.seatRowNo = selectedSeat.rowNo;
        // Same format as the on-screen label but with prefixes from string resources. For example,
        // top layer with row 12 and column C gives the top prefix followed by "12C".
        if (multiLayer) {
            if (layer.equals(topLayerKey))
                cacheBean.passengerModel.seatNumberForDisplay = CtripBaseApplication.getInstance().getString(R.string.seat_top)
                        + selectedSeat.rowNo + selectedSeat.columnNo;
            else
                cacheBean.passengerModel.seatNumberForDisplay = CtripBaseApplication.getInstance()
                        .getString(R.string.seat_bottom)
                        + selectedSeat.rowNo + selectedSeat.columnNo;
        } else {
            cacheBean.passengerModel.seatNumberForDisplay = selectedSeat.rowNo + selectedSeat.columnNo;
        }

        // Reset before sending so the result read in onSuccess is the one filled by this response.
        // onSuccess treats 0 as success, and showSubmitResult handles 1 and 2.
        cacheBean.result = -1;
        FlightCheckInSubmitSender checkInSubmitSender = FlightCheckInSubmitSender.getInstance();
        SenderResultModel senderResultModel = checkInSubmitSender.sendCheckInSubmit(cacheBean);

        ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder bussinesssendmodelbuilder = new ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder(
                senderResultModel);
        // The blocking cover and non-cancelable flag keep the screen locked while submitting; the
        // same request code is set on the navigation builder below.
        bussinesssendmodelbuilder.setRequestCode(26505).setCancelable(false)
                .setShowCover(true).setProcessText("提交中...").setShowErrorInfo(true).setServerInterface(new ServerInterface() {

                    @Override
                    public void onSuccess(String action, ResponseModel responseModel, boolean isCached) {

                        if (cacheBean.result == 0) {
                            // The fragment may be detached by the time the response arrives, in
                            // which case navigation is skipped.
                            if (getActivity() != null) {
                                CtripBussinessExchangeModel.BussinessSendModelBuilder senderModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
                                senderModelBuilder.setRequestCode(26505);
                                FlightCheckInResultCacheBean resultCacheBean = new FlightCheckInResultCacheBean();
                                // Passes a fresh result bean to saveViewData and then hands it to
                                // the result page as its view data.
                                cacheBean.saveViewData("", resultCacheBean);
                                ExchangeSender.goToPage(
                                        ActivityRouter.getInstance().getUrl(CheckInResultActivity.class),
                                        resultCacheBean,
                                        senderModelBuilder.create(), CheckInSeatSelectFragment.this,
                                        (CtripBaseActivityV2) getActivity());

                            }
                        } else
                            showSubmitResult(cacheBean);
                    }

                    @Override
                    public void onFail(String action, ResponseModel responseModel, boolean isCached) {

                        // Error code 90001 gets a dialog with a call button and the no-connection
                        // texts. Its key matches no callback here, so its buttons do not finish
                        // the activity.
                        if (responseModel.getErrorCode() == 90001) {
                            CtripDialogExchangeModelBuilder dialogModelBuilder = new CtripDialogExchangeModelBuilder(
                                    CtripDialogType.EXCUTE,
                                    "error dialog with call");
                            dialogModelBuilder.setBackable(false);
                            dialogModelBuilder.setSpaceable(false);
                            dialogModelBuilder.setPostiveText("拨打电话");
                            dialogModelBuilder.setNegativeText(CtripBaseApplication.getInstance().getResources()
                                    .getString(R.string.yes_i_konw));
                            dialogModelBuilder.setDialogContext(CtripBaseApplication.getInstance().getResources()
                                    .getString(R.string.commom_error_net_unconnect));
                            dialogModelBuilder.setDialogTitle(CtripBaseApplication.getInstance().getResources()
                                    .getString(R.string.commom_error_net_unconnect_title));
                            DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), dialogModelBuilder.creat(), CheckInSeatSelectFragment.this, null);

                            return;
                        }

                        // Other failures show the server's error text under submitNetworkFailKey,
                        // whose single button closes the page through onSingleBtnClick.
                        CtripDialogExchangeModelBuilder dialogexchangemodelbuilder = new CtripDialogExchangeModelBuilder(
                                CtripDialogType.SINGLE, submitNetworkFailKey);
                        dialogexchangemodelbuilder.setBackable(false);
                        dialogexchangemodelbuilder.setSpaceable(false);
                        dialogexchangemodelbuilder.setDialogContext(responseModel.getErrorInfo());
                        dialogexchangemodelbuilder.setSingleText(getResources().getString(R.string.yes_i_konw));
                        DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), dialogexchangemodelbuilder.creat(),
                                CheckInSeatSelectFragment.this,
                                null);


                    }
                });

        ExchangeSender.send(bussinesssendmodelbuilder.create(), this, (CtripBaseActivityV2) getActivity());

    }

    /**
     * Ignores taps while detached. A bookable seat becomes the selection in the tapped layer.
     * Tapping the passenger's own seat releases it and restores the placeholder label. Any other
     * status, including aisle cells, does nothing.
     */
    @Override
    public void onSeatClick(SeatInfo seat, int row, int column, String layer) {

        if (getActivity() == null)
            return;
        CtripActionLogUtil.logCode("c_seat_item");
        switch (seat.status) {
            case SEAT_CAN_BOOK:
                // layer is set before selectSeat because that method builds the label from it.
                this.layer = layer;
                seatIcon.setSelected(true);
                selectSeat(seat, row, column);
                break;
            case SEAT_SELF_BOOK:
                resetSeat(seat, row, column);
                seatIcon.setSelected(false);
                seatNumberText.setText("座位号");
                break;
            default:
                break;
        }
    }

    /**
     * Confirms before leaving when exit is true or a seat has been tapped this session; otherwise
     * finishes at once.
     */
    public void handleExit(boolean exit) {
        if (getActivity() == null)
            return;
        if (exit || seatPopupShown) {
            // When the device manufacturer matches the hard-coded name, a full-screen PopupWindow
            // with its own buttons replaces the dialog fragment. Its left button cancels and its
            // right button finishes the activity.
            if ("meizu".equals(Build.MANUFACTURER.toLowerCase())) {
                View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_excute_layout, null);
                // 0x77000000 is black at alpha 0x77, about 47% opaque.
                final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Focusable with a background drawable, so the window takes key input and a back
                // press dismisses it.
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
                popupWindow.setOutsideTouchable(true);
                TextView tv = (TextView) layout.findViewById(R.id.content_text);
                tv.setText(CtripBaseApplication.getInstance().getString(R.string.seat_quite_notice));
                TextView btn1 = (TextView) layout.findViewById(R.id.lef_btn);
                btn1.setText(CtripBaseApplication.getInstance().getString(R.string.voice_btn_cancel));
                btn1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                TextView btn2 = (TextView) layout.findViewById(R.id.right_btn);
                btn2.setText(CtripBaseApplication.getInstance().getString(R.string.order_back));
                btn2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        getActivity().finish();
                    }
                });
                popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            } else {
                CtripDialogExchangeModelBuilder dialogexchangemodelbuilder = new CtripDialogExchangeModelBuilder(
                        CtripDialogType.EXCUTE, "");
                dialogexchangemodelbuilder.setDialogContext(CtripBaseApplication.getInstance().getString(R.string.seat_quite_notice));
                dialogexchangemodelbuilder.setPostiveText(CtripBaseApplication.getInstance().getString(R.string.order_back));
                dialogexchangemodelbuilder.setNegativeText(CtripBaseApplication.getInstance().getString(R.string.voice_btn_cancel));
                dialogexchangemodelbuilder.setPositiveClickCallBack(new DialogDismissCallback() {

                    @Override
                    public void onCallBack() {
                        // The activity may be gone when the dialog callback fires, hence the null
                        // check.
                        FragmentActivity activity = getActivity();
                        if (activity != null)
                            activity.finish();
                    }
                });
                DialogHelper2.showDialogFragment(getFragmentManager(), dialogexchangemodelbuilder.creat(), this, null);

            }
        } else
            getActivity().finish();
    }

    @Override
    public void onPositiveBtnClick(String key) {
        // The literal equals submitNetworkFailKey, so only the failed-submit dialog finishes the
        // activity here.
        if (key.equals("submit_network_fail") && getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onNegtiveBtnClick(String key) {

    }

    @Override
    public void onSingleBtnClick(String key) {
        // Same rule for one-button dialogs: only the failed-submit dialog closes the page.
        if (submitNetworkFailKey.equals(key) && getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows exactly one layer's grid. Both grids stay bound, so the selection survives
        // switching layers.
        switch (checkedId) {
            case R.id.top_layer:
                CtripActionLogUtil.logCode("c_upper_berth");
                topSeatView.setVisibility(View.VISIBLE);
                bottomSeatView.setVisibility(View.GONE);
                break;
            case R.id.bottom_layer:
                CtripActionLogUtil.logCode("c_lower_berth");
                topSeatView.setVisibility(View.GONE);
                bottomSeatView.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "flight_checkin_craftmap";
        View rootView = inflater.inflate(R.layout.checkin_seat_select_fragment, null);
        bottomSeatView = (CtripSeatSelectView) rootView.findViewById(R.id.bottom_seat_select_view);
        topSeatView = (CtripSeatSelectView) rootView.findViewById(R.id.top_seat_select_view);
        layerGroup = (RadioGroup) rootView.findViewById(R.id.layer_group);
        View messageView = rootView.findViewById(R.id.rl_seat_msg);
        nameText = (TextView) messageView.findViewById(R.id.seat_name);
        seatNumberText = (TextView) messageView.findViewById(R.id.seat_number);
        seatIcon = (ImageView) messageView.findViewById(R.id.ico_flight_seat_number);
        layerGroup.setOnCheckedChangeListener(this);
        // The view data is the choose cache bean shared later with submitSeat.
        if (mViewData != null)
            cacheBean = (FlightCheckInChooseCacheBean) mViewData;

        // Without a passenger, or without any seat columns, the right button is disabled and no
        // grid is bound.
        if (cacheBean.passengerModel == null) {
            ((CheckInSeatSelectActivity) getActivity()).setRightButtonEnabled(false);
        } else {
            passengerModel = cacheBean.passengerModel;
            nameText.setText(passengerModel.passengerName);
            ArrayList<FlightSeatColumnViewModel> seatColumnList = new ArrayList<FlightSeatColumnViewModel>();
            if (cacheBean.upSeatColumnList.size() == 0 && cacheBean.downSeatColumnList.size() == 0) {
                ((CheckInSeatSelectActivity) getActivity()).setRightButtonEnabled(false);
            } else {
                // When both layers exist, the bottom one is shown and bound first, then the top
                // one.
                if (cacheBean.downSeatColumnList.size() != 0 && cacheBean.upSeatColumnList.size() != 0) {
                    multiLayer = true;
                    layerGroup.setVisibility(View.VISIBLE);
                    topSeatView.setVisibility(View.GONE);
                    bottomSeatView.setVisibility(View.VISIBLE);
                    bindSeatViews(cacheBean.downSeatColumnList, bottomSeatView, bottomLayerKey);
                    bindSeatViews(cacheBean.upSeatColumnList, topSeatView, topLayerKey);
                } else {
                    // A single layer always goes into bottomSeatView under the bottom key,
                    // whichever list supplied it.
                    if (!(cacheBean.downSeatColumnList.size() == 0))
                        seatColumnList = cacheBean.downSeatColumnList;
                    else
                        seatColumnList = cacheBean.upSeatColumnList;
                    multiLayer = false;
                    layerGroup.setVisibility(View.GONE);
                    topSeatView.setVisibility(View.GONE);
                    bottomSeatView.setVisibility(View.VISIBLE);
                    bindSeatViews(seatColumnList, bottomSeatView, bottomLayerKey);
                }


                // layer is still empty when bindSeatViews found no seat marked as the passenger's.
                // If the passenger has a display seat number anyway, the seat_del_prompt message
                // is shown.
                if (StringUtil.isEmpty(layer)) {
                    if (!StringUtil.isEmpty(passengerModel.seatNumberForDisplay)) {
                        showMessageDialog(CtripBaseApplication.getInstance().getString(R.string.seat_del_prompt));
                    }
                } else {
                    // A restored seat is announced, shown in the label, and its layer tab is
                    // checked before the grid scrolls to it.
                    ToastUtil.show(CtripBaseApplication.getInstance().getString(R.string.seat_has_select_prompt) + selectedSeat.rowNo
                            + selectedSeat.columnNo);
                    seatNumberText.setText(getLayerLabel() + selectedSeat.rowNo + selectedSeat.columnNo);
                    seatIcon.setSelected(true);
                    if (layerGroup.getVisibility() == View.VISIBLE) {
                        if (layer.equals(bottomLayerKey))
                            layerGroup.check(R.id.bottom_layer);
                        else
                            layerGroup.check(R.id.top_layer);
                    }
                    scrollToSelectedSeat();
                }
            }
        }

        return rootView;
    }


}
