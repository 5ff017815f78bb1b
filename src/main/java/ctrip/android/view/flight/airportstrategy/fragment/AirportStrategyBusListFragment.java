/*
 * Shows an airport's bus routes for one terminal, on two tabs, and opens a detail page when a
 * route is tapped. initData reads airportModel.busViewModelList and picks a terminal index
 * (cacheBean): the only entry, the entry flagged default, or else the first. It sets the title,
 * the tab texts, the adapter and the click listener in the inherited fields. refreshData later
 * reloads the rows from that same index for the current tab, so it relies on initData having set
 * cacheBean first.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.airportInfo.model.FlightBusInformationModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.model.BusViewModel;

import java.io.Serializable;
import java.util.List;

public class AirportStrategyBusListFragment extends AirportStrategyBaseListFragment {
  /**
   * These are the rows now shown: the chosen terminal's toTerminalBusInfoList on the left tab or
   * its toCityBusInfoList on the right. The click listener indexes this list by position.
   */
  List<FlightBusInformationModel> busInfoList;

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      // The tap is logged before the double-click guard, so a quick second tap is still logged but
      // opens nothing.
      CtripActionLogUtil.logCode("c_item");
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      if (isLeftTab) {
      }
      Bundle bundle = new Bundle();
      // The row is passed under the "mBusDetailModel" key, cast to Serializable, so the detail
      // fragment can read it back from its arguments.
      bundle.putSerializable("mBusDetailModel", (Serializable) busInfoList.get(i));
      AirportStrategyBusDetailFragment fragment = AirportStrategyBusDetailFragment.newInstance(bundle);
      if (getFragmentManager() != null) {
        // Adds the detail page into the container that has this fragment's own id, using the
        // detail fragment's tag name.
        FragmentHelper.addFragment(getFragmentManager(), fragment, getId(), fragment.getTagName());
      }
    }
  };

  public static AirportStrategyBusListFragment newInstance(Bundle bundle) {
    AirportStrategyBusListFragment fragment = new AirportStrategyBusListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initData() {
    PageCode = "flight_airport_buslist";
    fragmentTag = "AirportStrategyBusListFragment";
    Context applicationContext = CtripBaseApplication.getInstance().getApplicationContext();
    leftTabText = applicationContext.getResources().getString(R.string.airport_bus_tab_left);
    rightTabText = applicationContext.getResources().getString(R.string.airport_bus_tab_right);
    List<BusViewModel> busModel = airportModel.busViewModelList;

    // A null or empty list goes straight to the empty view. Exactly one entry needs no terminal
    // picker. Two or more entries fill terminalNames for tab titles.
    if (busModel != null && busModel.size() != 0) {
      if (busModel.size() == 1) {
        isSingleTerminal = true;
        BusViewModel vm = busModel.get(0);
        if (vm != null) {
          cacheBean = 0;
          // With no terminal name, the generic bus title is used instead of a title formatted with
          // that name.
          if (StringUtil.isEmpty(vm.terminalName)) {
            titleText = applicationContext.getResources().getString(R.string.airport_strategy_bus);
          } else {
            titleText = applicationContext.getResources().getString(R.string.airport_bus_title, vm.terminalName);
          }
          if (isLeftTab)
            busInfoList = vm.toTerminalBusInfoList;
          else
            busInfoList = vm.toCityBusInfoList;
        }
      } else {
        isSingleTerminal = false;
        terminalNames.clear();
        for (int i = 0; i < busModel.size(); i++) {
          BusViewModel vm = busModel.get(i);
          if (vm != null) {
            terminalNames.add(vm.terminalName);
            // If several entries are flagged default, the last one wins, because each match
            // overwrites cacheBean, the title and the list. For example, with three terminals and
            // the second one flagged, cacheBean is 1 and the title uses terminalNames.get(1).
            if (vm.isDefault) {
              cacheBean = i;
              titleText = getTabTitle();
              if (isLeftTab) {
                busInfoList = vm.toTerminalBusInfoList;
              } else
                busInfoList = vm.toCityBusInfoList;
            }
          }
        }
        // No default terminal: fall back to the first one
        if (StringUtil.isEmpty(titleText) && terminalNames.size() > 0 && busModel.size() > 0) {
          cacheBean = 0;
          titleText = getTabTitle();
          BusViewModel vm = busModel.get(cacheBean);
          if (vm != null) {
            if (isLeftTab) {
              busInfoList = vm.toTerminalBusInfoList;
            } else
              busInfoList = vm.toCityBusInfoList;
          }
        }
      }

      // The adapter is created only when a list was found. refreshData creates it later if it is
      // still missing.
      if(busInfoList!=null){
       listAdapter= new BusListAdapter(this);
      }

      onItemClickListener = itemClickListener;
    } else {
      showEmptyView();
    }
  }

  @Override
  protected void refreshData() {
    hideEmptyView();
    List<BusViewModel> busModel = airportModel.busViewModelList;
    if (busModel != null && busModel.size() != 0) {
      for (int i = 0; i < busModel.size(); i++) {
        BusViewModel vm = busModel.get(i);
        // This entry is not null-checked here, unlike in initData.
        if (i == cacheBean) {
          if (isLeftTab) {
            busInfoList = vm.toTerminalBusInfoList;
          } else
            busInfoList = vm.toCityBusInfoList;
        }
      }
      // An empty list counts the same as a missing one, and shows the empty view rather than the
      // base list.
      if (busInfoList == null || busInfoList.size() == 0) {
        showEmptyView();
      } else {
        if (listAdapter == null)
          listAdapter = new BusListAdapter(this);

        super.refreshData();
      }
    } else {
      showEmptyView();
    }
  }

  @Override
  protected String getTabTitle() {
    // Formats the terminal name at cacheBean into the bus title. terminalNames must already hold
    // that index, which only the multi-terminal branch of initData fills.
    return CtripBaseApplication.getInstance().getBaseContext().getResources().getString(R.string.airport_bus_title, terminalNames.get(cacheBean));
  }
}
