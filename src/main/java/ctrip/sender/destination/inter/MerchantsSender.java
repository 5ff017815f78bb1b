/*
 * Builds the guide community's merchant request beans: adding a place, the tag list to choose
 * from, claiming a merchant and its qualification certification. Each method copies its arguments
 * into one bean and sends it under the method's own name. It returns the SenderResultModel at
 * once, while the answer reaches the DataEvent later. Pictures are not uploaded here: requests
 * carry ids or picture items of uploads made before.
 */
package ctrip.sender.destination.inter;

import ctrip.business.districtEx.DistrictClaimMerchantsValidRequest;
import ctrip.business.districtEx.DistrictLocalMerchantsQualificationAddRequest;
import ctrip.business.districtEx.DistrictMerchantsClaimRequest;
import ctrip.business.districtEx.DistrictMerchantsAddRequest;
import ctrip.business.districtEx.DistrictMerchantsTagListSearchRequest;
import ctrip.business.districtEx.DistrictMyLocalMerchantsQualificationSearchRequest;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.LocalMerchantsMessageItemModel;
import ctrip.business.districtEx.model.MerchantsMessageItemModel;
import ctrip.business.districtEx.model.MessageItemModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.ArrayList;

/**
 * The guide community's merchant requests: adding a place (and its tags to choose), a merchant's
 * qualification certifications.
 */
public class MerchantsSender extends DestinationSender {

    /** 资质认证状态 -> DistrictMyLocalMerchantsQualificationSearchResponse */
    public SenderResultModel getDistrictMyLocalMerchantsQualificationSearch(DataEvent callback, int merchantId) {
        DistrictMyLocalMerchantsQualificationSearchRequest request = new DistrictMyLocalMerchantsQualificationSearchRequest();
        // merchantId alone selects whose certification state is asked for.
        request.merchantId = merchantId;
        return send("getDistrictMyLocalMerchantsQualificationSearch", request, callback);
    }

    /** 提交资质认证（证件图片已上传） -> DistrictLocalMerchantsQualificationAddResponse */
    public SenderResultModel sendDistrictLocalMerchantsQualificationAdd(DataEvent callback, int merchantId, int typeCode,
            int firstImageId, int secondImageId, String loginNumber, String companyName) {
        // Carries picture ids, not files, so both certificate pictures must be uploaded before
        // this call.
        DistrictLocalMerchantsQualificationAddRequest request = new DistrictLocalMerchantsQualificationAddRequest();
        request.merchantId = merchantId;
        request.typeCode = typeCode;
        request.firstImageId = firstImageId;
        request.secondImageId = secondImageId;
        request.loginNumber = loginNumber;
        request.companyName = companyName;
        return send("sendDistrictLocalMerchantsQualificationAdd", request, callback);
    }

    /** 商户标签 of a place type (PoiType.cmtType) -> DistrictMerchantsTagListSearchResponse */
    public SenderResultModel searchMerchantsTagList(DataEvent callback, int poiType) {
        DistrictMerchantsTagListSearchRequest request = new DistrictMerchantsTagListSearchRequest();
        // poiType is the place type's comment type code, sent unchanged.
        request.poiType = poiType;
        return send("searchMerchantsTagList", request, callback);
    }

    /** 添加商户（图片已上传） -> DistrictMerchantsAddResponse */
    public SenderResultModel SendDistrictMerchantsAdd(DataEvent callback, int poiType, String nameCn, String nameEn,
            String address, String latitude, String longitude, String openTime, String description, String website,
            String weibo, String weixin, String ticket, String traffic, String other, String telephone,
            ArrayList<DistrictPictrueItemModel> pictures, String extension, String submitTime, int districtId) {
        // The label passed to send is "SendDistrictMerchantsAdd", capital S included, matching the
        // method name.
        DistrictMerchantsAddRequest request = new DistrictMerchantsAddRequest();
        request.poiType = poiType;
        request.nameCn = nameCn;
        request.nameEn = nameEn;
        request.address = address;
        request.latitude = latitude;
        request.longitude = longitude;
        request.openTime = openTime;
        request.description = description;
        request.website = website;
        request.weibo = weibo;
        request.weixin = weixin;
        request.ticket = ticket;
        request.traffic = traffic;
        request.other = other;
        request.telephone = telephone;
        // Unlike addDistrictPoiComment, the pictures are added into the list the request already
        // holds. The caller's list is copied element by element, so later changes to it are not
        // sent. A null list leaves the request's list as built.
        if (pictures != null) {
            request.pictureList.addAll(pictures);
        }
        request.extension = extension;
        // submitTime is the caller's string; no time is stamped here.
        request.submitTime = submitTime;
        request.districtId = districtId;
        return send("SendDistrictMerchantsAdd", request, callback);
    }

    /** 认领前的校验（validType 2：昵称） -> DistrictClaimMerchantsValidResponse */
    public SenderResultModel sendDistrictClaimMerchantsValid(DataEvent callback, int merchantsId, int poiId, int validType,
            String merchantsName) {
        // validType selects what is checked; the name check is validType 2.
        DistrictClaimMerchantsValidRequest request = new DistrictClaimMerchantsValidRequest();
        request.merchantsId = merchantsId;
        request.poiId = poiId;
        request.validType = validType;
        request.merchantsName = merchantsName;
        return send("sendDistrictClaimMerchantsValid", request, callback);
    }

    /** 认领商户（图片已上传） -> DistrictMerchantsClaimResponse */
    public SenderResultModel sendDistrictMerchantsClaim(DataEvent callback, int claimType, MessageItemModel message,
            MerchantsMessageItemModel merchants, LocalMerchantsMessageItemModel localMerchants, String submitTime) {
        // All three message models go into the request as given; none is checked for null here.
        DistrictMerchantsClaimRequest request = new DistrictMerchantsClaimRequest();
        request.claimType = claimType;
        request.messageItemModel = message;
        request.merchantsMessageItemModel = merchants;
        request.localMerchantsMessageItemModel = localMerchants;
        request.submitTime = submitTime;
        return send("sendDistrictMerchantsClaim", request, callback);
    }
}
