/*
 * Holds the control data of one base data sync row as four Int4 fields: the sort order, the
 * products it is for, the version, and the operation. The operation is an enum serialized as Int4.
 * clone returns a copy of this type.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.BasicOperateTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * What a base data sync row does: its order, the products it is for, its version and operation.
 */
public class BaseDataActionInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int dataSort = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int dataFor = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    /**
     * The operation is held as an enum but serialized as Int4, and it defaults to Add when no
     * value is filled in.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public BasicOperateTypeEnum operateType = BasicOperateTypeEnum.Add;

    @Override
    public BaseDataActionInfoModel clone() {
        return (BaseDataActionInfoModel) super.clone();
    }
}
