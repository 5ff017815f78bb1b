package ctrip.base.logical.util;

import ctrip.business.database.AppConfigDb;

/**
 * The hotline numbers and the update remark, as the server's system parameters give them.
 */
public class ServicePhoneProvider {
    public static String getServicePhone() {
        return AppConfigDb.getSystemParamValue("ServicePhone");
    }

    public static String getInfantTicketPhone() {
        return AppConfigDb.getSystemParamValue("InfantTicketPhone");
    }

    public static String getUpdateRemark() {
        return AppConfigDb.getSystemParamValue("UpdateRemark");
    }
}
