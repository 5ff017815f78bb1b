package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.BlockPMUserInfoModel;

import java.util.ArrayList;

/**
 * 屏蔽用户请求对象
 * 
 */
public class BlockPMUserRequest extends CtripBusinessBean implements Cloneable {
	/** 屏蔽用户列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "BlockPMUserInfo", index = 1)
	public ArrayList<BlockPMUserInfoModel> blockPMUserList;
	/** 服务版本号 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int serviceVersion;

	/**
	 * The service code 80000410 is also set by BlockPMUserResponse, pairing request and reply. The
	 * list starts empty, not null.
	 */
	public BlockPMUserRequest() {
		this.serviceVersion = 0;
		this.blockPMUserList = new ArrayList<BlockPMUserInfoModel>();
		this.realServiceCode = "80000410";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public BlockPMUserRequest clone() {
		BlockPMUserRequest clodeObj = null;
		try {
			clodeObj = (BlockPMUserRequest) super.clone();
			clodeObj.blockPMUserList = ListCopier.copy(this.blockPMUserList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}
