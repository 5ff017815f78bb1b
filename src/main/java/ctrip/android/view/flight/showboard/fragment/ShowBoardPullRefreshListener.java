/*
 * Runs a pull-to-refresh of the focused flight. The cancel button is disabled first. Without a
 * focused flight model, the refresh ends as failed and the button is re-enabled at once. In that
 * case, inside a FlightInquireActivity with its dynamic tab ready, an error dialog is shown that
 * the view's handler closes after two seconds. Otherwise a silent detail search is sent, and its
 * result goes to the view's exchangeCallback, which must end the refresh and re-enable the button.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.app.AlertDialog;
import android.os.Message;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.listener.PullRefreshListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.sender.FlightBoardSender;

class ShowBoardPullRefreshListener implements PullRefreshListener {

    final ShowBoardAttentionView fragment;

    ShowBoardPullRefreshListener(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The button stays disabled while a request is pending, so every exit path has to enable
        // it again.
        fragment.cancelButton.setEnabled(false);
        FlightFullVarItemModel focusFlightItem = fragment.focusFlight.flightVarModel;
        if (focusFlightItem == null) {
            fragment.topPullScrollView.finishRefresh(false);
            fragment.cancelButton.setEnabled(true);
            if (fragment.baseFragment.getActivity() != null && fragment.baseFragment.getActivity() instanceof FlightInquireActivity &&
                    ((FlightInquireActivity) fragment.baseFragment.getActivity()).isDynamicTabReady()) {
                // The dialog is stored on the view so ShowBoardDismissHandler can find and dismiss
                // it later.
                fragment.alertDialog = new AlertDialog.Builder(fragment.context).setMessage(R.string.showboard_refresh_error).create();
                fragment.alertDialog.show();
                // Only the what value 1 is passed on: sendEmptyMessageDelayed posts its own
                // message with that code, and it matches the case ShowBoardDismissHandler handles.
                Message dismissMessage = new Message();
                dismissMessage.what = 1;
                fragment.handler.sendEmptyMessageDelayed(dismissMessage.what, 2000);
            }
        } else {
            // The query uses the formatted focus date instead of the planned dates, along with the
            // flight number, both airport codes and the status remark.
            SenderResultModel senderModel = FlightBoardSender.getInstance().sendFlightVarDetailSearch(fragment.cacheBean,
                    DateUtil.formatCalendar(fragment.focusFlight.getFouceDate(), 6),
                    focusFlightItem.flightNo,
                    focusFlightItem.departAirportCode,
                    focusFlightItem.arriveAirportCode,
                    focusFlightItem.statusRemark,
                    2);
            BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(senderModel);
            // These are the same silent background settings as the drawer search, so errors
            // surface only through exchangeCallback.
            bussinessSendModelBuilder
                    .setShowCover(false)
                    .setSilent(true)
                    .setCancelable(false)
                    .setShowErrorInfo(false);
            CtripBussinessExchangeModel exchangeModel = bussinessSendModelBuilder.create();
            exchangeModel.setServerInterface(fragment.exchangeCallback);
            ExchangeSender.send(exchangeModel, fragment.baseFragment, (CtripBaseActivityV2) fragment.getContext());
        }
    }
}
