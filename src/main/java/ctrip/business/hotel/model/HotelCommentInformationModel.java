/*
 * Holds one hotel comment as ten required serialized fields, the last being a list of
 * HotelCommentImageInformationModel pictures. clone copies through the base class and then gives
 * the copy its own ArrayList holding the same picture objects. Adding or removing pictures on one
 * side therefore leaves the other list alone, while edits to a shared picture show in both. Any
 * exception is logged and null is returned.
 */
package ctrip.business.hotel.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One comment on a hotel.
 */
public class HotelCommentInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int commentID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String nickName = "";
    /**
     * the overall score
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String custPoint = "";
    /**
     * yyyyMMdd
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String createDate = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String roomName = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String content = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int usefulCount = 0;
    /**
     * imageCount is a separate Int4 and is not derived from imageList here, so nothing in this
     * class keeps the two equal.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int imageCount = 0;
    /** how the writer travelled (the identity picked when writing) */
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String travelType = "";
    /**
     * serverType names the element class of the list, the same class as the generic type of
     * imageList.
     */
    @SerializeField(format="", index=9, length=0, require=true, serverType="HotelCommentImageInformationModel", type=SerializeType.List)
    public ArrayList<HotelCommentImageInformationModel> imageList = new ArrayList<HotelCommentImageInformationModel>();

    @Override
    public HotelCommentInformationModel clone() {
        HotelCommentInformationModel cloneObject = null;
        try {
            cloneObject = (HotelCommentInformationModel) super.clone();
            // When imageList has been set to null, the copy is skipped and the clone keeps the
            // field exactly as super.clone left it.
            if (this.imageList != null) {
                cloneObject.imageList = new ArrayList<HotelCommentImageInformationModel>(this.imageList);
            }
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
