/*
 * Keeps a private, fixed list of twenty-three eight-digit channel code strings. The list is filled
 * once, when the class is initialized, by the instance initializer of an anonymous ArrayList
 * subclass that adds the codes in the order written.
 */
package ctrip.Runtime;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;

// 渠道号列表
public class ChannelCodeList {
    private static final ArrayList<String> codes= new ArrayList<String>(){
        {
            add("31000101");
            add("31000301");
            add("31000303");
            add("31000401");
            add("31000501");
            add("31000701");
            add("31001101");
            add("31001201");
            add("31001301");
            add("90101101");
            add("90101102");
            add("90200401");
            add("95004801");
            add("31001501");
            add("31001601");
            add("31001701");
            add("31001801");
            add("32009507");
            add("31002001");
            add("31002002");
            add("31001901");
            add("31002101");
            add("31088888");
            // After the codes are added, ClassLoadVerifyPatch is printed only while
            // EncodeUtil.classVerify is set; the list contents do not depend on that flag.
            if (EncodeUtil.classVerify) {
                System.out.println(ClassLoadVerifyPatch.class);
            }
        }
    };
}
