/*
 * Describes one city row of the city sync: its id, the district id, cityName, cityEName and
 * cityPinyin, the dataFor int, the data version and the operation. All fields are required and
 * tagged 0 to 7 in that order, with empty or zero defaults.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One city row of the city sync (95001001): dataFor holds the products the city is for,
 * operateType 1 insert, 2 delete, 4 update.
 */
public class OtherCityDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cityId = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int districtId = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String cityEName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String cityPinyin = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int dataFor = 0;

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    /**
     * Defaults to 0, which is none of the insert, delete or update codes, so a row whose type was
     * never set names no operation.
     */
    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @Override
    public OtherCityDataSynchronizeModel clone() {
        return (OtherCityDataSynchronizeModel) super.clone();
    }
}
