/*
 * Carries the changed base data rows of service 95100303. The constructor sets the service code,
 * and clone takes the base class's copy and then reassigns its list through ListCopier.copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the base data sync (95100303): the changed rows.
 */
public class OtherSyncBaseDataSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts as an empty list rather than null.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "BaseDataSync")
    public ArrayList<BaseDataSyncModel> baseDataList = new ArrayList<BaseDataSyncModel>();

    public OtherSyncBaseDataSearchResponse() {
        realServiceCode = "95100303";
    }

    @Override
    public OtherSyncBaseDataSearchResponse clone() {
        OtherSyncBaseDataSearchResponse bean = (OtherSyncBaseDataSearchResponse) super.clone();
        // Reassigned after super.clone, so the clone's list is what ListCopier.copy returns rather
        // than the field value super.clone produced.
        bean.baseDataList = ListCopier.copy(baseDataList);
        return bean;
    }
}
