package ctrip.android.busmanager;

import android.content.Context;

import ctrip.android.view.h5.plugin.H5PayPlugin;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.business.bus.BusObject;

/**
 * "payment/...": H5PayPlugin is the payment plug-in of a web page (params: the page's H5WebView
 * and its H5Fragment).
 */
public class PaymentBusObject extends BusObject {

    public PaymentBusObject() {
        super("payment");
    }

    @Override
    public Object doDataJob(Context context, String businessName, Object... params) {
        if ("payment/H5PayPlugin".equalsIgnoreCase(businessName) && params.length > 1) {
            return new H5PayPlugin((H5Fragment) params[1]);
        }
        return null;
    }
}
