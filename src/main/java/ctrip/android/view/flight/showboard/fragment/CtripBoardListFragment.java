/*
 * Runs the flight board results screen: it lays out a loading layout, a date label and a list,
 * sends searches and reacts to their results. Searches go through ExchangeSender with
 * loadingLayout as the server interface, and loadingCallback copies cacheBean.flightVarItemList
 * into flightVarItems, which BoardListAdapter reads. The shared FlightBoardCacheBean singleton
 * carries the query (tab, airports or flight number, selected date) and the results between the
 * sender and this screen. A row click stores the chosen flight in cacheBean.listItemModel and
 * sends a detail search that jumps to ShowBoardDetailActivity on success; needRefresh then makes
 * onResume rebind the rows. The title button is hidden while a pending exchange is sent and shown
 * again by every callback.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.showboard.ShowBoardDetailActivity;
import ctrip.android.view.flight.showboard.ShowBoardHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.BitmapUtil;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.PendingExchangeHolder;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.util.AirPortInfoUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;
import ctrip.sender.flight.board.sender.FlightBoardSender;

import java.util.ArrayList;

public class CtripBoardListFragment extends CtripBoardBaseFragment implements
		View.OnClickListener, DialogButtonListener2 {

	/**
	 * Tags the network error dialog so onPositiveBtnClick can tell that its positive button should
	 * dial the service phone.
	 */
	private final String netErrorTag = "tag_dialog_netError";
	private View rootView;
	CtripLoadingLayout loadingLayout;
	BoardListAdapter adapter;
	ListView listView;
	CtripTextView dateText;
	LinearLayout listLayout;
	FlightBoardCacheBean cacheBean;
	private PendingExchangeHolder pendingHolder;
	/**
	 * Set by a row click and consumed by the next onResume.
	 */
	boolean needRefresh = false;
	/**
	 * The adapter's data; refilled only in onSuccess, so the list shows the last successful result
	 * even if the cache changes.
	 */
	ArrayList<FlightFullVarItemInformationModel> flightVarItems = new ArrayList<FlightFullVarItemInformationModel>();

	@Override
	protected void initViews() {
		super.initViews();
		// The cache bean must be fetched here, before updateTitle runs at the end of this method.
		PageCode = "flight_board_list";
		cacheBean = FlightBoardCacheBean.getInstance();
		LayoutInflater infalter = LayoutInflater.from(CtripBaseApplication
				.getInstance().getApplicationContext());
		// With attachToRoot true, inflate returns contentContainer itself, so the lookups below
		// search the whole container.
		rootView = infalter.inflate(R.layout.showboard_list_layout, contentContainer,
				true);
		loadingLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.showboard_list_process_layout);
		loadingLayout.setRefreashClickListener(refreshClickListener);
		loadingLayout.setDailClickListener(this);
		listLayout = (LinearLayout) rootView
				.findViewById(R.id.showboard_list_layout);
		dateText = (CtripTextView) listLayout
				.findViewById(R.id.showboard_list_date);
		listView = (ListView) rootView.findViewById(R.id.showboard_list);
		// The adapter is built after the list exists; it reads this fragment's flightVarItems and
		// cacheBean when rows are drawn.
		adapter = new BoardListAdapter(CtripBoardListFragment.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		updateTitle();
		loadingLayout.setCallBackListener(loadingCallback);
	}

	/**
	 * Sends a prepared request with loadingLayout reporting its progress; nothing is sent when the
	 * activity is missing or not a CtripBaseActivityV2.
	 */
	public void sendExchangeModel(SenderResultModel senderResultModel) {
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderResultModel);
		builder.setServerInterface(loadingLayout);
		CtripBussinessExchangeModel eModel = builder.create();
		if (getActivity() != null
				&& getActivity() instanceof CtripBaseActivityV2) {
			ExchangeSender.send(eModel, this, (CtripBaseActivityV2) getActivity());
		}
	}

	@Override
	public void refreshView() {
		super.refreshView();
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String key) {
		// Whatever the key, the loading layout is the single interface that reports server
		// progress.
		ArrayList<ServerInterface> interfaces = new ArrayList<ServerInterface>();
		interfaces.add(loadingLayout);
		return interfaces;
	}

	public void updateTitle() {
		// Tab 0 shows "Depart-Arrive" city names, each cut to 7 by StringUtil.cutString, and stays
		// empty if either airport code is empty; any other tab shows the flight number in quotes.
		// Nothing happens without a cache bean or title bar.
		if (cacheBean != null && actionTaken != null) {
			StringBuilder title = new StringBuilder();
			if (cacheBean.tabIndex == 0) {
				if (!StringUtil.isEmpty(cacheBean.departAirportCode)
						&& !StringUtil.isEmpty(cacheBean.arriveAirportCode)) {
					String departAirportCity = AirPortInfoUtil.getInstance()
							.getCityNameToShowByCode(cacheBean.departAirportCode);
					String arriveAirportCity = AirPortInfoUtil.getInstance()
							.getCityNameToShowByCode(cacheBean.arriveAirportCode);
					title.append(
							StringUtil.cutString(departAirportCity,
									7))
							.append("-")
							.append(StringUtil.cutString(arriveAirportCity,
									7));
				}
			} else {
				title.append("“").append(cacheBean.getFlightNo()).append("”");
			}
			actionTaken.setTitleText(title);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The dial button inside the loading layout, registered in initViews.
		case R.id.load_layout_dail_btn:
			if (getActivity() != null
					&& getActivity() instanceof CtripBaseActivityV2) {
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
						((CtripBaseActivityV2) getActivity()));
			}
			break;
		default:
			// Every other view id goes to the base fragment's handler.
			super.onClick(view);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Bitmap release errors are swallowed so they cannot interrupt view teardown.
		try {
			BitmapUtil.getInstance().releaseBitmap(R.drawable.icon_eye_visible);
			BitmapUtil.getInstance().releaseBitmap(R.drawable.icon_eye_hide);

			BitmapUtil.getInstance().releaseBitmap(R.drawable.icon_start_green);
			BitmapUtil.getInstance().releaseBitmap(R.drawable.icon_end_red);
			BitmapUtil.getInstance().releaseBitmap(R.drawable.icon_reach_blue);
		} catch (Exception e) {
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Only the network error dialog's positive button acts, and only with a
		// CtripBaseActivityV2 to dial from.
		if (!StringUtil.isEmpty(tag) && getActivity() != null
				&& getActivity() instanceof CtripBaseActivityV2) {
			if (tag.equals(netErrorTag)) {
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding on return re-evaluates each row's followed flag against
		// cacheBean.focusFlightModelList; the flag is cleared first so it triggers once.
		if (needRefresh) {
			needRefresh = false;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A held exchange is sent silently, with no cover, not cancelable and no error info, then
		// dropped so it runs once; the title button stays hidden until loadingCallback shows it
		// again.
		if (pendingHolder != null && getActivity() != null
				&& getActivity() instanceof CtripBaseActivityV2) {
			actionTaken.setTitleButtonVisible(false);
			CtripBussinessExchangeModel.BussinessSendModelBuilder sendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					pendingHolder.getSenderResultModel());
			sendModelBuilder.setShowCover(false).setCancelable(false).setJumpFirst(false).setShowErrorInfo(false);
			CtripBussinessExchangeModel eModel = sendModelBuilder.create();
			eModel.setServerInterface(loadingLayout);
			ExchangeSender.send(eModel, this, (CtripBaseActivityV2) getActivity());
			pendingHolder = null;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View view, int row,
				long col) {
			// 防止快速点击
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			// Rejects a row past the end of the cached list, for example row 3 when the list holds
			// 3 items.
			if (cacheBean.flightVarItemList == null
					|| cacheBean.flightVarItemList.size() < (row + 1)) {
				LogUtil.e("mCacheBean.flightVarItemList为空");
				return;
			}
			FlightFullVarItemInformationModel varItem = cacheBean.flightVarItemList
					.get(row);
			// The detail screen reads the chosen flight from the cache bean, and needRefresh makes
			// the list rebind on return.
			cacheBean.listItemModel = varItem;
			needRefresh = true;
			// Detail search for the chosen flight on the selected date, built from the cache bean
			// and the row's flight number, airports and status.
			SenderResultModel senderResultModel = FlightBoardSender
					.getInstance()
					.sendFlightVarDetailSearch(
							cacheBean,
							DateUtil.formatCalendar(cacheBean.selectCalendar,
									6), varItem.flightNo,
							varItem.departAirportCode,
							varItem.arriveAirportCode, varItem.statusRemark, 1);
			CtripBussinessExchangeModel.BussinessSendModelBuilder sendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					senderResultModel);
			// On success the exchange opens ShowBoardDetailActivity; a cover is shown and the user
			// may cancel.
			sendModelBuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(ShowBoardDetailActivity.class)).setJumpOnSuccess(true);
			sendModelBuilder.setShowCover(true).setCancelable(true).setJumpFirst(false).setShowErrorInfo(false);
			sendModelBuilder.setCacheBean(cacheBean);
			CtripBussinessExchangeModel eModel = sendModelBuilder.create();
			ExchangeSender.send(eModel, CtripBoardListFragment.this, (CtripBaseActivityV2)getActivity());
		}
	};

	private LoadingCallback loadingCallback = new LoadingCallback() {

		@Override
		public void onCancel(String key, ResponseModel errModel) {
			// Every callback restores the title button hidden in onStart.
			actionTaken.setTitleButtonVisible(true);
		}

		@Override
		public void onSuccess(String key, ResponseModel errModel, boolean success) {
			actionTaken.setTitleButtonVisible(true);
			listLayout.setVisibility(View.VISIBLE);
			// The date label and list are updated only on success, so a failure leaves the earlier
			// results in place.
			String dateTextStr = DateUtil.formatCalendar(cacheBean.selectCalendar,
					7);
			dateText.setText(dateTextStr);
			flightVarItems.clear();
			flightVarItems.addAll(cacheBean.flightVarItemList);
			// Notifying in both branches clears stale rows even when the new result is empty.
			if (flightVarItems.size() == 0) {
				adapter.notifyDataSetChanged();
				loadingLayout.showNoDataView();
			} else {
				adapter.notifyDataSetChanged();
				listView.setSelection(0);
			}
		}

		@Override
		public void onFail(String key, ResponseModel errModel, boolean success) {
			actionTaken.setTitleButtonVisible(true);
			// The dialog carries netErrorTag so its positive button leads to onPositiveBtnClick's
			// dialing branch.
			DialogHelper2.showErrorDialog(errModel, CtripBoardListFragment.this, null, false,
					netErrorTag);
		}
	};

	private View.OnClickListener refreshClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			SenderResultModel senderModel = null;
			// Tab 0 repeats the search by airport codes, any other tab by flight number, both for
			// the selected date held in the cache bean.
			if (cacheBean.tabIndex == 0) {
				senderModel = FlightBoardSender.getInstance()
						.sendFlightVarSearchByAirportCode(
								cacheBean,
								DateUtil.formatCalendar(cacheBean.selectCalendar,
										6));
			} else {
				senderModel = FlightBoardSender.getInstance()
						.sendFlightVarSearchByFlightNo(
								cacheBean,
								DateUtil.formatCalendar(cacheBean.selectCalendar,
										6));
			}
			// The retry is sent silently, with progress reported through the loading layout.
			if (getActivity() != null
					&& getActivity() instanceof CtripBaseActivityV2) {
				CtripBussinessExchangeModel.BussinessSendModelBuilder sendModelBuilder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
						senderModel);
				sendModelBuilder.setShowCover(false).setCancelable(false).setJumpFirst(false).setShowErrorInfo(false);
				CtripBussinessExchangeModel eModel = sendModelBuilder.create();
				eModel.setServerInterface(loadingLayout);
				ExchangeSender.send(eModel, CtripBoardListFragment.this,
						(CtripBaseActivityV2) getActivity());
			}
		}
	};

}
