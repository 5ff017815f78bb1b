/*
 * Serializable typed item: an int type at index 0, then a name and a value as text at indexes 1
 * and 2.
 */
package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A typed name/value item (for example a user's icon: type 4, the URL as value).
 */
public class BasicItemSettingModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int itemType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String itemName = "";

    /**
     * Held as text whatever the type, so the reader parses it according to itemType.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String itemValue = "";

    @Override
    public BasicItemSettingModel clone() {
        return (BasicItemSettingModel) super.clone();
    }
}
