/*
 * Forwards action codes, with or without a parameter map, to the platform's action logger and
 * records the current page name, skipping any null or empty code or name so nothing is logged or
 * overwritten for it.
 */
package ctrip.android.youth.util;

import android.text.TextUtils;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.CtripActionCodeLogUtil;

import java.util.Map;

public class ActionLogUtil {

    public static void logAction(String code){
        if(!TextUtils.isEmpty(code)){
            CtripActionLogUtil.logCode(code);
        }
    }

    public static void logActionWithParams(String code,Map<String,Object> params){
        if(!TextUtils.isEmpty(code)){
            CtripActionLogUtil.logCode(code,params);
        }
    }

    public static void  setCurrentPage(String name){
        if(!TextUtils.isEmpty(name)){
            CtripActionCodeLogUtil.getInstance().currentPageName = name;
        }
    }
}
