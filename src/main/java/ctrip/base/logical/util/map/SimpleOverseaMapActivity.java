package ctrip.base.logical.util.map;

/**
 * The simple map of places abroad: the same markers as the one of places in China.
 */
public class SimpleOverseaMapActivity extends CtripBaiduMapActivity {
}
