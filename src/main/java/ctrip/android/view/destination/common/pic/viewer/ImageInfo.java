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

    /** the picture's id at the image service (0 before upload) */
    public int id;

    /** its file address at the image service */
    public String path = "";

    public String createTime = "";
}
