package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A product recommended after a hotel order.
 */
public class RecommendProductDetailViewModel extends ViewModel {
    /** a product of the app's own, or one of a partner */
    public enum ProductTypeEnum {
        Normal, Special
    }

    public ProductTypeEnum productType = ProductTypeEnum.Normal;
    public String productName = "";
    public String jumpUrl = "";
}
