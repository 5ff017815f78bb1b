package ctrip.android.view.h5.service;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 95100304: the hybrid packages the server offers this client.
 */
public class H5PackageServiceRequest extends CtripBusinessBean implements Cloneable {

    public H5PackageServiceRequest() {
        realServiceCode = "95100304";
    }

    @Override
    public H5PackageServiceRequest clone() {
        return (H5PackageServiceRequest) super.clone();
    }
}
