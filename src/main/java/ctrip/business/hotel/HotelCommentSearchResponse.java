/*
 * Holds the reply to a hotel comment search. It carries a result code and message, one page of
 * comments, the overall and per-filter totals, an average-score model, the three lists that feed
 * the filter choices, and the text and address of a comment page on another site. Its service code
 * matches the one HotelCommentSearchRequest sets. clone() replaces the four lists through
 * ListCopier and clones the average-score model, keeping every other field as super.clone() gives
 * it.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.CommentAvgPointInformationModel;
import ctrip.business.hotel.model.HotelBasicItemSettingModel;
import ctrip.business.hotel.model.HotelCommentInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class HotelCommentSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int commentTotal = 0;
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelCommentInformationModel", type=SerializeType.List)
    public ArrayList<HotelCommentInformationModel> commentList = new ArrayList<HotelCommentInformationModel>();
    /** the hotel's comments that are recommended, not recommended, with pictures */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int recommendTotal = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int notRecommendTotal = 0;
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hasImageTotal = 0;
    /** the comments of this filter, beyond this page included */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int filterTotal = 0;
    /**
     * This is the only single model field here, typed NullableClass rather than List. It starts as
     * an empty CommentAvgPointInformationModel, but being public it can be set to null, and
     * clone() guards against that.
     */
    @SerializeField(format="", index=8, length=0, require=true, serverType="CommentAvgPointInformationModel", type=SerializeType.NullableClass)
    public CommentAvgPointInformationModel commentAvgPoint = new CommentAvgPointInformationModel();
    /** the filter's choices: travel types, guest impressions, rooms */
    @SerializeField(format="", index=9, length=0, require=true, serverType="HotelBasicItemSettingModel", type=SerializeType.List)
    public ArrayList<HotelBasicItemSettingModel> travelTypeList = new ArrayList<HotelBasicItemSettingModel>();
    @SerializeField(format="", index=10, length=0, require=true, serverType="HotelBasicItemSettingModel", type=SerializeType.List)
    public ArrayList<HotelBasicItemSettingModel> guestImpressionList = new ArrayList<HotelBasicItemSettingModel>();
    @SerializeField(format="", index=11, length=0, require=true, serverType="HotelBasicItemSettingModel", type=SerializeType.List)
    public ArrayList<HotelBasicItemSettingModel> roomInfoList = new ArrayList<HotelBasicItemSettingModel>();
    /** the hotel's comments on another site: the link's text and page */
    @SerializeField(format="", index=12, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String thirdPartyCommentText = "";
    @SerializeField(format="", index=13, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String thirdPartyCommentUrl = "";

    {
        // This is the same code HotelCommentSearchRequest sets. The initializer runs after
        // CtripBusinessBean's constructor, so this value replaces any set there.
        this.realServiceCode = "15101601";
    }

    @Override
    public HotelCommentSearchResponse clone() {
        HotelCommentSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelCommentSearchResponse) super.clone();
            // The list fields are reassigned one after another. An exception in any step stops the
            // rest, so later fields stay as super.clone() produced them.
            cloneObject.commentList = ListCopier.copy(this.commentList);
            // A null commentAvgPoint is skipped rather than cloned, which avoids a
            // NullPointerException. The clone's field then stays as super.clone() set it.
            if (this.commentAvgPoint != null) {
                cloneObject.commentAvgPoint = this.commentAvgPoint.clone();
            }
            cloneObject.travelTypeList = ListCopier.copy(this.travelTypeList);
            cloneObject.guestImpressionList = ListCopier.copy(this.guestImpressionList);
            cloneObject.roomInfoList = ListCopier.copy(this.roomInfoList);
        } catch (Exception ex) {
            // Logs the failure and falls through. The result is null only when super.clone()
            // itself threw; otherwise it is a partly copied object.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
