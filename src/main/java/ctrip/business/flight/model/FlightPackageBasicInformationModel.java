/*
 * Describes one add-on package as eight serialized fields, indexed 0 to 7 in declaration order,
 * each with an empty, zero or false default.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.enumclass.FlightPackageTypeEnum;

/**
 * What an add-on package is: type, names, price in yuan, least count, default purchase, remark and description address.
 */
public class FlightPackageBasicInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to the enum constant FlightPackageTypeEnum.NULL rather than a Java null, so reading
     * packageType on a fresh instance never meets a null reference.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public FlightPackageTypeEnum packageType = FlightPackageTypeEnum.NULL;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String packageName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String packageShortName = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    /**
     * A package that never has these set keeps minCount 0 and isDefaultBuy false.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int minCount = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Boolean)
    public boolean isDefaultBuy = false;

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String remark = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String packageDescriptionURL = "";

    /**
     * Does no copying of its own: price stays as super.clone() returns it.
     */
    @Override
    public FlightPackageBasicInformationModel clone() {
        return (FlightPackageBasicInformationModel) super.clone();
    }
}
