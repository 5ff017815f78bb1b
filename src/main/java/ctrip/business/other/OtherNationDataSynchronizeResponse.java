/*
 * Carries the changed nation rows of service 95001801. The constructor sets the service code, and
 * clone takes the base class's copy and then reassigns its list through ListCopier.copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the nation sync (95001801): the changed nation rows.
 */
public class OtherNationDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts as an empty list rather than null, so an unfilled response can be iterated.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "OtherNationDataSynchronize")
    public ArrayList<OtherNationDataSynchronizeModel> nationDataList = new ArrayList<OtherNationDataSynchronizeModel>();

    public OtherNationDataSynchronizeResponse() {
        realServiceCode = "95001801";
    }

    @Override
    public OtherNationDataSynchronizeResponse clone() {
        OtherNationDataSynchronizeResponse bean = (OtherNationDataSynchronizeResponse) super.clone();
        // Reassigned after super.clone, so the clone's list is what ListCopier.copy returns rather
        // than the field value super.clone produced.
        bean.nationDataList = ListCopier.copy(nationDataList);
        return bean;
    }
}
