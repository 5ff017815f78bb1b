package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelSearchSettingModel;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelListSearchV2Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelSearchSettingModel htlBasicFilterParamsModel = new HotelSearchSettingModel();
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";
    /**
     * metres round the position; 0 none
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int radius = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String keyword = "";
    /**
     * SortTypeOfHotel ordinal
     */
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortType = 0;
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageIndex = 1;
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageSize = 25;
    /**
     * CountryPropertyEnum value: 1 inland, 2 overseas
     */
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int countryProperty = 0;
    /**
     * 1 list, 2 map
     */
    @SerializeField(format="", index=9, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int searchType = 1;
    /**
     * a stay that began last night
     */
    @SerializeField(format="", index=10, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isTodayBeforeDawn = false;

    {
        this.realServiceCode = "15100102";
    }

    @Override
    public HotelListSearchV2Request clone() {
        HotelListSearchV2Request cloneObject = null;
        try {
            cloneObject = (HotelListSearchV2Request) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
