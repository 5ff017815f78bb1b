package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.OperateCommentModel;

import java.util.ArrayList;

/**
 * 评论操作请求对象
 * 
 */
public class CommentFeedRequest extends CtripBusinessBean implements Cloneable {
	/** 操作评论列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "OperateComment", index = 1)
	public ArrayList<OperateCommentModel> operateCommentList;
	/** 服务版本号 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int serviceVersion;

	/**
	 * The service code 80000502 is also set by CommentResponse, pairing request and reply. The
	 * list starts empty, not null.
	 */
	public CommentFeedRequest() {
		this.serviceVersion = 0;
		this.operateCommentList = new ArrayList<OperateCommentModel>();
		this.realServiceCode = "80000502";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public CommentFeedRequest clone() {
		CommentFeedRequest clodeObj = null;
		try {
			clodeObj = (CommentFeedRequest) super.clone();
			clodeObj.operateCommentList = ListCopier.copy(this.operateCommentList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}
