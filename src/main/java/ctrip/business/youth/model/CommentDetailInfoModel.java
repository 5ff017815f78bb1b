/*
 * Holds one comment: id, time, author uid and name, the comment and user it replies to with that
 * user's name, the text, an image id and URL, and a status with its display name. The constructor
 * sets service code "80000302". All twelve fields are required and are ints or Strings, so clone()
 * needs only the superclass copy. It returns null after logging a failure.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能:评论详情信息的数据
 */
public class CommentDetailInfoModel extends CtripBusinessBean implements
        Cloneable {

    @SerializeField(index= 0, require = true
            , type = SerializeType.Int10)
    public int commentID = 0;

    /**
     * The SerializeType is DateTime, but the Java field is a String. Callers get the time as text,
     * not as a date object.
     */
    @SerializeField(index= 1, require = true
            , type = SerializeType.DateTime)
    public String commentDateTime = "";

    @SerializeField(index= 2, require = true
            , type = SerializeType.Dynamic)
    public String commentUid = "";

    @SerializeField(index= 3, require = true
            , type = SerializeType.Dynamic)
    public String commentBy = "";

    /**
     * The format text makes 0 mean no particular comment is being replied to, and 0 is also the
     * default.
     */
    @SerializeField(index= 4, require = true
            , type = SerializeType.Int10
            , format = "0=无指定回复评论")
    public int replyToCommentID = 0;

    /**
     * This field is a String, yet its format text uses 0 for no reply target, so that case is the
     * text "0". The default is the empty string, which is not "0".
     */
    @SerializeField(index= 5, require = true
            , type = SerializeType.Dynamic
            , format = "0=无指定回复对象")
    public String replyToUId = "";

    @SerializeField(index= 6, require = true
            , type = SerializeType.Dynamic)
    public String replyToName = "";

    @SerializeField(index= 7, require = true
            , type = SerializeType.Dynamic)
    public String comment = "";

    @SerializeField(index= 8, require = true
            , type = SerializeType.Int10)
    public int imageID = 0;

    @SerializeField(index= 9, require = true
            , type = SerializeType.Dynamic)
    public String imageURL = "";

    /**
     * The format text lists 0 approved, 1 manual review by day, 2 manual review at night, 3
     * blocked and 4 deleted. statusName at index 11 is a separate String that nothing here derives
     * from this value.
     */
    @SerializeField(index= 10, require = true
            , type = SerializeType.Int4,
            format = "0:审核通过;1:人工审核(白天);2:人工审核(夜间);3:已拦截;4:已删除")
    public int status = 0;

    @SerializeField(index= 11, require = true
            , type = SerializeType.Dynamic)
    public String statusName = "";


    public CommentDetailInfoModel() {
        realServiceCode = "80000302";
    }

    @Override
    public CommentDetailInfoModel clone() {
        CommentDetailInfoModel ret = null;
        try {
            ret = (CommentDetailInfoModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
