/*
 * Pairs a city name with a numeric city id, neither marked required. It tags the object with
 * service code "80000305", which CommentInformationModel and FeedAuditInformationModel also set.
 * Both fields are immutable values, so clone() relies on the superclass copy alone and returns
 * null if that throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能: 获取目的地信息数据
 */
public class CityModel extends CtripBusinessBean implements
        Cloneable{

    @SerializeField(index = 0, type = SerializeType.Dynamic)
    public String cityName = "";

    @SerializeField(index = 1, type = SerializeType.Int10)
    public int cityId = 0;


    public CityModel() {
        realServiceCode = "80000305";
    }

    @Override
    public CityModel clone() {
        CityModel ret = null;
        try {
            ret = (CityModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}
