package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetUserProfileStatusRequest extends CtripBusinessBean implements Cloneable
{
	public GetUserProfileStatusRequest() {
		realServiceCode = "80000405";
	}
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String queryUID = "";
	/**
	 * These are bit flags per the format text: 1, 2 and 4 pick the three sections and are summed
	 * to combine them, for example 1+4=5. 7 asks for all, and the default 0 picks none. 8 adds the
	 * space theme (homepageThemeInfoModel of the response).
	 */
	@SerializeField(format = "1: UserBasicInfo;2: PersonalInfo;4: PortraitInfo;传1+2+4=7则表示获取所有;IsProfileComplete和Status每次都下发", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int infoType = 0;
	
	@Override
	public GetUserProfileStatusRequest clone() {
		GetUserProfileStatusRequest newObj = null;
		try{
			newObj = (GetUserProfileStatusRequest)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
