/*
 * Plain data holder that pairs a view class name and page tag with a list of class configurations
 * and lists of them grouped by tag; its constructor only prints ClassLoadVerifyPatch when
 * EncodeUtil.classVerify is true.
 */
package ctrip.android.cache;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionConfig {
    public String viewClassName;
    public String pageTag;
    public ArrayList<ClassConfig> classConfigs;
    protected HashMap<String, ArrayList<ClassConfig>> fieldsByTag;

    public ActionConfig() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
}
