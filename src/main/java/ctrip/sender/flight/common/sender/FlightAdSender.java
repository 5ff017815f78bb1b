/*
 * Builds an ad search from the page type, screen width and optional extensions, sends it through
 * the shared Sender service, and on success replaces the caller's ad list with one item per ad
 * returned. The callback writes into the view model passed in, so that object receives the answer
 * whenever it arrives. Each item's height is scaled to the screen width.
 */
package ctrip.sender.flight.common.sender;

import android.util.DisplayMetrics;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flightCommon.FlightADInfoSearchRequest;
import ctrip.business.flightCommon.FlightADInfoSearchResponse;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.flightCommon.model.FlightADInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;
import ctrip.sender.flight.common.model.FlightADInfoViewModel;
import ctrip.sender.flight.common.model.FlightADItemViewModel;

import java.util.ArrayList;

/**
 * Sender of the ads of the flight pages (FlightADInfoSearch 13003001).
 */
public class FlightAdSender extends Sender {
    private static FlightAdSender instance;

    private FlightAdSender() {
    }

    /**
     * The instance is made on the first call and reused by every later one.
     */
    public static FlightAdSender getInstance() {
        if (instance == null) {
            instance = new FlightAdSender();
        }
        return instance;
    }

    /**
     * Asks the ads of the page into the view model; each ad's height is its picture's height at
     * the full screen width.
     */
    public SenderResultModel sendFlightADInfoSearch(final FlightADInfoViewModel infoViewModel, FlightADPageTypeEnum pageType,
                                                    final DisplayMetrics metrics, ArrayList<FLightADSearchExtensionModel> extensions) {
        // The result model is made before the request and handed to senderService, which reports
        // the call's outcome through it.
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendFlightADInfoSearch");
        FlightADInfoSearchRequest request = new FlightADInfoSearchRequest();
        // A null page type falls back to FLIGHT_DEFAULT.
        request.pageType = pageType == null ? FlightADPageTypeEnum.FLIGHT_DEFAULT.getValue() : pageType.getValue();
        // Without metrics the request sends a screen width of 0.
        request.screenWidth = metrics == null ? 0 : metrics.widthPixels;
        if (extensions != null) {
            request.extensionList = extensions;
        }
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                FlightADInfoSearchResponse response = (FlightADInfoSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                ArrayList<FlightADItemViewModel> ads = new ArrayList<FlightADItemViewModel>();
                for (FlightADInformationModel ad : response.adList) {
                    FlightADItemViewModel item = new FlightADItemViewModel();
                    item.adID = ad.adID;
                    item.imageUrl = ad.imageUrl;
                    item.linkUrl = ad.linkUrl;
                    item.title = ad.title;
                    item.isDisplayAd = ad.isDisplay;
                    // The sub image is shown only when the ad has a non-empty image URL.
                    item.isDisplaySubImage = !StringUtil.isEmpty(ad.imageUrl);
                    // For example, a 1080 px screen and a 720×240 image give 1080*240/720 = 360.
                    // The float cast keeps the fraction. A zero or negative image width, or
                    // missing metrics, keeps the image's own height and avoids dividing by zero.
                    item.height = ad.imageWidth <= 0 || metrics == null ? ad.imageHeight
                            : (float) metrics.widthPixels * ad.imageHeight / ad.imageWidth;
                    ads.add(item);
                }
                // The list is replaced as a whole, so ads from an earlier answer are dropped.
                infoViewModel.adList = ads;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                // On failure the callback leaves adList unchanged.
                return false;
            }
        }, apiRequest);
        return resultModel;
    }
}
