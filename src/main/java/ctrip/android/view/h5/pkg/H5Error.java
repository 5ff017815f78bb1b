package ctrip.android.view.h5.pkg;

/**
 * How a web page's load ended.
 */
public enum H5Error {
    None, Load
}
