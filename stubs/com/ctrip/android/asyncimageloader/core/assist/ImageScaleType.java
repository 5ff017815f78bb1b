// Stand-in for the maker's image loader (a Universal Image Loader fork): scale types, same names as UIL's.
package com.ctrip.android.asyncimageloader.core.assist;

public enum ImageScaleType {
    IN_SAMPLE_INT;

    public com.nostra13.universalimageloader.core.assist.ImageScaleType toUil() {
        return com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(name());
    }
}
