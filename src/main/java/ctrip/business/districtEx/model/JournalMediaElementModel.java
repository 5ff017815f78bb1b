/*
 * Describes the picture inside a journal node. JournalNodeModel and JournalEditNodeModel each
 * start with an empty one rather than null.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记节点中的图片：服务器图片 id（未上传为 0，上传失败为 -1）、大图与显示地址、附加属性（"lat|lon"）
 */
public class JournalMediaElementModel extends CtripBusinessBean implements Cloneable {

	/**
	 * Compare against both 0 and -1 before treating the picture as uploaded, since the default of
	 * 0 already means not uploaded.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int id = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int mediaType = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String url = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String bigUrl = "";

	/**
	 * A value such as "31.2|121.4" splits into latitude 31.2 and longitude 121.4. String.split
	 * takes a regex, so the bar needs escaping.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String attachAttribute = "";

	@Override
	public JournalMediaElementModel clone() {
		return (JournalMediaElementModel) super.clone();
	}
}
