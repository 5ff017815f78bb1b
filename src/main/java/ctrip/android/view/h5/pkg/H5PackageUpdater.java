/*
 * Asks the server which hybrid packages it offers and downloads each one as <product>.zip into the
 * webapp folder, where H5InstallManager installs it when that product's next page loads. All of
 * this runs on one worker thread. The offered list is stored in H5PackageUtil first. One callback
 * reports the response and the last download error, and each step is written to the update log.
 */
package ctrip.android.view.h5.pkg;

import ctrip.android.view.h5.service.H5PackageModel;
import ctrip.android.view.h5.service.H5PackageServiceRequest;
import ctrip.android.view.h5.service.H5PackageServiceResponse;
import ctrip.android.view.h5.url.H5URL;
import ctrip.business.CtripBusiness;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Updates the hybrid packages: asks the server which it offers (95100304) and downloads each to
 * ctripwebapp/&lt;product&gt;.zip, where H5InstallManager installs it before the product's next
 * page loads. Each step goes to the update log.
 */
public class H5PackageUpdater {

    /**
     * onFinished is called on the worker thread, not the UI thread.
     */
    public interface UpdateCallback {
        /** errmsg is null when the list came and every package was downloaded */
        void onFinished(H5PackageServiceResponse response, String errmsg);
    }

    /** updates now, on a worker thread */
    public static void forceUpdate(final UpdateCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServiceRequest request = ServiceRequest.create();
                request.setRequestEntity(new H5PackageServiceRequest());
                ServiceResult result = CtripBusiness.dispatch(request);
                // Only a result code of "0" together with a package response counts; otherwise the
                // callback gets a null response and the error message.
                if (!"0".equals(result.getResultCode()) || !(result.getResponse() instanceof H5PackageServiceResponse)) {
                    H5InstallManager.writeLog("package list failed: " + result.getErrorMessage());
                    callback.onFinished(null, result.getErrorMessage());
                    return;
                }
                H5PackageServiceResponse response = (H5PackageServiceResponse) result.getResponse();
                // The list is stored before any download, so it is available even if downloads
                // fail.
                H5PackageUtil.setPackages(response.packageList);
                String errmsg = null;
                for (H5PackageModel model : response.packageList) {
                    // One failed download does not stop the others.
                    try {
                        download(model);
                        H5InstallManager.writeLog("downloaded " + model.productName + " package");
                    } catch (Exception e) {
                        // Each failure overwrites errmsg, so the callback reports only the last
                        // one.
                        errmsg = model.productName + ": " + e;
                        H5InstallManager.writeLog("download of " + errmsg + " failed");
                    }
                }
                callback.onFinished(response, errmsg);
            }
        }, "h5-package-update").start();
    }

    private static void download(H5PackageModel model) throws Exception {
        File webapp = new File(H5URL.getHybridWebappAbsolutePath());
        webapp.mkdirs();
        InputStream in = new URL(model.pkgURL).openStream();
        try {
            // Any earlier zip of the same product that has not yet been installed is overwritten.
            FileOutputStream out = new FileOutputStream(new File(webapp, model.productName + ".zip"));
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
