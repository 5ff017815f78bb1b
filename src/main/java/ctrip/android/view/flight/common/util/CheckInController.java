/*
 * Starts a flight check-in from a host fragment and activity, and holds the state that its
 * CheckInCallback reads and writes. That state is the business type, the host, and the list and
 * info caches. startCheckIn stores the host and then either sends a list search, whose reply the
 * callback handles, or opens seat selection or the inquire list at once. The callback calls the
 * package-private start methods here to open the next screen. It also uses activity and fragment
 * without null checks, so a direct startCheckIn must set them before any reply arrives.
 */
package ctrip.android.view.flight.common.util;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.checkin.SeatSelectForTravelScheduleActivity;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.bean.FlightCheckInInfoCacheBean;
import ctrip.sender.flight.checkin.bean.FlightCheckInListCacheBean;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;

public class CheckInController {
	/**
	 * Each controller has one callback bound to itself, so replies to the requests it sends update
	 * only its own caches.
	 */
	ServerInterface callBack = new CheckInCallback(this);
	CheckInBusinessType businessType;
	CtripBaseFragmentV2 fragment;
	CtripBaseActivityV2 activity;
	
	FlightCheckInListCacheBean listCache;
	FlightCheckInInfoCacheBean infoCache;
	
	public static CheckInController  newInstance(){
		return new CheckInController();
	}
	/**
	 * Starts seat selection from the stored activity; a null bundle starts it with no extras.
	 */
	void startSeatSelect(Bundle bundle) {
        Intent intent =new Intent(activity, SeatSelectForTravelScheduleActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
	}
	
	final void startInquireList(Bundle bundle) {
        // The intent is built with the application context but started from the stored activity.
        Intent intent =new Intent(CtripBaseApplication.getInstance(), FlightInquireActivity.class);
        // The enter_checkinlist action sets this start apart from startFlightInquire, which sets
        // no action.
        intent.setAction("enter_checkinlist");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Non-member logins start the list for a result with request code 100 and the extra
        // key_is_send_notify; other login states start it without waiting for a result.
        if(ApplicationCache.getInstance().getLoginStatus() ==
				ApplicationCache.LoginStatusEnum.NonMemberLogin){
			intent.putExtra("key_is_send_notify",true);
			activity.startActivityForResult(intent,
					100);
		}else{
			activity.startActivity(intent);
		}
	
	}
	
	public void startFlightInquire(CtripBaseActivityV2 activity){
		Intent intent = new Intent(CtripBaseApplication.getInstance(), FlightInquireActivity.class);
	    // With CLEAR_TOP and SINGLE_TOP, an inquire activity already in the task is reused and the
	    // activities above it are closed, instead of a new one being stacked.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                  Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    activity.startActivity(intent);
	}
	
	public void startCheckIn(boolean isDirect, int flightListType, CheckInBusinessType checkInBusinessType, CtripBaseFragmentV2 fragment,
			CtripBaseActivityV2 activity) {
		// Returning here leaves the fields from any earlier call unchanged.
		if(activity == null){//添加空指针保护
			return;
		}
		this.fragment =fragment;
		this.activity = activity;
		businessType = checkInBusinessType;
		if(isDirect){
			// A new empty list cache is given to the search with flightListType and an empty
			// string; CheckInCallback reads this same object when the reply arrives.
			listCache = new FlightCheckInListCacheBean();
			SenderResultModel li =FlightCheckInListSender.getInstance().sendFlightCheckInSearch(listCache, flightListType, "");

			//取消之前的同样请求
            if (this.fragment instanceof CtripServiceFragment) {
                ((CtripServiceFragment) this.fragment).cancelOtherSession("ServiceForCheckIn", li.getToken());
            }
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(li);
            // The cover is shown only for this list search, not for the rules search the callback
            // sends later.
            builder.setShowCover(true).setServerInterface(callBack).setCancelable(true).setShowErrorInfo(true);
            ExchangeSender.send(builder.create(), this.fragment,
                  this.activity);
		}else{
            if (checkInBusinessType == CheckInBusinessType.BU_TRAVEL_SCHE){
			Bundle bundle =new Bundle();
			// Non-direct travel-schedule starts ask seat selection to refresh through
			// key_is_need_refresh; every other type opens the inquire list with no bundle.
			bundle.putBoolean("key_is_need_refresh",true);
			startSeatSelect(bundle);
            }
            else{
            	//其他
                startInquireList(null);
            }
		}
	}
}
