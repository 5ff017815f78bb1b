/*
 * One image attached to a post: an Int10 ID at SerializeField index 0 and a URL at index 1, both
 * optional, defaulting to 0 and an empty string. The constructor sets the inherited service code,
 * and clone yields a copy, or null after logging if cloning throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 发帖图片模型
 */
public class PostImageModel extends CtripBusinessBean implements Cloneable {

    /**
     * 图片ID
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int imageID = 0;

    /**
     * 图片URL
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String imageURL = "";

    public PostImageModel() {
        realServiceCode = "80000303";
    }

    @Override
    public PostImageModel clone() {
        PostImageModel varCopy;
        try {
            varCopy = (PostImageModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
