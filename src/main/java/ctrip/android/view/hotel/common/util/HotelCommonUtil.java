package ctrip.android.view.hotel.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterModel;

/**
 * Helpers the hotel pages share.
 */
public class HotelCommonUtil {
    /** hotelAdditionalType of a league (GHI) hotel: a hotel that has not joined Ctrip yet */
    private static final int ADDITIONAL_TYPE_GHI = 1;

    private static HotelCommonUtil instance = new HotelCommonUtil();

    public static HotelCommonUtil getInstance() {
        return instance;
    }

    public static boolean isGhiHotel(HotelBasicInformationModel basicInfo) {
        return basicInfo != null && basicInfo.hotelAdditionalType == ADDITIONAL_TYPE_GHI;
    }

    /** opens the page where a league hotel joins Ctrip, for that hotel */
    public static void openLeaguePage(Context context, String leagueUrl, int hotelId) {
        if (TextUtils.isEmpty(leagueUrl) || !(context instanceof Activity)) {
            return;
        }
        String url = leagueUrl + (leagueUrl.contains("?") ? "&" : "?") + "hotelid=" + hotelId;
        WebNavigator.openUrl((Activity) context, url);
    }

    /**
     * Sets the filter's brand to the one a URL names: its id, its name and its type (0 a brand,
     * 1 a brand group) in place of any brand chosen before.
     */
    public static void setBrandByUrlData(HotelSeniorFilterModel filterModel, int cityId, int districtId, int brandId, int brandType,
            String brandName) {
        FilterSimpleDataModel brand = new FilterSimpleDataModel();
        brand.dataID = String.valueOf(brandId);
        brand.dataName = brandName;
        brand.dataValue = String.valueOf(brandType);
        filterModel.selectBrandList.clear();
        filterModel.selectBrandList.add(brand);
        filterModel.isSetBrand = true;
    }
}
