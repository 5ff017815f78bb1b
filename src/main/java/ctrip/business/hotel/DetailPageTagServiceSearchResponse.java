/*
 * Response bean for the detail-page tag service, paired with DetailPageTagServiceSearchRequest
 * through the same service code. A result code and a message come at positions 0 and 1, then a
 * list of tag models at position 2. Its serverType names DetailTagExtendServiceBasicInfoModel as
 * the element model.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class DetailPageTagServiceSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /** the service tags of the page (serviceMap 4: the price comparison) */
    @SerializeField(format="", index=2, length=0, require=true, serverType="DetailTagExtendServiceBasicInfoModel", type=SerializeType.List)
    public ArrayList<DetailTagExtendServiceBasicInfoModel> serviceList = new ArrayList<DetailTagExtendServiceBasicInfoModel>();

    {
        this.realServiceCode = "15005003";
    }

    /**
     * After super.clone(), serviceList is reassigned from ListCopier.copy of the original, so the
     * copy does not keep the field exactly as super.clone() left it. Both steps share one try
     * block: on any exception the error is logged, and the value assigned so far is returned,
     * which is null if super.clone() failed.
     */
    @Override
    public DetailPageTagServiceSearchResponse clone() {
        DetailPageTagServiceSearchResponse cloneObject = null;
        try {
            cloneObject = (DetailPageTagServiceSearchResponse) super.clone();
            cloneObject.serviceList = ListCopier.copy(this.serviceList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
