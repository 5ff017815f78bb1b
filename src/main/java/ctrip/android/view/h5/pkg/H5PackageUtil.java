package ctrip.android.view.h5.pkg;

import ctrip.android.view.h5.service.H5PackageModel;

import java.util.ArrayList;

/**
 * The hybrid packages the server last offered (H5PackageUpdater keeps them here).
 */
public class H5PackageUtil {
    private static final ArrayList<H5PackageModel> packages = new ArrayList<H5PackageModel>();

    static synchronized void setPackages(ArrayList<H5PackageModel> list) {
        packages.clear();
        packages.addAll(list);
    }

    /** the package of the product, or null */
    public static synchronized H5PackageModel getPackageModel(String productName) {
        for (H5PackageModel model : packages) {
            if (model.productName.equals(productName)) {
                return model;
            }
        }
        return null;
    }
}
