/*
 * One match of the contact friend search: the user's uID and nickName, plus nested contact and
 * portrait models. The constructor creates both nested models, so neither starts null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 通讯录好友查询的一条结果：联系人与其用户信息（charsetName 是列表排序用的名字，不上传）
 */
public class PhoneUserSRInformationModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String uID;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String nickName;

	@SerializeField(index = 2, require = false, type = SerializeType.NullableClass, serverType = "PhoneUserInfo")
	public PhoneUserInfoModel phoneUserInfoModel;

	@SerializeField(index = 3, require = false, type = SerializeType.NullableClass, serverType = "PortraitInformation")
	public PortraitInformationModel portraitInfoModel;

	/**
	 * charsetName has no SerializeField annotation, so it is set and read only through the
	 * accessors below.
	 */
	private String charsetName = "";

	public PhoneUserSRInformationModel() {
		uID = "";
		nickName = "";
		phoneUserInfoModel = new PhoneUserInfoModel();
		portraitInfoModel = new PortraitInformationModel();
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	@Override
	public PhoneUserSRInformationModel clone() {
		// No nested model is cloned here; phoneUserInfoModel and portraitInfoModel hold whatever
		// super.clone() gives them.
		return (PhoneUserSRInformationModel) super.clone();
	}
}
