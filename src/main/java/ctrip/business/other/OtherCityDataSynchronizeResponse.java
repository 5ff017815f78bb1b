/*
 * Carries the changed city rows of service 95001001. The constructor sets the service code, and
 * clone takes the base class's copy and then reassigns its list through ListCopier.copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.OtherCityDataSynchronizeModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the city sync (95001001): the changed city rows.
 */
public class OtherCityDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts as an empty list rather than null, so an unfilled response can be iterated.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "OtherCityDataSynchronize")
    public ArrayList<OtherCityDataSynchronizeModel> cityDataSyncList = new ArrayList<OtherCityDataSynchronizeModel>();

    public OtherCityDataSynchronizeResponse() {
        realServiceCode = "95001001";
    }

    @Override
    public OtherCityDataSynchronizeResponse clone() {
        OtherCityDataSynchronizeResponse bean = (OtherCityDataSynchronizeResponse) super.clone();
        // Reassigned after super.clone, so the clone's list is the one ListCopier.copy returns
        // rather than the field value super.clone produced.
        bean.cityDataSyncList = ListCopier.copy(cityDataSyncList);
        return bean;
    }
}
