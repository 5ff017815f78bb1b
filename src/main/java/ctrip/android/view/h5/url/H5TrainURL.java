/*
 * Names the train site's one page type, its home page, by file name only.
 */
package ctrip.android.view.h5.url;

/**
 * The train site's pages.
 */
public class H5TrainURL {
    public enum eH5TrainURLType {
        H5TrainURLType_FromHome("index.html");

        public final String path;

        eH5TrainURLType(String path) {
            this.path = path;
        }
    }
}
