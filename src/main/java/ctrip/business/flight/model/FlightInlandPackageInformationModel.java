/*
 * Wraps an add-on package's basic facts in a single nested model at index 0, marked NullableClass.
 * clone copies the wrapper through the superclass, then clones the nested model. Any exception
 * from the nested clone is caught and logged, so it does not escape.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * An add-on package offered with an inland fare.
 */
public class FlightInlandPackageInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.NullableClass, serverType = "FlightPackageBasicInformationModel")
    public FlightPackageBasicInformationModel basicInfoModel = new FlightPackageBasicInformationModel();

    @Override
    public FlightInlandPackageInformationModel clone() {
        FlightInlandPackageInformationModel clone = (FlightInlandPackageInformationModel) super.clone();
        try {
            // A null basicInfoModel stays null in the copy instead of throwing, and a non-null one
            // is replaced by its own clone.
            clone.basicInfoModel = this.basicInfoModel == null ? null : this.basicInfoModel.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
