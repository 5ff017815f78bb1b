/*
 * Holds the reply to a place-detail request: a result flag, an optional message, the required
 * PoiDetailInfoModel and an optional poiBusTourInformationModel block. The initializer uses the
 * same service code as GetPoiDetailRequest. clone copies this object and then replaces each
 * non-null model with that model's own clone.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.PoiDetailInfoModel;
import ctrip.business.youth.model.poiBusTourInformationModel;

public class GetPoiDetailResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    /**
     * Both model fields start as new empty objects. They are marked NullableClass, so they may be
     * null, and clone checks each one.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="PoiDetailInfo", type=SerializeType.NullableClass)
    public PoiDetailInfoModel poiDetailInfoModel = new PoiDetailInfoModel();
    @SerializeField(format="", index=3, length=0, require=false, serverType="poiBusTourInformation", type=SerializeType.NullableClass)
    public poiBusTourInformationModel poiBusTourInfoModel = new poiBusTourInformationModel();

    {
        this.realServiceCode = "80000318";
    }
    @Override
    public GetPoiDetailResponse clone() {
        GetPoiDetailResponse cloneObject = null;
        try {
            cloneObject = (GetPoiDetailResponse)super.clone();
            // A null model would throw inside clone(). When a model is null, the clone keeps the
            // null that super.clone copied over.
            if (this.poiDetailInfoModel != null)
                cloneObject.poiDetailInfoModel = this.poiDetailInfoModel.clone();
            if (this.poiBusTourInfoModel != null)
                cloneObject.poiBusTourInfoModel = this.poiBusTourInfoModel.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
