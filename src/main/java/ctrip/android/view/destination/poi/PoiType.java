package ctrip.android.view.destination.poi;

/**
 * Kinds of guide places: cmtType is the kind's code in comments (a comment's resourceType),
 * suggestResourceType its code in the destination suggestions; -1 where the kind has none.
 */
public enum PoiType {
    SIGHT(0, 1), SHOPPING(1, 5), FUNNY(2, 8), RESTAURANT(3, 0), AIRPORT(4, 10), SHIP(5, 13), TRAIN(6, 14), BUS(7, 15),
    TRANSPORT(-1, -1), FOOD(-1, 9), JOURNAL(-1, 2), DEST(-1, 3);

    public final int cmtType;

    public final int suggestResourceType;

    PoiType(int cmtType, int suggestResourceType) {
        this.cmtType = cmtType;
        this.suggestResourceType = suggestResourceType;
    }

    public int getCmtType() {
        return cmtType;
    }

    public int value() {
        return cmtType;
    }

    /** The kind of the suggestion code, SIGHT when none has it. */
    public static PoiType getBySuggestResourceType(int type) {
        for (PoiType poiType : values()) {
            if (poiType.suggestResourceType == type) {
                return poiType;
            }
        }
        return SIGHT;
    }

    /** The kind of the comment code, SIGHT when none has it. */
    public static PoiType getJoyTypeByCmtType(int cmtType) {
        for (PoiType poiType : values()) {
            if (poiType.cmtType == cmtType) {
                return poiType;
            }
        }
        return SIGHT;
    }
}
