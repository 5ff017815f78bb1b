/*
 * One address book contact, its name and phone number, sent in GetPhoneContactFriendListRequest
 * and nested in PhoneUserSRInformationModel. Both strings start empty, one in its initialiser and
 * one in the constructor.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 通讯录中的一个联系人
 */
public class PhoneUserInfoModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String contactName;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String phoneNumber = "";

	public PhoneUserInfoModel() {
		contactName = "";
	}

	@Override
	public PhoneUserInfoModel clone() {
		return (PhoneUserInfoModel) super.clone();
	}
}
