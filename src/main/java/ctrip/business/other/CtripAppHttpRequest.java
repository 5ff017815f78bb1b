package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95000000: an HTTP request a web page hands to the server, as JSON
 * {url, method, header, body, cookies}.
 */
public class CtripAppHttpRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String body = "";

    public CtripAppHttpRequest() {
        realServiceCode = "95000000";
    }

    @Override
    public CtripAppHttpRequest clone() {
        return (CtripAppHttpRequest) super.clone();
    }
}
