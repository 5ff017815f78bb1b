/*
 * Wraps one string value that is initialized empty rather than null.
 */
package ctrip.android.cache;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

public class TextValue {
    public String value = "";

    public TextValue() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }
}
