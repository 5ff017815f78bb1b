/*
 * Holds a hotel's score and four average comment points, all as strings tagged with indexes 0 to
 * 4. Its clone() goes only through super.clone().
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel's score and the average of its comments' points: hygiene, service, environment, facilities.
 */
public class CommentAvgPointInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Each point is a string, not a number, so callers must parse it and handle the empty default.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String custPoint = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ratPoint = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String servicePoint = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String raAtPoint = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String faclPoint = "";

    @Override
    public CommentAvgPointInformationModel clone() {
        CommentAvgPointInformationModel cloneObject = null;
        try {
            // All fields are strings, which are immutable, so nothing needs replacing after
            // super.clone(). A null return means it threw.
            cloneObject = (CommentAvgPointInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
