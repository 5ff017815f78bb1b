package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelCommentInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelCommentSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int commentTotal = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelCommentInformationModel", type=SerializeType.List)
    public ArrayList<HotelCommentInformationModel> commentList = new ArrayList<HotelCommentInformationModel>();

    {
        this.realServiceCode = "15101601";
    }

    @Override
    public HotelCommentSearchResponse clone() {
        HotelCommentSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelCommentSearchResponse) super.clone();
            cloneObject.commentList = ListCopier.copy(this.commentList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
