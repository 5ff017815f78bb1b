/*
 * Carries the reply to the favourite statistics request: an int result, a message and a list of
 * per-city statistics, serialized at indexes 0 to 2. The service code equals the request's. Unlike
 * the plain field copy, clone gives the copy its own list object.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelStatInformationModel;
import ctrip.business.privateClass.ExceptionLogger;

import java.util.ArrayList;

public class HotelFavoriteStatSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /** the cities of the member's favourite hotels, each with how many */
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelStatInformationModel", type=SerializeType.List)
    public ArrayList<HotelStatInformationModel> cityStatList = new ArrayList<HotelStatInformationModel>();

    {
        this.realServiceCode = "15004601";
    }

    @Override
    public HotelFavoriteStatSearchResponse clone() {
        HotelFavoriteStatSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelFavoriteStatSearchResponse) super.clone();
            // When the list is null the copy step is skipped, so the copy constructor never
            // receives null and the clone keeps whatever the superclass copy left there.
            if (this.cityStatList != null) {
                // The ArrayList copy constructor makes a new list over the same element objects:
                // adding or removing entries in one response leaves the other unchanged, but
                // editing a HotelStatInformationModel shows in both.
                cloneObject.cityStatList = new ArrayList<HotelStatInformationModel>(this.cityStatList);
            }
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
