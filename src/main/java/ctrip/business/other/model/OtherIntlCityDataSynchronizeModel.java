/*
 * Carries one row of the international flight city sync: a city's id, code, cityName and
 * cityEName, one airport's code and name, the country name, the data version and the operation to
 * apply. It matches OtherAirportCityDataSynchronizeModel except for countryName. That field sits
 * at index 6, which pushes dataVersion and operateType to indices 7 and 8.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One international flight city (or one of its airports) of the international flight city sync: operateType 1 insert, 2 delete, 4 update.
 */
public class OtherIntlCityDataSynchronizeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cityID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String cityCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cityName = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String cityEName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String airportCode = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String airportName = "";

    /**
     * Held only as a name string; no country id or code is sent alongside it.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String countryName = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public int dataVersion = 0;

    @SerializeField(index = 8, require = true, type = SerializeType.Int4)
    public int operateType = 0;

    @Override
    public OtherIntlCityDataSynchronizeModel clone() {
        return (OtherIntlCityDataSynchronizeModel) super.clone();
    }
}
