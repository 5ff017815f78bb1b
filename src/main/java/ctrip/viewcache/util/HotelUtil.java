package ctrip.viewcache.util;

import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterModel;

/**
 * Helpers over the hotel cache beans' data.
 */
public class HotelUtil {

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
