/*
 * Holds a hotel's comment summary as nine required serialized fields. The scores are kept as text
 * (Dynamic), while the comment total and favoriteLevel are Int4, so a caller that does arithmetic
 * on a score must parse it first. clone copies through the base class and returns null, after
 * logging, if that fails.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel's comment summary: score, count, the four part scores, satisfaction, and the overseas comment page.
 */
public class HotelCommentInfoEntityModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String customerPoint = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int commentTotal = 0;
    /**
     * The four part scores at indexes 2 to 5 are all strings whose default is "", so any parse
     * must cope with an empty value as well as a number.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String raAtPoints = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String servPoints = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String faclPoints = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ratPoints = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int favoriteLevel = 0;
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String outlandCommentUrl = "";
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String outlandCommentRemark = "";

    @Override
    public HotelCommentInfoEntityModel clone() {
        // Null until super.clone succeeds, and null is returned when it throws.
        HotelCommentInfoEntityModel cloneObject = null;
        try {
            cloneObject = (HotelCommentInfoEntityModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
