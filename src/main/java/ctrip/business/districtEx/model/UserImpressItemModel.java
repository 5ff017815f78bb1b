/*
 * One user impression. It carries a tag, the text, the author and two time strings in different
 * formats, plus a list of pictures. Every field is optional and starts empty.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * 一条游友印象：标签、介绍、发表人与时间（yyyyMMddHHmmss）、图片
 */
public class UserImpressItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String tag = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String introduce = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String nickName = "";

	/**
	 * This is the raw timestamp; the display date in yyyy-MM-dd goes separately in time at index
	 * 6.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String publishTime = "";

	/**
	 * Starts as an empty list rather than null, so callers can loop over it before any data is
	 * set. serverType keeps the server's own spelling DistrictPictrueItem.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.List, serverType = "DistrictPictrueItem")
	public ArrayList<DistrictPictrueItemModel> imageList = new ArrayList<DistrictPictrueItemModel>();

	/** 印象分组的标题 */
	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String title = "";

	/** 显示用日期 yyyy-MM-dd */
	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String time = "";

	@Override
	public UserImpressItemModel clone() {
		return (UserImpressItemModel) super.clone();
	}
}
