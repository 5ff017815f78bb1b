/*
 * Sends the guide's list searches. Each search method fills one request type, with page size
 * PAGE_SIZE where it pages. It then calls the inherited send with a name, the request and a
 * callback object that receives the service and the caller's PoiSearchCallback. Searches that take
 * a point hand it to their callback too. formatDistance and the converters turn restaurant and
 * ticket models into PoiListItem rows, with the distance taken from that point when both ends are
 * usable.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.JoyFilterType;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.PoiListItemBuilder;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.business.district.DistrictSearchTypeSearchRequest;
import ctrip.foundation.util.StringUtil;
import ctrip.business.districtEx.DistrictAirportListSearchRequest;
import ctrip.business.districtEx.DistrictDisportingListSearchRequest;
import ctrip.business.districtEx.DistrictFineFoodListSearchRequest;
import ctrip.business.districtEx.DistrictNewShoppingListSearchRequest;
import ctrip.business.districtEx.DistrictPoiListSearchRequest;
import ctrip.business.districtEx.DistrictRestaurantListSearchRequest;
import ctrip.business.districtEx.DistrictSearchResultCountSearchRequest;
import ctrip.business.districtEx.DistrictSightTicketListSearchRequest;
import ctrip.business.districtEx.DistrictSuggestSearchRequest;
import ctrip.business.districtEx.DistrictThemeListSearchRequest;
import ctrip.business.districtEx.model.RestaurantItemModel;
import ctrip.business.districtEx.model.SightTicketItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.inter.DestinationSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The guide's place lists by type: each search sends its list request and hands the answer, made
 * into list rows (PoiListData) or choices, to the PoiSearchCallback.
 */
public class PoiListService extends DestinationSender {

    /**
     * The page size of every paged request here, and the count asked of suggestion searches.
     */
    public static final int PAGE_SIZE = 20;

    /** The answer of one list search: the rows and the total the server counts, or the failure. */
    public interface PoiSearchCallback<T> {

        /**
         * total is the server's count across all pages, not the size of this result.
         */
        void onResult(T result, int total);

        /**
         * Called instead of onResult when the search fails.
         */
        void onError(ResponseModel responseModel);
    }

    /** 餐馆 of the district (or within distance km of the point, when the point is valid) */
    public SenderResultModel searchRestaurants(int districtId, int foodId, Double latitude, Double longitude, int distance,
            int pageIndex, PoiSearchCallback callback) {
        DistrictRestaurantListSearchRequest request = new DistrictRestaurantListSearchRequest();
        request.districtId = districtId;
        request.foodId = foodId;
        // Coordinates are sent as text through String.valueOf, so a null Double goes out as the
        // text "null".
        request.latitude = String.valueOf(latitude);
        request.longitude = String.valueOf(longitude);
        request.distance = distance;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        // The point is also given to the reply callback, alongside the caller's callback.
        return send("searchRestaurants", request, new RestaurantSearchCallback(this, latitude, longitude, callback));
    }

    public SenderResultModel searchShoppings(int districtId, Double latitude, Double longitude, int distance, int pageIndex,
            PoiSearchCallback callback) {
        DistrictNewShoppingListSearchRequest request = new DistrictNewShoppingListSearchRequest();
        request.districtId = districtId;
        request.latitude = String.valueOf(latitude);
        request.longitude = String.valueOf(longitude);
        request.distance = distance;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return send("searchShoppings", request, new ShoppingSearchCallback(this, latitude, longitude, callback));
    }

    public SenderResultModel searchDisportings(int districtId, Double latitude, Double longitude, int distance, int pageIndex,
            PoiSearchCallback callback) {
        DistrictDisportingListSearchRequest request = new DistrictDisportingListSearchRequest();
        request.districtId = districtId;
        request.latitude = String.valueOf(latitude);
        request.longitude = String.valueOf(longitude);
        request.distance = distance;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return send("searchDisportings", request, new DisportingSearchCallback(this, latitude, longitude, callback));
    }

    public SenderResultModel searchSightTickets(int districtId, Double latitude, Double longitude, int distance, int pageIndex,
            PoiSearchCallback callback) {
        DistrictSightTicketListSearchRequest request = new DistrictSightTicketListSearchRequest();
        request.districtId = districtId;
        request.latitude = String.valueOf(latitude);
        request.longitude = String.valueOf(longitude);
        request.distance = distance;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return send("searchSightTickets", request, new SightTicketSearchCallback(this, latitude, longitude, callback));
    }

    /**
     * Unlike the other point searches, airports take no distance.
     */
    public SenderResultModel searchAirports(int districtId, Double latitude, Double longitude, int pageIndex,
            PoiSearchCallback callback) {
        DistrictAirportListSearchRequest request = new DistrictAirportListSearchRequest();
        request.districtId = districtId;
        request.latitude = String.valueOf(latitude);
        request.longitude = String.valueOf(longitude);
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return send("searchAirports", request, new AirportSearchCallback(this, latitude, longitude, callback));
    }

    /** 美食 of the district */
    public SenderResultModel searchFineFoods(int districtId, int pageIndex, PoiSearchCallback callback) {
        // Fine foods are searched by district alone, with no point or distance.
        DistrictFineFoodListSearchRequest request = new DistrictFineFoodListSearchRequest();
        request.districtId = districtId;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return send("searchFineFoods", request, new FineFoodSearchCallback(this, callback));
    }

    /** the places of a theme (a list of dest.subject.PoiItem) */
    public SenderResultModel searchThemePois(int themeId, int pageIndex, PoiSearchCallback callback) {
        DistrictPoiListSearchRequest request = new DistrictPoiListSearchRequest();
        request.themeId = themeId;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return send("searchThemePois", request, new PoiListSearchCallback(this, callback));
    }

    /** the kinds of places found for the keyword in the district (a list of PoiType) */
    public SenderResultModel searchCounts(int districtId, String keyword, boolean includeDestination, PoiSearchCallback callback) {
        // Only the district and the keyword are sent; includeDestination goes to the reply
        // callback with an empty list.
        DistrictSearchResultCountSearchRequest request = new DistrictSearchResultCountSearchRequest();
        request.districtId = districtId;
        request.keyword = keyword;
        return send("searchCounts", request, new CountSearchCallback(this, includeDestination, new ArrayList(), callback));
    }

    /** the district's themes (isSpecialSubject false) or mini-guides (true), a list of SubjectItem */
    public SenderResultModel searchSubjects(int districtId, boolean isSpecialSubject, int pageIndex, PoiSearchCallback callback) {
        // Themes and mini-guides share one request; isSpecialSubject is passed only to the reply
        // callback.
        return send("searchSubjects", themeRequest(districtId, pageIndex), new SubjectSearchCallback(this, isSpecialSubject, callback));
    }

    /** which kinds of subjects the district has (a list of SubjectType) */
    public SenderResultModel searchSubjectTypes(int districtId, PoiSearchCallback callback) {
        // Asks for the first page only, which the reply callback reads to learn which subject
        // kinds exist.
        return send("searchSubjectTypes", themeRequest(districtId, 1), new ThemeCountSearchCallback(this, callback));
    }

    /**
     * Builds the theme-list request shared by searchSubjects and searchSubjectTypes.
     */
    private static DistrictThemeListSearchRequest themeRequest(int districtId, int pageIndex) {
        DistrictThemeListSearchRequest request = new DistrictThemeListSearchRequest();
        request.districtId = districtId;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        return request;
    }

    /** the type filter's choices, "all" first (a list of ChoiceItem) */
    public SenderResultModel searchFilterTypes(int districtId, JoyFilterType filterType, PoiSearchCallback callback) {
        DistrictSearchTypeSearchRequest request = new DistrictSearchTypeSearchRequest();
        request.districtId = districtId;
        // The filter's ordinal is the search type: SIGHT 0, SHOPPING 1, FUNNY 2, RESTAURANT 3.
        // Reordering the enum changes what is sent.
        request.searchType = filterType.ordinal();
        return send("searchFilterTypes", request, new FilterTypeSearchCallback(this, filterType, callback));
    }

    /** places of the type (PoiType.suggestResourceType) whose names hold the keyword */
    public SenderResultModel searchSuggestions(int districtId, String keyword, int resourceType, int pageIndex,
            PoiSearchCallback callback) {
        DistrictSuggestSearchRequest request = new DistrictSuggestSearchRequest();
        request.districtId = districtId;
        request.keyword = keyword;
        // The count and the page size are both PAGE_SIZE.
        request.count = PAGE_SIZE;
        request.pageIndex = pageIndex;
        request.pageSize = PAGE_SIZE;
        request.searchType = resourceType;
        return send("searchSuggestions", request, new SuggestSearchCallback(this, callback));
    }

    /**
     * The distance to show for a place: from the user's point to the place's, when both are known
     * ("850m", "3.2km"); else the server's own text.
     */
    static String formatDistance(String distance, String latitude, String longitude, Double myLatitude, Double myLongitude) {
        // Both coordinates are parsed from text first. A missing or malformed value, null
        // included, throws, and the server's distance text is returned as it is.
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(latitude);
            lon = Double.parseDouble(longitude);
        } catch (Exception e) {
            return distance;
        }
        // The user's point must be present, and both points must pass
        // CityModelHelper.isAvailableCoordinate, before a distance is computed.
        if (myLatitude == null || myLongitude == null || !CityModelHelper.isAvailableCoordinate(myLatitude, myLongitude)
                || !CityModelHelper.isAvailableCoordinate(lat, lon)) {
            return distance;
        }
        // StringUtil.getDistance's result is treated as kilometres.
        double km = StringUtil.getDistance(myLatitude, myLongitude, lat, lon);
        // 0.85 gives round(850.0) = "850m". 3.24 gives "3.2km", with a dot decimal point because
        // of Locale.US. 0.9996 rounds to "1000m", because the metre branch is chosen before
        // rounding.
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    /**
     * Every element of the raw list is cast to RestaurantItemModel. The average price becomes the
     * row's price, and the distance is recomputed from the given point.
     */
    static List<PoiListItem> convertRestaurants(List list, Double latitude, Double longitude) {
        List<PoiListItem> items = new ArrayList<PoiListItem>();
        for (Object o : list) {
            RestaurantItemModel model = (RestaurantItemModel) o;
            items.add(new PoiListItemBuilder(model.restaurantId, model.coverImg, model.restaurantName).districtId(model.districtId)
                    .districtName(model.districtName).star(model.star).price(model.averagePrice).commentCount(model.commentCount)
                    .tagName(model.tagName).latitude(model.latitude).longitude(model.longitude)
                    .distance(formatDistance(model.distance, model.latitude, model.longitude, latitude, longitude)).build());
        }
        return items;
    }

    /**
     * Every element is cast to SightTicketItemModel. Unlike restaurant rows, these rows also carry
     * rank and isInChina.
     */
    static List<PoiListItem> convertSightTickets(List list, Double latitude, Double longitude) {
        List<PoiListItem> items = new ArrayList<PoiListItem>();
        for (Object o : list) {
            SightTicketItemModel model = (SightTicketItemModel) o;
            items.add(new PoiListItemBuilder(model.sightId, model.coverImg, model.sightName).districtId(model.districtId)
                    .districtName(model.districtName).star(model.star).rank(model.rank).price(model.price)
                    .commentCount(model.commentCount).isInChina(model.isInChina).latitude(model.latitude).longitude(model.longitude)
                    .distance(formatDistance(model.distance, model.latitude, model.longitude, latitude, longitude)).build());
        }
        return items;
    }

    /** a dish's restaurants as list rows, with their distance from the point */
    public static List<PoiListItem> toListItems(List restaurants, double latitude, double longitude) {
        // The primitive coordinates are boxed here, so this path never hands formatDistance a null
        // user point.
        return convertRestaurants(restaurants, latitude, longitude);
    }
}
