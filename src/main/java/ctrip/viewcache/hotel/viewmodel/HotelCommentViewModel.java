package ctrip.viewcache.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelCommentImageInformationModel;
import ctrip.business.hotel.model.HotelCommentInformationModel;

/**
 * One comment as the comment lists show it.
 */
public class HotelCommentViewModel extends ViewModel {
    public int commentID = 0;
    public String nickName = "";
    public String custPoint = "";
    public String createDate = "";
    public String roomName = "";
    public String content = "";
    public int usefulCount = 0;

    /** a comment, or a bar that only splits the list with its content as title */
    public enum CommentType {
        NormalComment, SplitBar
    }

    public CommentType commentType = CommentType.NormalComment;
    /** how the writer travelled, and where the comment came from */
    public String statusRemark = "";
    public String displayCommentOrderType = "";
    /** whether this user already marked the comment useful */
    public boolean isUseful = false;
    public ArrayList<HotelCommentImageViewModel> imageInfosList = new ArrayList<HotelCommentImageViewModel>();

    public static HotelCommentViewModel fromComment(HotelCommentInformationModel comment) {
        HotelCommentViewModel model = new HotelCommentViewModel();
        model.commentID = comment.commentID;
        model.nickName = comment.nickName;
        model.custPoint = comment.custPoint;
        model.createDate = comment.createDate;
        model.roomName = comment.roomName;
        model.content = comment.content;
        model.usefulCount = comment.usefulCount;
        model.statusRemark = comment.travelType;
        for (HotelCommentImageInformationModel picture : comment.imageList) {
            HotelCommentImageViewModel image = new HotelCommentImageViewModel();
            image.smallImage.imageUrl = picture.smallImageUrl;
            image.largeImage.imageUrl = picture.largeImageUrl;
            image.imageTitle = picture.imageTitle;
            model.imageInfosList.add(image);
        }
        return model;
    }
}
