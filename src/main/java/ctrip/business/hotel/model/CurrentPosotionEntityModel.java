/*
 * Records the position a hotel list search used: a keyword type, a coordinate, a radius and a
 * remark as strings, and a flag bitmap, tagged with indexes 0 to 4. Its clone() also replaces the
 * coordinate with that coordinate's own clone().
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * The position a hotel list search went by: what kind of keyword it was (0 none), where, within
 * what radius (km) and how to name it.
 */
public class CurrentPosotionEntityModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int keywordType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public BasicCoordinateModel coordinateInfoModel = new BasicCoordinateModel();
    /**
     * The radius is a string, so nothing here checks that it is a number of kilometres.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String radius = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String positionRemark = "";
    /**
     * The default 0 has no bits set.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int keywordFlagBitMap = 0;

    @Override
    public CurrentPosotionEntityModel clone() {
        CurrentPosotionEntityModel cloneObject = null;
        try {
            cloneObject = (CurrentPosotionEntityModel) super.clone();
            // The field is NullableClass and may be set to null, so it is cloned only when
            // present; a null coordinate stays as super.clone() left it.
            if (coordinateInfoModel != null) {
                cloneObject.coordinateInfoModel = coordinateInfoModel.clone();
            }
        } catch (Exception ex) {
            // If coordinateInfoModel.clone() throws, cloneObject already holds the outer copy, and
            // that copy is returned after the log.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
