package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.CommentDetailInfoModel;

import java.util.ArrayList;

/**
 * 评论操作回复对象
 * 
 */
public class CommentResponse extends CtripBusinessBean implements Cloneable {
	/** 返回状态 */
	@SerializeField(format = "0：成功;1：失败;2：资料未完善;3：被临时禁言;4：被永久禁言", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int result;
	/** 返回状态消息 */
	@SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 1)
	public String resultMessages;
	/** 新增评论列表 */
	@SerializeField(format = "返回新增的评论列表，若删除评论则无值。", length = 0, require = false, type = SerializeType.List, serverType = "CommentDetailInfo", index = 2)
	public ArrayList<CommentDetailInfoModel> commentsList;

	/**
	 * Result 0 means success in the field's format, so a fresh response reads as successful.
	 * commentsList starts empty and stays so when a comment is deleted.
	 */
	public CommentResponse() {
		this.result = 0;
		this.resultMessages = "";
		this.commentsList = new ArrayList<CommentDetailInfoModel>();
		this.realServiceCode = "80000502";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public CommentResponse clone() {
		CommentResponse clodeObj = null;
		try {
			clodeObj = (CommentResponse) super.clone();
			clodeObj.commentsList = ListCopier.copy(this.commentsList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}
