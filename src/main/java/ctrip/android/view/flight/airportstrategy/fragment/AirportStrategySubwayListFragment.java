/*
 * Fills the shared airport list page with subway lines. initData takes the terminal names from the
 * airport model's subway view models and makes the default terminal the current index. It then
 * either shows the empty view or builds the adapter over that terminal's lines. refreshData
 * reloads the lines of the current index before the base refresh runs, and getTabTitle joins the
 * subway label with the current terminal's name.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import ctrip.android.youth.R;
import ctrip.business.airportInfo.model.FlightSubwayInformationModel;
import ctrip.sender.flight.inland.model.SubwayViewModel;

import java.util.ArrayList;
import java.util.List;

/** The subway lines of the airport, one SubwayViewModel per terminal (the default one first shown). */
public class AirportStrategySubwayListFragment extends AirportStrategyBaseListFragment {
    List<FlightSubwayInformationModel> subwayInfoList = new ArrayList<FlightSubwayInformationModel>();

    @Override
    protected void initData() {
        PageCode = "flight_airport_subway";
        fragmentTag = "AirportStrategySubwayListFragment";
        titleText = getString(R.string.airport_strategy_subway);
        List<SubwayViewModel> subways = airportModel.subwayViewModelList;
        terminalNames.clear();
        for (int i = 0; subways != null && i < subways.size(); i++) {
            terminalNames.add(subways.get(i).terminalName);
            if (subways.get(i).isDefault) {
                // When several entries are marked default, the last one wins; with none, cacheBean
                // stays as it was.
                cacheBean = i;
            }
        }
        isSingleTerminal = terminalNames.size() <= 1;
        if (terminalNames.isEmpty()) {
            showEmptyView();
        } else {
            titleText = getTabTitle();
            // subways cannot be null here, because a non-empty terminal list can only have been
            // filled from it.
            subwayInfoList = subways.get(cacheBean).subwayInfoList;
            listAdapter = new SubwayListAdapter(this);
        }
    }

    @Override
    protected void refreshData() {
        // Reads the list again by the current index, so a terminal switch shows that terminal's
        // lines.
        subwayInfoList = airportModel.subwayViewModelList.get(cacheBean).subwayInfoList;
        super.refreshData();
    }

    @Override
    protected String getTabTitle() {
        return getString(R.string.airport_strategy_subway) + " " + terminalNames.get(cacheBean);
    }
}
