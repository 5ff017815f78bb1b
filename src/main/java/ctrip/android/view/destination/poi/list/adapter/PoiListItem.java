/*
 * Holds one list row's values in package-private fields, written by PoiListItemBuilder and read
 * directly by adapters in this package; only the id and the name have public getters.
 */
package ctrip.android.view.destination.poi.list.adapter;

/**
 * One row of a place list (sight, shop, fun, restaurant, food, transport hub), as the list
 * services build it.
 */
public class PoiListItem {

    int poiId;

    String coverImg;

    String poiName;

    int districtId;

    String districtName;

    String summary;

    String star;

    int rank;

    String price;

    String salePrice;

    String referencePrice;

    /**
     * Display text, as PoiListService.formatDistance returns it: "850m", "3.2km", or the server's
     * own text.
     */
    String distance;

    /**
     * Kept as text; formatDistance parses it, and an unparsable value makes the row fall back to
     * the server's distance.
     */
    String latitude;

    String longitude;

    String tagName;

    int commentCount;

    boolean isTop;

    boolean isInChina;

    boolean isCountry;

    boolean isGood;

    boolean isHot;

    boolean isMobileDiscount;

    boolean isTodayEnter;

    String returnCash;

    String returnCashLabel;

    boolean hasSightHotel;

    boolean hasGroup;

    boolean hasPackage;

    boolean hasGift;

    String ticketPriceDesc;

    String ttdTicketDesc;

    boolean hasAirport;

    boolean hasCar;

    boolean hasCruiseShip;

    boolean hasUseCar;

    int transportType;

    public int getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }
}
