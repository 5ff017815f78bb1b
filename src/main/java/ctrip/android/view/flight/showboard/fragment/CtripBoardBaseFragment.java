/*
 * Builds the shared frame of the show board pages on the board's single cache bean. The pages get
 * a fixed-height title, a tip line that starts hidden, and a content area that takes the remaining
 * height and is filled by initViews. reloadData turns each followed flight into a status search
 * item, sends them in one request and marks the followed flights for refresh before
 * reloadFocusViews rebuilds them. isDialogShowing finds the page's open dialog and stores it, and
 * isDialogCancelable and dismissDialog act on that stored dialog.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.flight.model.FlightVarSearchItemModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.board.sender.FlightBoardSender;

import java.util.ArrayList;

/**
 * The show board's pages: a title, the tip over the followed flights and the content the page
 * fills (initViews), on the board's FlightBoardCacheBean.
 */
public abstract class CtripBoardBaseFragment extends CtripServiceFragment implements View.OnClickListener {
    /**
     * Every page shares the same cache instance, so its followed flights and results are the same
     * across pages.
     */
    protected FlightBoardCacheBean cacheBean = FlightBoardCacheBean.getInstance();
    protected boolean hasFocusFlights = false;
    /**
     * The title bar at the top of the page.
     */
    protected CtripTitleView actionTaken;
    protected TextView tipView;
    protected FrameLayout contentContainer;
    /**
     * Set only by isDialogShowing, so isDialogCancelable and dismissDialog see the dialog found by
     * the last call to it.
     */
    protected CtripBaseDialogFragmentV2 dialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        actionTaken = new CtripTitleView(getActivity());
        // The title's height comes from the titlePreferredHeight dimension, not from its content.
        root.addView(actionTaken, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.titlePreferredHeight)));
        tipView = new TextView(getActivity());
        tipView.setTextAppearance(getActivity(), R.style.text_14_718498);
        // Stays hidden until showNoAttention makes it visible.
        tipView.setVisibility(View.GONE);
        root.addView(tipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(getActivity());
        // A height of 0 with a weight of 1 lets the container fill whatever height the title and
        // tip leave.
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Runs after contentContainer exists, so subclasses can add their views to it here.
        initViews();
        return root;
    }

    /** Fills contentContainer. */
    protected void initViews() {
    }

    public void refreshView() {
    }

    /** Shows the count of followed flights (of five) over them. */
    public void refreshOnResume() {
        if (tipView != null) {
            // The second number is the count still free out of five: with 3 followed flights the
            // tip shows 3 and 2.
            tipView.setText(getString(R.string.showboard_attention_tip, cacheBean.focusFlightModelList.size(),
                    5 - cacheBean.focusFlightModelList.size()));
        }
    }

    /** Rebuilds the followed flights' pages. */
    public void reloadFocusViews() {
    }

    /** The followed flights are the board's only page here. */
    public boolean isFocusTabSelected() {
        return true;
    }

    /** Tells that nothing is followed yet. */
    public void showNoAttention() {
        if (tipView != null) {
            tipView.setText(R.string.showboard_attention_tip_zero);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    /** Asks for the status of every followed flight; the pages send it when they are rebuilt. */
    public void reloadData() {
        ArrayList<FlightVarSearchItemModel> searchList = new ArrayList<FlightVarSearchItemModel>();
        for (FocusFlightModel focus : cacheBean.focusFlightModelList) {
            // A followed flight without a flightVarModel gives no search item and is left out of
            // the request.
            if (focus.flightVarModel != null) {
                FlightVarSearchItemModel item = new FlightVarSearchItemModel();
                item.flightNo = focus.flightVarModel.flightNo;
                item.departAirportCode = focus.flightVarModel.departAirportCode;
                item.arriveAirportCode = focus.flightVarModel.arriveAirportCode;
                item.searchDate = focus.attendDate;
                searchList.add(item);
            }
        }
        // No request is sent when no item was built, but reloadFocusViews still runs below.
        if (!searchList.isEmpty()) {
            cacheBean.mSenderResultModel = FlightBoardSender.getInstance().sendFlightVarDetailBySearchList(cacheBean, searchList, true);
            // The whole followed list is added, including the flights left out of the search.
            cacheBean.needRefreshList.addAll(cacheBean.focusFlightModelList);
        }
        reloadFocusViews();
    }

    /** Whether one of the page's dialogs shows (it is then the one dismissDialog closes). */
    public boolean isDialogShowing() {
        // Cleared first so a dialog that has since closed is not reported.
        dialogFragment = null;
        if (getFragmentManager() != null && getFragmentManager().getFragments() != null) {
            for (Fragment fragment : getFragmentManager().getFragments()) {
                // Each added dialog fragment overwrites the previous match, so the last one in the
                // manager's list is kept.
                if (fragment instanceof CtripBaseDialogFragmentV2 && fragment.isAdded()) {
                    dialogFragment = (CtripBaseDialogFragmentV2) fragment;
                }
            }
        }
        return dialogFragment != null;
    }

    public boolean isDialogCancelable() {
        return dialogFragment != null && dialogFragment.isCancelable();
    }

    public void dismissDialog() {
        if (dialogFragment != null) {
            // Allowing state loss lets the dialog close even after the activity has saved its
            // state.
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }

    @Override
    public void onClick(View view) {
    }
}
