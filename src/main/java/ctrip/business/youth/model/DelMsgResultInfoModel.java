/*
 * Reports the outcome of deleting one message: its type, id, a status code and an optional
 * message, under service code "80000607". The format texts make msgType 1 a comment, 2 a private
 * message and 3 a system message. They make status 0 success and 1 failure. clone() uses only the
 * superclass copy.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能:删除消息操作返回数据
 */
public class DelMsgResultInfoModel extends CtripBusinessBean implements
        Cloneable {

    /**
     * The default 0 matches none of the three listed types, so an unset msgType can be told apart
     * from a real one.
     */
    @SerializeField(index= 0, require = true
            , type = SerializeType.Int4
            , format = "1：评论;2：私信;3：系统消息")
    public int msgType = 0;

    @SerializeField(index= 1, require = true
            , type = SerializeType.Int10)
    public int msgId = 0;

    @SerializeField(index= 2, require = true
            , type = SerializeType.Int4
            , format = "0：成功;1：失败")
    public int status = 0;

    /**
     * This is the only field not marked required, so it may be absent when status is 0.
     */
    @SerializeField(index= 3, require = false
            , type = SerializeType.Dynamic)
    public String resultMessages = "";


    public DelMsgResultInfoModel() {
        realServiceCode = "80000607";
    }

    @Override
    public DelMsgResultInfoModel clone() {
        DelMsgResultInfoModel ret = null;
        try {
            ret = (DelMsgResultInfoModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
