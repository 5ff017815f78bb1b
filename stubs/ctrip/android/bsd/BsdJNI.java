// Stand-in for the native bsdiff patcher (libbsdiff, JNI): no native patcher here, so no file is written
// and the call reports failure (-1); the callers then find no patched file and skip the install.
package ctrip.android.bsd;

public class BsdJNI {
    public static int bspatch(String oldFile, String newFile, String patchFile) {
        return -1;
    }
}
