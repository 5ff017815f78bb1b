package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95000000: the HTTP answer as JSON {url, headers (with "Status"), body,
 * cookies}.
 */
public class CtripAppHttpResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String body = "";

    public CtripAppHttpResponse() {
        realServiceCode = "95000000";
    }

    @Override
    public CtripAppHttpResponse clone() {
        return (CtripAppHttpResponse) super.clone();
    }
}
