/*
 * Handles the loading states of the neighbor-flight list. On success it either shows the no-data
 * view or reveals the drawer body, hides the loading indicator and redraws the closed flights from
 * cacheBean. On failure it reacts only to error code 90001.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.viewmodel.ResponseModel;

class ShowBoardLoadingCallback implements LoadingCallback {

    final ShowBoardAttentionView fragment;

    ShowBoardLoadingCallback(ShowBoardAttentionView fragment) {
        this.fragment = fragment;
    }

    public void onStart(String businessCode, ResponseModel response) {

    }

    @Override
    public void onSuccess(String businessCode, ResponseModel response, boolean isCacheResponse) {
        // A null list and an empty list both count as no data, so the body stays hidden as the
        // close listener left it.
        if (fragment.cacheBean.flightClosedList == null || fragment.cacheBean.flightClosedList.size() == 0) {
            fragment.neighborContent.showNoDataView();
        } else {
            fragment.neighborBody.setVisibility(View.VISIBLE);
            fragment.neighborContent.hideLoading();
            fragment.refreshClosedFlights();
        }
    }

    @Override
    public void onFail(String businessCode, ResponseModel response, boolean isCacheResponse) {
        // Any other error code leaves the loading view unchanged and shows no dialog.
        if (response.getErrorCode() == 90001) {
            // The error dialog is tagged tag_no_net and needs the context to be a
            // CtripBaseActivityV2.
            DialogHelper2.showErrorDialog(response, null, (CtripBaseActivityV2) fragment.getContext(), false, "tag_no_net");
        }
    }
}
