package ctrip.android.view.h5.service;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One hybrid package the server offers: the product (its folder under ctripwebapp), its name
 * for the user, where to download it and its size in bytes.
 */
public class H5PackageModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String productName = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String productNameCN = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String pkgURL = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int pkgSize = 0;

    @Override
    public H5PackageModel clone() {
        return (H5PackageModel) super.clone();
    }
}
