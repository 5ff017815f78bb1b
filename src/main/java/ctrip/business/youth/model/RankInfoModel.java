/*
 * One row of a ranking: the ranking type (weekly, overall, past winners or past overall), a week
 * used for past-winner lists, a 1-based position, a count whose meaning depends on the list type,
 * and the ranked user's summary. The user summary is a nested nullable object at index 4, and all
 * five slots are required. Unlike the flat models beside it, this class's clone also clones the
 * nested user summary.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 排行信息模型
 */
public class RankInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 0：周排行
     * <p/>
     * 1：总排行
     * <p/>
     * 2：历史获奖名单
     * <p/>
     * 3：历史总排行
     */
    @SerializeField(format = "0：周排行;1：总排行;2：历史获奖名单;3：历史总排行", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int rankType = 0;

    /**
     * 历史获奖名单使用
     */
    @SerializeField(format = "历史获奖名单使用", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int historyRankWeek = 0;

    /**
     * 从1开始
     */
    @SerializeField(format = "从1开始", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int ranking = 0;

    /**
     * 点赞（对应点赞狂人）;或;获得赞数量（对应“暑”片达人）;或;获得积分数量（对应历史获奖名单）
     */
    @SerializeField(format = "点赞（对应点赞狂人）;或;获得赞数量（对应“暑”片达人）;或;获得积分数量（对应历史获奖名单）", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int number = 0;

    /**
     * 排行用户信息
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "UserSummaryInfo", type = SerializeType.NullableClass)
    public UserSummaryInfoModel postUserInfoModel = new UserSummaryInfoModel();

    public RankInfoModel() {
        realServiceCode = "80000709";
    }

    @Override
    public RankInfoModel clone() {
        RankInfoModel varCopy = null;
        try {
            varCopy = (RankInfoModel) super.clone();
            // The user summary is declared NullableClass, so it can be null; in that case the
            // nested clone is skipped and the copy keeps the null reference.
            if (postUserInfoModel != null) {
                // Gives the copy the nested model's own clone instead of the original's reference,
                // so editing the user info of one ranking row does not touch the other.
                varCopy.postUserInfoModel = postUserInfoModel.clone();
            }
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return varCopy;
    }
}
