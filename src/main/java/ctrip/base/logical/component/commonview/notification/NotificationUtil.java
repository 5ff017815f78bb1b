package ctrip.base.logical.component.commonview.notification;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.foundation.util.StringUtil;

public class NotificationUtil {
    /**
     * Reads the push ext JSON: "pid", "titleColor" and "typ" (business type); missing or bad
     * JSON gives an empty model.
     */
    public static ParamModel getParamModelfromJson(String ext) {
        ParamModel model = new ParamModel();
        if (StringUtil.isEmpty(ext)) {
            return model;
        }
        try {
            JSONObject json = new JSONObject(ext);
            model.pid = json.optString("pid");
            model.titleColor = json.optString("titleColor");
            model.businessType = json.optInt("typ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }
}
