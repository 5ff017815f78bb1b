/*
 * A short comment shown under a post: its id, time, author uid and name, the name it replies to,
 * and its text. Each field starts at 0 or an empty string, so none is null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 帖子列表中显示的简短评论
 */
public class BriefCommentModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(index = 0, require = true, type = SerializeType.Int10)
    public int commentID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.DateTime)
    public String commentDateTime = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String commentUid = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String commentBy = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String replyToName = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String comment = "";

    @Override
    public BriefCommentModel clone() {
        // Any exception from super.clone() is logged through ExceptionLogger and null is returned
        // instead of a copy, so callers of clone must handle a null result.
        BriefCommentModel varCopy;
        try {
            varCopy = (BriefCommentModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }
        return varCopy;
    }
}
