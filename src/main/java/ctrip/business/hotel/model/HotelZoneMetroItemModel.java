/*
 * Describes one zone with an integer id, a name, a remark, a district id and a position as string
 * coordinates. A subItemList of the same type allows the tree shown in the field comments: a line
 * holding its stations. Fields use indexes 0 to 6. clone copies the nested list through
 * ListCopier.copy and logs failures, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * One zone of a city (commercial area, district, metro line or station, airport or station).
 */
public class HotelZoneMetroItemModel extends CtripBusinessBean implements Cloneable {
    /**
     * The spelling zoneInforId is used as it stands; renaming the field changes the public member.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int zoneInforId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String zoneName = "";
    /**
     * a metro line's name
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String remark = "";
    /**
     * districtId is an integer and starts at 0 until it is filled.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int districtId = 0;
    /**
     * Coordinates are strings and must be parsed before distance or map math.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";
    /**
     * a metro line's stations
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="HotelZoneMetroItemModel", type=SerializeType.List)
    public ArrayList<HotelZoneMetroItemModel> subItemList = new ArrayList<HotelZoneMetroItemModel>();

    /**
     * clone copies this item and, through ListCopier.copy, its subItemList, the list that holds
     * nested items of this same type.
     */
    @Override
    public HotelZoneMetroItemModel clone() {
        HotelZoneMetroItemModel cloneObject = null;
        try {
            cloneObject = (HotelZoneMetroItemModel) super.clone();
            // This is assigned only after super.clone succeeds. The clone's list is whatever
            // ListCopier.copy returns for this item's list.
            cloneObject.subItemList = ListCopier.copy(this.subItemList);
        } catch (Exception ex) {
            // If either step throws, it is logged and the method returns null instead of a partly
            // built copy.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
