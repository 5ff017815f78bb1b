package ctrip.android.view.destination.external;

import ctrip.android.view.h5.url.H5UrlConfig;

/**
 * The guide community's pages outside this module (hybrid pages): each is the page's address,
 * a format where it takes arguments.
 */
public class ExternalActions {

    public static final String H5_PAGE_BASE = H5UrlConfig.getBaseUrl();

    public static final String MY_COMMUNITY = H5_PAGE_BASE + "you/mycommunity/index.html";

    public static final String ONE_LIFE_TRAVEL = H5_PAGE_BASE + "you/lifetravel/index.html";

    /** the local guide of a district: %d district id */
    public static final String LOCAL_GUIDE = H5_PAGE_BASE + "you/local/index.html#district/%s";

    /** the guide of a district: %s district id ("" for none) */
    public static final String GUIDE_URL_FORMAT = H5_PAGE_BASE + "you/guide/index.html#district/%s";

    /** the page of a district: %s the district (its id, or its English name and id) */
    public static final String DISTRICT_PAGE_FORMAT = H5_PAGE_BASE + "you/district/index.html#district/%s";

    /** the page of a place (sight, shop, restaurant...): %d its id */
    public static final String POI_PAGE_FORMAT = H5_PAGE_BASE + "you/poi/index.html#poi/%d";

    /** a user's page; %s is the user's uid */
    public static final String USER_PROFILE = H5_PAGE_BASE + "you/user/index.html#user/%s";

    public static final String ask = H5_PAGE_BASE + "you/ask/index.html";

    public static final String ACTIVITY = H5_PAGE_BASE + "you/activity/index.html";

    /** the discounts around an (old) journal: %d its id */
    public static final String JOURNAL_ODDS = H5_PAGE_BASE + "you/travels/index.html#odds/%d";

    /** the comments of an (old) journal: %d its id */
    public static final String JOURNAL_COMMENTS = H5_PAGE_BASE + "you/travels/index.html#comments/%d";
}
