/*
 * Holds one node of a journal as read from the server: its ids and position, a nodeType, a date,
 * text, and two nested elements, one for media and one for location. JournalEditNodeModel holds
 * the same data in flattened form while editing.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记的一个节点：文字、图片或日期分隔（nodeType 见 DestIteNodeEnum）
 */
public class JournalNodeModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int nodeId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int index = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int nodeType = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String date = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String textElement = "";

	/**
	 * Both nested elements use the NullableClass wire type, with serverType naming the server
	 * class. Both start as empty instances, so a freshly built node never holds null here.
	 */
	@SerializeField(index = 5, require = false, type = SerializeType.NullableClass, serverType = "JournalMediaElement")
	public JournalMediaElementModel mediaElementModel = new JournalMediaElementModel();

	@SerializeField(index = 6, require = false, type = SerializeType.NullableClass, serverType = "JournalLocationElement")
	public JournalLocationElementModel locationElementModel = new JournalLocationElementModel();

	@Override
	public JournalNodeModel clone() {
		return (JournalNodeModel) super.clone();
	}
}
