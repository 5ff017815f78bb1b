/*
 * Handles the result of a focused-flight server exchange for the ShowBoardAttentionView it holds.
 * On success it redraws the focused flight and ends the pull refresh as successful. On failure it
 * ends the refresh as failed and, only inside a FlightInquireActivity whose dynamic tab is ready
 * and with no network available, shows a network error dialog. Both outcomes re-enable the cancel
 * button that the pull-refresh listener disables before sending.
 */
package ctrip.android.view.flight.showboard.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.sender.SenderResultModel;

class ShowBoardBusinessCallback implements ServerInterface {

    final ShowBoardAttentionView fragment;

    ShowBoardBusinessCallback(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SenderResultModel model) {

    }

    @Override
    public void onCancel(String businessCode, ResponseModel response) {

    }

    @Override
    public void onSuccess(String businessCode, ResponseModel response, boolean isCacheResponse) {
        // The flight is redrawn before finishRefresh(true) closes the pull header; the failure
        // path passes false instead.
        fragment.showFocusFlight();
        fragment.topPullScrollView.finishRefresh(true);
        fragment.cancelButton.setEnabled(true);
    }

    @Override
    public void onFail(String businessCode, ResponseModel response, boolean isCacheResponse) {
        fragment.topPullScrollView.finishRefresh(false);
        fragment.cancelButton.setEnabled(true);
        // If the host is not a FlightInquireActivity, or its dynamic tab is not ready, the failure
        // stays silent apart from ending the refresh.
        if (fragment.baseFragment.getActivity() != null && fragment.baseFragment.getActivity() instanceof FlightInquireActivity) {
            if (((FlightInquireActivity) fragment.baseFragment.getActivity()).isDynamicTabReady()) {
                // A failure while the network is still available shows nothing.
                if (!NetworkUtil.isNetworkAvailable()) {
                    // The dialog is tagged tag_dialog_netError and uses the unconnected-network
                    // title and body strings, with an acknowledge text and a dial text as its two
                    // buttons.
                    CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "tag_dialog_netError");
                    dialogBuilder
                            .setDialogTitle(fragment.getResources().getString(R.string.commom_error_net_unconnect_title))
                            .setNegativeText(fragment.getResources().getString(R.string.yes_i_konw))
                            .setPostiveText(fragment.getResources().getString(R.string.dial))
                            .setDialogContext(fragment.getResources().getString(R.string.commom_error_net_unconnect))
                            .setBackable(false)
                            .setSpaceable(false);
                    // The fragment manager is null while the fragment is not attached, and then no
                    // dialog is shown.
                    if (fragment.baseFragment.getFragmentManager() != null) {
                        DialogHelper2.showDialogFragment(fragment.baseFragment.getFragmentManager(), dialogBuilder.creat(), fragment.baseFragment, null);
                    }
                }
            }
        }

    }
}
