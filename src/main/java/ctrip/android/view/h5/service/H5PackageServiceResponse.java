package ctrip.android.view.h5.service;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95100304.
 */
public class H5PackageServiceResponse extends CtripBusinessBean implements Cloneable {

    public H5PackageServiceResponse() {
        realServiceCode = "95100304";
    }

    @Override
    public H5PackageServiceResponse clone() {
        return (H5PackageServiceResponse) super.clone();
    }
}
