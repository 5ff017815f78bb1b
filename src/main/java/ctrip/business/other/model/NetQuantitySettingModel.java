package ctrip.business.other.model;

import ctrip.business.CtripBusinessBean;

/**
 * The network quality settings of the VoIP service (VoipInfoViewModel keeps one; the tree names
 * none of its fields).
 */
public class NetQuantitySettingModel extends CtripBusinessBean implements Cloneable {

    @Override
    public NetQuantitySettingModel clone() {
        return (NetQuantitySettingModel) super.clone();
    }
}
