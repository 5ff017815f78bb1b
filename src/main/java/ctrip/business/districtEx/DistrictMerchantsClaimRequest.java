/*
 * Request bean for claiming a merchant: a claim type, three nested message models and a submit
 * time. The nested models start as fresh instances so their fields can be set without null checks.
 * clone() adds no copying of its own.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.LocalMerchantsMessageItemModel;
import ctrip.business.districtEx.model.MerchantsMessageItemModel;
import ctrip.business.districtEx.model.MessageItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领商户的请求类（claimType：当地商户 1/3，其他商户 0/2；图片已上传）
 */
public class DistrictMerchantsClaimRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * The default 0 falls in the non-local group of the class comment's claim types, so a
	 * local-merchant claim must set 1 or 3 explicitly.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int claimType = 0;

	/**
	 * The type is NullableClass, yet all three nested models are created here, so the field is
	 * non-null unless a caller clears it.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.NullableClass, serverType = "MessageItem")
	public MessageItemModel messageItemModel = new MessageItemModel();

	@SerializeField(index = 2, require = false, type = SerializeType.NullableClass, serverType = "MerchantsMessageItem")
	public MerchantsMessageItemModel merchantsMessageItemModel = new MerchantsMessageItemModel();

	@SerializeField(index = 3, require = false, type = SerializeType.NullableClass, serverType = "LocalMerchantsMessageItem")
	public LocalMerchantsMessageItemModel localMerchantsMessageItemModel = new LocalMerchantsMessageItemModel();

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String submitTime = "";

	public DistrictMerchantsClaimRequest() {
		realServiceCode = "21080701";
	}

	/**
	 * No nested model is re-created here, so whatever super.clone() does with the three models is
	 * all the copying this bean gets.
	 */
	@Override
	public DistrictMerchantsClaimRequest clone() {
		return (DistrictMerchantsClaimRequest) super.clone();
	}
}
