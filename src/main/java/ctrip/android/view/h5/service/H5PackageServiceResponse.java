/*
 * Holds the reply to the package request: the list of packages the server offers, each an
 * H5PackageModel. The list starts empty, not null, and the constructor sets the same service code
 * the request sets.
 */
package ctrip.android.view.h5.service;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Response of service 95100304: the hybrid packages on offer.
 */
public class H5PackageServiceResponse extends CtripBusinessBean implements Cloneable {
    /**
     * serverType names the list's element type as the server calls it, the Java side being
     * H5PackageModel.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "H5Package")
    public ArrayList<H5PackageModel> packageList = new ArrayList<H5PackageModel>();

    public H5PackageServiceResponse() {
        realServiceCode = "95100304";
    }

    @Override
    public H5PackageServiceResponse clone() {
        return (H5PackageServiceResponse) super.clone();
    }
}
