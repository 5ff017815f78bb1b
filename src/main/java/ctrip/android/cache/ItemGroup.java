/*
 * Holds a named list of ResourceItem children plus an optional index from a key to a list of
 * items. getChildren reads from that index.
 */
package ctrip.android.cache;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemGroup {
    public String name;
    public ArrayList<ResourceItem> children;
    /**
     * Nothing in this class assigns this field. While it is null, getChildren returns null for
     * every key.
     */
    protected HashMap<String, ArrayList<ResourceItem>> childIndex;

    public ItemGroup() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * Returns null both when no index exists and when the key is absent, so callers cannot tell
     * the two apart.
     */
    public ArrayList<ResourceItem> getChildren(String but) {
        ArrayList<ResourceItem> tmpList = null;
        if (childIndex != null) {
            tmpList = childIndex.get(but);
        }
        return tmpList;
    }
}
