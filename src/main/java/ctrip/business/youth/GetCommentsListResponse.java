/*
 * Carries the reply to GetCommentsListRequest under the same realServiceCode. It holds a status in
 * result (0 success, 1 failure), an optional message, the feedID the comments belong to, and a
 * list of CommentDetailInfoModel entries.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.CommentDetailInfoModel;

import java.util.ArrayList;

/**
 * 通过帖子ID获取评论ID列表和评论时间 Response
 * 
 */
public class GetCommentsListResponse extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format="0：成功;1：失败")
	public int result;
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;
	@SerializeField(index = 2, require = true, type = SerializeType.Int10)
	public int feedID;
	@SerializeField(index = 3, require = true, type = SerializeType.List, serverType="CommentDetailInfo")
	public ArrayList<CommentDetailInfoModel> commentsList;

	public GetCommentsListResponse() {
		realServiceCode = "80000504";
		result=0;
		resultMessages="";
		feedID=0;
		commentsList=new ArrayList<CommentDetailInfoModel>();
	}

	/**
	 * Gives the clone a list from ListCopier.copy in place of the reference left by super.clone().
	 * An exception at either step is logged, and bean is returned as it stands, which is null when
	 * super.clone() itself threw.
	 */
	@Override
	public GetCommentsListResponse clone() {
		GetCommentsListResponse bean = null;
		try {
			bean = (GetCommentsListResponse) super.clone();
			bean.commentsList = ListCopier.copy(this.commentsList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return bean;
	}
}
