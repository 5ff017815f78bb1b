/*
 * Names a user, a target user and a block flag, all required, under service code "80000410". The
 * fields are Strings and an int, so clone() needs only the superclass copy. It returns null after
 * logging if that copy throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能: 屏蔽/取消屏蔽用户信息数据
 */
public class BlockPMUserInfoModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true, type = SerializeType.Dynamic)
    public String userId = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String toUserId = "";

    /**
     * The format text gives 0 for block and 1 for unblock, so an unset isBlock (default 0) means
     * block.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4,
            format = "0:屏蔽;1:取消屏蔽")
    public int isBlock = 0;

    public BlockPMUserInfoModel() {
        realServiceCode = "80000410";
    }

    @Override
    public BlockPMUserInfoModel clone() {
        BlockPMUserInfoModel ret = null;
        try {
            ret = (BlockPMUserInfoModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
