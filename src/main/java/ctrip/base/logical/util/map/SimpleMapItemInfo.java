package ctrip.base.logical.util.map;

import java.io.Serializable;

/**
 * A place to mark on a simple map: position, title and subtitle.
 */
public class SimpleMapItemInfo implements Serializable {
    public double latitude;
    public double longitude;
    public String title = "";
    public String subTitle = "";
}
