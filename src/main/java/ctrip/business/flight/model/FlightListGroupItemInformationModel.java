/*
 * Describes one leg of a combined round-trip row as ten serialized fields: five nested models, a
 * list of stop cities, and some text and int fields. Every nested model and the list start as new
 * empty objects, so a fresh leg has no null parts. clone() starts from super.clone(). It then
 * replaces each non-null nested model with that model's own clone() and replaces the stop list
 * with ListCopier.copy of it, all inside one try block.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * One leg of a combined round-trip row (segmentNo 1 go, 2 return; flag bit 0x02 a stop).
 */
public class FlightListGroupItemInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int segmentNo = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.NullableClass, serverType = "FlightGroupBasicInformationModel")
    public FlightGroupBasicInformationModel basicInfoModel = new FlightGroupBasicInformationModel();

    @SerializeField(index = 2, require = true, type = SerializeType.NullableClass, serverType = "FlightGroupCraftInformationModel")
    public FlightGroupCraftInformationModel craftInfoModel = new FlightGroupCraftInformationModel();

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String manufacturer = "";

    @SerializeField(index = 4, require = true, type = SerializeType.NullableClass, serverType = "FlightGroupDateInformationModel")
    public FlightGroupDateInformationModel dateInfoModel = new FlightGroupDateInformationModel();

    /**
     * Both airport fields use FlightGroupAirportInformationModel as their serverType. Only index 5
     * for departure and index 6 for arrival tell them apart, so keep these indexes in place when
     * reordering.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.NullableClass, serverType = "FlightGroupAirportInformationModel")
    public FlightGroupAirportInformationModel departAirportInfoModel = new FlightGroupAirportInformationModel();

    @SerializeField(index = 6, require = true, type = SerializeType.NullableClass, serverType = "FlightGroupAirportInformationModel")
    public FlightGroupAirportInformationModel arriveAirportInfoModel = new FlightGroupAirportInformationModel();

    /**
     * Holds FlightStopCityItemModel entries; clone() copies this list last.
     */
    @SerializeField(index = 7, require = true, type = SerializeType.List, serverType = "FlightStopCityItemModel")
    public ArrayList<FlightStopCityItemModel> flightGroupStopCityInfoList = new ArrayList<FlightStopCityItemModel>();

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String comfortLevel = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Int4)
    public int flag = 0;

    @Override
    public FlightListGroupItemInformationModel clone() {
        FlightListGroupItemInformationModel clone = (FlightListGroupItemInformationModel) super.clone();
        try {
            // The null checks let a leg be cloned even after one of its nested models was set to
            // null; that field then stays as super.clone() left it.
            if (this.basicInfoModel != null) {
                clone.basicInfoModel = this.basicInfoModel.clone();
            }
            if (this.craftInfoModel != null) {
                clone.craftInfoModel = this.craftInfoModel.clone();
            }
            if (this.dateInfoModel != null) {
                clone.dateInfoModel = this.dateInfoModel.clone();
            }
            if (this.departAirportInfoModel != null) {
                clone.departAirportInfoModel = this.departAirportInfoModel.clone();
            }
            if (this.arriveAirportInfoModel != null) {
                clone.arriveAirportInfoModel = this.arriveAirportInfoModel.clone();
            }
            // Runs after the five model clones. If ListCopier.copy throws, those five are already
            // replaced and only the list is left as super.clone() gave it.
            clone.flightGroupStopCityInfoList = ListCopier.copy(this.flightGroupStopCityInfoList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
