/*
 * Reads page descriptions from an XML raw resource and turns each into a PageInfo that is kept in
 * a process-wide map. When a page names a control class, it is also registered as an
 * ActivityInfoModel with ActivityInfoConfig. Parsing uses android.sax path listeners: each
 * listener fires on an element's start tag and writes into the objects held in currentPage,
 * currentSenderParam, pageToPage, cachePageToPage and currentUrl, so a nested element attaches to
 * the most recently opened parent. Only the end of a Page element publishes the result, under each
 * comma-separated name it carries. Callers get the singleton, call loadRawResource, then look
 * pages up with getPage.
 */
package ctrip.android.cache;

import android.content.Context;
import android.content.res.Resources;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import ctrip.android.activity.helper.ActivityInfoConfig;
import ctrip.android.activity.helper.ActivityInfoModel;
import ctrip.android.activity.helper.SenderInfoModel;
import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class PageConfigLoader {

    private static PageConfigLoader instance;
    /**
     * Static, so it is shared by the whole process and outlives any one parse. A later page with
     * the same name replaces the earlier entry, and nothing here removes entries.
     */
    private static HashMap<String, PageInfo> pages = new HashMap<>();

    /**
     * Context from the first getInstance call; it is used only to open raw resources.
     */
    Context context;
    /**
     * Parse cursor for the page whose Page start tag was seen last. The listeners below write into
     * it, so parse calls on this shared instance must not overlap.
     */
    PageInfo currentPage;
    /**
     * SenderParam entry that the following sender PageToPage groups are added to.
     */
    ClassConfig currentSenderParam;
    /**
     * Last sender-side PageToPage group; Param elements inside it append to its params list.
     */
    ItemGroup pageToPage;
    /**
     * Last PageToPage group opened under a CacheBeanField; its Param children append here.
     */
    ItemGroup cachePageToPage;
    /**
     * Last URL mapping opened; URLParam elements add their name pairs to it.
     */
    ParamMapping currentUrl;

    private PageConfigLoader(Context context) {
        this.context = context;
        if (EncodeUtil.classVerify)
            System.out.println(ClassLoadVerifyPatch.class);
    }

    /**
     * Lazy singleton guarded by the class lock. The context from the first call is kept, and any
     * later argument is ignored.
     */
    public static synchronized PageConfigLoader getInstance(Context cxt) {
        if (instance == null) {
            instance = new PageConfigLoader(cxt);
        }
        return instance;
    }

    /**
     * Returns null for names never parsed. Keys are the exact pieces split from a Page name
     * attribute.
     */
    public PageInfo getPage(String name) {
        return pages.get(name);
    }

    /**
     * Opens the raw resource, parses it and closes the stream. A missing resource or a close
     * failure is only printed, and parse catches its own errors, so callers cannot tell whether
     * anything was loaded.
     */
    public void loadRawResource(int resId) {
        try {
            InputStream is = context.getResources().openRawResource(resId);
            parse(is, resId);
            is.close();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when page is null or has no control class, which is the case for a Page without
     * an android or all ControlClass. The urls, settings and sender collections are assigned by
     * reference, so the model and the PageInfo share the same objects.
     */
    public ActivityInfoModel buildActivityInfo(String name, PageInfo page) {
        ActivityInfoModel info = null;
        if (page != null && page.controlClass != null) {
            info = new ActivityInfoModel(page.name);
            info.type = page.type;

            info.className = page.controlClass.name;
            info.urlsInfoModel = page.urls;

            info.authSetting = page.authSetting;
            info.showSetting = page.showSetting;

            if (page.sender != null) {
                info.senderInfoModel = new SenderInfoModel();
                info.senderInfoModel.pageTag = page.sender.pageTag;
                info.senderInfoModel.viewClassName = page.sender.viewClassName;
                info.senderInfoModel.fieldsByTag = page.sender.fieldsByTag;
                info.senderInfoModel.classConfigs = page.sender.classConfigs;
            }
        }
        return info;
    }

    /**
     * Builds a listener tree rooted at a Pages element and runs one SAX pass over the stream as
     * UTF-8. Elements outside the registered paths have no listeners and are passed over. Any
     * parser exception is printed and swallowed, so pages whose end tag was already reached stay
     * registered after a failure.
     */
    public void parse(InputStream is, final int resId) {
        /*
        <Page name="PAGEA" type="0"> => new PageInfo(name)
            <Control>
                <ControlClasses>
                    <ControlClass platform="android/all" name="CLASS" /> => NameEntry controlClass
                </ControlClasses>

                <ControlSettings>
                    <AuthSetting authLevel="0" /> => TextValue
                    <ShowSetting isLocading="d" isShowCancel="d" isGoBackAfterCancel="d" isShowErrorInfo="d" animateType="d"/> => ShowSetting
                </ControlSettings>
            </Control>

            <Sender name_Android="MethodName"> => ActionConfig
                <SenderMethod name_Android="d">
                    <SenderParam name="paramName" type_Android="int"> => ClassConfig currentSenderParam
                        <PageToPage fromPage="d" businessTag="" setType="" required="T"> => ItemGroup
                            <Param fromField="" required="T"> => ParamConfig
                        </PageToPage>
                    </SenderParam>
                </SenderMethod>
            </Sender>

            <CacheBean name_Android="d"> => CacheBeanInfo
                <CacheBeanField name="d" type="d" dataGrade="d" modifyPolicy="d"> => ResourceItem
                    <PageToPage fromPage="d" businessTag="" setType="" required="T"> => ItemGroup
                        <Param fromField="" required="T"> => ParamConfig
                    </PageToPage>
                </CacheBeanField>
            </CacheBean>

            <URLS> => PageCacheConfig
                <URL path=""> => ParamMapping
                    <URLParam urlName="" businessName=""/>
                </URL>
            </URLS>
        </Page>
        */
        RootElement root = new RootElement("Pages");
        // Page
        Element pageElement = root.getChild("Page");
        pageElement.setStartElementListener(new StartElementListener() {

            {
                if (EncodeUtil.classVerify)
                    System.out.println(ClassLoadVerifyPatch.class);
            }

            @Override
            public void start(Attributes att1) {
                // getAttribute returns an empty string for a missing attribute, so name and type
                // are never null here.
                String name = getAttribute(att1, "name");
                String type = getAttribute(att1, "type");
                // Each Page start replaces currentPage, so data from one page cannot reach the
                // next.
                currentPage = new PageInfo(name);
                currentPage.type = type;
            }
        });

        pageElement.setEndElementListener(new EndElementListener() {

            {
                if (EncodeUtil.classVerify)
                    System.out.println(ClassLoadVerifyPatch.class);
            }

            @Override
            public void end() {
                // A name "PAGEA,PAGEB" yields keys PAGEA and PAGEB that both map to the same
                // PageInfo object; blank pieces are skipped. Pieces are used untrimmed, so "A, B"
                // registers "A" and " B".
                if (currentPage != null && currentPage.name != null) {
                    String[] names = currentPage.name.split(",");
                    for (String key : names) {
                        if (key == null || key.trim().equals(""))
                            continue;
                        pages.put(key, currentPage);
                        // The page is registered with ActivityInfoConfig only when
                        // buildActivityInfo returns non-null, that is, when a matching
                        // ControlClass was seen.
                        ActivityInfoModel info = buildActivityInfo(key, currentPage);
                        if (info != null)
                            ActivityInfoConfig.getInstance().setActivityInfoModel(key, info);
                    }
                }
            }
        });

        // 1. Control class
        Element control = pageElement.getChild("Control");
        // The full path is Page/Control/ControlClasses/ControlClass; the intermediate elements
        // have no listeners of their own.
        Element controlClass = control.getChild("ControlClasses").getChild("ControlClass");

        controlClass
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String platform = getAttribute(att1, "platform");
                        String name = getAttribute(att1, "name");
                        // Only the platform values android and all, in any letter case, set the
                        // control class. A missing platform gives "" and is ignored. With several
                        // matching ControlClass elements, the last one wins.
                        if (platform.equalsIgnoreCase("android") || platform.equalsIgnoreCase("all")) {
                            NameEntry cc = new NameEntry();
                            cc.name = name;
                            if (currentPage != null)
                                currentPage.controlClass = cc;
                        }
                    }
                });

        // 2. control setting
        Element cSettings = control.getChild("ControlSettings");
        Element authSetting = cSettings.getChild("AuthSetting");

        authSetting
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        // The level is stored as raw text, or "" if the attribute is absent.
                        String authLevel = getAttribute(att1, "authLevel");
                        TextValue tv = new TextValue();
                        tv.value = authLevel;
                        if (currentPage != null)
                            currentPage.authSetting = tv;
                    }
                });

        Element showSetting = cSettings.getChild("ShowSetting");
        showSetting
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        // Each value is stored as its raw string; nothing is converted, and a
                        // missing attribute becomes "".
                        String isLoading = getAttribute(att1, "isLocading");
                        String isShowCancel = getAttribute(att1, "isShowCancel");
                        String isGoBackAfterCancel = getAttribute(att1, "isGoBackAfterCancel");
                        String isShowErrorInfo = getAttribute(att1, "isShowErrorInfo");
                        String animateType = getAttribute(att1, "animateType");
                        ShowSetting tv = new ShowSetting();
                        tv.isLoading = isLoading;
                        tv.isShowCancel = isShowCancel;
                        tv.isGoBackAfterCancel = isGoBackAfterCancel;
                        tv.isShowErrorInfo = isShowErrorInfo;
                        tv.animateType = animateType;
                        if (currentPage != null)
                            currentPage.showSetting = tv;
                    }
                });

        // Sender
        Element sender = pageElement.getChild("Sender");
        sender
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        // getAttribute ignores case, so name_android also matches the name_Android
                        // spelling used in the documents.
                        String pageTag = getAttribute(att1, "name_android");
                        ActionConfig action = new ActionConfig();
                        action.pageTag = pageTag;

                        if (currentPage != null)
                            currentPage.sender = action;
                    }
                });

        Element senderMethod = sender.getChild("SenderMethod");
        senderMethod
                .setStartElementListener(new StartElementListener() {
                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String viewClass = getAttribute(att1, "name_android");
                        if (currentPage != null && currentPage.sender != null) {
                            currentPage.sender.viewClassName = viewClass;
                            // Each SenderMethod start replaces both collections, so with several
                            // SenderMethod elements only the params from the last one remain.
                            // Until this runs, classConfigs is null and the SenderParam check
                            // below drops entries.
                            currentPage.sender.classConfigs = new ArrayList<>();
                            currentPage.sender.fieldsByTag = new HashMap<>();
                        }

                    }
                });

        Element senderParam = senderMethod.getChild("SenderParam");
        senderParam
                .setStartElementListener(new StartElementListener() {
                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String paramName = getAttribute(att1, "name");
                        String paramType = getAttribute(att1, "type_android");

                        // Requires a Sender and a SenderMethod to have been opened on this page;
                        // otherwise currentSenderParam is not replaced.
                        if ((!"".equals(paramName) || paramName != null)
                                && currentPage != null
                                && currentPage.sender != null
                                && currentPage.sender.classConfigs != null) {
                            // Params are appended in document order, each with empty rule
                            // containers that its PageToPage children fill.
                            currentSenderParam = new ClassConfig();
                            currentSenderParam.name = paramName;
                            currentSenderParam.type = paramType;
                            currentSenderParam.rules = new ArrayList<>();
                            currentSenderParam.ruleMap = new HashMap<>();

                            currentPage.sender.classConfigs.add(currentSenderParam);
                        }
                    }
                });

        Element sender_PageToPage = senderParam.getChild("PageToPage");
        sender_PageToPage
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String fromPage = getAttribute(att1, "fromPage");
                        String businessTag = getAttribute(att1, "businessTag");
                        String setType = getAttribute(att1, "setType");
                        String required = getAttribute(att1, "required");
                        pageToPage = new ItemGroup();
                        pageToPage.fromPage = fromPage;
                        pageToPage.businessTag = businessTag;
                        pageToPage.setType = setType;
                        // Only "T" or "t" marks the group required; any other value, including a
                        // missing attribute, gives false.
                        pageToPage.required = required.equalsIgnoreCase("T") ? true : false;
                        pageToPage.params = new ArrayList<>();
                        if (pageToPage != null) {
                            // rules are keyed by source page plus business tag
                            currentSenderParam.rules.add(pageToPage);
                            // The key joins fromPage and businessTag with no separator, so PAGEA
                            // and hotel give PAGEAhotel. A second group with the same key replaces
                            // the first in ruleMap, but both stay in rules.
                            currentSenderParam.ruleMap.put(fromPage + businessTag, pageToPage);
                            // fieldsByTag indexes, per key, each SenderParam that has a rule for
                            // it; a key's list is created on first use.
                            if (currentPage.sender.fieldsByTag.get(fromPage + businessTag) == null) {
                                currentPage.sender.fieldsByTag.put(
                                        fromPage + businessTag,
                                        new ArrayList<ClassConfig>());
                            }
                            // The contains check keeps a param listed once even when it has two
                            // PageToPage groups with the same key.
                            if (!currentPage.sender.fieldsByTag.get(fromPage + businessTag)
                                    .contains(currentSenderParam)) {
                                currentPage.sender.fieldsByTag.get(fromPage + businessTag).add(
                                        currentSenderParam);
                            }
                        }
                    }
                });

        Element sender_PageToPage_Param = sender_PageToPage.getChild("Param");
        sender_PageToPage_Param
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String fromField = getAttribute(att1, "fromField");
                        String required = getAttribute(att1, "required");
                        ParamConfig pc = new ParamConfig();
                        pc.fromField = fromField;
                        pc.required = required.equalsIgnoreCase("T") ? true : false;
                        // This path matches only inside a sender PageToPage, so pageToPage is the
                        // enclosing group.
                        if (pageToPage != null)
                            pageToPage.params.add(pc);
                    }
                });

        // CacheBean
        Element cacheBean = pageElement.getChild("CacheBean");
        cacheBean
                .setStartElementListener(new StartElementListener() {
                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String clsName = getAttribute(att1, "name_android");
                        CacheBeanInfo cache = new CacheBeanInfo();
                        cache.name = clsName;
                        // This fieldsByTag maps the same fromPage plus businessTag keys to cache
                        // fields, mirroring the sender index.
                        cache.fieldsByTag = new HashMap<>();
                        cache.fields = new ArrayList<>();

                        if (currentPage != null)
                            currentPage.cacheBean = cache;

                    }
                });

        Element cacheBeanField = cacheBean.getChild("CacheBeanField");
        cacheBeanField
                .setStartElementListener(new StartElementListener() {
                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String name = getAttribute(att1, "name");
                        String type = getAttribute(att1, "type");
                        String datagrade = getAttribute(att1, "dataGrade");
                        String isModify = getAttribute(att1, "modifyPolicy");
                        ResourceItem field = new ResourceItem();
                        field.name = name;
                        field.dataGrade = datagrade;
                        // "T" in any case gives true; any other value, including a missing
                        // attribute, gives false.
                        field.modifyPolicy = isModify.equalsIgnoreCase("T") ? true : false;
                        field.type = type;
                        field.rules = new ArrayList<>();
                        field.ruleMap = new HashMap<>();
                        // Fields are kept in document order; the PageToPage listener below relies
                        // on the last entry being the field now open.
                        if (currentPage != null && currentPage.cacheBean != null)
                            currentPage.cacheBean.fields.add(field);
                    }
                });

        Element cacheBeanField_PageToPage = cacheBeanField.getChild("PageToPage");
        cacheBeanField_PageToPage
                .setStartElementListener(new StartElementListener() {

                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String fromPage = getAttribute(att1, "fromPage");
                        String businessTag = getAttribute(att1, "businessTag");
                        String setType = getAttribute(att1, "setType");
                        String required = getAttribute(att1, "required");
                        cachePageToPage = new ItemGroup();
                        cachePageToPage.fromPage = fromPage;
                        cachePageToPage.businessTag = businessTag;
                        cachePageToPage.setType = setType;
                        cachePageToPage.required = required.equalsIgnoreCase("T") ? true : false;
                        cachePageToPage.params = new ArrayList<>();
                        if (currentPage != null && currentPage.cacheBean != null
                                && currentPage.cacheBean.fields != null) {
                            // attach to the most recently parsed CacheBeanField
                            int curListIndex = currentPage.cacheBean.fields.size() - 1;
                            // This path matches only inside CacheBeanField, and that field's start
                            // listener has already appended it, so the last entry is the enclosing
                            // field. For fields a and b, a group under b sees size 2 and attaches
                            // to index 1.
                            ResourceItem curResourceItem = currentPage.cacheBean.fields
                                    .get(curListIndex);
                            curResourceItem.rules.add(cachePageToPage);
                            curResourceItem.ruleMap.put(fromPage + businessTag, cachePageToPage);
                            if (currentPage.cacheBean.fieldsByTag.get(fromPage + businessTag) == null) {
                                currentPage.cacheBean.fieldsByTag.put(fromPage + businessTag,
                                        new ArrayList<ResourceItem>());
                            }
                            // As on the sender side, a field appears once per key no matter how
                            // many of its groups share that key.
                            if (!currentPage.cacheBean.fieldsByTag.get(fromPage + businessTag).contains(
                                    curResourceItem)) {
                                currentPage.cacheBean.fieldsByTag.get(fromPage + businessTag).add(
                                        curResourceItem);
                            }
                        }
                    }
                });

        Element cacheBeanField_PageToPage_Param = cacheBeanField_PageToPage.getChild("Param");
        cacheBeanField_PageToPage_Param
                .setStartElementListener(new StartElementListener() {
                    {
                        if (EncodeUtil.classVerify)
                            System.out.println(ClassLoadVerifyPatch.class);
                    }

                    @Override
                    public void start(Attributes att1) {
                        String name = getAttribute(att1, "fromField");
                        String required = getAttribute(att1, "required");
                        ParamConfig pc = new ParamConfig();
                        pc.fromField = name;
                        pc.required = required.equalsIgnoreCase("T") ? true : false;
                        // Params go to the latest cache PageToPage group, which is the enclosing
                        // one.
                        if (cachePageToPage != null)
                            cachePageToPage.params.add(pc);
                    }
                });

        // Urls
        Element urls = pageElement.getChild("URLS");
        urls.setStartElementListener(new StartElementListener() {
            {
                if (EncodeUtil.classVerify)
                    System.out.println(ClassLoadVerifyPatch.class);
            }

            @Override
            public void start(Attributes att1) {
                // A fresh URL configuration is created for each URLS element and replaces any
                // earlier one for this page.
                currentPage.urls = new PageCacheConfig();
                currentPage.urls.mappings = new ArrayList<>();
            }
        });

        Element url = urls.getChild("URL");
        url.setStartElementListener(new StartElementListener() {
            {
                if (EncodeUtil.classVerify)
                    System.out.println(ClassLoadVerifyPatch.class);
            }

            @Override
            public void start(Attributes att1) {
                currentUrl = new ParamMapping();
                String path = getAttribute(att1, "path");
                currentUrl.path = path;
                currentUrl.params = new HashMap<>();
                currentPage.urls.mappings.add(currentUrl);

                // A path like "/a,/b" indexes the same mapping under "/a" and "/b", skipping blank
                // pieces. An empty or missing path is indexed under the empty string key.
                if (!StringUtil.isEmpty(path)) {
                    String[] paths = path.split(",");
                    for (String key : paths) {
                        if (key == null || key.trim().equals(""))
                            continue;
                        currentPage.urls.mappingsByPath.put(key, currentUrl);
                    }
                } else {
                    currentPage.urls.mappingsByPath.put("", currentUrl);
                }
            }
        });

        Element urlParam = url.getChild("URLParam");
        urlParam.setStartElementListener(new StartElementListener() {
            {
                if (EncodeUtil.classVerify)
                    System.out.println(ClassLoadVerifyPatch.class);
            }

            @Override
            public void start(Attributes att1) {
                String urlName = getAttribute(att1, "urlName");
                String businessName = getAttribute(att1, "businessName");
                // Keyed by business name, so two URLParam entries with the same businessName keep
                // only the last urlName.
                currentUrl.params.put(businessName, urlName);
            }
        });
        // The parse is synchronous: every listener above runs on this thread before it returns.
        try {
            Xml.parse(is, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans attributes by qualified name, ignoring case, and returns the first match. It returns
     * "" when the attribute is absent, so callers can call string methods on the result without
     * null checks.
     */
    private String getAttribute(Attributes attributes, String attribute) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getQName(i).equalsIgnoreCase(attribute))
                return attributes.getValue(i);
        }
        return "";
    }
}
