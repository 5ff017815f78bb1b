/*
 * Response bean for the domestic flight city sync holding one serialized list of changed rows.
 * Clone rebuilds that list through ListCopier.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of the domestic flight city sync (95001401): the changed rows.
 */
public class OtherAirportCityDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Serialized at index 0, with each element tagged with the server type
     * OtherAirportCityDataSynchronize. It starts as an empty list, not null.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "OtherAirportCityDataSynchronize")
    public ArrayList<OtherAirportCityDataSynchronizeModel> airportCityDataList = new ArrayList<OtherAirportCityDataSynchronizeModel>();

    public OtherAirportCityDataSynchronizeResponse() {
        realServiceCode = "95001401";
    }

    @Override
    public OtherAirportCityDataSynchronizeResponse clone() {
        // The cast holds because super.clone() runs on an instance of this class.
        OtherAirportCityDataSynchronizeResponse bean = (OtherAirportCityDataSynchronizeResponse) super.clone();
        // The copy's list is overwritten with what ListCopier.copy returns for this bean's list,
        // so the copy does not keep the list reference set by super.clone().
        bean.airportCityDataList = ListCopier.copy(airportCityDataList);
        return bean;
    }
}
