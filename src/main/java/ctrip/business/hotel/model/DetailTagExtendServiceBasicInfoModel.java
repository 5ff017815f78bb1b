/*
 * A tag for the hotel detail page, carrying a display name, a kind code, a placement value and a
 * parameter object, tagged with indexes 0 to 3.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A tag shown on the hotel detail page: its name, kind (1 a web page, 2 the places around) and where it shows.
 */
public class DetailTagExtendServiceBasicInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String serviceDisplayName = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceMap = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public ServiceParaModel serviceParaModel = new ServiceParaModel();

    @Override
    public DetailTagExtendServiceBasicInfoModel clone() {
        DetailTagExtendServiceBasicInfoModel cloneObject = null;
        try {
            // Only super.clone() runs, so serviceParaModel is not replaced here the way
            // CurrentPosotionEntityModel replaces its coordinate.
            cloneObject = (DetailTagExtendServiceBasicInfoModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
