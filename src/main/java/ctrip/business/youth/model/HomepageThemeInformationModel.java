/*
 * Theme of a personal space page, holding only the background image URL, which starts empty rather
 * than null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 个人空间主题信息模型
 */
public class HomepageThemeInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 背景图片URL
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String backgroundImg = "";

    @Override
    public HomepageThemeInformationModel clone() {
        // If super.clone() throws, the exception is logged and null is returned in place of a
        // copy.
        HomepageThemeInformationModel varCopy;
        try {
            varCopy = (HomepageThemeInformationModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }
        return varCopy;
    }
}
