/*
 * Carries a request to act on a comment under a feed, made up of an operation code, the feed id, a
 * comment id and the comment text. All four fields are marked required. The constructor sets the
 * inherited realServiceCode. clone returns a shallow copy, or null after logging.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class OperateCommentModel extends CtripBusinessBean implements Cloneable {
	/**
	 * 0:发起评论；1:删除评论
	 */
	@SerializeField(format = "0:发起评论;1:删除评论", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 0)
	public int operateType = 0;

	@SerializeField(format = "", type = SerializeType.Int10, length = 0, serverType = "", require = true, index = 1)
	public int feedId = 0;

	/**
	 * 0=无指定回复评论
	 */
	@SerializeField(format = "0=无指定回复评论", type = SerializeType.Int10, length = 0, serverType = "", require = true, index = 2)
	public int commentID = 0;

	/**
	 * Starts empty. The class does not link this text to operateType; both are independent plain
	 * fields.
	 */
	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 3)
	public String comment = "";

	public OperateCommentModel() {
		realServiceCode = "80000502";
	}

	@Override
	public OperateCommentModel clone() {
		OperateCommentModel operateCommentModel = null;
		try {
			operateCommentModel = (OperateCommentModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return operateCommentModel;
	}
}
