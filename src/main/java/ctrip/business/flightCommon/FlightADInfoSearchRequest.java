/*
 * Builds the request for the ad info search. The constructor sets the inherited realServiceCode to
 * "13003001", the same code FlightADInfoSearchResponse sets. clone() takes super.clone() and then
 * replaces extensionList with a ListCopier copy.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Request of service 13003001 (flight ad info search): the ads of a page (FlightADPageTypeEnum value) for a screen width, and the trip segments they may depend on.
 */
public class FlightADInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * pageType and screenWidth default to 0, and nothing here checks their range.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int pageType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int screenWidth = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FLightADSearchExtensionModel")
    public ArrayList<FLightADSearchExtensionModel> extensionList = new ArrayList<FLightADSearchExtensionModel>();

    /**
     * Because the code is set in the constructor, every instance made with new carries it before
     * any field is filled.
     */
    public FlightADInfoSearchRequest() {
        realServiceCode = "13003001";
    }

    @Override
    public FlightADInfoSearchRequest clone() {
        FlightADInfoSearchRequest clone = (FlightADInfoSearchRequest) super.clone();
        try {
            // If ListCopier.copy throws, the error is logged and the clone still comes back, with
            // extensionList as super.clone() left it.
            clone.extensionList = ListCopier.copy(this.extensionList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
