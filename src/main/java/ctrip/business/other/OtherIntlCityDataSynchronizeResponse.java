/*
 * Carries the changed international city rows of service 95001701. The constructor sets the
 * service code, and clone takes the base class's copy and then reassigns its list through
 * ListCopier.copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.OtherIntlCityDataSynchronizeModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the international flight city sync (95001701): the changed rows.
 */
public class OtherIntlCityDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Starts as an empty list rather than null, so an unfilled response can be iterated without a
     * null check.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "OtherIntlCityDataSynchronize")
    public ArrayList<OtherIntlCityDataSynchronizeModel> intlCityDataList = new ArrayList<OtherIntlCityDataSynchronizeModel>();

    public OtherIntlCityDataSynchronizeResponse() {
        realServiceCode = "95001701";
    }

    @Override
    public OtherIntlCityDataSynchronizeResponse clone() {
        OtherIntlCityDataSynchronizeResponse bean = (OtherIntlCityDataSynchronizeResponse) super.clone();
        // Reassigned after super.clone, so the clone's list is what ListCopier.copy returns rather
        // than the field value super.clone produced.
        bean.intlCityDataList = ListCopier.copy(intlCityDataList);
        return bean;
    }
}
