package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One row of the canton sync (95001601): a province (cityId and cantonId 0), a city of provinceId
 * (cantonId 0) or a canton of cityId; cantonName is the row's own name. operateType 1 insert, 2
 * delete, 4 update.
 */
public class OtherCantonDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int provinceId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int cityId = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int cantonId = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String cantonName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @Override
    public OtherCantonDataSynchronizeModel clone() {
        return (OtherCantonDataSynchronizeModel) super.clone();
    }
}
