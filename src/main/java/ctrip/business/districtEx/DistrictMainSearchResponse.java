/*
 * Response bean for the community home page. It holds four lists (banners, hot themes, special
 * subjects, to-list items), one extra banner model, and several counts and a URL. The constructor
 * creates the four lists, and clone copies each list through ListCopier and clones the single
 * banner model when present.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictBannerItemModel;
import ctrip.business.districtEx.model.HotThemeItemModel;
import ctrip.business.districtEx.model.SpecialSubjectItemModel;
import ctrip.business.districtEx.model.TolistItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 攻略社区首页的响应类
 */
public class DistrictMainSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The four list fields at indices 0, 2, 3 and 6 have no initializer. They stay null until the
	 * constructor body runs.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "DistrictBannerItem")
	public ArrayList<DistrictBannerItemModel> bannerList;

	/**
	 * A single banner at index 1 that shares the DistrictBannerItem server type with the list
	 * elements. As a NullableClass, it may be null after a caller or the serializer sets it.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.NullableClass, serverType = "DistrictBannerItem")
	public DistrictBannerItemModel bannerItemModel = new DistrictBannerItemModel();

	@SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "HotThemeItem")
	public ArrayList<HotThemeItemModel> hotThemeItemList;

	@SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "SpecialSubjectItem")
	public ArrayList<SpecialSubjectItemModel> specialSubjectList;

	/**
	 * specialSubjectCount, newSpecialSubjectCount and tolistCount are independent ints. Nothing
	 * here keeps them equal to the list sizes.
	 */
	@SerializeField(index = 4, require = true, type = SerializeType.Int4)
	public int specialSubjectCount = 0;

	@SerializeField(index = 5, require = true, type = SerializeType.Int4)
	public int newSpecialSubjectCount = 0;

	@SerializeField(index = 6, require = true, type = SerializeType.List, serverType = "TolistItem")
	public ArrayList<TolistItemModel> tolistList;

	@SerializeField(index = 7, require = true, type = SerializeType.Int4)
	public int tolistCount = 0;

	@SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
	public String tolistUrl = "";

	/**
	 * wantCount and wendCount are required ints at indices 9 and 10, both defaulting to 0.
	 */
	@SerializeField(index = 9, require = true, type = SerializeType.Int4)
	public int wantCount = 0;

	@SerializeField(index = 10, require = true, type = SerializeType.Int4)
	public int wendCount = 0;

	public DistrictMainSearchResponse() {
		realServiceCode = "21020101";
		// Creates all four lists so that a new response never holds a null list. bannerItemModel
		// is already set by its field initializer.
		bannerList = new ArrayList<DistrictBannerItemModel>();
		hotThemeItemList = new ArrayList<HotThemeItemModel>();
		specialSubjectList = new ArrayList<SpecialSubjectItemModel>();
		tolistList = new ArrayList<TolistItemModel>();
	}

	@Override
	public DistrictMainSearchResponse clone() {
		// The base-class copy comes first. The lines after it overwrite its list and model
		// references one by one.
		DistrictMainSearchResponse bean = (DistrictMainSearchResponse) super.clone();
		bean.bannerList = ListCopier.copy(this.bannerList);
		// The guard is needed because the public field can be null. Calling clone on it unchecked
		// would throw a NullPointerException, so a null banner is simply left as the base copy had
		// it.
		if (this.bannerItemModel != null) {
			bean.bannerItemModel = this.bannerItemModel.clone();
		}
		// Each remaining list is replaced with ListCopier.copy of this bean's list, in field
		// order.
		bean.hotThemeItemList = ListCopier.copy(this.hotThemeItemList);
		bean.specialSubjectList = ListCopier.copy(this.specialSubjectList);
		bean.tolistList = ListCopier.copy(this.tolistList);
		return bean;
	}
}
