/*
 * Carries a hotel detail query. It holds the hotel ID, whether room data is wanted, a room
 * quantity, three type codes, a nested HotelSearchSettingModel and two bit-map ints.
 * HotelDetailSearchV2Response sets the same service code. clone() takes super.clone()'s object
 * and, when the nested model is set, gives it a clone of that model.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelSearchSettingModel;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelDetailSearchV2Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    /**
     * By default the request asks for room data (true) for a quantity of one room.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isNeedRoomInfo = true;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomQuantity = 1;
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelDataType = 0;
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelSourceType = 0;
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelPriceType = 0;
    /**
     * This is the only reference field. It is typed NullableClass and starts as an empty model,
     * but it can be set to null, which clone() checks for.
     */
    @SerializeField(format="", index=6, length=0, require=true, serverType="", type=SerializeType.NullableClass)
    public HotelSearchSettingModel htlBasicFilterParamsModel = new HotelSearchSettingModel();
    /**
     * payTypeBitMap and controlBitMap both default to 0, so no bit is set unless the caller sets
     * one.
     */
    @SerializeField(format="", index=7, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int payTypeBitMap = 0;
    @SerializeField(format="", index=8, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int controlBitMap = 0;

    {
        this.realServiceCode = "15100202";
    }

    @Override
    public HotelDetailSearchV2Request clone() {
        HotelDetailSearchV2Request cloneObject = null;
        try {
            cloneObject = (HotelDetailSearchV2Request) super.clone();
            // The nested model is cloned only when it is non-null; otherwise the clone's field
            // stays as super.clone() left it. An exception after super.clone() returns the partly
            // copied object after logging.
            if (this.htlBasicFilterParamsModel != null) {
                cloneObject.htlBasicFilterParamsModel = this.htlBasicFilterParamsModel.clone();
            }
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
