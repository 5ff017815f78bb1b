package ctrip.android.view.destination.common;

import ctrip.business.controller.BusinessCommonParameter;

/**
 * The guide community's client settings.
 */
public class CommonConfig {

    private static final CommonConfig instance = new CommonConfig();

    public static CommonConfig getInstance() {
        return instance;
    }

    /** The channel the app was installed from: the request head's source id. */
    public String getChannelId() {
        return BusinessCommonParameter.SOURCEID;
    }
}
