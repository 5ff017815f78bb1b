/*
 * Hosts three child tabs (city inquiry, code inquiry and followed flights) and decides which one
 * opens first. searchAttentionFlights sends a followed-flight request through the loading layout.
 * loadingCallback then opens the follow tab if a followed flight of today is still in progress,
 * and otherwise the tab last saved in AppConfigDb; on failure it opens the city tab. selectTab is
 * the usual switch and moves the tab host, the tab buttons, the refresh button and currentTab
 * together. currentTab also decides where city and date picks from the host are sent.
 */
package ctrip.android.view.flight.showboard.combination;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripFragmentTabHost;
import ctrip.base.logical.component.widget.CtripTabGroupButton;
import ctrip.base.logical.component.widget.OnTabItemSelectedListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.model.AttentionFlightViewModel;
import ctrip.sender.flight.board.sender.FlightDynamicSearchSender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class FlightDynamicMainFragment extends CtripServiceFragment
	implements DialogButtonListener2, OnTabItemSelectedListener
{

	/**
	 * Index of the shown tab (0 city, 1 code, 2 follow); set by selectTab and the active-flight
	 * branch of onSuccess, read by the dispatch methods and isFollowTabSelected.
	 */
	int currentTab;
	/**
	 * While true, selectTab(2) skips requestFollowList; onFail sets it, and onTabItemSelected
	 * clears it when the user moves to a different tab.
	 */
	boolean followDataLoaded;
	CtripLoadingLayout loadingLayout;
	Button refreshButton;
	CtripTabGroupButton tabGroupButton;
	public CtripFragmentTabHost tabHost;
	private android.view.View.OnClickListener refreshClickListener;
	private LoadingCallback loadingCallback;
	private android.view.View.OnClickListener retryClickListener;
	/**
	 * The same instance is cleared and passed to the sender on each search, scanned by onSuccess,
	 * then handed to the follow tab.
	 */
	public ArrayList<AttentionFlightViewModel> attentionFlights;

	public FlightDynamicMainFragment()
	{
		attentionFlights = new ArrayList<AttentionFlightViewModel>();
		currentTab = 0;
		followDataLoaded = false;
		// The refresh button is visible only on the follow tab; tapping it reselects tab 2, which
		// asks that tab to reload unless followDataLoaded is set.
		refreshClickListener = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				CtripActionLogUtil.logCode("c_refresh");
				selectTab(2);
			}
		};
		loadingCallback = new LoadingCallback() {

			public void onStart(String s, ResponseModel responsemodel)
			{
			}

			@Override
			public void onSuccess(String s, ResponseModel responsemodel, boolean flag)
			{
				// Stops at the first match; an empty list leaves this false, so the saved tab is
				// shown.
				boolean hasActiveFlight = false;
				if(attentionFlights != null && attentionFlights.size() > 0)
				{
					Iterator<AttentionFlightViewModel> iterator = attentionFlights.iterator();
					while(iterator.hasNext())
					{
						AttentionFlightViewModel attentionflightviewmodel = iterator.next();
						// A followed flight of today that has not arrived, been cancelled or diverted
						if(attentionflightviewmodel.attentionDate != null
								&& attentionflightviewmodel.attentionDate.equals(DateUtil.getCurrentDate())
								&& !attentionflightviewmodel.flightMainState4Display.equals("\u5230\u8FBE")
								&& !attentionflightviewmodel.flightMainState4Display.equals("\u53D6\u6D88")
								&& !attentionflightviewmodel.flightMainState4Display.equals("\u5907\u964D"))
						{
							hasActiveFlight = true;
							break;
						}
					}
				}
				// With an active flight, the follow tab is set up here without selectTab, so
				// requestFollowList is not called and the list already fetched is handed over
				// instead.
				if(hasActiveFlight)
				{
					tabHost.setCurrentTabByTag("SHOW_BOARD_FOLLOW");
					currentTab = 2;
					tabGroupButton.setDefaultTab(2);
					refreshButton.setVisibility(View.VISIBLE);
					((FlightDymicFollowListFrgmt)getChildFragmentManager().findFragmentByTag("SHOW_BOARD_FOLLOW")).setAttentionFlights(attentionFlights);
				} else
				{
					// Example: a saved 1 opens the code tab, while any value other than 0 or 1
					// ends up on the follow tab through selectTab's else branch.
					int i = loadSavedTab();
					tabGroupButton.setDefaultTab(i);
					selectTab(i);
				}
			}

			@Override
			public void onFail(String s, ResponseModel responsemodel, boolean flag)
			{
				// The follow list is marked loaded, so a later selectTab(2) without a tab change,
				// as from showFollowTab, does not request it again.
				loadingLayout.hideLoading();
				loadingLayout.showError();
				followDataLoaded = true;
				tabGroupButton.setDefaultTab(0);
				selectTab(0);
			}
		};
		// Retry from the error view reruns the whole followed-flight search.
		retryClickListener = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				retryLoad();
			}
		};
	}

	private void initViews(View view)
	{
		loadingLayout = (CtripLoadingLayout)view.findViewById(R.id.list_processlayout);
		loadingLayout.setCallBackListener(loadingCallback);
		loadingLayout.setRefreashClickListener(retryClickListener);
		tabHost = (CtripFragmentTabHost)view.findViewById(R.id.showboard_tabhost);
		// Tabs are added in index order so that button index i matches the tag selectTab(i) uses;
		// each child's bundle tag is built from i, for example "**0**" for i = 0.
		for(int i = 0; i < 3; i++)
		{
			Bundle bundle = new Bundle();
			bundle.putString("tag", (new StringBuilder("**")).append(i).append("**").toString());
			if(i == 0)
				tabHost.addTab("INQUIRE_BY_CITY", FlightDymicInquireCityFrgmt.class, bundle);
			else
			if(i == 1)
				tabHost.addTab("INQUIRE_BY_CODE", FlightDymicInquireCodeFrgmt.class, bundle);
			else
			if(i == 2)
				tabHost.addTab("SHOW_BOARD_FOLLOW", FlightDymicFollowListFrgmt.class, bundle);
		}

		// Binds the host to the child fragment manager, which is where every later
		// findFragmentByTag lookup in this class searches.
		tabHost.setup(getActivity(), getChildFragmentManager());
		refreshButton = (Button)view.findViewById(R.id.showboard_attention_refresh_button);
		refreshButton.setOnClickListener(refreshClickListener);
		tabGroupButton = (CtripTabGroupButton)view.findViewById(R.id.showboard_inquire_tab_layout);
		// Labels follow the same 0, 1, 2 order as the tabs.
		List<String> arraylist = new ArrayList<String>();
		arraylist.add(getString(R.string.showboard_tab_city));
		arraylist.add(getString(R.string.showboard_tab_line));
		arraylist.add(getString(R.string.showboard_tab_follow));
		tabGroupButton.setTabItemArrayText(arraylist);
		// Taps are routed to onTabItemSelected so they are logged and the choice is saved.
		tabGroupButton.setOnTabItemSelectedListener(new CtripTabGroupButton.OnTabItemSelectedListener() {

			@Override
			public void onTabItemSelected(ViewGroup radiogroup, int index)
			{
				FlightDynamicMainFragment.this.onTabItemSelected(index);
			}
		});
	}

	private void saveSelectedTab(int i)
	{
		// Stored as a string under the same three keys that loadSavedTab reads back.
		AppConfigDb.setItem("Ctrip&NonMember%Record", getClass().getSimpleName(), "flight_dynamic_tab_record", String.valueOf(i));
	}

	/**
	 * Any index other than 0 or 1 selects the follow tab; tab 1 gets onShow on the code fragment,
	 * while tabs 0 and 2 call notifyCodeTabShown, which calls its onHide.
	 */
	final void selectTab(int i)
	{
		if(i == 0)
		{
			tabHost.setCurrentTabByTag("INQUIRE_BY_CITY");
			refreshButton.setVisibility(View.GONE);
			currentTab = 0;
			notifyCodeTabShown();
		} else
		if(i == 1)
		{
			tabHost.setCurrentTabByTag("INQUIRE_BY_CODE");
			currentTab = 1;
			Fragment fragment = getChildFragmentManager().findFragmentByTag("INQUIRE_BY_CODE");
			if(fragment instanceof FlightDymicInquireCodeFrgmt)
				((FlightDymicInquireCodeFrgmt)fragment).onShow();
			refreshButton.setVisibility(View.GONE);
		} else
		{
			tabHost.setCurrentTabByTag("SHOW_BOARD_FOLLOW");
			currentTab = 2;
			FlightDymicFollowListFrgmt flightdymicfollowlistfrgmt = (FlightDymicFollowListFrgmt)getChildFragmentManager().findFragmentByTag("SHOW_BOARD_FOLLOW");
			if(!followDataLoaded)
				flightdymicfollowlistfrgmt.requestFollowList();
			refreshButton.setVisibility(View.VISIBLE);
			notifyCodeTabShown();
		}
		// Keeps the button group in step even when the switch did not come from a tap, as with the
		// refresh button or showFollowTab.
		tabGroupButton.setDefaultTab(currentTab);
	}

	final void retryLoad()
	{
		searchAttentionFlights();
	}

	final int loadSavedTab()
	{
		UserSelectRecord userselectrecord = AppConfigDb.getItem("Ctrip&NonMember%Record", getClass().getSimpleName(), "flight_dynamic_tab_record");
		int i;
		try
		{
			// Any exception, such as a missing record or a non-numeric value, falls back to 0, the
			// city tab.
			i = Integer.parseInt(userselectrecord.getItem_value());
		}
		catch(Exception exception)
		{
			i = 0;
		}
		return i;
	}

	private void notifyCodeTabShown()
	{
		FlightDymicInquireCodeFrgmt flightdymicinquirecodefrgmt = (FlightDymicInquireCodeFrgmt)getChildFragmentManager().findFragmentByTag("INQUIRE_BY_CODE");
		if(flightdymicinquirecodefrgmt != null)
			flightdymicinquirecodefrgmt.onHide();
	}

	public void showFollowTab()
	{
		selectTab(2);
	}

	@Override
	public void onTabItemSelected(int i)
	{
		switch(i)
		{
		case 0:
			CtripActionLogUtil.logCode("c_flight_city_tab");
			break;
		case 1:
			CtripActionLogUtil.logCode("c_flight_number_tab");
			break;
		case 2:
			CtripActionLogUtil.logCode("c_attention_list_tab");
			break;
		default:
			break;
		}
		// Tapping the tab that is already current leaves followDataLoaded as it is.
		if(currentTab != i)
			followDataLoaded = false;
		selectTab(i);
		// Saves currentTab, not i, so an out-of-range index such as 5 is stored as 2.
		saveSelectedTab(currentTab);
	}

	public void dispatchCityList(CityModelForCityList citymodelforcitylist)
	{
		FlightDymicInquireCityFrgmt flightdymicinquirecityfrgmt = (FlightDymicInquireCityFrgmt)getChildFragmentManager().findFragmentByTag("INQUIRE_BY_CITY");
		// Departure city picks reach the city tab only while it is shown and are dropped
		// otherwise.
		if(currentTab == 0 && flightdymicinquirecityfrgmt != null)
			flightdymicinquirecityfrgmt.onDepartureCitySelected(citymodelforcitylist);
	}

	public void dispatchDate(Calendar calendar)
	{
		FlightDymicInquireBaseFrgmt flightdymicinquirebasefrgmt = (FlightDymicInquireBaseFrgmt)getChildFragmentManager().findFragmentByTag("INQUIRE_BY_CITY");
		FlightDymicInquireBaseFrgmt flightdymicinquirebasefrgmt1 = (FlightDymicInquireBaseFrgmt)getChildFragmentManager().findFragmentByTag("INQUIRE_BY_CODE");
		// Dates go to whichever inquiry tab is shown; on the follow tab they are ignored.
		if(currentTab == 0 && flightdymicinquirebasefrgmt != null)
			flightdymicinquirebasefrgmt.onDateSelected(calendar);
		else
		if(currentTab == 1 && flightdymicinquirebasefrgmt1 != null)
			flightdymicinquirebasefrgmt1.onDateSelected(calendar);
	}

	public void refreshFollowList()
	{
		FlightDymicFollowListFrgmt flightdymicfollowlistfrgmt = (FlightDymicFollowListFrgmt)getChildFragmentManager().findFragmentByTag("SHOW_BOARD_FOLLOW");
		if(flightdymicfollowlistfrgmt != null)
			flightdymicfollowlistfrgmt.refreshList();
	}

	public void refreshFollowListIfActive()
	{
		FlightDymicFollowListFrgmt flightdymicfollowlistfrgmt = (FlightDymicFollowListFrgmt)getChildFragmentManager().findFragmentByTag("SHOW_BOARD_FOLLOW");
		// Unlike refreshFollowList, which calls refreshList whatever tab is shown, this calls
		// updateList only while the follow tab is current.
		if(flightdymicfollowlistfrgmt != null && isFollowTabSelected())
			flightdymicfollowlistfrgmt.updateList();
	}

	public boolean isFollowTabSelected()
	{
		return currentTab == 2;
	}

	/**
	 * May run before onCreateView, so refreshButton can still be null.
	 */
	public void searchAttentionFlights()
	{
		if(refreshButton != null)
			refreshButton.setVisibility(View.GONE);
		// Cleared first because this same list is passed to the sender and later read by
		// onSuccess.
		attentionFlights.clear();
		Log.d("test", "test2");
		SenderResultModel senderresultmodel = FlightDynamicSearchSender.getInstance().sendAttentionFlightSearchFromMainFragment(attentionFlights);
		cancelOtherSession("FlightDynamicMainFragmentSession", senderresultmodel.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder bussinesssendmodelbuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderresultmodel);
		// The loading layout serves as the server interface; initViews attached loadingCallback to
		// it, and its onSuccess and onFail handle the result.
		bussinesssendmodelbuilder.setServerInterface(loadingLayout);
		ExchangeSender.send(bussinesssendmodelbuilder.create(), this, null);
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		PageCode = "flight_board_main";
		View view = layoutinflater.inflate(R.layout.flight_dynamic_main_fragment, null);
		// initViews must run before selectTab or a search, which use tabHost, the buttons and
		// loadingLayout.
		initViews(view);
		return view;
	}

	@Override
	public void onNegtiveBtnClick(String s)
	{
	}

	@Override
	public void onPositiveBtnClick(String s)
	{
		// The dialog tagged "error dialog with call" dials the service phone on a positive click;
		// the host activity is cast to CtripBaseActivityV2.
		if("error dialog with call".equals(s))
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
		else
		if("error dialog with call".equals(s))
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
	}


}
