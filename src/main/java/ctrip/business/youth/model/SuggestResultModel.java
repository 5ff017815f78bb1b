/*
 * One fuzzy-search suggestion, either a POI or a district as set by type, with subType naming the
 * finer category from the lists in the field notes. It holds the ID and name, optional parent
 * district data, and a nested coordinate object that only matters for POIs. It also holds a cover
 * image ID, the distance from the user and, for districts only, a city ID. IDs are Int20 and
 * stored as long, while distance is Decimal6 but held as a String. Clone clones the nested
 * coordinates separately from the flat fields.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 模糊搜索返回数据模型
 */
public class SuggestResultModel extends CtripBusinessBean implements Cloneable {

    /**
     * 目的地或者POI的ID
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long iD = 0;

    /**
     * POI：poi点；
     * <p>
     * DISTRICT：目的地
     */
    @SerializeField(format = "POI：poi点;DISTRICT：目的地", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String type = "";

    /**
     * 以下为POI类型：;
     * <p>
     * SIGHT：景点;
     * <p>
     * ENTERTAINMENT：娱乐;
     * <p>
     * RESTAURANT：餐饮;
     * <p>
     * SHOP：购物;
     * <p>
     * PORT：港口;
     * <p>
     * AIRPORT：机场;
     * <p>
     * TRAINSTATION：火车站;
     * <p>
     * 以下为District类型：;
     * <p>
     * CONTINENT：洲;
     * <p>
     * COUNTRY：国家;
     * <p>
     * PROVINCE：省;
     * <p>
     * CITY：城市;
     * <p>
     * SIGHTZONE：景区
     */
    @SerializeField(format = "以下为POI类型：;" +
            " - SIGHT：景点;" +
            " - ENTERTAINMENT：娱乐;" +
            " - RESTAURANT：餐饮;" +
            " - SHOP：购物;" +
            " - PORT：港口;" +
            " - AIRPORT：机场;" +
            " - TRAINSTATION：火车站;" +
            "以下为District类型：;" +
            " - CONTINENT：洲;" +
            " - COUNTRY：国家;" +
            " - PROVINCE：省;" +
            " - CITY：城市;" +
            " - SIGHTZONE：景区", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String subType = "";

    /**
     * 目的地/POI名称
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String name = "";

    /**
     * 父目的地ID
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long parentDistrictId = 0;

    /**
     * 父目的地名称
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String parentDistrictName = "";

    /**
     * 父目的地的类型
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String parentDistrictType = "";

    /**
     * 仅当Type=POI时有效
     */
    @SerializeField(format = "仅当Type=POI时有效", index = 7, length = 0, require = true, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

    /**
     * 封面Photo的ID
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long coverImageId = 0;

    /**
     * 与用户当前的位置的距离
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Decimal6)
    public String distance = "";

    /**
     * 仅当Type=DISTRICT时有效
     */
    @SerializeField(format = "仅当Type=DISTRICT时有效", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long cityId = 0;

    public SuggestResultModel() {
        // No other model in this package assigns this service code.
        realServiceCode = "80000804";
    }

    @Override
    public SuggestResultModel clone() {
        SuggestResultModel varCopy = null;
        try {
            varCopy = (SuggestResultModel) super.clone();
            // The coordinate slot is NullableClass, so it may be null; the check then skips the
            // nested clone and the copy keeps the null reference.
            if (locationInfoModel != null) {
                // Replaces the copied reference with BasicCoordinateModel's own clone, so changing
                // one suggestion's location object leaves the other's alone.
                varCopy.locationInfoModel = locationInfoModel.clone();
            }
        } catch (Exception e) {
            // A failure in either super.clone or the coordinate clone lands here. It is logged,
            // and the method returns whatever varCopy holds at that point, which is null if
            // super.clone threw.
            ExceptionLogger.log("Exception", e);
        }
        return varCopy;
    }
}
