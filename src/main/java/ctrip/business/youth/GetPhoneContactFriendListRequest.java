/*
 * Request that sends the address book (phoneContactList of PhoneUserInfoModel) with uID, a page
 * number and a count to the contact friend search. The matches come back in
 * GetPhoneContactFriendListResponse, which uses the same service code; the constructor starts
 * every field at 0, empty or an empty list.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.PhoneUserInfoModel;

import java.util.ArrayList;

/**
 * 通讯录好友查询的请求类（上传通讯录，查找其中的用户）
 */
public class GetPhoneContactFriendListRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String uID;

	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int pageId;

	/**
	 * The constructor leaves count at 0, so a caller that wants every match must set -1, as the
	 * format notes.
	 */
	@SerializeField(index = 3, require = true, type = SerializeType.Int4, format = "-1：全部")
	public int count;

	@SerializeField(index = 4, require = true, type = SerializeType.List, serverType = "PhoneUserInfo")
	public ArrayList<PhoneUserInfoModel> phoneContactList;

	public GetPhoneContactFriendListRequest() {
		realServiceCode = "80000417";
		serviceVersion = 0;
		uID = "";
		pageId = 0;
		count = 0;
		phoneContactList = new ArrayList<PhoneUserInfoModel>();
	}

	@Override
	public GetPhoneContactFriendListRequest clone() {
		GetPhoneContactFriendListRequest bean = (GetPhoneContactFriendListRequest) super.clone();
		// The contact list is given ListCopier.copy of this list rather than the reference
		// super.clone() carried over.
		bean.phoneContactList = ListCopier.copy(this.phoneContactList);
		return bean;
	}
}
