package ctrip.business.viewmodel;

/**
 * Third-party account a login comes from.
 */
public enum ThirdPary_SourceType {
    NULL, alipay, sina, weichat_young, sina_young, renren_young;

    /** the value the login keeps in ApplicationCache (thirdPartySourceType) */
    public int getValue() {
        return ordinal();
    }
}
