/*
 * Carries a version number and the ad rows for service 95100401. The constructor sets the service
 * code, and clone takes the base class's copy and then reassigns its list through ListCopier.copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.AdDataModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the ad sync (95100401): the current ads and their data version.
 */
public class OtherSyncADDataSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Annotated index 0, ahead of the list at index 1; it starts at 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    /**
     * Starts as an empty list rather than null.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "AdData")
    public ArrayList<AdDataModel> adDataList = new ArrayList<AdDataModel>();

    public OtherSyncADDataSearchResponse() {
        realServiceCode = "95100401";
    }

    @Override
    public OtherSyncADDataSearchResponse clone() {
        OtherSyncADDataSearchResponse bean = (OtherSyncADDataSearchResponse) super.clone();
        // Reassigned after super.clone, so the clone's list is what ListCopier.copy returns rather
        // than the field value super.clone produced.
        bean.adDataList = ListCopier.copy(adDataList);
        return bean;
    }
}
