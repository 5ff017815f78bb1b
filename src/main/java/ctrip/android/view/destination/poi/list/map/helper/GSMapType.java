package ctrip.android.view.destination.poi.list.map.helper;

import ctrip.android.view.destination.poi.PoiType;

/**
 * The kinds of places a guide map shows; code is the kind's code in map searches.
 */
public enum GSMapType {
    SIGHT(0), SHOPPING(1), FUNNY(2), RESTAURANT(3), HOTEL(4), TRANSPORT(5);

    public final int code;

    GSMapType(int code) {
        this.code = code;
    }

    /** The map kind of a place kind (the transport kinds are TRANSPORT; null for none). */
    public static GSMapType parse(PoiType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case SIGHT:
                return SIGHT;
            case SHOPPING:
                return SHOPPING;
            case FUNNY:
                return FUNNY;
            case RESTAURANT:
            case FOOD:
                return RESTAURANT;
            case AIRPORT:
            case SHIP:
            case TRAIN:
            case BUS:
            case TRANSPORT:
                return TRANSPORT;
            default:
                return null;
        }
    }
}
