/*
 * Pairs a page status string with its H5 fragment as one entry of the shared page list. The
 * constructor copies both arguments into public fields, which callers may change later.
 */
package ctrip.android.view.h5.plugin;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.foundation.util.EncodeUtil;

public class H5PageObject {
    public H5PageObject(String pageStatus, H5Fragment h5Container) {
        this.pageName = pageStatus;
        this.h5Container = h5Container;
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public String pageName;
    public H5Fragment h5Container;
}
