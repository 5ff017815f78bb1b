/*
 * Requests flight ads like FlightADFragment but builds FlightADView instances straight into a
 * FrameLayout and reports a height to subclasses. sendAdSearch passes the shared infoViewModel to
 * FlightAdSender and sends the search through ExchangeSender with searchCallback. On success the
 * callback adds one view per ad flagged isDisplayAd and isDisplaySubImage to adContainer, if a
 * subclass set it. It then calls onAdHeightChanged once if at least one ad qualified.
 */
package ctrip.android.view.flight.common.fragment;

import android.widget.FrameLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.common.view.FlightADView;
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
 * 广告显示后将其高度回调出去，由子类处理之
 */
public class FlightADFragmentV2 extends CtripServiceFragment {
	
	private FlightADPageTypeEnum pageType = FlightADPageTypeEnum.FLIGHT_DEFAULT;
	protected FlightADInfoViewModel infoViewModel = new FlightADInfoViewModel();
	
	protected FrameLayout adContainer;
	
	public FlightADFragmentV2() {
		super();
	}
	
	protected void sendAdSearch(FlightADPageTypeEnum type, ArrayList<FLightADSearchExtensionModel> adArray) {
		pageType = type;
		SenderResultModel resultModel = FlightAdSender.getInstance().sendFlightADInfoSearch(infoViewModel,  type, getResources().getDisplayMetrics(), adArray);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
		builder.setServerInterface(searchCallback);
		ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
	}
	
	protected ServerInterface searchCallback = new ServerInterface() {
		
		@Override
		public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
			// The height reported is that of the last qualifying ad, not a sum: if ads of height
			// 120 and 80 both qualify, onAdHeightChanged receives 80.
			boolean hasAd = false;
			int adheight = 0;
			for (FlightADItemViewModel ad : infoViewModel.adList) {
				if (ad.isDisplayAd && ad.isDisplaySubImage) {
					FlightADView adView = new FlightADView(getActivity(), FlightADFragmentV2.this, ad);					
					// hasAd and adheight are updated even when there is no container, so the
					// height callback still fires without any view being added.
					if(adContainer!=null){
						adContainer.addView(adView);
					}
					// The cast truncates toward zero, so a height of 99.7 is reported as 99.
					adheight = (int)ad.height;
					hasAd = true;
				}
			}
			if(hasAd) {
				onAdHeightChanged(adheight);
			}
		}
		
		@Override
		public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
		}
	};
	
	/**
	 * Does nothing by default; it is called at most once per successful reply, and never on
	 * failure or when no ad qualifies.
	 */
	protected void onAdHeightChanged(int height) {};
	
	public void requestAds(FlightADPageTypeEnum type, ArrayList<FLightADSearchExtensionModel> extras) {
		sendAdSearch(type, extras);
	}
}
