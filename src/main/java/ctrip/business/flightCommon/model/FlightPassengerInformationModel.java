/*
 * Describes one saved passenger for the passenger search as eight fields that Serializer codes in
 * index order. Only inforID is marked required, but Serializer never reads require, format or
 * length, so all eight fields are always written and read.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One of the user's saved passengers (passenger search 13001301).
 */
public class FlightPassengerInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Int10 is coded exactly like Int4, as a 4-byte int.
     */
    @SerializeField(format = "", length = 0, require = true, type = SerializeType.Int10, serverType = "", index = 0)
    public int inforID = 0;

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 1)
    public String nameCN = "";

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 2)
    public String nameEN = "";

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 3)
    public String nationality = "";

    /**
     * Defaults to 2, the not-given value, so a model built without data sends no gender choice.
     */
    @SerializeField(format = "1 male;0 female;2 not given", length = 0, require = false, type = SerializeType.Int4, serverType = "", index = 4)
    public int gender = 2;

    /**
     * The yyyyMMdd format is only an annotation hint; the string is sent unchecked.
     */
    @SerializeField(format = "yyyyMMdd", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 5)
    public String birthday = "";

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Int4, serverType = "", index = 6)
    public int iDCardType = 0;

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 7)
    public String iDCardNo = "";

    @Override
    public FlightPassengerInformationModel clone() {
        return (FlightPassengerInformationModel) super.clone();
    }
}
