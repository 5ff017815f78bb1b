package ctrip.android.classverify;

/**
 * Referenced only as a class literal behind {@code EncodeUtil.classVerify}, so that the class
 * that names it is not pre-verified.
 */
public class ClassLoadVerifyPatch {
}
