/*
 * Fills a single PoiListItem in place, one field per call, and returns it from build. The
 * constructor takes the three values every row has: id, cover image and name. Each setter stores
 * its value and returns this, so the list converters in PoiListService can chain them in any
 * order. Fields that are never set keep Java's defaults: 0, false or null.
 */
package ctrip.android.view.destination.poi.list.adapter;

/**
 * Builds one PoiListItem from a list model's fields.
 */
public class PoiListItemBuilder {

    /**
     * The one instance every setter writes into; it is created with the builder and never
     * replaced.
     */
    private final PoiListItem item = new PoiListItem();

    /**
     * Row id, cover image and name are the only values required up front; everything else is
     * optional.
     */
    public PoiListItemBuilder(int poiId, String coverImg, String poiName) {
        item.poiId = poiId;
        item.coverImg = coverImg;
        item.poiName = poiName;
    }

    public PoiListItemBuilder districtId(int districtId) {
        item.districtId = districtId;
        return this;
    }

    public PoiListItemBuilder districtName(String districtName) {
        item.districtName = districtName;
        return this;
    }

    public PoiListItemBuilder summary(String summary) {
        item.summary = summary;
        return this;
    }

    /**
     * convertRestaurants and convertSightTickets pass the model's star text, which
     * RestaurantListAdapter shows as a score followed by "分".
     */
    public PoiListItemBuilder star(String star) {
        item.star = star;
        return this;
    }

    public PoiListItemBuilder rank(int rank) {
        item.rank = rank;
        return this;
    }

    /**
     * Restaurant rows get their average price here, shown by RestaurantListAdapter as "¥" + price
     * + "/人"; sight rows get the ticket model's price.
     */
    public PoiListItemBuilder price(String price) {
        item.price = price;
        return this;
    }

    public PoiListItemBuilder salePrice(String salePrice) {
        item.salePrice = salePrice;
        return this;
    }

    public PoiListItemBuilder referencePrice(String referencePrice) {
        item.referencePrice = referencePrice;
        return this;
    }

    /**
     * The converters pass formatDistance's result, not the raw server value, so the text may
     * already be one computed from the user's point.
     */
    public PoiListItemBuilder distance(String distance) {
        item.distance = distance;
        return this;
    }

    /**
     * Kept as the server's text, unparsed; formatDistance does the parsing separately.
     */
    public PoiListItemBuilder latitude(String latitude) {
        item.latitude = latitude;
        return this;
    }

    public PoiListItemBuilder longitude(String longitude) {
        item.longitude = longitude;
        return this;
    }

    public PoiListItemBuilder tagName(String tagName) {
        item.tagName = tagName;
        return this;
    }

    public PoiListItemBuilder commentCount(int commentCount) {
        item.commentCount = commentCount;
        return this;
    }

    public PoiListItemBuilder isTop(boolean isTop) {
        item.isTop = isTop;
        return this;
    }

    /**
     * Set by convertSightTickets from the ticket model; restaurant rows leave it false.
     */
    public PoiListItemBuilder isInChina(boolean isInChina) {
        item.isInChina = isInChina;
        return this;
    }

    public PoiListItemBuilder isCountry(boolean isCountry) {
        item.isCountry = isCountry;
        return this;
    }

    public PoiListItemBuilder isGood(boolean isGood) {
        item.isGood = isGood;
        return this;
    }

    public PoiListItemBuilder isHot(boolean isHot) {
        item.isHot = isHot;
        return this;
    }

    public PoiListItemBuilder isMobileDiscount(boolean isMobileDiscount) {
        item.isMobileDiscount = isMobileDiscount;
        return this;
    }

    public PoiListItemBuilder isTodayEnter(boolean isTodayEnter) {
        item.isTodayEnter = isTodayEnter;
        return this;
    }

    public PoiListItemBuilder returnCash(String returnCash) {
        item.returnCash = returnCash;
        return this;
    }

    public PoiListItemBuilder returnCashLabel(String returnCashLabel) {
        item.returnCashLabel = returnCashLabel;
        return this;
    }

    public PoiListItemBuilder hasSightHotel(boolean hasSightHotel) {
        item.hasSightHotel = hasSightHotel;
        return this;
    }

    public PoiListItemBuilder hasGroup(boolean hasGroup) {
        item.hasGroup = hasGroup;
        return this;
    }

    public PoiListItemBuilder hasPackage(boolean hasPackage) {
        item.hasPackage = hasPackage;
        return this;
    }

    public PoiListItemBuilder hasGift(boolean hasGift) {
        item.hasGift = hasGift;
        return this;
    }

    public PoiListItemBuilder ticketPriceDesc(String ticketPriceDesc) {
        item.ticketPriceDesc = ticketPriceDesc;
        return this;
    }

    public PoiListItemBuilder ttdTicketDesc(String ttdTicketDesc) {
        item.ttdTicketDesc = ttdTicketDesc;
        return this;
    }

    public PoiListItemBuilder hasAirport(boolean hasAirport) {
        item.hasAirport = hasAirport;
        return this;
    }

    public PoiListItemBuilder hasCar(boolean hasCar) {
        item.hasCar = hasCar;
        return this;
    }

    public PoiListItemBuilder hasCruiseShip(boolean hasCruiseShip) {
        item.hasCruiseShip = hasCruiseShip;
        return this;
    }

    public PoiListItemBuilder hasUseCar(boolean hasUseCar) {
        item.hasUseCar = hasUseCar;
        return this;
    }

    public PoiListItemBuilder transportType(int transportType) {
        item.transportType = transportType;
        return this;
    }

    /**
     * Returns the same object the setters filled, not a copy. Calling build twice yields one
     * shared item, and setters called after build still change it.
     */
    public PoiListItem build() {
        return item;
    }
}
