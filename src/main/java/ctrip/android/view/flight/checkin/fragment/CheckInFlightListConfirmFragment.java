/*
 * Lists the check-in flight segments held in the sequence-list cache bean passed in as view data,
 * and turns a tapped segment into a seat-map search that jumps to the seat-selection screen. The
 * retry button re-sends the segment search with the loading layout as its server interface. That
 * layout reports back through loadingCallback, which rebuilds the list copy on success and shows
 * an error dialog on failure. The dial button and the error dialog's positive button both call the
 * service phone. Every other method relies on the fields that onCreateView sets only when
 * mViewData is present.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.checkin.CheckInSeatSelectActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInChooseCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInSequenceListCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInSequenceViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInChooseSender;
import ctrip.sender.flight.checkin.sender.FlightCheckInSequenceListSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

public class CheckInFlightListConfirmFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener2 {
	private ListView listView;
	private CtripLoadingLayout loadingLayout;
	private FlightConfirmListAdapter adapter;
	/**
	 * Registered on the loading layout in onCreateView, so it receives the outcome of the retry
	 * search sent through that layout; cancel is ignored.
	 */
	private LoadingCallback loadingCallback = new LoadingCallback() {
		@Override
		public void onCancel(String tagKey, ResponseModel response) {
		}

		@Override
		public void onFail(String tagKey, ResponseModel response,
				boolean isHaveCache) {
			// The fragment is passed as the dialog listener, so the dialog's positive button
			// reaches onPositiveBtnClick and dials the service phone.
			DialogHelper2.showErrorDialog(response, CheckInFlightListConfirmFragment.this,
					null, false);
		}

		@Override
		public void onSuccess(String tag, ResponseModel reponse, boolean haveCache) {
			refreshList();
		}
	};
	/**
	 * Set from mViewData in onCreateView; the item click handler writes its selected segment, and
	 * both senders read it.
	 */
	FlightCheckInSequenceListCacheBean sequenceListCache;
	ArrayList<FlightCheckInSequenceViewModel> sequenceViewModels = new ArrayList<FlightCheckInSequenceViewModel>();

	/**
	 * Replaces the field with a fresh copy of the cache's list rather than changing the old one;
	 * an empty list shows the no-data view but the adapter is still notified.
	 */
	final void refreshList() {
		sequenceViewModels = new ArrayList<FlightCheckInSequenceViewModel>(
				sequenceListCache.sequenceList);
		if (sequenceViewModels.size() == 0) {
			loadingLayout.showNoDataView();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Needs selectedCheckInSequenceViewModel to be set first, which the item click handler does;
	 * it does nothing once the fragment is detached.
	 */
	final void goToCheckInChoose() {
		if (getActivity() != null) {
			FlightCheckInChooseCacheBean cacheBean = new FlightCheckInChooseCacheBean();
			// Registers the new choose bean with the sequence cache under the list-to-choose page
			// tag before the request that fills it is sent.
			sequenceListCache
					.saveViewData(
							PageTagConstant.flightCheckInSequenceList_flightCheckInChoose_flightCheckInSequenceListToCheckInChoose,
							cacheBean);

			// Copies the chosen segment's passenger name and ticket number into the passenger info
			// model that is handed to the seat-map request.
			sequenceListCache.passengerInfoViewModel.passengerName = sequenceListCache.selectedCheckInSequenceViewModel.passengerName;

			sequenceListCache.passengerInfoViewModel.ticketNumber = sequenceListCache.selectedCheckInSequenceViewModel.ticketNo;

			SenderResultModel resultModel = FlightCheckInChooseSender
					.getInstance()
					.sendCheckInCraftMapSearch(
							cacheBean,
							0L,
							sequenceListCache.selectedCheckInSequenceViewModel.flightNo,
							sequenceListCache.selectedCheckInSequenceViewModel.departAirportCode,
							sequenceListCache.selectedCheckInSequenceViewModel.arriveAirportCode,
							sequenceListCache.selectedCheckInSequenceViewModel.departDateTime,
							sequenceListCache.passengerInfoViewModel);
			// Shows a cancelable cover and, on success, jumps to the seat-selection activity's
			// routed URL with cacheBean as its data and request code 26505.
			final CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					resultModel).setShowCover(true).setCancelable(true)
					.setJumpFirst(true).setJumpUrl(ActivityRouter.getInstance().getUrl(CheckInSeatSelectActivity.class)).setJumpOnSuccess(true)
					.setCacheBean(cacheBean).setRequestCode(26505)
					.create();
			ExchangeSender.send(exchangeModel, null, (CtripBaseActivityV2) this.getActivity());
		}
	}

	/**
	 * Passes the loading layout as the server interface, so the result reaches loadingCallback,
	 * which refreshes the list on success.
	 */
	private void refreshSegmentSearch() {
		SenderResultModel resultModel = FlightCheckInSequenceListSender
				.getInstance().sendRefreshFlightCheckInSegmentSearch(
						sequenceListCache);
		final CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				resultModel).setShowCover(true).setServerInterface(loadingLayout).setJumpFirst(true).create();
		ExchangeSender.send(exchangeModel, this, null);
	}

	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String key) {
		ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
		list.add(this.loadingLayout);
		return list;
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		switch (clickId) {
		case R.id.load_layout_refreash_btn:
			CtripActionLogUtil.logCode("c_retry");
			this.refreshSegmentSearch();
			break;
		case R.id.load_layout_dail_btn:
			CtripActionLogUtil.logCode("c_phonecall");
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
			break;
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PageCode = "flight_checkin_noctrip";
		View view = inflater.inflate(R.layout.flight_list_confirm_layout, null);
		// Without view data, no fields are set and a null view is returned.
		if (mViewData != null) {
			sequenceListCache = (FlightCheckInSequenceListCacheBean) mViewData;
			listView = (ListView) view.findViewById(R.id.flight_list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CtripActionLogUtil.logCode("c_item");
					// Indexes the cache's sequenceList directly, not the sequenceViewModels copy.
					sequenceListCache.selectedCheckInSequenceViewModel = sequenceListCache.sequenceList
							.get(position);
					goToCheckInChoose();
				}
			});
			loadingLayout = (CtripLoadingLayout) view
					.findViewById(R.id.flight_list_loadinglayout);
			loadingLayout.setCallBackListener(loadingCallback);
			loadingLayout.setRefreashClickListener(this);
			loadingLayout.setDailClickListener(this);
			adapter = new FlightConfirmListAdapter(this);
			listView.setAdapter(adapter);
		} else {
			view = null;
		}
		return view;
	}
}
