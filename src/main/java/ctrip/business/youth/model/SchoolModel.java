/*
 * A school's name at index 0 and its Int10 code at index 1, both optional, defaulting to an empty
 * string and 0. The constructor sets the shared service code, and clone returns a copy, or null
 * after the exception is logged.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 学校模型
 */
public class SchoolModel extends CtripBusinessBean implements Cloneable {

    /**
     * 学校名称
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String schoolName = "";

    /**
     * 学校编码
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int schoolId = 0;

    public SchoolModel() {
        realServiceCode = "80000305";
    }

    @Override
    public SchoolModel clone() {
        SchoolModel varCopy;
        try {
            varCopy = (SchoolModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
