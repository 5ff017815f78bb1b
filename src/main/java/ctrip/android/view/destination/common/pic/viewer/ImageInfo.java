package ctrip.android.view.destination.common.pic.viewer;

import java.io.Serializable;

/**
 * One picture of an image list: its full-size and thumbnail addresses, a name and a description.
 */
public class ImageInfo implements Serializable {

    public String allPath = "";

    public String thumbPath = "";

    public String displayName = "";

    public String desp = "";
}
