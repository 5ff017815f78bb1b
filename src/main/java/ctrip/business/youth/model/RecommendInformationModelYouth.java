/*
 * Holds the popularity figures for a trending item: a natural popularity, a recommended flag, and
 * a manual add-on popularity. Per its format note, the add-on popularity counts only while the
 * flag is true. All three are required, at SerializeField indexes 0 to 2. Nothing in this class
 * enforces the flag rule, so readers of addOnPopularity must check isRecommend themselves. Clone
 * returns a copy, or null after logging.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 热门人工热度
 */
public class RecommendInformationModelYouth extends CtripBusinessBean implements Cloneable {

    /**
     * 自然热度
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int naturePopularity = 0;

    /**
     * 被推荐=T时，人工热度才有效
     */
    @SerializeField(format = "被推荐=T时，人工热度才有效", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isRecommend = false;

    /**
     * 人工热度
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int addOnPopularity = 0;

    public RecommendInformationModelYouth() {
        realServiceCode = "80000305";
    }

    @Override
    public RecommendInformationModelYouth clone() {
        RecommendInformationModelYouth varCopy;
        try {
            varCopy = (RecommendInformationModelYouth) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
