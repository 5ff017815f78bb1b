/*
 * Lists the airlines at an airport for one terminal, domestic on the left tab and international on
 * the right, and places a phone call when an airline is tapped. initData reads
 * airportModel.airlineViewModelList and picks a terminal index (cacheBean): the only entry, the
 * entry flagged default, or else the first. It sets the title, the tab texts, the adapter and the
 * click listener in the inherited fields. refreshData later reloads the rows from that same index
 * for the current tab, so initData must run first.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.airportInfo.model.FlightAirlineInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.model.AirlineViewModel;

import java.util.List;

public class AirportStrategyCompanyListFragment extends AirportStrategyBaseListFragment {


    /**
     * Turns a tap on a row into a phone call to that airline. It does nothing when the list, the
     * row or the phone number is missing.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // The tap is logged even when the double-click guard then drops it.
            CtripActionLogUtil.logCode("c_item");
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Guards against a position past the list's end.
            if (airlineInfoList != null && pos < airlineInfoList.size()) {
                FlightAirlineInformationModel airline = airlineInfoList.get(pos);
                if (airline != null && !StringUtil.isEmpty(airline.airlinePhone)) {
                    if (isLeftTab) {
                    }
                    // A call is placed only when the host activity is a CtripBaseActivityV2, since
                    // PhoneCallHelper takes that type. Any other host ignores the tap.
                    if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
                        CtripBaseActivityV2 ctripBaseActivityV2 = (CtripBaseActivityV2) getActivity();
                        PhoneCallHelper.callPhone(airline.airlinePhone, true, ctripBaseActivityV2);
                    }
                }
            }

        }
    } ;

    public static AirportStrategyCompanyListFragment newInstance(Bundle bundle) {
        AirportStrategyCompanyListFragment fragment = new AirportStrategyCompanyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These are the rows now shown: the chosen terminal's inlandAirlineInfoList on the left tab or
     * its interAirlineInfoList on the right.
     */
    List<FlightAirlineInformationModel> airlineInfoList;

    @Override
    protected void initData() {
        PageCode = "flight_airport_company";
        fragmentTag = "AirportStrategyCompanyListFragment";
        Context applicationContext = CtripBaseApplication.getInstance().getApplicationContext();
        leftTabText = applicationContext.getResources().getString(R.string.airport_comp_tab_left);
        rightTabText = applicationContext.getResources().getString(R.string.airport_comp_tab_right);
        List<AirlineViewModel> CompModel = airportModel.airlineViewModelList;

        // A null or empty model list shows the empty view and leaves the adapter and listener
        // unset.
        if (CompModel != null && CompModel.size() != 0) {
            if (CompModel.size() == 1) {
                isSingleTerminal = true;
                AirlineViewModel vm = CompModel.get(0);
                if (vm != null) {
                    cacheBean = 0;
                    // A single terminal with no name gets the generic airline title. Otherwise its
                    // name is formatted into the title.
                    if (StringUtil.isEmpty(vm.terminalName)) {
                        titleText = applicationContext.getResources().getString(R.string.airport_strategy_company);
                    } else {
                        titleText = applicationContext.getResources().getString(R.string.airport_company_title, vm.terminalName);
                    }
                    if (isLeftTab) {
                        airlineInfoList = vm.inlandAirlineInfoList;
                    } else
                        airlineInfoList = vm.interAirlineInfoList;
                }
            } else {
                // terminalNames is cleared first, so a repeated initData does not append names
                // twice.
                isSingleTerminal = false;
                terminalNames.clear();
                for (int i = 0; i < CompModel.size(); i++) {
                    AirlineViewModel vm = CompModel.get(i);
                    if (vm != null) {
                        terminalNames.add(vm.terminalName);
                        // Each default match overwrites the earlier choice, so the last flagged
                        // entry wins. For example, entries A, B and C with only C flagged give
                        // cacheBean 2.
                        if (vm.isDefault) {
                            cacheBean = i;
                            titleText = getTabTitle();
                            if (isLeftTab) {
                                airlineInfoList = vm.inlandAirlineInfoList;
                            } else
                                airlineInfoList = vm.interAirlineInfoList;
                        }
                    }
                }

                // No default terminal: fall back to the first one
                if (StringUtil.isEmpty(titleText) && terminalNames.size() > 0 && CompModel.size() > 0) {
                    cacheBean = 0;
                    titleText = getTabTitle();
                    AirlineViewModel vm = CompModel.get(cacheBean);
                    if (vm != null) {
                        if (isLeftTab) {
                            airlineInfoList = vm.inlandAirlineInfoList;
                        } else
                            airlineInfoList = vm.interAirlineInfoList;
                    }
                }
            }
            // When no list was found, the adapter is left null here. refreshData creates it once
            // rows exist.
            if (airlineInfoList != null)
                listAdapter = new CompanyListAdapter(this);
            onItemClickListener = itemClickListener;
        } else {
            showEmptyView();
        }
    }


    @Override
    protected void refreshData() {
        hideEmptyView();
        List<AirlineViewModel> airlineModel = airportModel.airlineViewModelList;
        if (airlineModel != null && airlineModel.size() != 0) {
            for (int i = 0; i < airlineModel.size(); i++) {
                AirlineViewModel vm = airlineModel.get(i);
                // cacheBean from initData selects whose list is reloaded. Only the current tab's
                // list is taken.
                if (i == cacheBean) {
                    if (isLeftTab) {
                        airlineInfoList = vm.inlandAirlineInfoList;
                    } else
                        airlineInfoList = vm.interAirlineInfoList;
                }
            }
            // No airlines for this tab shows the empty view instead of calling the base refresh.
            if (airlineInfoList == null || airlineInfoList.size() == 0) {
                showEmptyView();
            } else {
                if (listAdapter == null)
                    listAdapter = new CompanyListAdapter(this);
                super.refreshData();

            }

        } else {
            showEmptyView();
        }


    }

    @Override
    protected String getTabTitle() {
        // Formats the terminal name at cacheBean into the airline title. It needs terminalNames
        // filled by the multi-terminal branch of initData.
        return CtripBaseApplication.getInstance().getBaseContext().getResources().getString(R.string.airport_company_title, terminalNames.get(cacheBean));
    }
}
