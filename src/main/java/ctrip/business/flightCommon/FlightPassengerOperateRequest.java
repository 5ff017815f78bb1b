/*
 * Describes one add, edit or delete of a saved passenger. The operation type and passenger id are
 * required, while the name, nationality, gender, birthday and ID card fields are optional and
 * default to empty strings or numbers. The constructor sets the service code and clone casts
 * super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13001401 (passenger add/edit/delete): operateType 1 add, 2 edit, 4 delete;
 * inforID the saved passenger (0 when adding) and the passenger's fields.
 */
public class FlightPassengerOperateRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Only 1, 2 and 4 are listed in the format, so the default 0 matches none of them until a
     * caller sets it.
     */
    @SerializeField(format = "1 add;2 edit;4 delete", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
    public int operateType = 0;

    @SerializeField(format = "", length = 0, require = true, type = SerializeType.Int10, serverType = "", index = 1)
    public int inforID = 0;

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 2)
    public String nameCN = "";

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 3)
    public String nameEN = "";

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 4)
    public String nationality = "";

    /**
     * Defaults to 2, so a request whose gender is never set declares it not given rather than
     * female (0).
     */
    @SerializeField(format = "1 male;0 female;2 not given", length = 0, require = false, type = SerializeType.Int4, serverType = "", index = 5)
    public int gender = 2;

    @SerializeField(format = "yyyyMMdd", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 6)
    public String birthday = "";

    /**
     * The format lists no values for this int code; it pairs with iDCardNo at index 8.
     */
    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Int4, serverType = "", index = 7)
    public int iDCardType = 0;

    @SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 8)
    public String iDCardNo = "";

    public FlightPassengerOperateRequest() {
        realServiceCode = "13001401";
    }

    @Override
    public FlightPassengerOperateRequest clone() {
        return (FlightPassengerOperateRequest) super.clone();
    }
}
