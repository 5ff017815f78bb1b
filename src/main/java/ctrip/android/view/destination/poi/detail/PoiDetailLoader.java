/*
 * Sends one detail request for a place and turns the response into the detail model of the place's
 * kind. load passes the place id and the kind's comment code to the sender. On success it runs
 * toModel and hands the result to the callback; on failure it passes the ResponseModel to
 * onLoadError. toModel picks the model class from the kind, maps the three sub-scores into that
 * class's own fields, then copies the fields shared by every kind.
 */
package ctrip.android.view.destination.poi.detail;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.poi.viewmodel.DisportingDetailModel;
import ctrip.android.view.destination.poi.viewmodel.RestaurantDetailModel;
import ctrip.android.view.destination.poi.viewmodel.ShoppingDetailModel;
import ctrip.android.view.destination.poi.viewmodel.SightDetailModel;
import ctrip.business.districtEx.DistrictPoiDetailSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * Loads a place's detail and hands it on as the model of its kind.
 */
public class PoiDetailLoader {

    /**
     * The kind is used both ways: its cmtType goes out in the request, and the same kind picks the
     * model class when the response returns, so a kind whose cmtType is -1 sends -1.
     */
    public static void load(int poiId, final PoiDetailCallback callback, final PoiType poiType) {
        ModuleManager.getTtdSender().sendDistrictPoiDetailSearch(new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast without a check, so the sender has to deliver a
                // DistrictPoiDetailSearchResponse to onSuccess.
                callback.onDetailLoaded(toModel((DistrictPoiDetailSearchResponse) response, poiType));
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                callback.onLoadError(responseModel);
            }
        }, poiId, poiType.cmtType);
    }

    static BasePoiDetailModel toModel(DistrictPoiDetailSearchResponse response, PoiType poiType) {
        BasePoiDetailModel model;
        // score1 to score3 mean different things per kind. For a restaurant they are taste,
        // environment and service; for shopping, goods, environment and service; for any other
        // kind, scene, interest and price.
        switch (poiType) {
            case RESTAURANT:
                RestaurantDetailModel restaurant = new RestaurantDetailModel();
                restaurant.taste = response.subScoreModel.score1;
                restaurant.environment = response.subScoreModel.score2;
                restaurant.service = response.subScoreModel.score3;
                restaurant.price = response.averagePrice;
                model = restaurant;
                break;
            case SHOPPING:
                ShoppingDetailModel shop = new ShoppingDetailModel();
                shop.goodsScore = response.subScoreModel.score1;
                shop.environmentScore = response.subScoreModel.score2;
                shop.serviceScore = response.subScoreModel.score3;
                model = shop;
                break;
            case FUNNY:
                DisportingDetailModel fun = new DisportingDetailModel();
                fun.sceneScore = response.subScoreModel.score1;
                fun.interestScore = response.subScoreModel.score2;
                fun.priceScore = response.subScoreModel.score3;
                model = fun;
                break;
            // Every kind not named above, including sights and all the transport kinds, gets a
            // SightDetailModel.
            default:
                SightDetailModel sight = new SightDetailModel();
                sight.sceneScore = response.subScoreModel.score1;
                sight.interestScore = response.subScoreModel.score2;
                sight.priceScore = response.subScoreModel.score3;
                model = sight;
                break;
        }
        model.id = response.resourceId;
        model.poiId = response.poiId;
        model.name = response.name;
        model.eName = response.eName;
        model.districtId = response.districtId;
        model.districtName = response.districtName;
        model.isInChina = response.isInChina;
        model.joyType = poiType;
        // joyType and poiType both receive the kind the caller passed, not one read from the
        // response.
        model.poiType = poiType;
        model.address = response.address;
        model.latitude = response.latitude;
        model.longitude = response.longitude;
        model.rank = response.rank;
        model.imageCoverUrl = response.coverImageUrl;
        model.imageTotal = response.imageCount;
        model.shareUrl = response.shareUrl;
        model.hasCollection = response.hasCollection;
        model.commentCount = response.commentCount;
        model.commentScore = response.commentScore;
        model.goodCommentRate = response.goodCommentRate;
        // A commentScore that does not parse as a number, such as "abc", falls back to 0.
        float score = 0;
        try {
            score = Float.parseFloat(response.commentScore);
        } catch (NumberFormatException e) {
            score = 0;
        }
        model.overallScore = score;
        // Multiplying by 20 and truncating puts the score on a hundred scale: "4.5" gives 90 and
        // "4.37" gives 87.
        model.performance = (int) (score * 20);
        model.sightRatingModel = response.rateItemModel;
        model.rateItem = response.commentItemCountModel;
        model.telephone = response.telephone;
        model.ticketDes = response.ticketDes;
        model.ticketPriceDes = response.ticketPriceDes;
        model.shopTime = response.shopTime;
        model.guide = response.guide;
        model.specialTips = response.specialTips;
        model.summary = response.summary;
        model.officalWeb = response.officalWeb;
        model.traffic = response.traffic;
        model.brightList = response.brightList;
        // itemList is the response's comment list, which the restaurant body reads for its first
        // comment.
        model.itemList = response.commentList;
        model.userImpressList = response.userImpressList;
        model.userImpressCount = response.userImpressCount;
        model.journalCount = response.journalCount;
        return model;
    }
}
