/*
 * Describes one private message in six required fields with indexes 0 to 5: post and receive
 * times, an id, the text, and the two user id strings postUid and recieveUid. The constructor sets
 * the inherited realServiceCode to the same code used by PMDetailModel, which nests this class.
 * clone returns a shallow copy or, if the inherited clone throws, null after logging.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class PMDetailInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 0)
	public String postDateTime = "";

	@SerializeField(format = "", type = SerializeType.Int10, length = 0, serverType = "", require = true, index = 1)
	public int iD = 0;

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 2)
	public String content = "";

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 3)
	public String postUid = "";

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 4)
	public String recieveUid = "";

	/**
	 * A DateTime string kept separately from postDateTime. Nothing in this class orders or
	 * compares the two.
	 */
	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 5)
	public String receiveDateTime = "";

	public PMDetailInfoModel() {
		realServiceCode = "80000606";
	}

	@Override
	public PMDetailInfoModel clone() {
		PMDetailInfoModel pMDetailInfoModel = null;
		try {
			pMDetailInfoModel = (PMDetailInfoModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return pMDetailInfoModel;
	}
}
