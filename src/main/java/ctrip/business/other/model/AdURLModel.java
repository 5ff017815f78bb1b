/*
 * Holds two strings, the picture address and the address to open when it is tapped, both starting
 * empty. clone returns the copy typed as this class.
 */
package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One ad picture and where tapping it leads.
 */
public class AdURLModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String imageURL = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String actionURL = "";

    @Override
    public AdURLModel clone() {
        return (AdURLModel) super.clone();
    }
}
