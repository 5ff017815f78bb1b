/*
 * Holds the reply to a hotel comment keyword search: an integer result code, a message and a list
 * of keyword models. Each field is tagged with its serialization index and wire type. The instance
 * initializer gives every object the same service code, and clone() copies the keyword list
 * through ListCopier.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelCommentKeywordInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelCommentKeywordSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelCommentKeywordInformationModel", type=SerializeType.List)
    public ArrayList<HotelCommentKeywordInformationModel> keywordList = new ArrayList<HotelCommentKeywordInformationModel>();

    {
        // This runs after CtripBusinessBean's constructor on every instantiation, so this code
        // replaces any value set there.
        this.realServiceCode = "15005501";
    }

    @Override
    public HotelCommentKeywordSearchResponse clone() {
        HotelCommentKeywordSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelCommentKeywordSearchResponse) super.clone();
            cloneObject.keywordList = ListCopier.copy(this.keywordList);
        } catch (Exception ex) {
            // If super.clone() throws, the error is logged and null is returned. If the list copy
            // throws instead, the returned clone still holds keywordList as super.clone() left it.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
