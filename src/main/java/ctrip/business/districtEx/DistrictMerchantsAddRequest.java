/*
 * Carries one merchant to be added as a serializable request bean: its type, Chinese and English
 * names, address, coordinates, contact and description texts, pictures, submit time and district.
 * Each public field carries a SerializeField annotation, with indexes running from 0 to 18 without
 * gaps. The caller creates the bean, which sets realServiceCode and an empty picture list, and
 * then fills the fields. clone() copies the bean through super.clone() and then reassigns
 * pictureList from ListCopier.copy, so the reference that super.clone() carried over is not kept.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 添加商户的请求类
 */
public class DistrictMerchantsAddRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String nameCn = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String nameEn = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String address = "";

	/**
	 * Latitude and longitude are held as Strings, not numbers, so their format is whatever the
	 * caller puts in; the default is the empty string.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String longitude = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String openTime = "";

	@SerializeField(index = 7, require = false, type = SerializeType.Dynamic)
	public String description = "";

	@SerializeField(index = 8, require = false, type = SerializeType.Dynamic)
	public String website = "";

	@SerializeField(index = 9, require = false, type = SerializeType.Dynamic)
	public String weibo = "";

	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String weixin = "";

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String ticket = "";

	@SerializeField(index = 12, require = false, type = SerializeType.Dynamic)
	public String traffic = "";

	@SerializeField(index = 13, require = false, type = SerializeType.Dynamic)
	public String other = "";

	@SerializeField(index = 14, require = false, type = SerializeType.Dynamic)
	public String telephone = "";

	/**
	 * pictureList is the only field here without an inline initializer; the constructor assigns
	 * it, so any code that builds the bean another way starts with a null list.
	 */
	@SerializeField(index = 15, require = false, type = SerializeType.List, serverType = "DistrictPictrueItem")
	public ArrayList<DistrictPictrueItemModel> pictureList;

	@SerializeField(index = 16, require = false, type = SerializeType.Dynamic)
	public String extension = "";

	@SerializeField(index = 17, require = false, type = SerializeType.Dynamic)
	public String submitTime = "";

	@SerializeField(index = 18, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * Sets realServiceCode to the same value that DistrictMerchantsAddResponse uses, and gives
	 * pictureList an empty list so items can be added right after construction.
	 */
	public DistrictMerchantsAddRequest() {
		realServiceCode = "21080501";
		pictureList = new ArrayList<DistrictPictrueItemModel>();
	}

	/**
	 * super.clone() comes first so that every scalar and String field is carried over; the picture
	 * list is then replaced by ListCopier.copy's result.
	 */
	@Override
	public DistrictMerchantsAddRequest clone() {
		DistrictMerchantsAddRequest bean = (DistrictMerchantsAddRequest) super.clone();
		bean.pictureList = ListCopier.copy(this.pictureList);
		return bean;
	}
}
