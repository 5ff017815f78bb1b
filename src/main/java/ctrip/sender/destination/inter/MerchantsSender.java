package ctrip.sender.destination.inter;

import ctrip.business.districtEx.DistrictLocalMerchantsQualificationAddRequest;
import ctrip.business.districtEx.DistrictMyLocalMerchantsQualificationSearchRequest;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * The guide community's merchant requests: a merchant's qualification certifications.
 */
public class MerchantsSender extends DestinationSender {

    /** 资质认证状态 -> DistrictMyLocalMerchantsQualificationSearchResponse */
    public SenderResultModel getDistrictMyLocalMerchantsQualificationSearch(DataEvent callback, int merchantId) {
        DistrictMyLocalMerchantsQualificationSearchRequest request = new DistrictMyLocalMerchantsQualificationSearchRequest();
        request.merchantId = merchantId;
        return send("getDistrictMyLocalMerchantsQualificationSearch", request, callback);
    }

    /** 提交资质认证（证件图片已上传） -> DistrictLocalMerchantsQualificationAddResponse */
    public SenderResultModel sendDistrictLocalMerchantsQualificationAdd(DataEvent callback, int merchantId, int typeCode,
            int firstImageId, int secondImageId, String loginNumber, String companyName) {
        DistrictLocalMerchantsQualificationAddRequest request = new DistrictLocalMerchantsQualificationAddRequest();
        request.merchantId = merchantId;
        request.typeCode = typeCode;
        request.firstImageId = firstImageId;
        request.secondImageId = secondImageId;
        request.loginNumber = loginNumber;
        request.companyName = companyName;
        return send("sendDistrictLocalMerchantsQualificationAdd", request, callback);
    }
}
