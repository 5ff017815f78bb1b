/*
 * Carries the extra data shown for a point of interest: a cover image URL, a participation count
 * and a jump URL. They sit in SerializeField slots 0 to 2, and all three are marked required. The
 * strings start empty and the count starts at 0, so a fresh instance holds no nulls. The
 * constructor sets the inherited service code, and clone returns a copy, or null after logging a
 * failure.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * POI数据模型
 */
public class PoiExtInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 封面图URL
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String coverImgUrl = "";

    /**
     * 参与数
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int comment = 0;

    /**
     * 跳转Url
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpToYouUrl = "";

    public PoiExtInfoModel() {
        realServiceCode = "80000318";
    }

    @Override
    public PoiExtInfoModel clone() {
        PoiExtInfoModel varCopy;
        try {
            varCopy = (PoiExtInfoModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
