/*
 * Holds one resource's type, code, title and required flag, with its ActionRule entries kept both
 * as a list and as a map keyed by string. Nothing here keeps the list and the map in step.
 */
package ctrip.android.cache;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ResourceItem {
    public String type;
    public String code;
    public String title;
	public boolean  required;
	public ArrayList<ActionRule> items;
	public HashMap<String, ActionRule> itemMap;

    public ResourceItem() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
}
