/*
 * Builds the guide community's district request beans. Each method copies its arguments into one
 * bean field by field, sends it under the method's own name and returns the SenderResultModel, and
 * the answer reaches the DataEvent later. No argument is checked or converted here; coordinates,
 * distance, dates and price travel as the caller's strings.
 */
package ctrip.sender.destination.inter;

import ctrip.business.districtEx.DistrictCityListSearchRequest;
import ctrip.business.districtEx.DistrictCollectionAddRequest;
import ctrip.business.districtEx.DistrictCollectionDeleteRequest;
import ctrip.business.districtEx.DistrictFavoriteAddRequest;
import ctrip.business.districtEx.DistrictCommentUserfulAddRequest;
import ctrip.business.districtEx.DistrictCommentValidRequest;
import ctrip.business.districtEx.DistrictGetUidKeyRequest;
import ctrip.business.districtEx.DistrictPoiCommentAddRequest;
import ctrip.business.districtEx.DistrictHomeDistrictSearchRequest;
import ctrip.business.districtEx.DistrictMainSearchRequest;
import ctrip.business.districtEx.DistrictNearCitySearchRequest;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * The guide community's district requests.
 */
public class DistrictLinkedSender extends DestinationSender {

    /** 攻略社区首页 -> DistrictMainSearchResponse */
    public SenderResultModel searchDistrictMain(DataEvent callback, int districtId, String latitude, String longitude,
            boolean isDomestic, String channelId, int screenWidth, String reserve1, String reserve2, String densityDpi) {
        // All nine values go over unchanged; reserve1 and reserve2 are copied as given.
        DistrictMainSearchRequest request = new DistrictMainSearchRequest();
        request.districtId = districtId;
        request.latitude = latitude;
        request.longitude = longitude;
        request.isDomestic = isDomestic;
        request.channelId = channelId;
        request.screenWidth = screenWidth;
        request.reserve1 = reserve1;
        request.reserve2 = reserve2;
        request.densityDpi = densityDpi;
        return send("searchDistrictMain", request, callback);
    }

    /** 周边城市 -> DistrictNearCitySearchResponse */
    public SenderResultModel sendDistrictNearCitySearchRequest(DataEvent callback, String latitude, String longitude,
            int searchType, String distance, int pageIndex, int pageSize, String keyword) {
        // searchType, the distance string and the paging fields are copied as given; no default
        // page size is supplied when pageSize is 0.
        DistrictNearCitySearchRequest request = new DistrictNearCitySearchRequest();
        request.latitude = latitude;
        request.longitude = longitude;
        request.searchType = searchType;
        request.distance = distance;
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.keyword = keyword;
        return send("sendDistrictNearCitySearchRequest", request, callback);
    }

    /** 设置常居地 -> DistrictHomeDistrictSearchResponse */
    public SenderResultModel sendDistrictHomeDistrictSearch(DataEvent callback, BaseDistrictInfoModel districtInfoModel) {
        DistrictHomeDistrictSearchRequest request = new DistrictHomeDistrictSearchRequest();
        // The caller's model object itself is put in the request, not a copy.
        request.districtInfoModel = districtInfoModel;
        return send("sendDistrictHomeDistrictSearch", request, callback);
    }

    /** 国内或海外目的地 -> DistrictCityListSearchResponse */
    public SenderResultModel searchDistrictCityList(DataEvent callback, boolean isOversea) {
        DistrictCityListSearchRequest request = new DistrictCityListSearchRequest();
        // true asks for the overseas list, false for the domestic one.
        request.isOversea = isOversea;
        return send("searchDistrictCityList", request, callback);
    }

    /** 收藏 id (of kind favType, in districtId) for userId -> DistrictCollectionAddResponse */
    public SenderResultModel collectDistrict(DataEvent callback, int districtId, int id, int favType, String userId) {
        // collectDistrict and uncollectDistrict fill the same four fields and differ only in the
        // request class, so undoing a collection needs the same districtId, id, favType and
        // userId.
        DistrictCollectionAddRequest request = new DistrictCollectionAddRequest();
        request.districtId = districtId;
        request.id = id;
        request.favType = favType;
        request.userId = userId;
        return send("collectDistrict", request, callback);
    }

    /** 取消收藏 -> DistrictCollectionDeleteResponse */
    public SenderResultModel uncollectDistrict(DataEvent callback, int districtId, int id, int favType, String userId) {
        DistrictCollectionDeleteRequest request = new DistrictCollectionDeleteRequest();
        request.districtId = districtId;
        request.id = id;
        request.favType = favType;
        request.userId = userId;
        return send("uncollectDistrict", request, callback);
    }

    /** 喜欢 id (of kind favType, in districtId) for userId, once per uuid -> DistrictFavoriteAddResponse */
    public SenderResultModel sendDistrictFavoriteAddRequest(DataEvent callback, int districtId, int id, int favType,
            String userId, String uuid) {
        // Same four fields as a collection, plus uuid.
        DistrictFavoriteAddRequest request = new DistrictFavoriteAddRequest();
        request.districtId = districtId;
        request.id = id;
        request.favType = favType;
        request.userId = userId;
        request.uuid = uuid;
        return send("sendDistrictFavoriteAddRequest", request, callback);
    }

    /** 点评有用 -> DistrictCommentUserfulAddResponse */
    public SenderResultModel sendCommentUserfulAdd(DataEvent callback, int commentId) {
        DistrictCommentUserfulAddRequest request = new DistrictCommentUserfulAddRequest();
        // Only the comment id is sent; a second call for the same comment goes out again, with no
        // guard here.
        request.commentId = commentId;
        return send("sendCommentUserfulAdd", request, callback);
    }

    /** 可否点评 (extension "code;source") -> DistrictCommentValidResponse */
    public SenderResultModel sendDistrictCommentValid(DataEvent callback, int resourceId, int resourceType, int global,
            String extension) {
        // extension joins code and source with a semicolon, e.g. code "12" and source "3" give
        // "12;3".
        DistrictCommentValidRequest request = new DistrictCommentValidRequest();
        request.resourceId = resourceId;
        request.resourceType = resourceType;
        request.global = global;
        request.extension = extension;
        return send("sendDistrictCommentValid", request, callback);
    }

    /** 发表点评 -> DistrictPoiCommentAddResponse */
    public SenderResultModel addDistrictPoiComment(DataEvent callback, int resourceId, int resourceType, int star,
            int subScore1, int subScore2, int subScore3, int playType, String playDate, String extension,
            int sourceType, String averagePrice, String content, java.util.ArrayList<DistrictPictrueItemModel> pictures,
            String source, String code, int global) {
        DistrictPoiCommentAddRequest request = new DistrictPoiCommentAddRequest();
        request.resourceId = resourceId;
        request.resourceType = resourceType;
        request.star = star;
        request.subScore1 = subScore1;
        request.subScore2 = subScore2;
        request.subScore3 = subScore3;
        request.playType = playType;
        request.playDate = playDate;
        request.extension = extension;
        request.sourceType = sourceType;
        request.averagePrice = averagePrice;
        request.content = content;
        // A null list leaves pictureList as the request's constructor made it. Otherwise the
        // caller's list object itself becomes pictureList, so later changes to that list show in
        // the request.
        if (pictures != null) {
            request.pictureList = pictures;
        }
        // source and code also travel as separate fields here, beside extension.
        request.source = source;
        request.code = code;
        request.global = global;
        return send("addDistrictPoiComment", request, callback);
    }

    /** 会员分享链接的联盟标识 -> DistrictGetUidKeyResponse */
    public SenderResultModel sendDistrictGetUidKey(DataEvent callback) {
        // A request with no fields set; the whole answer is in the response bean.
        return send("sendDistrictGetUidKey", new DistrictGetUidKeyRequest(), callback);
    }
}
