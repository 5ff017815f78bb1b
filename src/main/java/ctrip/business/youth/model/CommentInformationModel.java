/*
 * Pairs a comment count with a compareType. The format text lists 0 greater than, 1 less than, 2
 * equal and 3 greater than or equal. With both defaults at 0, the pair reads as greater than 0. It
 * uses service code "80000305" and clones through the superclass copy alone.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能：评论的信息数据
 */
public class CommentInformationModel extends CtripBusinessBean
        implements Cloneable {

    @SerializeField(index = 0, type = SerializeType.Int4)
    public int comments = 0;

    @SerializeField(index = 1, type = SerializeType.Int4, format = "0:大于;1:小于;2:等于;3:大于或等于")
    public int compareType = 0;


    public CommentInformationModel() {
        realServiceCode = "80000305";
    }

    @Override
    public CommentInformationModel clone() {
        CommentInformationModel ret = null;
        try {
            ret = (CommentInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
