/*
 * Pairs a kind code with a list of HotelZoneMetroItemModel entries. The kind codes are the
 * single-bit values in the field comment. After super.clone, clone replaces the copy's list with
 * the result of ListCopier.copy, and it logs any failure, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * The zones of one kind of a city.
 */
public class HotelZoneMetroInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 1 commercial areas, 2 districts, 4 metro lines, 8 airports and stations
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int dataFor = 0;
    /**
     * This is a List field whose element class is named by serverType. It starts empty.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="HotelZoneMetroItemModel", type=SerializeType.List)
    public ArrayList<HotelZoneMetroItemModel> hotelZoneMetroItemList = new ArrayList<HotelZoneMetroItemModel>();

    @Override
    public HotelZoneMetroInformationModel clone() {
        HotelZoneMetroInformationModel cloneObject = null;
        try {
            cloneObject = (HotelZoneMetroInformationModel) super.clone();
            // This runs only after super.clone succeeds. If either call throws, the copy is
            // dropped and null is returned.
            cloneObject.hotelZoneMetroItemList = ListCopier.copy(this.hotelZoneMetroItemList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
