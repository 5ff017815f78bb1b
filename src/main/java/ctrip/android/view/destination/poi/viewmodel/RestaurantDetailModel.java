package ctrip.android.view.destination.poi.viewmodel;

/**
 * A restaurant: taste, environment and service scores and the price per person.
 */
public class RestaurantDetailModel extends BasePoiDetailModel {

    /** price per person (RMB) */
    public String price = "";

    public String taste = "";

    public String environment = "";

    public String service = "";

    @Override
    public String getScoreInfo() {
        return scoreInfo("口味", taste, "环境", environment, "服务", service);
    }
}
