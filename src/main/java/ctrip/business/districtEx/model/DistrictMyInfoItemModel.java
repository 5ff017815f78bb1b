/*
 * Carries one notice for a notification list: its text, its publish time and a read flag, all
 * flagged required for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 通知列表中的一条通知
 */
public class DistrictMyInfoItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String content = "";

	/**
	 * The DateTime wire value is kept in a String field, and nothing in this class parses it.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.DateTime)
	public String publishTime = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Boolean)
	public boolean isReading = false;
	@Override
	public DistrictMyInfoItemModel clone() {
		return (DistrictMyInfoItemModel) super.clone();
	}
}
