/*
 * Keeps one process-wide static list of H5 page entries, each pairing a fragment with its latest
 * page status. Pushing a fragment that is already listed updates its status in place; otherwise a
 * new entry is appended. Popping removes that fragment's newest entry.
 */
package ctrip.android.view.h5.plugin;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;

public class H5PageManager {

    /**
     * The list is static, so every caller shares it. getH5PageList returns this same live list
     * rather than a copy.
     */
    private static ArrayList<H5PageObject> h5PageList = new ArrayList<H5PageObject>();

    public H5PageManager() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public static void pushH5PageToList(String pageStatus, H5Fragment h5Container) {
        boolean havePage = false;
        for (int i = h5PageList.size() - 1; i >= 0; i--) {
            H5PageObject page = h5PageList.get(i);
            // Matches by reference and keeps scanning, so every entry for the same fragment gets
            // the new status.
            if (page.h5Container == h5Container) {
                page.pageName = pageStatus;
                h5PageList.set(i, page);
                havePage = true;
            }
        }

        if (!havePage) {
            H5PageObject page = new H5PageObject(pageStatus, h5Container);
            h5PageList.add(page);
        }
    }

    public static void popH5PageFromList(H5Fragment h5Container) {
        for (int i = h5PageList.size() - 1; i >= 0; i--) {
            H5PageObject page = h5PageList.get(i);

            // Matches with equals rather than ==, searches from the end and removes just one
            // entry. If the fragment is not listed, the list stays unchanged.
            if (page.h5Container.equals(h5Container)) {
                h5PageList.remove(i);
                break;
            }
        }
    }

    public static int getPageListSize() {
        if (h5PageList != null)
            return h5PageList.size();
        return 0;
    }

    public static ArrayList<H5PageObject> getH5PageList() {
        return h5PageList;
    }
}
