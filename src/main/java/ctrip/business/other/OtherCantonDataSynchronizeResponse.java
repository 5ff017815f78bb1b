/*
 * Response bean for the canton sync holding one serialized list of changed rows. Clone rebuilds
 * that list through ListCopier.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the canton sync (95001601): the changed province, city and canton rows.
 */
public class OtherCantonDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Serialized at index 0, with each element tagged with the server type
     * OtherCantonDataSynchronize. It starts as an empty list.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "OtherCantonDataSynchronize")
    public ArrayList<OtherCantonDataSynchronizeModel> cantonDataList = new ArrayList<OtherCantonDataSynchronizeModel>();

    public OtherCantonDataSynchronizeResponse() {
        realServiceCode = "95001601";
    }

    @Override
    public OtherCantonDataSynchronizeResponse clone() {
        // The cast holds because super.clone() runs on an instance of this class.
        OtherCantonDataSynchronizeResponse bean = (OtherCantonDataSynchronizeResponse) super.clone();
        // The copy's list field is replaced with what ListCopier.copy returns for this bean's
        // list, rather than keeping the reference set by super.clone().
        bean.cantonDataList = ListCopier.copy(cantonDataList);
        return bean;
    }
}
