// Stand-in for the remote business backend's guide place lists (restaurants, shops, fun, sights, transport hubs, dishes, themes, counts, type filters): answered from DestinationStore's places.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.district.DistrictSearchTypeSearchRequest;
import ctrip.business.district.DistrictSearchTypeSearchResponse;
import ctrip.business.district.model.TypeItemModel;
import ctrip.business.districtEx.DistrictAirportListSearchRequest;
import ctrip.business.districtEx.DistrictAirportListSearchResponse;
import ctrip.business.districtEx.DistrictDisportingListSearchRequest;
import ctrip.business.districtEx.DistrictDisportingListSearchResponse;
import ctrip.business.districtEx.DistrictFineFoodDetailSearchRequest;
import ctrip.business.districtEx.DistrictFineFoodDetailSearchResponse;
import ctrip.business.districtEx.DistrictFineFoodListSearchRequest;
import ctrip.business.districtEx.DistrictFineFoodListSearchResponse;
import ctrip.business.districtEx.DistrictNewShoppingListSearchRequest;
import ctrip.business.districtEx.DistrictNewShoppingListSearchResponse;
import ctrip.business.districtEx.DistrictRestaurantListSearchRequest;
import ctrip.business.districtEx.DistrictRestaurantListSearchResponse;
import ctrip.business.districtEx.DistrictSearchResultCountSearchRequest;
import ctrip.business.districtEx.DistrictSearchResultCountSearchResponse;
import ctrip.business.districtEx.DistrictSightTicketListSearchRequest;
import ctrip.business.districtEx.DistrictSightTicketListSearchResponse;
import ctrip.business.districtEx.DistrictThemeListSearchRequest;
import ctrip.business.districtEx.DistrictThemeListSearchResponse;
import ctrip.business.districtEx.model.AirportItemModel;
import ctrip.business.districtEx.model.DisportingItemModel;
import ctrip.business.districtEx.model.DistrictThemeItemModel;
import ctrip.business.districtEx.model.ItemFoodModel;
import ctrip.business.districtEx.model.ItemShoppingModel;
import ctrip.business.districtEx.model.RestaurantItemModel;
import ctrip.business.districtEx.model.SightTicketItemModel;
import ctrip.business.districtEx.model.SpecialSubjectItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class PlaceLists {

    /** Answers a place-list request; false for any other request. */
    static boolean handle(DestinationStore store, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof DistrictFineFoodDetailSearchRequest) {
            DistrictFineFoodDetailSearchRequest detail = (DistrictFineFoodDetailSearchRequest) request;
            DestinationStore.Item food = null;
            for (DestinationStore.Item item : store.items("food")) {
                if (item.id == detail.foodId) {
                    food = item;
                }
            }
            if (food == null) {
                throw new YouthServices.Failure("美食不存在");
            }
            DistrictFineFoodDetailSearchResponse result = (DistrictFineFoodDetailSearchResponse) response;
            result.foodName = food.title;
            result.foodSummary = food.desc;
            result.imageCoverUrl = food.imageUrl;
            result.imageTotal = food.imageUrl.length() > 0 ? 1 : 0;
            // local: the restaurants nearest the user first; else those of the dish's district
            List<Place> places = places(store, "restaurant", detail.isLocal == 1 ? 0 : food.districtId, detail.latitude, detail.longitude, 0);
            for (Place place : places) {
                if (place.poi.dishes.contains(food.id)) {
                    result.restaurantList.add(restaurant(place));
                }
            }
        } else if (request instanceof DistrictFineFoodListSearchRequest) {
            DistrictFineFoodListSearchRequest list = (DistrictFineFoodListSearchRequest) request;
            DistrictFineFoodListSearchResponse result = (DistrictFineFoodListSearchResponse) response;
            List<DestinationStore.Item> foods = new ArrayList<DestinationStore.Item>();
            for (DestinationStore.Item item : store.items("food")) {
                if (list.districtId == 0 || item.districtId == list.districtId) {
                    foods.add(item);
                }
            }
            result.totalCount = foods.size();
            for (DestinationStore.Item item : page(foods, list.pageIndex, list.pageSize)) {
                ItemFoodModel food = new ItemFoodModel();
                food.foodId = item.id;
                food.foodName = item.title;
                food.foodSummary = item.desc;
                food.imageCoverUrl = item.imageUrl;
                DestinationStore.District district = store.district(item.districtId);
                food.districtName = district == null ? "" : district.name;
                result.foodList.add(food);
            }
        } else if (request instanceof DistrictRestaurantListSearchRequest) {
            DistrictRestaurantListSearchRequest list = (DistrictRestaurantListSearchRequest) request;
            List<Place> places = places(store, "restaurant", list.districtId, list.latitude, list.longitude, list.distance);
            DistrictRestaurantListSearchResponse result = (DistrictRestaurantListSearchResponse) response;
            for (Place place : places) {
                if (list.foodId == 0 || place.poi.dishes.contains(list.foodId)) {
                    result.foodList.add(restaurant(place));
                }
            }
            result.totalCount = result.foodList.size();
            result.foodList = new ArrayList<RestaurantItemModel>(page(result.foodList, list.pageIndex, list.pageSize));
            result.distance = String.valueOf(list.distance);
        } else if (request instanceof DistrictNewShoppingListSearchRequest) {
            DistrictNewShoppingListSearchRequest list = (DistrictNewShoppingListSearchRequest) request;
            List<Place> places = places(store, "shop", list.districtId, list.latitude, list.longitude, list.distance);
            DistrictNewShoppingListSearchResponse result = (DistrictNewShoppingListSearchResponse) response;
            result.totalCount = places.size();
            result.distance = String.valueOf(list.distance);
            for (Place place : page(places, list.pageIndex, list.pageSize)) {
                ItemShoppingModel item = new ItemShoppingModel();
                item.shoppingId = place.poi.id;
                item.shoppingName = place.poi.name;
                item.star = place.poi.star;
                item.districtId = place.district.id;
                item.districtName = place.district.name;
                item.isInChina = place.district.inChina;
                item.latitude = String.valueOf(place.district.latitude);
                item.longitude = String.valueOf(place.district.longitude);
                item.distance = place.distance;
                item.commentCount = store.comments(null, place.poi.id).size();
                result.shoppingList.add(item);
            }
        } else if (request instanceof DistrictDisportingListSearchRequest) {
            DistrictDisportingListSearchRequest list = (DistrictDisportingListSearchRequest) request;
            List<Place> places = places(store, "fun", list.districtId, list.latitude, list.longitude, list.distance);
            DistrictDisportingListSearchResponse result = (DistrictDisportingListSearchResponse) response;
            result.totalCount = places.size();
            result.distance = String.valueOf(list.distance);
            for (Place place : page(places, list.pageIndex, list.pageSize)) {
                DisportingItemModel item = new DisportingItemModel();
                item.disportingId = place.poi.id;
                item.disportingName = place.poi.name;
                item.star = place.poi.star;
                item.price = place.poi.price;
                item.districtId = place.district.id;
                item.districtName = place.district.name;
                item.isInChina = place.district.inChina;
                item.latitude = String.valueOf(place.district.latitude);
                item.longitude = String.valueOf(place.district.longitude);
                item.distance = place.distance;
                item.commentCount = store.comments(null, place.poi.id).size();
                result.foodList.add(item);
            }
        } else if (request instanceof DistrictSightTicketListSearchRequest) {
            DistrictSightTicketListSearchRequest list = (DistrictSightTicketListSearchRequest) request;
            List<Place> places = places(store, "sight", list.districtId, list.latitude, list.longitude, list.distance);
            DistrictSightTicketListSearchResponse result = (DistrictSightTicketListSearchResponse) response;
            result.totalCount = places.size();
            result.distance = String.valueOf(list.distance);
            for (Place place : page(places, list.pageIndex, list.pageSize)) {
                SightTicketItemModel item = new SightTicketItemModel();
                item.sightId = place.poi.id;
                item.sightName = place.poi.name;
                item.star = place.poi.star;
                item.price = place.poi.price;
                item.districtId = place.district.id;
                item.districtName = place.district.name;
                item.isInChina = place.district.inChina;
                item.latitude = String.valueOf(place.district.latitude);
                item.longitude = String.valueOf(place.district.longitude);
                item.distance = place.distance;
                item.commentCount = store.comments(null, place.poi.id).size();
                result.list.add(item);
            }
        } else if (request instanceof DistrictAirportListSearchRequest) {
            DistrictAirportListSearchRequest list = (DistrictAirportListSearchRequest) request;
            List<Place> places = places(store, "airport", list.districtId, list.latitude, list.longitude, 0);
            DistrictAirportListSearchResponse result = (DistrictAirportListSearchResponse) response;
            result.totalCount = places.size();
            for (Place place : page(places, list.pageIndex, list.pageSize)) {
                AirportItemModel item = new AirportItemModel();
                item.airportId = place.poi.id;
                item.airportName = place.poi.name;
                item.star = place.poi.star;
                item.districtId = place.district.id;
                item.districtName = place.district.name;
                item.latitude = String.valueOf(place.district.latitude);
                item.longitude = String.valueOf(place.district.longitude);
                item.distance = place.distance;
                item.hasAirport = true;
                result.airportList.add(item);
            }
        } else if (request instanceof DistrictSearchResultCountSearchRequest) {
            DistrictSearchResultCountSearchRequest count = (DistrictSearchResultCountSearchRequest) request;
            DistrictSearchResultCountSearchResponse result = (DistrictSearchResultCountSearchResponse) response;
            String keyword = count.keyword == null ? "" : count.keyword;
            for (DestinationStore.District district : store.districts) {
                if (district.name.contains(keyword)) {
                    result.districtCount++;
                }
            }
            for (DestinationStore.Poi poi : store.pois) {
                if ((count.districtId != 0 && poi.districtId != count.districtId) || !poi.name.contains(keyword)) {
                    continue;
                }
                if (poi.extension.equals("sight")) {
                    result.sightCount++;
                } else if (poi.extension.equals("shop")) {
                    result.shoppingCount++;
                } else if (poi.extension.equals("fun")) {
                    result.disportingCount++;
                } else if (poi.extension.equals("restaurant")) {
                    result.restaurantCount++;
                } else if (poi.extension.equals("airport")) {
                    result.airportCount++;
                }
            }
            for (DestinationStore.Item item : store.items("food")) {
                if ((count.districtId == 0 || item.districtId == count.districtId) && item.title.contains(keyword)) {
                    result.fineFoodCount++;
                }
            }
        } else if (request instanceof DistrictThemeListSearchRequest) {
            DistrictThemeListSearchRequest list = (DistrictThemeListSearchRequest) request;
            DistrictThemeListSearchResponse result = (DistrictThemeListSearchResponse) response;
            List<DestinationStore.Item> themes = store.items("theme");
            List<DestinationStore.Item> subjects = store.items("subject");
            result.themeCount = themes.size();
            result.specialSubjectCount = subjects.size();
            for (DestinationStore.Item item : page(themes, list.pageIndex, list.pageSize)) {
                DistrictThemeItemModel theme = new DistrictThemeItemModel();
                theme.themeId = item.id;
                theme.themeTitle = item.title;
                theme.coverImageUrl = item.imageUrl;
                result.themeList.add(theme);
            }
            for (DestinationStore.Item item : page(subjects, list.pageIndex, list.pageSize)) {
                SpecialSubjectItemModel subject = new SpecialSubjectItemModel();
                subject.subjectId = item.id;
                subject.title = item.title;
                subject.subtitle = item.desc;
                subject.coverImageUrl = item.imageUrl;
                subject.linkUrl = item.linkUrl;
                result.specialSubjectList.add(subject);
            }
        } else if (request instanceof DistrictSearchTypeSearchRequest) {
            // the tags places of the type carry (searchType: JoyFilterType, in PoiType.cmtType order)
            for (DestinationStore.Item item : store.items("mtag")) {
                if (item.poiType == ((DistrictSearchTypeSearchRequest) request).searchType) {
                    TypeItemModel type = new TypeItemModel();
                    type.itemID = item.id;
                    type.itemName = item.title;
                    ((DistrictSearchTypeSearchResponse) response).typeItemList.add(type);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /** A place with its district and its distance text from the asker's point. */
    static class Place {
        DestinationStore.Poi poi;
        DestinationStore.District district;
        double km = -1;
        String distance = "";
    }

    /**
     * The places of the kind in the district (0: anywhere), nearest the point first when it is
     * a real one; within distanceKm of it when that is above 0.
     */
    static List<Place> places(DestinationStore store, String kind, int districtId, String latitude, String longitude, int distanceKm) {
        double lat = parse(latitude);
        double lon = parse(longitude);
        boolean located = !(lat == 0 && lon == 0);
        List<Place> places = new ArrayList<Place>();
        for (DestinationStore.Poi poi : store.pois) {
            DestinationStore.District district = store.district(poi.districtId);
            if (!poi.extension.equals(kind) || district == null || (districtId != 0 && poi.districtId != districtId)) {
                continue;
            }
            Place place = new Place();
            place.poi = poi;
            place.district = district;
            if (located) {
                place.km = DestinationServices.km(district, lat, lon);
                place.distance = String.format(java.util.Locale.US, "%.1fkm", place.km);
                if (distanceKm > 0 && place.km > distanceKm) {
                    continue;
                }
            }
            places.add(place);
        }
        if (located) {
            Collections.sort(places, new Comparator<Place>() {
                public int compare(Place a, Place b) {
                    return Double.compare(a.km, b.km);
                }
            });
        }
        return places;
    }

    private static RestaurantItemModel restaurant(Place place) {
        RestaurantItemModel item = new RestaurantItemModel();
        item.restaurantId = place.poi.id;
        item.restaurantName = place.poi.name;
        item.star = place.poi.star;
        item.averagePrice = place.poi.price;
        item.districtId = place.district.id;
        item.districtName = place.district.name;
        item.latitude = String.valueOf(place.district.latitude);
        item.longitude = String.valueOf(place.district.longitude);
        item.distance = place.distance;
        return item;
    }

    /** Page pageIndex (from 1) of pageSize rows (all when pageSize is 0). */
    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int size = pageSize > 0 ? pageSize : Math.max(all.size(), 1);
        int from = Math.max(pageIndex - 1, 0) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(from + size, all.size()));
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
