package ctrip.android.view.h5.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from the page: the JSON the bridge passes, {"callback_tagname": the tag to answer
 * under, "param": the call's arguments}.
 */
public class H5URLCommand {
    private JSONObject command;

    public H5URLCommand(String parameter) {
        try {
            command = new JSONObject(parameter);
        } catch (JSONException | NullPointerException e) {
            command = new JSONObject();
        }
    }

    public String getCallbackTagName() {
        return command.optString("callback_tagname", "");
    }

    public JSONObject getArgumentsDict() {
        JSONObject args = command.optJSONObject("param");
        return args == null ? new JSONObject() : args;
    }
}
