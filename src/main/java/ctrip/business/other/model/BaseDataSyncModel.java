/*
 * Holds one base data sync row. Seven item fields give its key, id, code, names and the names'
 * variants. Two nested beans follow: the action info and the region info. The nested beans are
 * created eagerly, so a new row never holds null in them. clone copies the bean and then clones
 * both nested models, so the copy gets its own instances of each.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One row of the base data sync (95100303): an item of a data set (ID card types, airport
 * strategies, ...), what to do with it and the city it belongs to.
 */
public class BaseDataSyncModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String itemKey = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int itemID = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String itemCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String itemName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String itemShortName = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String itemNameEN = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String itemNamePY = "";

    /**
     * Although serialized as NullableClass, this field starts as a new instance, so it is non-null
     * by default.
     */
    @SerializeField(index = 7, require = true, serverType = "BaseDataActionInfo", type = SerializeType.NullableClass)
    public BaseDataActionInfoModel baseDataActionInfoModel = new BaseDataActionInfoModel();

    @SerializeField(index = 8, require = true, serverType = "BaseDataRegionInfo", type = SerializeType.NullableClass)
    public BaseDataRegionInfoModel baseDataRegionInfoModel = new BaseDataRegionInfoModel();

    @Override
    public BaseDataSyncModel clone() {
        // clone calls clone on both nested models, so both must be non-null at that point or a
        // NullPointerException is thrown.
        BaseDataSyncModel model = (BaseDataSyncModel) super.clone();
        // Replacing the field with a clone means that changing the copy's action info leaves this
        // row's action info untouched.
        model.baseDataActionInfoModel = baseDataActionInfoModel.clone();
        model.baseDataRegionInfoModel = baseDataRegionInfoModel.clone();
        return model;
    }
}
