package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95002101: the user has seen the push messages of a business (businessType,
 * e.g. 4 flight status) of a kind (messageType), all of them or those of one item (key, "" for
 * all), from a page (pageType).
 */
public class OtherPushMessageClearRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int businessType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int messageType = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String key = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int pageType = 0;

    public OtherPushMessageClearRequest() {
        realServiceCode = "95002101";
    }

    @Override
    public OtherPushMessageClearRequest clone() {
        return (OtherPushMessageClearRequest) super.clone();
    }
}
