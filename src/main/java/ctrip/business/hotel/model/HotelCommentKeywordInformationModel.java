/*
 * Pairs one comment keyword (Dynamic text) with its count (Int4), both required serialized fields
 * that default to "" and 0. clone returns a base-class copy, or null after logging if that throws.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A keyword found in a hotel's comments, with how many comments hold it.
 */
public class HotelCommentKeywordInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int count = 0;

    @Override
    public HotelCommentKeywordInformationModel clone() {
        // The result is null whenever super.clone throws, since the catch only logs.
        HotelCommentKeywordInformationModel cloneObject = null;
        try {
            cloneObject = (HotelCommentKeywordInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
