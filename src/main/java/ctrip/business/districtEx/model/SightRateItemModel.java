/*
 * Holds a place's rating spread as five optional strings, one for each level from excellent to
 * terrible.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 一个地点的评分分布：各档（很好/较好/一般/较差/很差）点评所占的万分比
 */
public class SightRateItemModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Each value is text and must be parsed before use. In ten-thousandths, "2500" means 25
	 * percent, and dividing by 100 gives the percent.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String excellent = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String veryGood = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String average = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String poor = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String terrible = "";

	@Override
	public SightRateItemModel clone() {
		return (SightRateItemModel) super.clone();
	}
}
