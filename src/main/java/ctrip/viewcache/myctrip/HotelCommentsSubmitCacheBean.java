/*
 * Keeps the state of a hotel comment submit screen: order and hotel ids, scores held as strings,
 * text, the chosen traveller identity, and picture tags and images. The constructor fills the
 * fixed identity list, and cleanCommentDate puts the text and id fields back to their starting
 * values and rebuilds that list. saveViewData hands ids, name and result message on to a
 * HotelCommentResultCacheBean when the exact comment result path is the target. refreshImgTag must
 * run before the two tag lookups, since they read imageTag, which starts empty.
 */
package ctrip.viewcache.myctrip;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelCommentUploadImageInformationModel;
import ctrip.viewcache.hotel.HotelCommentResultCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.myctrip.viewmodel.CommentSubmitViewModel;

import java.util.ArrayList;

/**
 * 点评提交页面Cache
 */

public class HotelCommentsSubmitCacheBean extends BaseCacheBean {

    public int hotelIdComment = 0;
    public long orderId = 0;
    /**
     * Scores are kept as text, starting at "0.0", and cleanCommentDate resets them to the same
     * text.
     */
    public String ratPoint = "0.0";
    public String raAtPoint = "0.0";

    public String servPoint = "0.0";
    public String faclPoint = "0.0";
    public String subject = "";
    public String content = "";

    /**
     * cleanCommentDate replaces this list rather than clearing it, so a reference held elsewhere
     * keeps the old list.
     */
    public ArrayList<CommentSubmitViewModel> userIdentityListForDisplay = new ArrayList<CommentSubmitViewModel>();

    /**
     * Null until a choice is made; cleanCommentDate sets it back to null.
     */
    public CommentSubmitViewModel selectIdentity = null;//当前选取的 住酒店身份

    //==============通用点评结果页Cache到酒店点评提交缓存中转Model变量定义==============================
    public String hotelNameComment = "";
    public int commentId = 0;//评论ID
    public int hotelDataType = 0; // 酒店点评来源
    public int cityID = 0; // 城市ID
    /**
     * Separate from hotelIdComment; saveViewData forwards this field, not hotelIdComment.
     */
    public int hotelId; // 酒店ID
    /**
     * saveViewData forwards this as mOrderCommitMsg of the result cache.
     */
    public String resultMessage = ""; // 酒店点评cache
    public ArrayList<Integer> imageIDList = new ArrayList<Integer>();
    public HotelCommentRuleViewModel commentRuleModel = new HotelCommentRuleViewModel();//酒店点评规则
    /** the pictures of the comment, with their tags as categories */
    public ArrayList<HotelCommentUploadImageInformationModel> imageInfoList = new ArrayList<HotelCommentUploadImageInformationModel>();
    /** the picture tags offered, in category order (category = index + 1) */
    public ArrayList<String> imageTag = new ArrayList<String>();

    public HotelCommentsSubmitCacheBean() {
        // Replaces the empty list from the field initializer with the seven fixed identities.
        userIdentityListForDisplay = getUserIdentityDataList();
    }

    /**
     * @return 可选的住酒店身份列表（dataID 与 dataValue 相同）
     */

    private ArrayList<CommentSubmitViewModel> getUserIdentityDataList() {

        // Builds a new list on each call, with seven entries in the order 10, 30, 40, 50, 60, 70,
        // 0, where each dataID equals its dataValue.
        ArrayList<CommentSubmitViewModel> commentSubmitViewModels = new ArrayList<CommentSubmitViewModel>();

        CommentSubmitViewModel commentSubmitViewModel_travel = new CommentSubmitViewModel();
        commentSubmitViewModel_travel.dataID = "10";
        commentSubmitViewModel_travel.dataName = "商务出差";
        commentSubmitViewModel_travel.dataValue = "10";
        commentSubmitViewModels.add(commentSubmitViewModel_travel);

        CommentSubmitViewModel commentSubmitViewModel_family = new CommentSubmitViewModel();
        commentSubmitViewModel_family.dataID = "30";
        commentSubmitViewModel_family.dataName = "家庭亲子";
        commentSubmitViewModel_family.dataValue = "30";
        commentSubmitViewModels.add(commentSubmitViewModel_family);

        CommentSubmitViewModel commentSubmitViewModel_firends = new CommentSubmitViewModel();
        // String.valueOf(40) yields "40", the same text as this entry's dataValue.
        commentSubmitViewModel_firends.dataID = String.valueOf(40);
        commentSubmitViewModel_firends.dataName = "和朋友出游";
        commentSubmitViewModel_firends.dataValue = "40";
        commentSubmitViewModels.add(commentSubmitViewModel_firends);

        CommentSubmitViewModel commentSubmitViewModel_indepentent = new CommentSubmitViewModel();
        commentSubmitViewModel_indepentent.dataID = "50";
        commentSubmitViewModel_indepentent.dataName = "独自出游";
        commentSubmitViewModel_indepentent.dataValue = "50";
        commentSubmitViewModels.add(commentSubmitViewModel_indepentent);

        CommentSubmitViewModel commentSubmitViewModel_home = new CommentSubmitViewModel();
        commentSubmitViewModel_home.dataID = "60";
        commentSubmitViewModel_home.dataName = "代人预订";
        commentSubmitViewModel_home.dataValue = "60";
        commentSubmitViewModels.add(commentSubmitViewModel_home);

        CommentSubmitViewModel commentSubmitViewModel_other = new CommentSubmitViewModel();
        commentSubmitViewModel_other.dataID = "70";
        commentSubmitViewModel_other.dataName = "夫妻、情侣出游";
        commentSubmitViewModel_other.dataValue = "70";
        commentSubmitViewModels.add(commentSubmitViewModel_other);

        CommentSubmitViewModel commentSubmitViewModel_0 = new CommentSubmitViewModel();
        commentSubmitViewModel_0.dataID = "0";
        commentSubmitViewModel_0.dataName = "其他";
        commentSubmitViewModel_0.dataValue = "0";
        commentSubmitViewModels.add(commentSubmitViewModel_0);

        return commentSubmitViewModels;

    }

    /**
     * 清除对应需要的cache
     */
    public void cleanCommentDate() {
        // Only the fields below are reset; imageIDList, commentRuleModel, imageInfoList and
        // imageTag keep their contents.
        hotelIdComment = 0;
        orderId = 0;
        ratPoint = "0.0";
        raAtPoint = "0.0";
        servPoint = "0.0";
        faclPoint = "0.0";
        subject = "";
        content = "";
        userIdentityListForDisplay = getUserIdentityDataList();
        selectIdentity = null;
        //==============通用点评结果页Cache到酒店点评提交缓存中转Model变量定义==============================
        hotelNameComment = "";
        commentId = 0;
        hotelDataType = 0; // 酒店点评来源
        cityID = 0; // 城市ID
        hotelId = 0; // 酒店ID
        resultMessage = ""; // 酒店点评cache
    }

    @Override
    public void saveViewData(String targetPath, BaseCacheBean cacheBean) {

        // The parent's save runs first, then the hand-off below.
        super.saveViewData(targetPath, cacheBean);

        // 通用点评结果页 - 当前页cache
        String commmentViewPath = "hotel_inland_comment#hotel_ordercomment_result#hotel_inland_comment";
        if (commmentViewPath.equals(targetPath) && cacheBean != null && cacheBean instanceof HotelCommentResultCacheBean) {
            HotelCommentResultCacheBean cache = (HotelCommentResultCacheBean) cacheBean;
            // Copies hotelId, not hotelIdComment, and stores resultMessage in the result cache's
            // mOrderCommitMsg.
            cache.cityID = this.cityID;
            cache.hotelDataType = this.hotelDataType;
            cache.hotelId = this.hotelId;
            cache.mOrderCommitMsg = this.resultMessage;
            cache.hotelName = hotelNameComment;
            cache.commentId = commentId;
        }

    }

    /** the picture tags of a hotel and of an inn */
    private static final String[] HOTEL_IMAGE_TAGS = {"外观", "大堂", "客房", "餐厅", "娱乐设施", "周边", "其他"};
    /**
     * Both arrays hold seven tags and share 外观, 客房, 周边 and 其他 at the same places, so categories 1,
     * 3, 6 and 7 name the same tag for a hotel and an inn.
     */
    private static final String[] INN_IMAGE_TAGS = {"外观", "客厅", "客房", "庭院", "风景", "周边", "其他"};

    /** Sets the picture tags: those of a hotel, or (false) those of an inn. */
    public void refreshImgTag(boolean isHotel) {
        // Clearing first keeps the list at exactly seven tags however often this runs.
        imageTag.clear();
        for (String tag : isHotel ? HOTEL_IMAGE_TAGS : INN_IMAGE_TAGS) {
            imageTag.add(tag);
        }
    }

    /** The category of a tag (its place in the list, from 1), 0 for an unknown tag. */
    public int getImageTagIdBy(String tag) {
        // indexOf gives -1 for a missing tag, so adding 1 turns that into 0; with hotel tags, 客房
        // at index 2 gives category 3.
        return imageTag.indexOf(tag) + 1;
    }

    /** The tag of a category, "" for an unknown one. */
    public String getImageTagValueBy(int category) {
        // The bounds check covers 0, negative values and values past the list, including any value
        // while imageTag is still empty; with hotel tags, category 3 gives 客房 and category 8 gives
        // "".
        return category > 0 && category <= imageTag.size() ? imageTag.get(category - 1) : "";
    }
}
