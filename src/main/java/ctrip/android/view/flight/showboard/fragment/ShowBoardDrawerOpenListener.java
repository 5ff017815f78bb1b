/*
 * Starts a silent search for flights near the focused one when the neighbor drawer opens. It first
 * marks the neighbor content as not loaded, flips the title arrow, hides the top divider and shows
 * the focus flight's last update time as the loading text. The request is built from the focused
 * flight's number, airports and planned dates. Its result is routed to neighborContent rather than
 * back to this listener.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.view.View;
import android.widget.SlidingDrawer;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.sender.FlightBoardSender;

class ShowBoardDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final ShowBoardAttentionView fragment;

    ShowBoardDrawerOpenListener(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        // This is cleared on every open, so each opening counts as not yet loaded.
        fragment.neighborContent.hasLoaded = false;
        LogUtil.d("onDrawerOpened before====" + System.currentTimeMillis());
        if (fragment.getResources() != null) {
            fragment.drawerTitle.setCompoundDrawable(fragment.getResources().getDrawable(R.drawable.icon_arrows), 2, 0, 0);
        }
        fragment.drawerTopLine.setVisibility(View.INVISIBLE);
        fragment.neighborContent.setLoadingText(fragment.formatUpdateTime(fragment.focusFlight.getLastUpdateDate()));
        FlightFullVarItemModel focusFlightItem = fragment.focusFlight.flightVarModel;
        // With no focused flight model nothing is sent, and the loading text stays on screen.
        if (focusFlightItem != null) {
            SenderResultModel senderModel = FlightBoardSender.getInstance().sendFlightCloseSearch(fragment.cacheBean,
                    focusFlightItem.flightNo,
                    focusFlightItem.departAirportCode,
                    focusFlightItem.arriveAirportCode,
                    focusFlightItem.planDepartDate,
                    focusFlightItem.planArriveDate);
            BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(senderModel);
            // With no cover, silent, not cancelable and no error info, the request runs in the
            // background and leaves failure handling to the server interface.
            bussinessSendModelBuilder
                    .setShowCover(false)
                    .setSilent(true)
                    .setCancelable(false)
                    .setShowErrorInfo(false);
            CtripBussinessExchangeModel exchangeModel = bussinessSendModelBuilder.create();
            exchangeModel.setServerInterface(fragment.neighborContent);
            // getContext is cast to CtripBaseActivityV2, so a view hosted in any other context
            // type throws ClassCastException here.
            ExchangeSender.send(exchangeModel, fragment.baseFragment, (CtripBaseActivityV2) fragment.getContext());
        }
    }
}
