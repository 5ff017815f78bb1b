/*
 * Describes a user avatar: a status flag (0 for the system default avatar, 1 for the user's own)
 * followed by ID and URL pairs for the large and small images. These fill required SerializeField
 * indexes 0 to 4. The defaults are 0 and empty strings, so a new instance already means "default
 * avatar, no images". The constructor sets the service code, and clone copies all five fields in
 * one step because they are ints or immutable Strings.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 头像信息模型
 */
public class PortraitInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 0: 无头像(系统默认头像);1: 有头像
     */
    @SerializeField(format = "0: 无头像(系统默认头像);1: 有头像", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int portraitStatus = 0;

    /**
     * 大头像ID
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int imageID = 0;

    /**
     * 大头像URL
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String imageURL = "";

    /**
     * 小头像ID
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int smallPortraitID = 0;

    /**
     * 小头像URL
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String smallPortraitURL = "";

    public PortraitInformationModel() {
        realServiceCode = "80000405";
    }

    @Override
    public PortraitInformationModel clone() {
        PortraitInformationModel varCopy;
        try {
            varCopy = (PortraitInformationModel) super.clone();
        } catch (Exception e) {
            // Any exception from cloning is logged and turned into a null result, so callers must
            // check for null before using the copy.
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
