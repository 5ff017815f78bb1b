/*
 * One keyword suggestion carrying its type code, text, id, primary key, value and an optional
 * matched city, tagged with indexes 0 to 5.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * One suggestion for a typed keyword.
 */
public class AutoCompleteKeywordModel extends CtripBusinessBean implements Cloneable {
    /**
     * 1,5,7,8 a position "lat,lon"; 2 a brand; 6 a landmark; 9 a brand group
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int keywordType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    /**
     * The numeric id is kept apart from keywordPrimaryKey, which is a string, so a suggestion can
     * carry both.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int keywordID = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keywordPrimaryKey = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyvalue = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public MatchCityInfoModel matchCityInfoModel = null;

    @Override
    public AutoCompleteKeywordModel clone() {
        AutoCompleteKeywordModel cloneObject = null;
        try {
            // Only super.clone() runs, so matchCityInfoModel is not cloned on its own. A null
            // return means super.clone() threw.
            cloneObject = (AutoCompleteKeywordModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
