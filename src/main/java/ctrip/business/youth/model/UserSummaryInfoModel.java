/*
 * Holds a user's id, nickname and two head images, small and large, each as a numeric id plus a
 * URL, all marked required. The constructor sets realServiceCode and zero or empty defaults.
 * clone() returns a shallow super.clone() copy, or null after a logged exception.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserSummaryInfoModel extends CtripBusinessBean implements Cloneable {

    public UserSummaryInfoModel(){

        realServiceCode = "80000606";

        this.uid = "";
        this.nickName = "";
        this.headSmallImgID = 0;
        this.headSmallImgURL = "";
        this.headBigImgID = 0;
        this.headBigImgURL = "";
    }

    /**
     * The id is spelled uid in this class, not uID as in most of the sibling models.
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require=true, length = 0, serverType = "")
    public String uid;

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require=true, length = 0, serverType = "")
    public String nickName;

    /**
     * Each image is a pair made of an Int10 id and a Dynamic URL. The small pair sits at indexes 2
     * and 3, and the large pair at 4 and 5.
     */
    @SerializeField(index = 2, type = SerializeType.Int10, format = "", require=true, length = 0, serverType = "")
    public int headSmallImgID;

    @SerializeField(index = 3, type = SerializeType.Dynamic, format = "", require=true, length = 0, serverType = "")
    public String headSmallImgURL;

    @SerializeField(index = 4, type = SerializeType.Int10, format = "", require=true, length = 0, serverType = "")
    public int headBigImgID;

    @SerializeField(index = 5, type = SerializeType.Dynamic, format = "", require=true, length = 0, serverType = "")
    public String headBigImgURL;

    @Override
    public UserSummaryInfoModel clone(){

        UserSummaryInfoModel tmp = null;

        try{

            tmp = (UserSummaryInfoModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}
