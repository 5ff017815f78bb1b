/*
 * Handles the replies to the two network requests a check-in makes, reading and writing the caches
 * held by its CheckInController. When a list search succeeds and the list cache allows skipping,
 * the callback picks the first flight and passenger and sends a rules search. Otherwise it opens
 * seat selection or the inquire list, passing the list cache in a Bundle. When a rules search
 * succeeds, it either shows a one-button dialog because check-in is closed, or opens the check-in
 * detail page with the info cache. Any failure only shows a toast.
 */
package ctrip.android.view.flight.common.util;

import android.os.Bundle;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.checkin.FlightCheckInDetailActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.PageFromEnum;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInInfoCacheBean;
import ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel;
import ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInInfoSender;

class CheckInCallback implements ServerInterface{
	final CheckInController controller;
	
	CheckInCallback(CheckInController controller){
		this.controller =controller;
	}
	
	@Override
	public void onSuccess(String task, ResponseModel responseModel, boolean fromCache) {
		// Tasks are told apart by a substring of the task name, because the controller gives this
		// same callback object to both the list search and the rules search.
		if(task.contains("sendFlightCheckInSearch")){
			// isCanSkip is read from the list cache that the controller passed to the list search,
			// so the rules search can be sent without showing the list to the user.
			if(controller.listCache.isCanSkip){//满足直接值机的情况
				FlightCheckInInformationViewModel viewModel = null;
				// Only the first flight is taken; with an empty or null list, viewModel stays null
				// and that null goes into the info cache and the rules request.
				if(controller.listCache.checkInInformationList != null && !controller.listCache.checkInInformationList.isEmpty()){
					viewModel = controller.listCache.checkInInformationList.get(0);
				}
				FlightCheckInPassengerInformationViewModel passViewModel = null;
				if(viewModel != null && viewModel.passengerList != null && !viewModel.passengerList.isEmpty()){
					passViewModel = viewModel.passengerList.get(0);
				}
				
				// A new info cache replaces any left from an earlier run; the rules branch below
				// reads showErrorMsg and disableCheckInMsg from this same object.
				controller.infoCache = new FlightCheckInInfoCacheBean();
				controller.infoCache.pageFrom = PageFromEnum.PAGE_FROM_LIST;
				controller.infoCache.selectedCheckInInfoViewModel = viewModel;
				controller.infoCache.passengerInfoViewModel = passViewModel;

				SenderResultModel resultModel = FlightCheckInInfoSender.getInstance().sendCtripFlightCheckInRulesSearch(controller.infoCache, viewModel);
				//取消之前的同样请求
                if (controller.fragment instanceof CtripServiceFragment) {
                    ((CtripServiceFragment) controller.fragment).cancelOtherSession("ServiceForCheckIn", resultModel.getToken());
                }
				// The controller's callBack is attached so the rules reply comes back to this
				// method under the rules task name; unlike the list search, this request shows no
				// cover.
				CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
                builder.setServerInterface(controller.callBack).
                setCancelable(true).setShowErrorInfo(true);
                ExchangeSender.send(builder.create(), controller.fragment,
                        controller.activity);
			}else{
				Bundle bundle =new Bundle();
				
				// The list cache travels to the next screen inside a page exchange model under the
				// CtripBaseExchangeModel key, together with the key_is_load_directly flag.
				CtripPageExchangeModel pageModel = new CtripPageExchangeModel();
				pageModel.setCacheBean(controller.listCache);
				bundle.putParcelable("CtripBaseExchangeModel",
						pageModel);
				bundle.putBoolean("key_is_load_directly", true);
				// Travel-schedule starts go to seat selection; both order-detail types go to the
				// inquire list.
				if(controller.businessType == CheckInBusinessType.BU_TRAVEL_SCHE){
					controller.startSeatSelect(bundle);
				}else{
					controller.startInquireList(bundle);
				}
			}
		}else if(task.contains("sendCtripFlightCheckInRulesSearch")){//规则查询的结果
			// infoCache is only created in the list branch above, so this branch needs a list
			// search with isCanSkip set to have run first on this controller.
			if(controller.infoCache.showErrorMsg){//已关闭值机
				StringBuilder buffer = new StringBuilder(controller.infoCache.disableCheckInMsg); 
				// The dialog has one button, cannot be closed with back, and shows
				// disableCheckInMsg as its text.
				CtripDialogExchangeModel dialogModel=new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,"")
                .setBackable(false).setSpaceable(true).setDialogContext(buffer.toString())
                .setSingleText(CtripBaseApplication.getInstance().getString(R.string.flight_checkin_single_text))
                .creat();
												DialogHelper2.showDialogFragment(controller.activity.getSupportFragmentManager(), dialogModel, controller.fragment, controller.activity);
			}else{

				Bundle bundle = new Bundle();
				// The detail page gets backOptsFinish under key_back_opts_type; this builder wraps
				// no sender result, so goToPage is given only the page, infoCache and this bundle.
				bundle.putInt("key_back_opts_type", FlightCheckInDetailActivity.backOptsFinish);
				CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
				builder.setJumpBundle(bundle);
				ExchangeSender.goToPage(ActivityRouter.getInstance()
                        .getUrl(FlightCheckInDetailActivity.class),
                        controller.infoCache, builder.create(), controller.fragment,
                        controller.activity);
			}
			
		}
	}

	@Override
	public void onFail(String task, ResponseModel responseModel, boolean fromCache) {
		// The same toast is shown for both tasks, and any caches already set on the controller
		// stay as they were.
		ToastUtil.show("值机加载失败，请重试");
	}

}
