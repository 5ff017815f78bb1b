/*
 * Holds one node while a journal is edited. It repeats JournalNodeModel's fields other than the
 * location element, flattens every JournalLocationElementModel field except districtName into
 * itself, and carries no SerializeField annotations.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;

/**
 * 发表游记时的一个节点：日期、文字、图片（服务器图片id）与地点
 */
public class JournalEditNodeModel extends CtripBusinessBean implements Cloneable {

	public int index = 0;

	public String date = "";

	public int nodeId = 0;

	public int nodeType = 0;

	public String textElement = "";

	public JournalMediaElementModel mediaElementModel = new JournalMediaElementModel();

	public int poiNodeId = 0;

	public int poiId = 0;

	public int poiType = 0;

	public int districtId = 0;

	public boolean isLocal = false;

	public int relatedStatus = 0;

	@Override
	public JournalEditNodeModel clone() {
		return (JournalEditNodeModel) super.clone();
	}
}
