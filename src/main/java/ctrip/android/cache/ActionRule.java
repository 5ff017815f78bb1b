/*
 * Rule read by ViewDataActionUtils: actionType picks copyValue (the default), copyObject or build,
 * params lists the source parameters, and logOnFailure turns on logging when a build yields null.
 */
package ctrip.android.cache;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;

public class ActionRule {
    public String actionType = "copyValue";
    public String sourceKey;
    public ArrayList<ParamConfig> params;
    public String label;
    public boolean logOnFailure;

    public ActionRule() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
}
