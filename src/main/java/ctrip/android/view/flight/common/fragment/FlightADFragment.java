/*
 * Requests flight ads for one page type and mounts a child fragment for each displayable ad into a
 * caller-chosen container. sendAdSearch stores the type and container id and asks FlightAdSender
 * to build a search that writes into the shared infoViewModel. It then hands that search to
 * ExchangeSender with searchCallback. On success the callback walks infoViewModel.adList and adds
 * a factory-built fragment for each ad flagged both isDisplayAd and isDisplaySubImage. It then
 * shows adContainer if a subclass set it, and requestAds is the public entry.
 */
package ctrip.android.view.flight.common.fragment;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.FlightADFragmentFactory;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.common.model.FlightADInfoViewModel;
import ctrip.sender.flight.common.model.FlightADItemViewModel;
import ctrip.sender.flight.common.sender.FlightAdSender;

import java.util.ArrayList;

/*
 * 机票广告Fragment
 */
public class FlightADFragment extends CtripServiceFragment {
	
	private FlightADPageTypeEnum pageType = FlightADPageTypeEnum.FLIGHT_DEFAULT;
	/**
	 * The sender receives this instance and onSuccess reads adList back from it, so replacing it
	 * between request and reply would make the callback read a different list.
	 */
	protected FlightADInfoViewModel infoViewModel = new FlightADInfoViewModel();
	
	/**
	 * Stored by sendAdSearch so onSuccess knows where to place fragments; all ads from one reply
	 * go into this same container.
	 */
	protected int containerId;
	/**
	 * Stays null unless a subclass assigns it; only a successful reply makes it VISIBLE, and
	 * onFail leaves its visibility untouched.
	 */
	protected View adContainer; // 设置显示还是隐藏
	
	public FlightADFragment() {
		super();
	}
	
	protected void sendAdSearch(FlightADPageTypeEnum type, int containerId, ArrayList<FLightADSearchExtensionModel> adArray) {
		pageType = type;
		this.containerId = containerId;
		SenderResultModel resultModel = FlightAdSender.getInstance().sendFlightADInfoSearch(infoViewModel,  type, getResources().getDisplayMetrics(), adArray);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
		builder.setServerInterface(searchCallback);
		// The cast requires the host activity to be a CtripBaseActivityV2, otherwise a
		// ClassCastException is thrown before anything is sent.
		ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
	}
	
	protected ServerInterface searchCallback = new ServerInterface() {
		
		@Override
		public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
			for (FlightADItemViewModel ad : infoViewModel.adList) {
				if (ad.isDisplayAd && ad.isDisplaySubImage) {
					CtripBaseFragmentV2 adFrag = FlightADFragmentFactory.createFragment(ad);					
					FragmentHelper.addFragment(getChildFragmentManager(), adFrag, containerId, adFrag.getTag());
				}
			}
			if(adContainer!=null){
				adContainer.setVisibility(View.VISIBLE);
			}	
		}
		
		@Override
		public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
		}
	};
	
	public void requestAds(FlightADPageTypeEnum type, int containerId, ArrayList<FLightADSearchExtensionModel> extras) {
		sendAdSearch(type, containerId, extras);
	}	

}
