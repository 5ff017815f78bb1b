package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelSearchSettingModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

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
    /**
     * the conditions chosen, each "dataType|dataID|dataValue" of its choice: a price "price|id|min|max" (yuan, 0 open), a star
     * "star|3|3", a brand "2|id|id", a feature "-20|id|id", a score "-17|id|4.5", a facility "-18|bit|bit", a way to pay
     * "-19|1|1" (at the hotel) or 2 (online), a commercial area (3) or district (4) "3|zone id|lat|lon"; the keyword, distance
     * and the other places are given by the fields above
     */
    @SerializeField(format="", index=11, length=0, require=true, serverType="String", type=SerializeType.List)
    public ArrayList<String> conditionList = new ArrayList<String>();

    {
        this.realServiceCode = "15100102";
    }

    @Override
    public HotelListSearchV2Request clone() {
        HotelListSearchV2Request cloneObject = null;
        try {
            cloneObject = (HotelListSearchV2Request) super.clone();
            if (htlBasicFilterParamsModel != null) {
                cloneObject.htlBasicFilterParamsModel = htlBasicFilterParamsModel.clone();
            }
            cloneObject.conditionList = ListCopier.copy(this.conditionList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
