/*
 * Holds two required Strings, sensitiveWords and contentWithMark, under service code "80000305",
 * shared with CityModel and CommentInformationModel. Both fields are immutable, so clone() relies
 * only on the superclass copy. It returns null, after passing the exception to
 * ExceptionLogger.log, if that copy throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能:审核拦截的信息数据(评论新增,私信新增)
 */
public class FeedAuditInformationModel extends CtripBusinessBean implements
        Cloneable {
    @SerializeField(index= 0, require = true
            , type = SerializeType.Dynamic)
    public String sensitiveWords = "";

    @SerializeField(index= 1, require = true
            , type = SerializeType.Dynamic)
    public String contentWithMark = "";

    public FeedAuditInformationModel() {
        realServiceCode = "80000305";
    }

    @Override
    public FeedAuditInformationModel clone() {
        FeedAuditInformationModel ret = null;
        try {
            ret = (FeedAuditInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
