package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The rules of an international order's fare: change (nonRer, rerNote), refund (nonRef, refNote) and endorsement (nonEnd, endNote) of the outbound leg, and of the return leg (b...), the stay and validity, and a note.
 */
public class PolicyInfoInOrderDetailModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String nonRer = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String rerNote = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String nonRef = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String refNote = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String nonEnd = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String endNote = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String bNonRer = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String bRerNote = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String bNonRef = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String bRefNote = "";

    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String bNonEnd = "";

    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String stayDeadLine = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String note = "";

    /** the latest time the tickets are issued (yyyyMMddHHmmss), "" when none is set */
    @SerializeField(index = 13, require = true, type = SerializeType.Dynamic)
    public String latestTicketPrintTime = "";

    @Override
    public PolicyInfoInOrderDetailModel clone() {
        return (PolicyInfoInOrderDetailModel) super.clone();
    }
}
