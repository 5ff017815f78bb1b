/*
 * Everything a summer activity screen shows. It has a result code (0 success, 1 failure) with an
 * optional error code and message for an ended activity, plus the activity type and ID, title,
 * banner image ID and URL, and rule text. It also carries call-to-action text, a button label, a
 * jump target, the start, end and server times, and a list of ranking rows. The fifteen flat
 * values occupy SerializeField indexes 0 to 14, and the times are DateTime values held as Strings.
 * The RankInfoModel list at index 15 is the one field that clone handles separately.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * 暑期活动信息模型
 */
public class SummerActivityInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 0：成功
     * <p>
     * 1：失败
     */
    @SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

    /**
     * 01001：活动已结束
     */
    @SerializeField(format = "01001：活动已结束", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String errorCode = "";

    /**
     * 活动已结束下发提示结束文案
     */
    @SerializeField(format = "活动已结束下发提示结束文案", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessages = "";

    /**
     * 0：薯片达人;
     * <p>
     * 1：点赞狂人
     */
    @SerializeField(format = "0：薯片达人;1：点赞狂人", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int activityType = 0;

    /**
     * 活动id
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int activityID = 0;

    /**
     * 如：“暑”片达人
     */
    @SerializeField(format = "如：“暑”片达人", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";

    /**
     * 标题下方的宣传图片
     */
    @SerializeField(format = "标题下方的宣传图片", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long imageID = 0;


    /**
     * 图片的URL
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String imageURL = "";

    /**
     * 活动说明
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String rule = "";

    /**
     * 如：发布内容，你也可以做“暑”片达人
     */
    @SerializeField(format = "如：发布内容，你也可以做“暑”片达人", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpToText = "";

    /**
     * 如：“去发布”或 “去点赞”
     */
    @SerializeField(format = "如：“去发布”或 “去点赞”", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpButton = "";

    /**
     * 1：逛广场
     */
    @SerializeField(format = "1：逛广场", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int jumpTo = 0;

    /**
     * 活动开始
     */
    @SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String startTime = "";

    /**
     * 活动结束
     */
    @SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String endTime = "";

    /**
     * 服务器当前时间
     */
    @SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String serverTime = "";

    /**
     * 排行信息列表
     */
    @SerializeField(format = "", index = 15, length = 0, require = true, serverType = "RankInfo", type = SerializeType.List)
    public ArrayList<RankInfoModel> rankInfoList = new ArrayList<RankInfoModel>();

    public SummerActivityInfoModel() {
        // Same service code as RankInfoModel, the element type of rankInfoList.
        realServiceCode = "80000709";
    }

    @Override
    public SummerActivityInfoModel clone() {
        // Starts as null so that, if super.clone throws, the catch leaves it null and null is
        // returned.
        SummerActivityInfoModel varCopy = null;
        try {
            varCopy = (SummerActivityInfoModel) super.clone();
            // Sets the copy's rankInfoList to the value ListCopier.copy returns for this object's
            // list. The assignment runs after super.clone, so it overrides whatever list reference
            // that call produced.
            varCopy.rankInfoList = ListCopier.copy(rankInfoList);
        } catch (Exception e) {
            // A failure in super.clone or in copying the list is logged here, and varCopy is
            // returned as it stands.
            ExceptionLogger.log("Exception", e);
        }
        return varCopy;
    }
}
