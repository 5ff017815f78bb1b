package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A list-page switch from the server: its type (1 cabin grade names, "|"-separated by grade
 * index; 2 and 3 the comfort display of the combined and the plain list), switch (0 on) and
 * content.
 */
public class CartridgeInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int cartridgeType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int cartridgeSwitch = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cartridgeContent = "";

    @Override
    public CartridgeInformationModel clone() {
        return (CartridgeInformationModel) super.clone();
    }
}
