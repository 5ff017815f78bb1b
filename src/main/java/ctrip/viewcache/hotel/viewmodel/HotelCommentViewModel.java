package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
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

    public static HotelCommentViewModel fromComment(HotelCommentInformationModel comment) {
        HotelCommentViewModel model = new HotelCommentViewModel();
        model.commentID = comment.commentID;
        model.nickName = comment.nickName;
        model.custPoint = comment.custPoint;
        model.createDate = comment.createDate;
        model.roomName = comment.roomName;
        model.content = comment.content;
        model.usefulCount = comment.usefulCount;
        return model;
    }
}
