/*
 * Repeats the id and type of HotelInsurancesBaseInformationModel at indexes 0 and 1 and adds a
 * name, a product code, a company id and a flag, with the cost list moved to index 6. clone casts
 * super.clone() with no try/catch, so a failure in the base class is not turned into null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * An insurance of an order.
 */
public class HotelInsurancesInformationListItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int insurancesID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int insurancesType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String insurancesName = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String productCode = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int companyID = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int flag = 0;
    /**
     * costList is not rebuilt in clone, so whether a copy shares this list with its original is
     * left to the base class.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> costList = new ArrayList<HotelTinyPriceModel>();

    @Override
    public HotelInsurancesInformationListItemModel clone() {
        return (HotelInsurancesInformationListItemModel) super.clone();
    }
}
