package ctrip.base.logical.util;

/**
 * Address of the hotel search form's promotion banner page.
 */
public class PromotionUrlUtil {
    private static final String PROMOTION_URL = "http://m.ctrip.example/webapp/hotel/promotion";

    public static String getPromotionUrl() {
        return PROMOTION_URL;
    }
}
