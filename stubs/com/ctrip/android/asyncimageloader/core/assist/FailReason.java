// Stand-in for the maker's image loader (a Universal Image Loader fork): why a load failed, UIL's reason.
package com.ctrip.android.asyncimageloader.core.assist;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

    public FailReason(FailType type, Throwable cause) {
        super(type, cause);
    }
}
