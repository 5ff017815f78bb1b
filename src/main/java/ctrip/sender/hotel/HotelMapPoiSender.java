/*
 * Searches for places near a hotel's position and, when the search succeeds, rebuilds the cache
 * bean's four place lists from the reply. The shared sender checks the bean, then builds the
 * request from the bean's hotel and city plus the given coordinates. It passes the request to
 * senderService with a callback. On success the callback replaces all four lists and sorts each
 * place into one of them by its flag bits, so no places from an earlier search remain. On failure
 * the lists are left as they were.
 */
package ctrip.sender.hotel;

import java.util.ArrayList;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.NearbyFacilitySearchV2Request;
import ctrip.business.hotel.NearbyFacilitySearchV2Response;
import ctrip.business.hotel.model.NearbyFacilityInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.enumclass.AroundSearchTypeEnum;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;

/**
 * Sender of the hotel map: the places around the hotel (NearbyFacilitySearchV2 15003501), put in the
 * map cache's lists by kind.
 */
public class HotelMapPoiSender extends Sender {
    /**
     * Shared sender, created on the first getInstance call and reused after that.
     */
    private static HotelMapPoiSender instance;

    private HotelMapPoiSender() {
    }

    public static HotelMapPoiSender getInstance() {
        if (instance == null) {
            instance = new HotelMapPoiSender();
        }
        return instance;
    }

    /**
     * Bit masks from the enum; a place's flag is tested against each one with a bitwise AND.
     */
    private static final int FOOD = AroundSearchTypeEnum.POI_TYPE_FOOD.getValue();
    private static final int SHOP = AroundSearchTypeEnum.POI_TYPE_SHOP.getValue();
    private static final int ENTERTAINMENT = AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT.getValue();

    public SenderResultModel sendAroundNearHotelbySearch(final HotelMapPoiCacheBean cacheBean, String latitude, String longitude) {
        // The request is built only when the returned model allows sending, and that model goes
        // back to the caller either way.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null,
                "cacheBean can't be null", "sendAroundNearHotelbySearch");
        if (resultModel.isCanSender()) {
            NearbyFacilitySearchV2Request request = new NearbyFacilitySearchV2Request();
            request.hotelID = cacheBean.hotelId;
            request.cityID = cacheBean.cityId;
            request.latitude = latitude;
            request.longitude = longitude;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    NearbyFacilitySearchV2Response response = (NearbyFacilitySearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                    // Fresh lists on each success, so a new reply never mixes with an old one;
                    // anyone still holding the old lists keeps the old places.
                    cacheBean.restaurantList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
                    cacheBean.shoppingList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
                    cacheBean.entertainmentList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
                    cacheBean.scenicList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
                    for (NearbyFacilityInformationModel place : response.facilityList) {
                        HotelNearbyFacilityInformationViewModel model = new HotelNearbyFacilityInformationViewModel();
                        model.name = place.name;
                        model.address = place.address;
                        model.telephone = place.telephone;
                        model.latitude = place.latitude;
                        model.longitude = place.longitude;
                        model.flag = place.flag;
                        // The raw distance is put into both texts, so a distance of 350 gives
                        // "350米" and "距酒店350米".
                        model.distance = place.distance + "米";
                        model.distanceDisplayText = "距酒店" + place.distance + "米";
                        // The order of the tests decides ties: a place flagged FOOD|SHOP goes only
                        // to restaurantList, and ENTERTAINMENT wins over SHOP. A flag with none of
                        // the three bits puts the place in scenicList.
                        if ((place.flag & FOOD) != 0) {
                            cacheBean.restaurantList.add(model);
                        } else if ((place.flag & ENTERTAINMENT) != 0) {
                            cacheBean.entertainmentList.add(model);
                        } else if ((place.flag & SHOP) != 0) {
                            cacheBean.shoppingList.add(model);
                        } else {
                            cacheBean.scenicList.add(model);
                        }
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }
}
