/*
 * Shows the user's flight check-in list and starts the follow-up action for a chosen row: choosing
 * a seat, opening check-in details, cancelling a check-in, or searching check-in for flights not
 * on the list. The list lives in listCacheBean, which comes either from the fragment arguments
 * (direct load) or from requestCheckInList, whose success reaches refreshList through the loading
 * layout's callback. refreshList copies the cached list for display or, when it is empty, falls
 * through to searchOtherCheckIn. A cancel without an auth code goes through a confirm dialog whose
 * positive button submits it, and a successful cancel ends in a fresh list request.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.checkin.FlightCheckInCancelActivity;
import ctrip.android.view.flight.checkin.FlightCheckInDetailActivity;
import ctrip.android.view.flight.checkin.SeatSelectActivity;
import ctrip.android.view.flight.checkin.SeatSelectForTravelScheduleActivity;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.CacheBean;
import ctrip.business.enumclass.FlightCancelCheckInAuthCodeTypeEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.base.BaseCacheBean;
import ctrip.enumclass.PageFromEnum;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInInfoCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInListCacheBean;
import ctrip.sender.flight.checkin.bean.FlightSeatChooseCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInInfoSender;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.checkin.sender.FlightSeatChooseSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;

public class SeatSelectListFragment extends CtripServiceFragment
	implements OnClickListener, DialogButtonListener2, DialogButtonListener3{
	
	/**
	 * Shared list cache: the selected row is written into it before the seat or detail page opens,
	 * and cancel submits read from it. It stays null until onCreate takes it from the arguments,
	 * updateListData sets it, or requestCheckInList creates one.
	 */
	private FlightCheckInListCacheBean listCacheBean;
	private ListView listView;
	private SeatSelectListAdapter adapter;
	private CtripLoadingLayout loadingLayout;
	private View giftTipView;
	/**
	 * Dialog tags, matched in the button callbacks to tell the cancel confirmation from the
	 * cancel-success notice; any other tag falls to the default branches.
	 */
	private final String cancelCheckInTag = "tag_cancel_checkin";
	private final String cancelSuccessTag = "tag_cancel_checkin_success";
	/**
	 * Replaced by a new ArrayList on each refreshList, so later changes to the cache's list do not
	 * show until the next refresh.
	 */
	ArrayList<FlightCheckInInformationViewModel> checkInInformationList = new ArrayList<FlightCheckInInformationViewModel>();
	//如果是加载数据，不需要刷新
	private boolean needRefresh = false;
	/**
	 * True when a ready list came with the arguments or through updateListData without refresh;
	 * onCreateView then shows it without sending a request.
	 */
	private boolean loadDirectly;
	/**
	 * Kept from startCancelCheckIn until the confirm dialog's positive button, because the answer
	 * arrives later in onPositiveBtnClick.
	 */
	private FlightCheckInInformationViewModel cancelInfoViewModel; 
	FlightCheckInPassengerInformationViewModel cancelPassengerViewModel;
	boolean fromTravelSchedule = false; //是否从行程进入
	/**
	 * Cleared by refreshList when a travel-schedule entry finds an empty list; the other-check-in
	 * success callback then finishes a SeatSelectForTravelScheduleActivity host.
	 */
	boolean keepActivity = true;
	
	/**
	 * Builds the fragment with the given arguments; onCreate reads the load, refresh and
	 * travel-schedule flags from them.
	 */
	public static SeatSelectListFragment newInstance(
			Bundle bundle) {
		SeatSelectListFragment fragment = new SeatSelectListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Opens cls with model as its cache bean and bundle as extras under request code 26505, so an
	 * OK result from that page reloads the list in onActivityResult.
	 */
	final void openPage(Bundle bundle, Class<?> cls, BaseCacheBean model)
	{
		BussinessSendModelBuilder builder = new BussinessSendModelBuilder(new SenderResultModel());
		builder.setJumpBundle(bundle).setRequestCode(26505);
		CtripBussinessExchangeModel exchangeModel = builder.create();
		
		ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(cls), model, exchangeModel, this, (CtripBaseActivityV2)getActivity());
	}
	
    /*当点击选座位的时候调用该方法  
                 */
	void goToSeatChoose(FlightCheckInInformationViewModel selectedInfoViewModel)
	{
		 /*选座位 bean*/ 
		FlightSeatChooseCacheBean cacheBean = new FlightSeatChooseCacheBean();
		// The selection is set on the list cache first because saveViewData is called with the new
		// seat-choice bean right after.
		listCacheBean.selectedInfoViewModel = selectedInfoViewModel;
		listCacheBean.saveViewData(PageTagConstant.flightCheckInInfo_flightSeatChoose_flightCheckInInfoToSeatChoose, cacheBean);
		/*页面请求model*/ 
		SenderResultModel resultModel = FlightSeatChooseSender.getInstance().sendFlightCraftMapSearch(cacheBean, (int)selectedInfoViewModel.orderId, selectedInfoViewModel.flightNo);
		/*dialog消息model*/ 
		BussinessSendModelBuilder dialogBuilder = new BussinessSendModelBuilder(resultModel);
		// On success the request jumps to SeatSelectActivity carrying the filled cacheBean;
		// request code 26505 makes an OK return reload the list.
		dialogBuilder
		.setShowLoading(true)
		.setJumpFirst(true)
		.setJumpUrl(ActivityRouter.getInstance().getUrl(SeatSelectActivity.class)).setJumpOnSuccess(true)
		.setCacheBean(cacheBean)
		.setRequestCode(26505);
		CtripBussinessExchangeModel exchangeModel = dialogBuilder.create();
		// Unlike the other sends here, no fragment is passed, so the jump settings on the builder
		// drive the success path.
		ExchangeSender.send(exchangeModel, null, (CtripBaseActivityV2)getActivity());
	}

	/*获取某个乘机人的具体值机信息  
                 */
	void goToCheckInInfo(FlightCheckInInformationViewModel selectedInfoViewModel, FlightCheckInPassengerInformationViewModel selectedPassengerViewModel)
	{
		final FlightCheckInInfoCacheBean bean = new FlightCheckInInfoCacheBean();
		// Marks the detail request as coming from a list row, as opposed to the OTHER and NODATA
		// cases set in searchOtherCheckIn.
		bean.pageFrom = PageFromEnum.PAGE_FROM_LIST;
		listCacheBean.selectedInfoViewModel = selectedInfoViewModel;
		listCacheBean.selectedPassengerViewModel = selectedPassengerViewModel;
		listCacheBean.saveViewData(PageTagConstant.flightCheckInList_flightCheckInInfo_flightCheckInListToInfo, bean);
		SenderResultModel resultModel = FlightCheckInInfoSender.getInstance().sendCtripFlightCheckInRulesSearch(bean, selectedInfoViewModel);
		BussinessSendModelBuilder dialogBuilder = new BussinessSendModelBuilder(resultModel);
		dialogBuilder
		.setCancelable(true)
		.setBackable(true)
		.setJumpFirst(false)
		.setServerInterface(new ServerInterface() {
			
			@Override
			public void onSuccess(String sendTag, ResponseModel model, boolean isDataFromCache) {

				// showErrorMsg set by the rules search means check-in is blocked:
				// disableCheckInMsg is shown in a single-button dialog whose tag matches neither
				// dialog tag, so closing it triggers nothing, and the detail page is not opened.
				if(bean.showErrorMsg)
				{
					StringBuilder str = new StringBuilder(bean.disableCheckInMsg);
					CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							ctrip.android.activity.model.CtripDialogType.SINGLE, 
							"").setBackable(false)
							.setSpaceable(true)
							.setDialogContext(str.toString())
							.setSingleText(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_single_text))
							.creat();
					showDialogFragment(dialogModel);
				}
				else
				{
					Bundle bundle = new Bundle();
					// The detail page's back behaviour depends on the entry: backOptsResult when
					// reached from the travel schedule, backOptsInquire otherwise.
					bundle.putInt("key_back_opts_type", fromTravelSchedule ? FlightCheckInDetailActivity.backOptsResult : FlightCheckInDetailActivity.backOptsInquire);
					openPage(bundle, FlightCheckInDetailActivity.class, bean);
				}
			}

			@Override
			public void onFail(String sendTag, ResponseModel model, boolean isDataFromCache) {
				
				DialogHelper2.showErrorDialog(model, SeatSelectListFragment.this, (CtripBaseActivityV2)getActivity(), true);
			}
		});
		ExchangeSender.send(dialogBuilder.create(), this, (CtripBaseActivityV2)getActivity());
	}
	
	final void startCancelCheckIn(FlightCheckInInformationViewModel model, FlightCheckInPassengerInformationViewModel passengerViewModel)
	{
		FlightCancelCheckInAuthCodeTypeEnum authType = model.authType;
		// NoAuthCode is confirmed by a dialog here; OldAuthCode and NewAuthCode open the cancel
		// page; any other auth type does nothing.
		if(authType == FlightCancelCheckInAuthCodeTypeEnum.NoAuthCode)
		{
			this.cancelInfoViewModel = model;
			this.cancelPassengerViewModel = passengerViewModel;

			Context context = CtripBaseApplication.getInstance();
			String str = context.getString(R.string.flight_checkin_cancel_checkin_alert,passengerViewModel.passengerName);
			StringBuilder builder = new StringBuilder(str);
			CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(ctrip.android.activity.model.CtripDialogType.EXCUTE, cancelCheckInTag)
			.setBackable(false)
			.setSpaceable(true)
			.setNegativeText(context.getString(R.string.flight_checkin_cancel_close))
			.setPostiveText(context.getString(R.string.flight_checkin_cancel_yes))
			.setDialogContext(builder.toString())
			.creat();
			showDialogFragment(dialogModel);
		}
		else if(authType == FlightCancelCheckInAuthCodeTypeEnum.OldAuthCode || authType == FlightCancelCheckInAuthCodeTypeEnum.NewAuthCode)
		{
			// A separate bean carries the selection to the cancel page, so the selection fields on
			// listCacheBean stay as they were, while the list itself is shared by reference.
			FlightCheckInListCacheBean bean = new FlightCheckInListCacheBean();
			bean.selectedInfoViewModel = model;
			bean.selectedPassengerViewModel = passengerViewModel;
			bean.checkInInformationList = listCacheBean.checkInInformationList;
			BussinessSendModelBuilder builder = new BussinessSendModelBuilder(new SenderResultModel());
			// Request code 38183 routes the cancel page's OK result to showCancelResult.
			builder.setRequestCode(38183);
			CtripBussinessExchangeModel exchangeModel = builder.create();

			ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightCheckInCancelActivity.class), bean, exchangeModel, this, (CtripBaseActivityV2)getActivity());
		}
	}
	
	final void searchOtherCheckIn(final boolean fromOtherPage)
	{
		// Inside FlightInquireActivity the search runs only while the check-in tab is current, so
		// a refresh on another tab opens no dialog or page.
		if(getActivity() != null && getActivity() instanceof FlightInquireActivity)
		{
			boolean inTabFlight = "tab_flight_checkin".equals(((FlightInquireActivity)getActivity()).tabHost.getCurrentTab().tag);
			if(!inTabFlight)
			{
				return;
			}
		}
		final FlightCheckInInfoCacheBean bean = new FlightCheckInInfoCacheBean();
		// For example, an empty list reached from the travel schedule calls this with true, so the
		// detail page opens; from the inquire tab it passes false, and the confirm fragment
		// replaces the check-in tab.
		bean.pageFrom = fromOtherPage ? PageFromEnum.PAGE_FROM_OTHER : PageFromEnum.PAGE_FROM_NODATA;
		SenderResultModel resultModel = FlightCheckInInfoSender.getInstance().sendOtherFlightCheckInRulesSearch(bean);
		BussinessSendModelBuilder dialogBuilder = new BussinessSendModelBuilder(resultModel);
		dialogBuilder
		.setCancelable(true)
		.setBackable(true)
		.setJumpFirst(false)
		.setServerInterface(new ServerInterface() {
			
			@Override
			public void onSuccess(String sendTag, ResponseModel model, boolean isDataFromCache) {

				Bundle bundle = new Bundle();
				// With no airline offering online check-in a notice is shown and the method
				// returns, so the travel-schedule host below is not finished.
				if(bean.airlineList == null || bean.airlineList.isEmpty())
				{
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
							ctrip.android.activity.model.CtripDialogType.SINGLE,
							"dialog_no_airline");
					builder.setDialogContext("抱歉，在线值机临时关闭，请稍候再试。")
							.setSingleText("知道了")
							.setSpaceable(false)
							.setBackable(true);
					DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), SeatSelectListFragment.this, (CtripBaseActivityV2) getActivity());
					return;
				}
				else if(fromOtherPage)
				{
					bundle.putInt("key_back_opts_type", fromTravelSchedule ? FlightCheckInDetailActivity.backOptsResult : FlightCheckInDetailActivity.backOptsInquire);
					openPage(bundle, FlightCheckInDetailActivity.class, bean);
				}
				else
				{
					BussinessSendModelBuilder builder = new BussinessSendModelBuilder(new SenderResultModel());
					builder.setJumpBundle(bundle);
					
					// The confirm fragment gets the bean under the same parcelable key onCreate
					// reads, and it is swapped into the check-in tab only when the host is
					// FlightInquireActivity.
					Bundle fragBundle = new Bundle();
					CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
					pageExchangeModel.setCacheBean(bean);
					fragBundle.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
					fragBundle.putAll(bundle);
					FlightCheckInConfirmFragment confirmFragment = new FlightCheckInConfirmFragment();
					confirmFragment.setArguments(fragBundle);
					if(getActivity() instanceof FlightInquireActivity)
					{
						((FlightInquireActivity)getActivity()).tabHost.replaceTab("tab_flight_checkin", confirmFragment);
					}
				}
				
				// Finishes the travel-schedule host once the next page is on its way, but only
				// after refreshList has cleared keepActivity for an empty list.
				if(fromTravelSchedule && !keepActivity)
				{
					CtripBaseActivityV2 activity = (CtripBaseActivityV2)getActivity();
					if(activity instanceof SeatSelectForTravelScheduleActivity)
					{
						activity.finish();
					}
				}
			}

			@Override
			public void onFail(String sendTag, ResponseModel model, boolean isDataFromCache) {
				
				DialogHelper2.showErrorDialog(model, SeatSelectListFragment.this, (CtripBaseActivityV2)getActivity(), true);
			}
		});
		// The request is sent only while attached, since the cast activity is needed for the send.
		if(getActivity() != null)
		{
			ExchangeSender.send(dialogBuilder.create(), this, (CtripBaseActivityV2)getActivity());
		}
	}
	
	protected void refreshList()
    {
    	this.checkInInformationList = new ArrayList<FlightCheckInInformationViewModel>(listCacheBean.checkInInformationList);
    	// An empty list is not shown; it leads to the other-check-in search, with the entry flag
    	// deciding between detail page and confirm tab.
    	if(checkInInformationList.size() == 0)
    	{
    		searchOtherCheckIn(fromTravelSchedule);
    		if(fromTravelSchedule)
    		{
    			keepActivity = false;
    		}
    	}
    	else
    	{
        	// The gift tip, whose click searches other check-ins, is shown only when rows exist;
        	// setSelection(0) puts the first row back on top after a reload.
        	giftTipView.setVisibility(View.VISIBLE);
        	adapter.notifyDataSetChanged();
            listView.setSelection(0);// 滚动到最顶
    	}
    }
    
    /**
     * Lets the host push a list bean; null keeps the current one. With refresh false nothing is
     * drawn now: the data is marked for direct loading and needRefresh is cleared, so the next
     * onCreateView shows it without a request.
     */
    public void updateListData(FlightCheckInListCacheBean bean, boolean refresh)
    {
    	if(bean != null)
    	{
    		this.listCacheBean = bean;
    	}
    	if(refresh)
    	{
    		refreshList();
    	}
    	else
    	{
    		needRefresh = false;
    		loadDirectly = true;
    	}
    }
    
	public void showCancelResult(boolean isSuccess)
	{
		// Success shows a single-button dialog tagged cancelSuccessTag, whose button reloads the
		// list through onSingleBtnClick; failure only shows a toast.
		if(isSuccess)
		{
			String str = CtripBaseApplication.getInstance().getString(R.string.flight_checkin_canceled_alert);
			StringBuilder builder = new StringBuilder(str);
			CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(ctrip.android.activity.model.CtripDialogType.SINGLE, cancelSuccessTag)
			.setBackable(false)
			.setSpaceable(true)
			.setDialogContext(builder.toString())
			.setSingleText(this.getString(R.string.flight_checkin_single_text))
			.creat();
			showDialogFragment(dialogModel);	
		}
		else
		{
			String str = CtripBaseApplication.getInstance().getString(R.string.flight_checkin_cancel_fail);
			ToastUtil.show(str);
		}
	}
	
    public void requestCheckInList()
    {
    	// Created lazily so a refresh works even when no bean came with the arguments.
    	if(listCacheBean == null)
    	{
    		listCacheBean = new FlightCheckInListCacheBean();
    	}
    	SenderResultModel resultModel = FlightCheckInListSender.getInstance().sendFlightCheckInSearch(listCacheBean);
    	cancelOtherSession(PageCode, resultModel.getToken());
		BussinessSendModelBuilder sendBuilder = new BussinessSendModelBuilder(resultModel);
		// The loading layout is the server interface; loadingListener, registered on it in
		// onCreateView, calls refreshList on success.
		sendBuilder.setShowLoading(true).setServerInterface(loadingLayout).setCancelable(true);
		CtripBussinessExchangeModel exchangeModel = sendBuilder.create();
		ExchangeSender.send(exchangeModel, this, null);
    }

	@Override
	public void onClick(View v) {

		// Buttons of the loading layout's error view, registered in onCreateView: one dials the
		// service phone, the other retries the list request.
		switch (v.getId())
		{
			case R.id.load_layout_dail_btn://电话
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
						(CtripBaseActivityV2) getActivity());
				break;
			case R.id.load_layout_refreash_btn://刷新
				requestCheckInList();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			loadDirectly = bundle.getBoolean("key_is_load_directly", false);
			needRefresh = bundle.getBoolean("key_is_need_refresh", false);
			fromTravelSchedule = bundle.getBoolean("key_is_from_travel_schedule", false);
			// The exchange model is read only for a direct load; a cache bean of another type
			// leaves listCacheBean unchanged.
			if(loadDirectly)
			{
				CtripPageExchangeModel exchangeModel = (CtripPageExchangeModel)bundle.getParcelable("CtripBaseExchangeModel");
				CacheBean cacheBean = exchangeModel.getCacheBean();
				if(cacheBean instanceof FlightCheckInListCacheBean)
				{
					listCacheBean = (FlightCheckInListCacheBean)cacheBean;
				}
			}
		}
	}



	/**
	 * Callback of the loading layout for list requests: success redraws the list.
	 */
	private LoadingCallback loadingListener = new LoadingCallback() {
		
		public void onStart(String sendTag, ResponseModel model) {


		}
		
		@Override
		public void onSuccess(String sendTag, ResponseModel model, boolean isDataFromCache) {

			refreshList();
		}
		
		@Override
		public void onFail(String sendTag, ResponseModel model, boolean isDataFromCache) {

			// An error dialog is shown only when the host is FlightInquireActivity with the
			// check-in tab selected; under any other host or tab the failure stays silent.
			if(getActivity() != null && getActivity() instanceof FlightInquireActivity && ((FlightInquireActivity)getActivity()).isCheckinTabSelected())
			{
				DialogHelper2.showErrorDialog(model, SeatSelectListFragment.this, null, false);
			}
		}
	};

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// requestCheckInList uses PageCode to cancel other sessions, so it is set here before any
		// request from this view.
		PageCode = "flight_checkin_list";
		View view = inflater.inflate(R.layout.seat_select_list_layout, null);
		listView = (ListView) view.findViewById(R.id.seat_select_list);
		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.seat_select_list_loading);
		giftTipView = view.findViewById(R.id.rlGiftTip);
		TextView tvGiftTip = (TextView) view.findViewById(R.id.tvGiftTip);
		tvGiftTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CtripActionLogUtil.logCode("c_not_ctrip_checkin");
				searchOtherCheckIn(true);
			}
		});
		loadingLayout.setCallBackListener(loadingListener);
		loadingLayout.setRefreashClickListener(this);
		loadingLayout.setDailClickListener(this);
		adapter = new SeatSelectListAdapter(this);
		listView.setAdapter(adapter);
		
		// A ready list is drawn at once without a loading state; otherwise a request is sent only
		// when needRefresh was passed; with neither, the view waits for updateListData.
		if(loadDirectly && listCacheBean != null)
		{
			loadingLayout.hideLoading();
			refreshList();
		}
		else if(needRefresh)
		{
			requestCheckInList();
		}
		return view;
	}

	/**
	 * The pages this list opens (details/seat 26505, SMS-code cancel 38183) are started from this
	 * fragment, so their results come here rather than to the hub's own handler: the list is read
	 * anew after a check-in, and a cancel's outcome is shown.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns leave the list as it is.
		if (resultCode != android.app.Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 26505) {
			requestCheckInList();
		} else if (requestCode == 38183 && data != null) {
			showCancelResult(data.getBooleanExtra("result_cancel_checkin", false));
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		if(cancelCheckInTag.equalsIgnoreCase(tag))
		{
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// The confirmed cancel is submitted for the flight and passenger remembered in
		// startCancelCheckIn.
		if(cancelCheckInTag.equalsIgnoreCase(tag))
		{
			final Context context = CtripBaseApplication.getInstance();
			SenderResultModel resultModel = FlightCheckInListSender.getInstance().sendlightCheckInCancelSubmit(listCacheBean, cancelInfoViewModel, cancelPassengerViewModel, "");
			final BussinessSendModelBuilder sendBuilder = new BussinessSendModelBuilder(resultModel);
			sendBuilder
			.setShowLoading(true)
			.setCancelable(true)
			.setBackable(true)
			.setProcessText(context.getString(R.string.flight_checkin_canceling))
			.setServerInterface(new ServerInterface(){

				@Override
				public void onSuccess(String sendTag, ResponseModel model, boolean isDataFromCache) {

					// On success the cancelled passenger's name is shown in a toast and the list
					// is requested again so the row reflects the cancel.
					String str = context.getString(R.string.flight_checkin_canceled, cancelPassengerViewModel.passengerName);
					ToastUtil.show(str);
					requestCheckInList();
				}

				@Override
				public void onFail(String sendTag, ResponseModel model, boolean isDataFromCache) {

					// Error code 10001 gets the plain cancel-failed toast; every other failure
					// goes to the shared error dialog.
					if(model.getErrorCode() == 10001)
					{
						String msg = context.getString(R.string.flight_checkin_cancel_fail);
						ToastUtil.show(msg);
					}
					else
					{
						DialogHelper2.showErrorDialog(model, SeatSelectListFragment.this, (CtripBaseActivityV2)getActivity(), true);
					}
				}
			});
			CtripBussinessExchangeModel exchangeModel = sendBuilder.create();
			ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2)getActivity());
		}
		else
		{
			// A positive click from any dialog other than the cancel confirmation dials the
			// service phone.
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
		}
	}

	@Override
	public void onSingleBtnClick(String tag) {
		// Closing the cancel-success notice reloads the list; other single-button dialogs do
		// nothing here.
		if(cancelSuccessTag.equalsIgnoreCase(tag))
		{
			requestCheckInList();
		}
	}
	
	

}
