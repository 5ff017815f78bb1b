/*
 * Pairs a popularity value with a comparison code, where 0 means greater, 1 less, 2 equal and 3
 * greater-or-equal. Both are optional Int4 values at SerializeField indexes 0 and 1. With both
 * fields at 0, a fresh instance reads as "greater than 0". The constructor sets the inherited
 * service code, and clone returns a copy or null when cloning fails.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 热度信息模型
 */
public class PopularityInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 热度值
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int popularity = 0;

    /**
     * 0:大于
     * <p>
     * 1:小于
     * <p>
     * 2:等于
     * <p>
     * 3:大于或等于
     */
    @SerializeField(format = "0:大于;1:小于;2:等于;3:大于或等于", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int compareType = 0;

    public PopularityInformationModel() {
        realServiceCode = "80000305";
    }

    @Override
    public PopularityInformationModel clone() {
        PopularityInformationModel varCopy;
        try {
            varCopy = (PopularityInformationModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
