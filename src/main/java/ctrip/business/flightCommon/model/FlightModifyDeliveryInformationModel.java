/*
 * Carries an order's changed delivery: the delivery type as an int, then two nullable nested beans
 * for the address and the payment. Serializer writes each nested bean as a presence byte followed
 * by its fields, and clone replaces both with their own clones.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicSendAddressModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/** An order's delivery changed after ordering: the way (EFlightDeliveryType's value), the address and how it is paid. */
public class FlightModifyDeliveryInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int deliveryType = 0;

    /**
     * Deserialize may set this to null when the presence byte is 0, despite the non-null
     * initializer.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.NullableClass, serverType = "BasicSendAddressModel")
    public BasicSendAddressModel sendAddressModel = new BasicSendAddressModel();

    @SerializeField(index = 2, require = true, type = SerializeType.NullableClass, serverType = "FlightDeliveryExtendInformationModel")
    public FlightDeliveryExtendInformationModel extendInfoModel = new FlightDeliveryExtendInformationModel();

    @Override
    public FlightModifyDeliveryInformationModel clone() {
        FlightModifyDeliveryInformationModel clone = (FlightModifyDeliveryInformationModel) super.clone();
        try {
            // Guarded because the address can be null after deserialize; when it is null, the
            // clone keeps what super.clone() gave it.
            if (sendAddressModel != null) {
                clone.sendAddressModel = sendAddressModel.clone();
            }
            clone.extendInfoModel = extendInfoModel.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
