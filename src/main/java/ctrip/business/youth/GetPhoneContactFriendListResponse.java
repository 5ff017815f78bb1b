/*
 * Response of the contact friend search: result and resultMessages give the outcome, and
 * phoneUserSearchResultList holds the PhoneUserSRInformationModel entries. Every field starts
 * non-null, and the service code matches GetPhoneContactFriendListRequest.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.PhoneUserSRInformationModel;

import java.util.ArrayList;

/**
 * 通讯录好友查询的响应类：通讯录中已是用户的人
 */
public class GetPhoneContactFriendListResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4, format = "0：成功;1：失败")
	public int result;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages;

	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "PhoneUserSRInformation")
	public ArrayList<PhoneUserSRInformationModel> phoneUserSearchResultList;

	public GetPhoneContactFriendListResponse() {
		realServiceCode = "80000417";
		result = 0;
		resultMessages = "";
		phoneUserSearchResultList = new ArrayList<PhoneUserSRInformationModel>();
	}

	@Override
	public GetPhoneContactFriendListResponse clone() {
		GetPhoneContactFriendListResponse bean = (GetPhoneContactFriendListResponse) super.clone();
		// The result list is replaced by ListCopier.copy of this list, so the clone does not keep
		// the reference super.clone() gave it; the entries are whatever ListCopier returns.
		bean.phoneUserSearchResultList = ListCopier.copy(this.phoneUserSearchResultList);
		return bean;
	}
}
