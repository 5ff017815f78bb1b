/*
 * Wraps one package's basic information as a single nullable nested bean. Serializer writes a
 * presence byte and, when it is 1, the nested fields inline; clone copies the nested bean through
 * its own clone.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.flight.model.FlightPackageBasicInformationModel;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A package (insurance, voucher) an international policy offers with the ticket.
 */
public class FlightIntlPackageInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * The initializer gives a fresh instance, but deserialize sets null when the presence byte is
     * 0, so readers must check for null.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.NullableClass, serverType = "FlightPackageBasicInformationModel")
    public FlightPackageBasicInformationModel basicInfoModel = new FlightPackageBasicInformationModel();

    @Override
    public FlightIntlPackageInformationModel clone() {
        FlightIntlPackageInformationModel clone = (FlightIntlPackageInformationModel) super.clone();
        try {
            clone.basicInfoModel = this.basicInfoModel == null ? null : this.basicInfoModel.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
