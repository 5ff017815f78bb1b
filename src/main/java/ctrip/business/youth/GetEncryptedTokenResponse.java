/*
 * Carries the GetEncryptedToken reply. It holds a status in result (0 success, 1 failure),
 * optional resultCode and resultMessages, and the required encryptedToken string.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 接口名 :GetEncryptedToken
 * 获取加密后的Token信息
 * 
 */
public class GetEncryptedTokenResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format="0：成功;1：失败")
	public int result;
	
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultCode;
	
	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String resultMessages;
	
	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String encryptedToken;
	
	/**
	 * result starts at 0, the value its format lists for success, and every string starts empty.
	 */
	public GetEncryptedTokenResponse(){
		realServiceCode = "80000802";
		result = 0;
		resultCode = "";
		resultMessages = "";
		encryptedToken = "";
	}

	/**
	 * Returns the super.clone() result; if that call throws, the exception is logged and null is
	 * returned.
	 */
	@Override
	public GetEncryptedTokenResponse clone() {
		try {
			return (GetEncryptedTokenResponse) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return null;
	}

}
