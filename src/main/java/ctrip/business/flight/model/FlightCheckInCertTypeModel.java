/*
 * Pairs an ID kind's code with its display name, both required, for the choice of ID at check-in.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An ID check-in takes: its kind (as FlightInlandCheckInCredentialTypeEnum) and name.
 */
public class FlightCheckInCertTypeModel extends CtripBusinessBean implements Cloneable {
    /**
     * A plain int rather than the enum, so mapping it to FlightInlandCheckInCredentialTypeEnum is
     * left to the caller; 0 until set.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int certType = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String certName = "";

    @Override
    public FlightCheckInCertTypeModel clone() {
        return (FlightCheckInCertTypeModel) super.clone();
    }
}
