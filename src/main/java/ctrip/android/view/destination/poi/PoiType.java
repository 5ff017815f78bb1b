package ctrip.android.view.destination.poi;

/**
 * Kinds of guide places: cmtType is the kind's code in comments (a comment's resourceType),
 * suggestResourceType its code in the destination suggestions; -1 where the kind has none.
 */
public enum PoiType {
    SIGHT(0, 1, "景点"), SHOPPING(1, 5, "购物"), FUNNY(2, 8, "娱乐"), RESTAURANT(3, 0, "餐馆"), AIRPORT(4, 10, "机场"),
    SHIP(5, 13, "港口"), TRAIN(6, 14, "火车站"), BUS(7, 15, "汽车站"),
    TRANSPORT(-1, -1, "交通"), FOOD(-1, 9, "美食"), JOURNAL(-1, 2, "游记"), DEST(-1, 3, "目的地");

    public final int cmtType;

    public final int suggestResourceType;

    /** the kind's name as the pages show it, e.g. "景点" */
    public final String name;

    /** the kind's code in favourites (DistrictCollectionAdd's favType): its suggestion code */
    public final int favType;

    /** the kind's code in picture lists (GridImageListFragment.ImageType): its comment code */
    public final int imageListType;

    PoiType(int cmtType, int suggestResourceType, String name) {
        this.cmtType = cmtType;
        this.suggestResourceType = suggestResourceType;
        this.name = name;
        this.favType = suggestResourceType;
        this.imageListType = cmtType;
    }

    public int getSuggestResourceType() {
        return suggestResourceType;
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
