/*
 * Carries a GetEncryptedToken request: a required bizType and authToken, plus an optional
 * channelType naming the calling channel. It shares realServiceCode with
 * GetEncryptedTokenResponse, which returns the encryptedToken.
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
public class GetEncryptedTokenRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion;
	
	/**
	 * The format lists MAIN, YOUTHS, WEB, H5 and OTHER as channelType values.
	 */
	@SerializeField(index = 1, require = false,type = SerializeType.Dynamic, format="MAIN: 示例主APP；;"
			+"YOUTHS: 青春版APP；;"
			+"WEB: Online；;"
			+"H5： H5；;"
			+"OTHER: 其他")
	public String channelType;
	@SerializeField(index = 2, require = true,type = SerializeType.Dynamic, format="Other：其他")
	public String bizType;
	
	@SerializeField(index = 3, require = true,type = SerializeType.Dynamic)
	public String authToken;
	
	public GetEncryptedTokenRequest(){
		realServiceCode = "80000802";
		serviceVersion = 0;
		channelType = "";
		bizType = "";
		authToken = "";
	}

	/**
	 * Returns the super.clone() result; if that call throws, it logs the exception and returns
	 * null.
	 */
	@Override
	public GetEncryptedTokenRequest clone() {
		try {
			return (GetEncryptedTokenRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return null;
	}

}
