package ctrip.business.util;

/**
 * Names of the server's system parameters the flight pages read (AppConfigDb.getSystemParamValue).
 */
public class SystemParamUtil {
    /** "T" while the first-order price reduction is on */
    public static final String KEY_FIRSTORDER_REDUCE_SWITCH = "FirstOrderReduceSwitch";
    /** whether an international booking buys the insurance by default */
    public static final String KEY_INTLFLIGHTBUYINSURANCE = "IntlFlightBuyInsurance";
    /** the inland delay insurance's activity, "title|yuan given per passenger and flight" */
    public static final String KEY_DELAYINSURANCE_ACTIVITY = "DelayInsuranceActivity";
}
