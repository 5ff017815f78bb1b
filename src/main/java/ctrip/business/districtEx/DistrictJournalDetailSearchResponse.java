/*
 * Journal detail bean with twenty serialized fields at indices 0 to 19: ids, text and time
 * strings, counters, a nested author, and lists of nodes, tags and locations. Unlike the other
 * beans in the package, it declares no constructor, so it assigns no realServiceCode itself. Every
 * nested model and list is created by a field initializer, so a new instance holds empty values
 * rather than nulls.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.JournalAuthorModel;
import ctrip.business.districtEx.model.JournalNodeModel;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.business.districtEx.model.LocationItemModel;
import java.util.ArrayList;

/**
 * 游记详情：本地草稿按此保存（本地 id 为键），journalId 为 0 表示未发表
 */
public class DistrictJournalDetailSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Defaults to 0, which per the class comment marks a journal that has not been published. A
	 * draft keeps 0 until the server assigns an id.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int journalId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String title = "";

	/**
	 * coverImg and coverImgId are separate strings at indices 2 and 3. Both start empty.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String coverImgId = "";

	/**
	 * publishTime, lastUpdateTime and travelTime are all Dynamic strings. This class does not
	 * parse them or fix their format.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String publishTime = "";

	@SerializeField(index = 5, require = false, type = SerializeType.Dynamic)
	public String lastUpdateTime = "";

	@SerializeField(index = 6, require = false, type = SerializeType.Dynamic)
	public String travelTime = "";

	/**
	 * serverVersion and journalState are plain four-byte ints. Their value meanings are not
	 * defined in this class.
	 */
	@SerializeField(index = 7, require = false, type = SerializeType.Int4)
	public int serverVersion = 0;

	@SerializeField(index = 8, require = false, type = SerializeType.Int4)
	public int journalState = 0;

	@SerializeField(index = 9, require = false, type = SerializeType.Int4)
	public int averagePrice = 0;

	/**
	 * travelFriend and label are free strings, separate from the structured tagList at index 18.
	 */
	@SerializeField(index = 10, require = false, type = SerializeType.Dynamic)
	public String travelFriend = "";

	@SerializeField(index = 11, require = false, type = SerializeType.Dynamic)
	public String label = "";

	@SerializeField(index = 12, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	/**
	 * A string that starts empty, so a draft that was never published carries no share link.
	 */
	@SerializeField(index = 13, require = false, type = SerializeType.Dynamic)
	public String shareUrl = "";

	/**
	 * hasCollection is a Boolean at index 14 and collectionCount an int at index 15. The class
	 * keeps no rule linking the two.
	 */
	@SerializeField(index = 14, require = false, type = SerializeType.Boolean)
	public boolean hasCollection = false;

	@SerializeField(index = 15, require = false, type = SerializeType.Int4)
	public int collectionCount = 0;

	/**
	 * Sent as a NullableClass, so the serializer may see null here. The initializer gives each
	 * instance an empty JournalAuthorModel.
	 */
	@SerializeField(index = 16, require = false, type = SerializeType.NullableClass, serverType = "JournalAuthor")
	public JournalAuthorModel authorModel = new JournalAuthorModel();

	/**
	 * The three lists at indices 17 to 19 hold JournalNodeModel, JournalTagModel and
	 * LocationItemModel elements, with matching server type tags.
	 */
	@SerializeField(index = 17, require = false, type = SerializeType.List, serverType = "JournalNode")
	public ArrayList<JournalNodeModel> nodeList = new ArrayList<JournalNodeModel>();

	@SerializeField(index = 18, require = false, type = SerializeType.List, serverType = "JournalTag")
	public ArrayList<JournalTagModel> tagList = new ArrayList<JournalTagModel>();

	@SerializeField(index = 19, require = false, type = SerializeType.List, serverType = "LocationItem")
	public ArrayList<LocationItemModel> districtLocationList = new ArrayList<LocationItemModel>();

	@Override
	public DistrictJournalDetailSearchResponse clone() {
		return (DistrictJournalDetailSearchResponse) super.clone();
	}
}
