/*
 * Finds a drawable resource id by name in a fixed package and returns 0 when nothing matches; a
 * name that is not found is tried again with an airline icon prefix.
 */
package ctrip.android.view.flight.common.util;

import ctrip.business.controller.BusinessController;
import ctrip.foundation.util.StringUtil;

public class DrawableResUtil {

	//此处资源文件名必须为小写字母和数字构成,除开头字符外
	public static int getDrawableId(String iconName) {
		int iconId = 0;
		if (!StringUtil.isEmpty(iconName)) {
			iconName = iconName.toLowerCase();
			// Names that start with a digit get an "a" prefix. For example, "9C" becomes "a9c"; if
			// that is missing, the fallback looks up "icon_airline_a9c".
			if(iconName.charAt(0) >= '0' && iconName.charAt(0) <= '9'){
				iconName = "a" + iconName;
			}
			iconId = BusinessController.getApplication().getBaseContext().getResources()
		    .getIdentifier(iconName, "drawable", "ctrip.android.youth");
			if(iconId == 0){//查找特定资源ID
				iconId = getAirlineIconId(iconName);
			}
		}
		return iconId;
	}
	public static int getAirlineIconId(String imageCode){
		int iconId=0;
		if(imageCode==null){
			return iconId;
		}
		// A null code gives 0 before any lookup; otherwise the lower-cased code is looked up with
		// the icon_airline_ prefix.
		imageCode = imageCode.toLowerCase();
		iconId = BusinessController.getApplication().getBaseContext().getResources()
			    .getIdentifier("icon_airline_"+imageCode, "drawable", "ctrip.android.youth");
		return iconId;
	}
}
