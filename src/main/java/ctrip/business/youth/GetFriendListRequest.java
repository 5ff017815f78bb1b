/*
 * Builds the friend-list search sent to the server: the searching user, a keyword, paging by page
 * index or last fetched id, a page size, and a sort field and direction. The serializer reads each
 * public field by its annotation, which gives the position, wire type and whether it is required.
 * The initializer sets the same service code that GetFriendListResponse uses, and clone makes a
 * field copy.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetFriendListRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    @SerializeField(format="发起搜索的用户", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String userID = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    @SerializeField(format="0=从第页条开始获取", index=3, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int pageIndex = 0;
    @SerializeField(format="0=从第一条开始获取", index=4, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int lastGetId = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int count = 0;
    /**
     * The format text documents sortBy 0 as ordering by GSUserID, the default, and sortType 0 as
     * descending and 1 as ascending.
     */
    @SerializeField(format="0: 按GSUserID字段排序,默认值", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortBy = 0;
    @SerializeField(format="0:降序;1:升序", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortType = 0;

    {
        this.realServiceCode = "80000411";
    }
    @Override
    public GetFriendListRequest clone() {
        // cloneObject starts as null, so if super.clone throws, the exception is only logged and
        // the caller gets null, which it must check for.
        GetFriendListRequest cloneObject = null;
        try {
            cloneObject = (GetFriendListRequest)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
