/*
 * Result of publishing a post: the new post's feed ID and a status where 0 means success and 1
 * means failure, both required. Because status defaults to 0, an instance that was never filled in
 * already reads as success. Clone copies both ints, or returns null after logging a failure.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 发帖返回结果模型
 */
public class ResultInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 帖子的FeedID
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int feedId = 0;

    /**
     * 0：成功
     *
     * 1：失败
     */
    @SerializeField(format = "0：成功;1：失败", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int status = 0;

    public ResultInformationModel() {
        realServiceCode = "80000304";
    }

    @Override
    public ResultInformationModel clone() {
        ResultInformationModel varCopy;
        try {
            varCopy = (ResultInformationModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
