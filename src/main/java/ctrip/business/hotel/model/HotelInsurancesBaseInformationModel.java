/*
 * Identifies one insurance of a hotel order by an Int4 id and type, with a list of
 * HotelTinyPriceModel costs. clone returns super.clone() cast to this type with no try/catch and
 * does not rebuild costList, so whether the copy shares that list depends on the base class.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * An insurance a hotel order takes.
 */
public class HotelInsurancesBaseInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int insurancesID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int insurancesType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> costList = new ArrayList<HotelTinyPriceModel>();

    @Override
    public HotelInsurancesBaseInformationModel clone() {
        return (HotelInsurancesBaseInformationModel) super.clone();
    }
}
