package ctrip.android.url;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

import ctrip.business.cache.CacheBean;

/**
 * Reads a page url: the page's cache bean, made by class name, and the values of its parameters.
 */
public class UrlParamParser {

    public static CacheBean createCacheBean(Uri uri, String cacheBeanName, String page) {
        try {
            return (CacheBean) Class.forName(cacheBeanName).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** {the cache bean, a HashMap of the named parameters the url has} */
    public static Object[] parseParams(Uri uri, String page, CacheBean cacheBean, String cacheBeanName,
            List<String> paramNames, List<Class<?>> paramTypes) {
        HashMap<String, String> params = new HashMap<String, String>();
        for (String name : paramNames) {
            String value = uri.getQueryParameter(name);
            if (value != null) {
                params.put(name, value);
            }
        }
        return new Object[]{cacheBean, params};
    }
}
