/*
 * Turns a set of H5 page choices into one fixed address and title. Callers fill the public fields
 * of H5JumpModelBuilder, set a title and call creator(), which picks the first filled choice in a
 * fixed order and joins that choice's site address from H5UrlConfig with its page path. The
 * resulting H5JumpModel is immutable.
 */
package ctrip.base.logical.model.exchangeModel;

import ctrip.android.view.h5.url.H5FlightTicketsURL;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.h5.url.H5MyCtripURL;
import ctrip.android.view.h5.url.H5TrainURL;
import ctrip.android.view.h5.url.H5TravelURL;
import ctrip.android.view.h5.url.H5UseCarURL;
import ctrip.android.view.h5.url.H5UrlConfig;

/**
 * Which H5 page to open: the page named by the one action type the builder was given, under the
 * site of its business, and the page title.
 */
public class H5JumpModel {
    /**
     * Final and set only through creator(), so a model never changes once built.
     */
    private final String url;
    private final String title;

    private H5JumpModel(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public static class H5JumpModelBuilder {
        /** the site of a page that has no action type of its own */
        public String type = "";
        public int modelType;
        public H5TrainURL.eH5TrainURLType trainActionType;
        public H5HotelURL.eH5HotelType hotelPageType;
        public H5HotelURL.eH5HotelURLType hotelActionType;
        public H5TravelURL.eH5TravelURLType mTravelActionType;
        public H5MyCtripURL.eH5MyCtripURLType myCtripActionType;
        public ctrip.android.view.h5.url.H5PayURL.eH5PayURLType mPayActionType;
        public H5UseCarURL.eH5CarType mCarPageType;
        public H5UseCarURL.eH5CarURLType mCarActionType;
        /** a page given by its address, opened as it is */
        public String jumpUrl;
        public H5FlightTicketsURL.eH5FlightTicketsType flightPageType;
        public H5FlightTicketsURL.eH5FlightTicketsURLType flightActionType;
        /** the page's data, handed on with the jump */
        public ctrip.business.cache.CacheBean cacheBean;
        /**
         * Unlike the other builder fields this one is private and set only through setTitle, which
         * stores null as given.
         */
        private String title = "";

        public H5JumpModelBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The order decides the result when several fields are set. A non-empty jumpUrl beats
         * every action type, followed by pay, myCtrip, train, hotel, flight, car and travel. With
         * none set, the page is the index.html of the site named by type, so the default type ""
         * gives getSiteUrl("") + "index.html".
         */
        public H5JumpModel creator() {
            String url;
            if (jumpUrl != null && jumpUrl.length() > 0) {
                url = jumpUrl;
            } else if (mPayActionType != null) {
                url = ctrip.android.view.h5.url.H5PayURL.getUrl(mPayActionType);
            } else if (myCtripActionType != null) {
                url = H5UrlConfig.getSiteUrl("myctrip") + myCtripActionType.path;
            } else if (trainActionType != null) {
                url = H5UrlConfig.getSiteUrl("train") + trainActionType.path;
            } else if (hotelActionType != null) {
                // A hotel action with no page type, or with the group type, goes to the "tuan"
                // site; any other page type goes to "hotel".
                String site = hotelPageType == null || hotelPageType == H5HotelURL.eH5HotelType.H5HotelType_Group ? "tuan" : "hotel";
                url = H5UrlConfig.getSiteUrl(site) + hotelActionType.path;
            } else if (flightActionType != null) {
                // A missing flight page type falls back to the in-land type's site.
                String site = flightPageType == null ? H5FlightTicketsURL.eH5FlightTicketsType.H5FlightTicketsType_InLand.site : flightPageType.site;
                url = H5UrlConfig.getSiteUrl(site) + flightActionType.path;
            } else if (mCarActionType != null) {
                // Appends ?from= and the page type's from value only when mCarPageType is set;
                // otherwise the path is used bare.
                url = H5UrlConfig.getSiteUrl("car") + mCarActionType.path + (mCarPageType == null ? "" : "?from=" + mCarPageType.from);
            } else if (mTravelActionType != null) {
                String site = mTravelActionType == H5TravelURL.eH5TravelURLType.H5TravelURLType_Ticket_FromHome ? "ticket" : "tour";
                url = H5UrlConfig.getSiteUrl(site) + mTravelActionType.path;
            } else {
                url = H5UrlConfig.getSiteUrl(type) + "index.html";
            }
            return new H5JumpModel(url, title);
        }
    }
}
