/*
 * Fills objects and cache beans from configured action rules, taking values from a URL's query
 * parameters or from another page cache bean's fields. createObjects yields one value per
 * ClassConfig, createCacheBean creates the bean that a page's configuration names and sets its
 * fields from the URL, and copyCacheBean moves fields between two PageCacheBeans. URL rules are
 * keyed by 'url' plus the bussinessTag query value, and copy rules by the source page tag. Each
 * rule's actionType picks copyValue, copyObject or build, which gathers named parameters into a
 * map for a BuildInterface or stores the map itself. Most failures are logged per item rather than
 * thrown.
 */
package ctrip.android.cache;

import android.net.Uri;

import ctrip.business.cache.CacheBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.viewmodel.BuildInterface;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewdata.PageCacheBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own; every method is static and works on its arguments plus the page
 * configuration it loads.
 */
public class ViewDataActionUtils {

    /**
     * 按配置为每个ClassConfig组装对应的参数对象
     */
    public static Object[] createObjects(Uri url, String pageTag, CacheBean sessionCache, PageCacheConfig pageCacheConfig,
                                         ArrayList<ClassConfig> classConfigs, HashMap<String, ArrayList<ClassConfig>> fieldsByTag) {
        // Stays null when classConfigs is null; otherwise there is one slot per ClassConfig, and a
        // slot whose config fails or yields nothing stays null.
        Object[] objects = null;
        if (classConfigs != null) {
            // An explicit pageTag wins; otherwise the first path segment is used, so a path
            // /hotel/detail gives pageTag hotel. Here pageTag only selects the parameter mapping
            // below.
            if (url != null && StringUtil.isEmpty(pageTag)) {
                List<String> array = url.getPathSegments();
                if (array != null && array.size() > 0) {
                    pageTag = array.get(0);
                }
            }

            objects = new Object[classConfigs.size()];
            int index = 0;
            HashMap<String, String> urlMap = CtripURLUtil.getValueMap(url);
            // The rule key is 'url' plus the trimmed bussinessTag query value: bussinessTag='
            // flight ' gives urlKey 'urlflight', and no tag gives plain 'url'.
            String bussinessTag = urlMap.get("bussinessTag") == null ? "" : urlMap
                    .get("bussinessTag").trim();
            String urlKey = "url" + bussinessTag;
            HashMap<String, String> paramsMap = null;// 参数字段映射关系
            // The mapping registered for pageTag is used, else the one under the empty key.
            // paramsMap maps a configured param name to the query name actually present in the
            // URL.
            if (pageCacheConfig != null && pageCacheConfig.paramMappings != null) {
                ParamMapping paramMapping = pageCacheConfig.paramMappings.get(pageTag);
                if (paramMapping == null) {
                    paramMapping = pageCacheConfig.paramMappings.get("");
                }
                paramsMap = (paramMapping != null ? paramMapping.fieldMap : null);
            }
            for (ClassConfig classCongig : classConfigs) {
                // indexOf returns the first equal entry, so when the same ClassConfig appears
                // twice, both passes write the first slot and the later slot stays null.
                index = classConfigs.indexOf(classCongig);
                if (index < 0 || index >= classConfigs.size()) {
                    continue;
                }
                // If the configured class is exactly the runtime class of sessionCache, the passed
                // instance itself fills the slot. A class that cannot be loaded, or a null
                // sessionCache, throws inside this try; the exception is swallowed and the later
                // steps handle the config.
                try {
                    Class clazzTemp = Class.forName(classCongig.className);
                    if (sessionCache.getClass().equals(clazzTemp)) {
                        objects[index] = sessionCache;
                        continue;
                    }
                } catch (Exception e) {
                }
                // Configs without any action rules leave their slot null; they do not even get a
                // default instance.
                if (classCongig.actionRules == null) {
                    continue;
                }

                // Only the rule for the current urlKey applies, so rules written for other
                // bussinessTag values are ignored.
                ActionRule rule = classCongig.actionRules.get(urlKey);

                // With no matching rule, or a rule without params, the slot gets a fresh instance
                // from the public no-arg constructor. Failures are logged or printed, and the slot
                // stays null.
                if (rule == null || rule.params == null) {
                    try {
                        objects[index] = (Class.forName(classCongig.className)).newInstance();
                    } catch (IllegalArgumentException e1) {
                        LogUtil.e("无配置IllegalArgumentException");
                    } catch (IllegalAccessException e1) {
                        LogUtil.e("无配置 IllegalAccessException");
                    } catch (InstantiationException e1) {
                        LogUtil.e("无配置 InstantiationException");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                if (rule != null) {
                    String actionTypeString = rule.actionType;
                    // actionType is compared case-insensitively. Values other than these three
                    // names leave the slot null.
                    if (actionTypeString.equalsIgnoreCase("copyValue")
                            || actionTypeString.equalsIgnoreCase("copyObject")) {
                        if (rule.params != null && rule.params.size() > 0) {
                            // Copy actions use only the first param; any further params are
                            // ignored.
                            ParamConfig copyValueFromParam = rule.params.get(0);
                            String paramName = copyValueFromParam.name;
                            // The configured name is swapped for its mapped query name when one
                            // exists: name orderId mapped to oid reads the query value oid.
                            if (paramsMap != null && paramsMap.containsKey(paramName)) {
                                paramName = paramsMap.get(paramName);
                            }
                            boolean paramrequired = copyValueFromParam.required;// 此参数是否必填
                            Object sourceResource;
                            try {
                                // For URL input, copyValue and copyObject behave the same and
                                // deep-copy the query value, so the slot holds that value rather
                                // than an instance of className. A missing value leaves the slot
                                // null and is logged only when the param is required.
                                sourceResource = ObjectCloner.deepCopy(urlMap.get(paramName));
                                if (sourceResource != null) {
                                    objects[index] = sourceResource;
                                } else if (paramrequired) {
                                    LogUtil.e("Url = " + url.toString() + "缺少必传字段：" + paramName);
                                }
                            } catch (IllegalArgumentException e) {
                                LogUtil.e("URL赋值失败 IllegalArgumentException" + e);
                            } catch (IllegalAccessException e) {
                                LogUtil.e("URL赋值失败 IllegalAccessException" + e);
                            } catch (InstantiationException e) {
                                LogUtil.e("URL赋值失败 InstantiationException" + e);
                            }

                        }
                    } else if (actionTypeString.equalsIgnoreCase("build")) {
                        if (rule.params != null && rule.params.size() > 0) {
                            ArrayList<ParamConfig> paramArrays = rule.params;
                            // datas is keyed by the configured param name, not the mapped query
                            // name, so the builder sees the same keys whatever mapping applies.
                            // Missing values are stored as null.
                            HashMap<String, Object> datas = new HashMap<>();
                            for (ParamConfig paramConfig : paramArrays) {
                                if (paramConfig == null) {
                                    continue;
                                }
                                String paramName = paramConfig.name;
                                if (paramsMap != null && paramsMap.containsKey(paramName)) {
                                    paramName = paramsMap.get(paramName);
                                }
                                Object value = null;
                                try {
                                    value = urlMap.get(paramName);
                                    if (value == null && paramConfig.required) {
                                        LogUtil.e("Url = " + url.toString() + "缺少必传字段：" + paramName);
                                    }
                                    datas.put(paramConfig.name, value);
                                } catch (IllegalArgumentException e1) {
                                    LogUtil.e("URL = " + url.toString() + "赋值失败IllegalArgumentException" + e1);
                                }
                            }
                            // The configured class is loaded only to decide what to return. If it
                            // is a BuildInterface, its build result fills the slot; if it is a
                            // HashMap type, datas itself fills the slot; any other class leaves
                            // the slot null.
                            Class clazzTemp = null;
                            try {
                                clazzTemp = Class.forName(classCongig.className);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (clazzTemp == null) {
                                LogUtil.e("URL = " + url.toString() + "类初始化失败：" + classCongig.name);
                                continue;
                            }
                            try {
                                // newInstance needs an accessible no-arg constructor. Otherwise
                                // InstantiationException or IllegalAccessException is logged and
                                // the slot stays null.
                                Object reobj = clazzTemp.newInstance();
                                if (reobj instanceof BuildInterface) {
                                    BuildInterface build = (BuildInterface) reobj;
                                    Object value = build.build(datas);
                                    if (value != null) {
                                        objects[index] = value;
                                    } else {
                                        // A null build result leaves the slot null; it is logged
                                        // only when the rule sets logOnFailure.
                                        if (rule.logOnFailure) {
                                            LogUtil.e("URL = " + url.toString() + "build失败");
                                        }
                                    }
                                } else if (reobj instanceof HashMap) {
                                    // The same datas map is stored, not a copy of it.
                                    objects[index] = datas;
                                }
                            } catch (InstantiationException e) {
                                LogUtil.e("URL = " + url.toString() + "赋值失败InstantiationException" + e);
                            } catch (IllegalAccessException e) {
                                LogUtil.e("URL = " + url.toString() + "赋值失败InstantiationException" + e);
                            }
                        }
                    }
                }

            }

        }
        // Index i of the array matches classConfigs.get(i).
        return objects;
    }

    /**
     * 将url里的参数按照定义生成CacheBean
     *
     * @param url             请求的url
     * @param pageCacheConfig 参数映射配置
     * @param pageTag         页面标识，为空时取url的第一段路径
     * @return 生成的CacheBean实例
     */
    public static CacheBean createCacheBean(Uri url, PageCacheConfig pageCacheConfig, String pageTag) {
        // null is returned on each early exit: null url, no pageTag, unknown page, no cacheBean
        // config, or a bean class that cannot be created or is neither kind.
        CacheBean model = null;
        HashMap<String, String> urlMap = CtripURLUtil.getValueMap(url);
        if (url != null) {
            // Same fallback as in createObjects, except that here a pageTag is required, because
            // it selects the page definition.
            if (StringUtil.isEmpty(pageTag)) {
                List<String> array = url.getPathSegments();
                if (array != null && array.size() > 0) {
                    pageTag = array.get(0);
                }
            }
            if (StringUtil.isEmpty(pageTag)) {
                LogUtil.e("ViewDataActionUtils:copyCacheBeanBySave",
                        "the fromCache,toCache,tag is null or empty");
                return model;
            }
            // The page definition for pageTag supplies both the bean class to create and the field
            // rules to apply.
            PageConfigLoader loader = PageConfigLoader.getInstance(BusinessController.getApplication());
            PageInfo pageInfoModel = loader.getPage(pageTag);
            if (pageInfoModel == null) {
                LogUtil.e("pageInfoModel is empty");
                return model;
            }
            String bussinessTag = urlMap.get("bussinessTag");
            bussinessTag = (bussinessTag == null ? "" : bussinessTag.trim());
            // Built the same way as in createObjects, so bussinessTag=' flight ' again selects
            // items under 'urlflight'.
            String urlKey = "url" + bussinessTag;

            HashMap<String, String> paramsMap = null;// 参数字段映射关系
            if (pageCacheConfig != null && pageCacheConfig.paramMappings != null) {
                ParamMapping paramMapping = pageCacheConfig.paramMappings.get(pageTag);
                if (paramMapping == null) {
                    paramMapping = pageCacheConfig.paramMappings.get("");
                }
                paramsMap = (paramMapping != null ? paramMapping.fieldMap : null);
            }
            if (pageInfoModel.cacheBean == null) {
                return model;
            }
            // These are the field items registered for this urlKey. A null list is checked only
            // after the bean exists, so the caller still gets a bean with default values.
            ArrayList<ResourceItem> fieldList = pageInfoModel.cacheBean.getFields(urlKey);
            // 拿到toCacheBean
            Class clazz = null;
            CacheBean toCacheBean = null;
            // PageCacheBean subclasses are checked first and freshly instantiated. Any
            // SessionCache subclass resolves to SessionCache.getInstance() rather than a new clazz
            // instance, so URL values are written into that shared instance. Any other class
            // leaves toCacheBean null.
            try {
                clazz = Class.forName(pageInfoModel.cacheBean.className);
                if (PageCacheBean.class.isAssignableFrom(clazz)) {
                    toCacheBean = (PageCacheBean) clazz.newInstance();
                } else if (SessionCache.class.isAssignableFrom(clazz)) {
                    toCacheBean = SessionCache.getInstance();
                }
            } catch (ClassNotFoundException e) {
                LogUtil.e("Url = " + url.toString() + "cachebean类名错误：" + pageInfoModel.cacheBean.className);
            } catch (InstantiationException | IllegalAccessException e) {
                LogUtil.e("Url = " + url.toString() + "cachebean初始化错误：" + pageInfoModel.cacheBean.className);
            }
            // 判断toCacheBean是否存在
            if (toCacheBean == null) {
                LogUtil.e("Url = " + url.toString() + "toCacheBean is empty");
                return model;
            }
            // model is set before the fieldList check, so a page without field rules still returns
            // its bean.
            model = toCacheBean;
            // 在判断返回的fieldList是不是有值，没有值直接返回toCacheBean
            if (fieldList == null) {
                return model;
            }

            // Each item names a target field by code. A field missing from the bean class and its
            // superclasses ends in the outer NoSuchFieldException catch, which logs and skips only
            // that item.
            for (ResourceItem item : fieldList) {
                String toFiledName = item.code;
                try {
                    Field toField = findField(toCacheBean.getClass(), toFiledName);
                    ActionRule rule;
                    // Items without a rule map, or without a rule for urlKey, leave their field
                    // untouched.
                    if (item.itemMap != null) {
                        rule = item.itemMap.get(urlKey);
                    } else {
                        continue;
                    }

                    if (rule != null) {
                        String actionTypeString = rule.actionType;
                        if (actionTypeString.equalsIgnoreCase("copyValue")
                                || actionTypeString.equalsIgnoreCase("copyObject")) {
                            if (rule.params != null && rule.params.size() > 0) {
                                ParamConfig copyValueFromParam = rule.params.get(0);
                                String paramName = copyValueFromParam.name;
                                if (paramsMap != null && paramsMap.containsKey(paramName)) {
                                    paramName = paramsMap.get(paramName);
                                }
                                boolean paramrequired = copyValueFromParam.required;// 此参数是否必填
                                toField.setAccessible(true);
                                Object sourceResource;
                                try {
                                    // The copied query value is set on the field as is. If the
                                    // field's type does not accept it, set throws
                                    // IllegalArgumentException, which is logged, and the field
                                    // keeps its previous value.
                                    sourceResource = ObjectCloner.deepCopy(urlMap.get(paramName));
                                    if (sourceResource != null) {
                                        toField.set(toCacheBean, sourceResource);
                                    } else if (paramrequired) {
                                        LogUtil.e("Url = " + url.toString() + "缺少必传字段：" + paramName);
                                    }
                                } catch (IllegalArgumentException e) {
                                    LogUtil.e("URL赋值失败 IllegalArgumentException");
                                } catch (IllegalAccessException e) {
                                    LogUtil.e("URL赋值失败 IllegalAccessException");
                                } catch (InstantiationException e) {
                                    LogUtil.e("URL赋值失败 InstantiationException");
                                }

                            }
                        } else if (actionTypeString.equalsIgnoreCase("build")) {
                            if (rule.params != null && rule.params.size() > 0) {
                                ArrayList<ParamConfig> paramArrays = rule.params;
                                // Params are collected as in createObjects: keyed by configured
                                // name, looked up by mapped name, and stored as null when missing.
                                HashMap<String, Object> datas = new HashMap<>();
                                for (ParamConfig paramConfig : paramArrays) {
                                    if (paramConfig == null) {
                                        continue;
                                    }
                                    String paramName = paramConfig.name;
                                    if (paramsMap != null && paramsMap.containsKey(paramName)) {
                                        paramName = paramsMap.get(paramName);
                                    }
                                    Object value = null;
                                    try {
                                        toField.setAccessible(true);
                                        value = urlMap.get(paramName);
                                        if (value == null && paramConfig.required) {
                                            LogUtil.e("Url = " + url.toString() + "缺少必传字段：" + paramName);
                                        }
                                        datas.put(paramConfig.name, value);
                                    } catch (IllegalArgumentException e1) {
                                        LogUtil.e("URL = " + url.toString() + "赋值失败IllegalArgumentException");
                                    }
                                }
                                // Here the builder is the target field's declared type, not a
                                // configured class. If that type implements BuildInterface, a
                                // fresh instance builds the value; if it is a HashMap type, datas
                                // is stored directly. An interface or abstract field type such as
                                // Map makes newInstance throw InstantiationException, which is
                                // logged.
                                Class toClazzType = toField.getType();
                                try {
                                    Object reobj = toClazzType.newInstance();
                                    if (reobj instanceof BuildInterface) {
                                        BuildInterface build = (BuildInterface) reobj;
                                        Object value = build.build(datas);
                                        if (value != null) {
                                            toField.set(toCacheBean, value);
                                        } else {
                                            if (rule.logOnFailure) {
                                                LogUtil.e("URL = " + url.toString() + "build失败");
                                            }
                                        }
                                    } else if (reobj instanceof HashMap) {
                                        toField.set(toCacheBean, datas);
                                    }
                                } catch (InstantiationException e) {
                                    LogUtil.e("URL = " + url.toString() + "赋值失败InstantiationException");
                                } catch (IllegalAccessException e) {
                                    LogUtil.e("URL = " + url.toString() + "赋值失败InstantiationException");
                                }
                            }
                        }
                    }

                } catch (NoSuchFieldException e) {
                    LogUtil.e("Url = " + url.toString() + "赋值失败 NoSuchFieldException");
                }
            }
            model = toCacheBean;
        }
        return model;
    }

    /**
     * 将fromCacheBean按照`tag`定义的规则copy到toCacheBean中去
     *
     * @param tag           格式为 fromPageTag#toPageTag 或 fromPageTag#toPageTag#后缀
     * @param fromCacheBean 被拷贝的Bean
     * @param toCacheBean   接收拷贝的Bean
     */
    public static void copyCacheBean(String tag, PageCacheBean fromCacheBean, PageCacheBean toCacheBean) {
        if (StringUtil.isEmpty(tag)) {
            LogUtil.e("ViewDataActionUtils:copyCacheBeanBySave",
                    "the fromCache,toCache,tag is null or empty");
            return;
        }
        if (fromCacheBean == null || toCacheBean == null) {
            LogUtil.e("ViewDataActionUtils:copyCacheBeanBySave", "the fromCacheBean,toCacheBean is empty");
            return;
        }
        // tag is split on '#'. Part 0 is the source page tag, part 1 is toPageTag, and an optional
        // part 2 is appended to the source tag, so 'list#detail#A' gives toPageTag 'detail' and
        // rule key 'listA'. Any parts after the third are ignored, and fewer than two parts return
        // silently.
        String[] fieldTags = tag.split("#");
        if (fieldTags.length < 2) {
            return;
        }
        String toPageTag = fieldTags[1];
        String fromPageTag = fieldTags[0];
        if (fieldTags.length >= 3) {
            fromPageTag += fieldTags[2];
        }

        PageConfigLoader loader = PageConfigLoader.getInstance(BusinessController.getApplication());
        // fromPageInfoModel is loaded for toPageTag: the destination page's config holds the field
        // items, keyed by the combined source tag.
        PageInfo fromPageInfoModel = loader.getPage(toPageTag);
        if (fromPageInfoModel == null || fromPageInfoModel.cacheBean == null) {
            LogUtil.e("pageInfoModel is empty");
            return;
        }
        // Selecting items by the combined source key lets one destination page define different
        // copy rules for each source page and suffix.
        ArrayList<ResourceItem> fieldList = fromPageInfoModel.cacheBean.getFields(fromPageTag);
        if (fieldList == null) {
            LogUtil.e("fieldList is empty");
            return;
        }
        for (ResourceItem item : fieldList) {
            if (item == null) {
                continue;
            }
            String fromFiledName = item.code;
            try {
                // item.code names the field in toCacheBean and is resolved before the rule is
                // read. A miss skips only this item through the outer catch.
                Field toField = findField(toCacheBean.getClass(), fromFiledName);
                ActionRule rule;
                if (item.itemMap != null) {
                    rule = item.itemMap.get(fromPageTag);
                } else {
                    continue;
                }

                if (rule != null) {
                    String actionTypeString = rule.actionType;
                    if (actionTypeString.equalsIgnoreCase("copyValue")
                            || actionTypeString.equalsIgnoreCase("copyObject")) {
                        if (rule.params != null && rule.params.size() > 0) {
                            ParamConfig copyValueFromParam = rule.params.get(0);
                            String paramName = copyValueFromParam.name;
                            boolean paramrequired = copyValueFromParam.required;// 此参数是否必填
                            // A dotted name such as 'order.contact' is resolved as a path through
                            // nested objects of fromCacheBean; a plain name is a field of
                            // fromCacheBean itself.
                            if (!paramName.contains(".")) {
                                Field fromField = findField(fromCacheBean.getClass(), paramName);
                                copyFieldValue(fromField, fromCacheBean, toField, toCacheBean, actionTypeString,
                                        paramrequired);
                            } else {
                                String[] nestedNames = paramName.split("\\.");
                                // 处理结构型字段
                                copyNestedValue(nestedNames, fromCacheBean, toField, toCacheBean, actionTypeString,
                                        paramrequired);
                            }

                        }
                    } else if (actionTypeString.equalsIgnoreCase("build")) {
                        if (rule.params != null && rule.params.size() > 0) {
                            ArrayList<ParamConfig> paramArrays = rule.params;
                            HashMap<String, Object> datas = new HashMap<>();
                            for (ParamConfig paramConfig : paramArrays) {
                                if (paramConfig == null) {
                                    continue;
                                }
                                String paramName = paramConfig.name;
                                // For build, each param must be a direct field of fromCacheBean,
                                // and dotted paths are not resolved here. A missing field throws
                                // NoSuchFieldException to the outer catch, which skips the whole
                                // item, not just this param.
                                Field paramField = findField(fromCacheBean.getClass(), paramName);
                                Object value = null;
                                try {
                                    paramField.setAccessible(true);
                                    toField.setAccessible(true);
                                    value = paramField.get(fromCacheBean);
                                    if (value == null && paramConfig.required) {
                                        LogUtil.e("Tag = " + tag + "缺少必传字段：" + paramName);
                                    }
                                    // The read value, null included, goes into datas under the
                                    // param name, which becomes the key the builder sees.
                                    datas.put(paramConfig.name, value);
                                } catch (IllegalArgumentException e1) {
                                    LogUtil.e("Tag = " + tag + "赋值失败IllegalArgumentException");
                                } catch (IllegalAccessException e1) {
                                    LogUtil.e("Tag = " + tag + "赋值失败IllegalAccessException");
                                }
                            }
                            // As in createCacheBean, the target field's declared type decides
                            // between BuildInterface building and storing the map.
                            Class toClazzType = toField.getType();
                            try {
                                Object reobj = toClazzType.newInstance();
                                if (reobj instanceof BuildInterface) {
                                    BuildInterface build = (BuildInterface) reobj;
                                    Object value = build.build(datas);
                                    if (value != null) {
                                        toField.set(toCacheBean, value);
                                    } else {
                                        if (rule.logOnFailure) {
                                            LogUtil.e("Tag = " + tag + "build失败");
                                        }
                                    }
                                } else if (reobj instanceof HashMap) {
                                    // The field receives a shallow copy of datas rather than datas
                                    // itself.
                                    toField.set(toCacheBean, new HashMap<>(datas));
                                }
                            } catch (InstantiationException e) {
                                LogUtil.e("Tag = " + tag + "赋值失败InstantiationException");
                            } catch (IllegalAccessException e) {
                                LogUtil.e("Tag = " + tag + "赋值失败InstantiationException");
                            }
                        }
                    }
                }

            } catch (NoSuchFieldException e) {
                LogUtil.e("Tag = " + tag + "赋值失败 NoSuchFieldException");
            }

        }
    }

    /**
     * Finds a declared field of any visibility by walking from clazzType up through its
     * superclasses, stopping before Object. The nearest declaration wins, so a subclass field
     * shadows a same-named superclass field. If no class declares it, the miss is logged and
     * NoSuchFieldException is thrown.
     */
    public static Field findField(Class<?> clazzType, String fieldName) throws NoSuchFieldException {

        Field field = null;
        Class<?> c = clazzType;
        while (c != Object.class) {
            // 在当前类中查找声明的字段
            try {
                field = c.getDeclaredField(fieldName);
                if (field != null) {
                    break;
                }
            } catch (Exception e) {
                // ignore
            }
            c = c.getSuperclass(); // 继续查找父类
        }
        if (field == null) {
            LogUtil.e("field = " + fieldName + "赋值失败 NoSuchFieldException");
            throw new NoSuchFieldException();
        }
        return field;
    }

    /**
     * 拷贝嵌套数据到指定字段
     */
    private static void copyNestedValue(String[] nestedNames, PageCacheBean fromCacheBean, Field toField,
                                        PageCacheBean toCacheBean, String actionTypeString, boolean paramrequired) {
        // After the walk, lastField holds the Field of the last resolved segment and lastObject
        // its value. The type check below uses lastField's declared type.
        Field lastField = null;
        Object lastObject = null;
        try {
            if (nestedNames != null && nestedNames.length > 0) {
                Field paramField;
                Object value = null;
                // Segment 0 is read from fromCacheBean. Each later segment is looked up on the
                // previous field's declared type and read from the previous value, so
                // ['order','contact'] reads fromCacheBean.order and then order.contact.
                for (int i = 0, lenght = nestedNames.length; i < lenght; i++) {
                    String name = nestedNames[i];
                    if (i == 0) {
                        paramField = findField(fromCacheBean.getClass(), name);
                        if (paramField != null) {
                            paramField.setAccessible(true);
                            lastField = paramField;
                            value = paramField.get(fromCacheBean);
                        } else {
                            value = null;
                            break;
                        }
                    } else {
                        // Once an intermediate value is null, the remaining segments are skipped
                        // and value stays null.
                        if (lastField != null && value != null) {
                            // The lookup uses the declared type, so a field that exists only on a
                            // subclass of that type is not found and the walk fails.
                            paramField = findField(lastField.getType(), name);
                            if (paramField != null) {
                                paramField.setAccessible(true);
                                lastField = paramField;
                                value = paramField.get(value);
                            } else {
                                value = null;
                                break;
                            }
                        }
                    }
                }
                lastObject = value;
            }
        } catch (Exception e) {
            LogUtil.e("嵌套赋值失败 Exception");
        }
        // A null result with required set is only logged. Otherwise both actions need the final
        // field's declared type to equal the target field's type exactly, so a subtype or a boxed
        // versus primitive pair copies nothing.
        if (lastObject == null && paramrequired) {
            LogUtil.e("嵌套赋值失败  缺少必传字段");
        } else if (actionTypeString.equalsIgnoreCase("copyValue")) {
            Class toFieldClazz = toField.getType();
            if (lastField != null && lastField.getType().equals(toFieldClazz)) {
                toField.setAccessible(true);
                try {
                    // copyValue stores an independent deep copy from ObjectCloner; a null copy
                    // writes nothing.
                    Object sourceResource = ObjectCloner.deepCopy(lastObject);
                    if (sourceResource != null) {
                        toField.set(toCacheBean, sourceResource);
                    } else if (paramrequired) {
                        LogUtil.e("FromCacheBean = " + fromCacheBean.getClass().getName() + "缺少必传字段："
                        );
                    }
                } catch (IllegalArgumentException e) {
                    LogUtil.e("copyValue赋值失败 IllegalArgumentException");
                } catch (IllegalAccessException e) {
                    LogUtil.e("copyValue赋值失败 IllegalAccessException");
                } catch (InstantiationException e) {
                    LogUtil.e("copyValue赋值失败 InstantiationException");
                }
            }
        } else if (actionTypeString.equalsIgnoreCase("copyObject")) {
            Class toFieldClazz = toField.getType();
            if (lastField != null && lastField.getType().equals(toFieldClazz)) {
                toField.setAccessible(true);
                try {
                    // copyObject stores the same reference, so both beans share the object.
                    // lastObject is set even when null, which clears the target field.
                    toField.set(toCacheBean, lastObject);
                } catch (IllegalArgumentException e) {
                    LogUtil.e("copyObject赋值失败 IllegalArgumentException");
                } catch (IllegalAccessException e) {
                    LogUtil.e("copyObject赋值失败 IllegalAccessException");
                }
            }
        }
    }

    /**
     * Copies one field value between objects only when both fields have exactly the same declared
     * type. copyValue stores a deep copy from ObjectCloner, and copyObject stores the same
     * reference. A null source value is never written, so the target keeps its value, and it is
     * logged only when paramrequired is set. Any other actionType does nothing.
     */
    public static void copyFieldValue(Field fromField, Object fromObject, Field toField, Object toObject,
                                      String actionTypeString, boolean paramrequired) {
        if (actionTypeString.equalsIgnoreCase("copyValue")) {
            if (fromField.getType().equals(toField.getType())) {
                fromField.setAccessible(true);
                toField.setAccessible(true);
                try {
                    Object sourceResource = ObjectCloner.deepCopy(fromField.get(fromObject));
                    if (sourceResource != null) {
                        toField.set(toObject, sourceResource);
                    } else if (paramrequired) {
                        LogUtil.e("FromCacheBean = " + fromObject.getClass().getName() + "缺少必传字段："
                                + fromField.getName());
                    }
                } catch (IllegalArgumentException e) {
                    LogUtil.e("copyValue赋值失败 IllegalArgumentException");
                } catch (IllegalAccessException e) {
                    LogUtil.e("copyValue赋值失败 IllegalAccessException");
                } catch (InstantiationException e) {
                    LogUtil.e("copyValue赋值失败 InstantiationException");
                }
            }
        } else if (actionTypeString.equalsIgnoreCase("copyObject")) {
            if (fromField.getType().equals(toField.getType())) {
                fromField.setAccessible(true);
                toField.setAccessible(true);
                try {
                    // No copy is made, so later changes to this object show through both
                    // fromObject and toObject.
                    Object sourceResource = fromField.get(fromObject);
                    if (sourceResource != null) {
                        toField.set(toObject, sourceResource);
                    } else if (paramrequired) {
                        LogUtil.e("FromCacheBean = " + fromObject.getClass().getName() + "缺少必传字段："
                                + fromField.getName());
                    }
                } catch (IllegalArgumentException e) {
                    LogUtil.e("copyObject赋值失败 IllegalArgumentException");
                } catch (IllegalAccessException e) {
                    LogUtil.e("copyObject赋值失败 IllegalAccessException");
                }
            }
        }
    }

}
