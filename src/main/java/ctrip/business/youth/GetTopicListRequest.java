/*
 * Requests a page of topics, filtered by keyword and status and sorted by a chosen field and
 * direction. Paging uses a page index or the last fetched id, together with a count. The request
 * can also ask for ids only. The initializer uses the same service code as GetTopicListResponse,
 * and clone is a shallow copy, since every field is a primitive or a String.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetTopicListRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * keyword is optional, and the format text says null means the condition is not used.
     */
    @SerializeField(format="null=不使用该条件", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    @SerializeField(format="0：正常;1：不使用", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int status = 0;
    /**
     * pageIndex and lastGetId are both documented with 0 meaning start from the first entry.
     */
    @SerializeField(format="0=从第一条开始获取", index=3, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int pageIndex = 0;
    @SerializeField(format="0=从第一条开始获取", index=4, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int lastGetId = 0;
    /**
     * count 0 is documented as fetching all topics.
     */
    @SerializeField(format="0=全部获取", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int count = 0;
    /**
     * sortBy 0 orders by topic id, 1 by the order set in the back office, and 2 by popularity,
     * counted as the number of posts. sortType 0 is descending and 1 is ascending.
     */
    @SerializeField(format="0:话题ID;1:话题顺序（后台设置）;2:话题热度(帖子数量)", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortBy = 0;
    @SerializeField(format="0:降序;1:升序", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortType = 0;
    /**
     * iDListOnly 0 means no and 1 means yes.
     */
    @SerializeField(format="0:否;1:是", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int iDListOnly = 0;

    {
        this.realServiceCode = "80000310";
    }
    @Override
    public GetTopicListRequest clone() {
        GetTopicListRequest cloneObject = null;
        try {
            cloneObject = (GetTopicListRequest)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
