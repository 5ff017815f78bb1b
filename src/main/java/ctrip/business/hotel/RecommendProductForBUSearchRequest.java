/*
 * Builds the request for service code 15004401 from a search setting, a hotel name, a city name
 * and a list of hotel positions, tagged for serialization with indexes 0 to 3.
 * RecommendProductForBUSearchResponse sets the same code on its reply.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelPositionInformationModel;
import ctrip.business.hotel.model.HotelSearchSettingModel;
import java.util.ArrayList;

public class RecommendProductForBUSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelSearchSettingModel searchSettingModel = new HotelSearchSettingModel();
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityName = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="HotelPositionInformationModel", type=SerializeType.List)
    public ArrayList<HotelPositionInformationModel> hotelPositionList = new ArrayList<HotelPositionInformationModel>();

    {
        // The instance initializer runs before every constructor body, so each new request holds
        // this code before any field is set.
        this.realServiceCode = "15004401";
    }

    @Override
    public RecommendProductForBUSearchRequest clone() {
        // There is no try block, so any exception from super.clone() reaches the caller. The
        // response class instead logs the exception and returns null.
        return (RecommendProductForBUSearchRequest) super.clone();
    }
}
