/*
 * Carries a new hotel comment for submission. It holds hotel and order IDs, four scores kept as
 * strings, subject and body text, a stay-purpose code, a control bit field, pictures to upload, an
 * anonymous flag and a client detail string. The fields carry consecutive serialization indexes
 * from 0 to 12. HotelCommentSubmitResponse sets the same service code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelCommentUploadImageInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelCommentSubmitRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelId = 0;
    /**
     * orderId is the only long field and is typed SerializeType.Int20, where every int field here
     * uses Int4.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long orderId = 0;
    /**
     * location score
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ratPoint = "";
    /**
     * room score
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String raAtPoint = "";
    /**
     * service score
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String servPoint = "";
    /**
     * facility score
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String faclPoint = "";
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String subject = "";
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String content = "";
    /**
     * the purpose of the stay
     */
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int userIdentity = 0;
    /**
     * 1: a comment without an order
     */
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int controlBitMap = 0;
    /**
     * Pictures travel as a serialized list of HotelCommentUploadImageInformationModel, named in
     * serverType. The list starts empty, not null.
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="HotelCommentUploadImageInformationModel", type=SerializeType.List)
    public ArrayList<HotelCommentUploadImageInformationModel> imageInfoList = new ArrayList<HotelCommentUploadImageInformationModel>();
    /**
     * This defaults to false, so a comment is sent as not anonymous unless the flag is set.
     */
    @SerializeField(format="", index=11, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isAnonymous = false;
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String clientDetailInfo = "";

    {
        this.realServiceCode = "15101701";
    }

    @Override
    public HotelCommentSubmitRequest clone() {
        HotelCommentSubmitRequest cloneObject = null;
        try {
            // Only imageInfoList is reassigned, because the other fields are primitives or
            // immutable Strings. If the copy throws, the returned clone keeps the list
            // super.clone() gave it. If super.clone() throws, null is returned after logging.
            cloneObject = (HotelCommentSubmitRequest) super.clone();
            cloneObject.imageInfoList = ListCopier.copy(this.imageInfoList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
