package ctrip.android.view.destination.util;

/**
 * Trace codes the guide community logs.
 */
public class TraceCode {

    /** a map page was opened */
    public static final String dt_G10401 = "dt_G10401";

    /** the dish page: back, hotline, home, cover picture, summary "more", a restaurant */
    public static final String fh_G11201 = "fh_G11201";
    public static final String kfdh_G11202 = "kfdh_G11202";
    public static final String appzy_G11203 = "appzy_G11203";
    public static final String tt_G11204 = "tt_G11204";
    public static final String jsgd_G11205 = "jsgd_G11205";
    public static final String ctlb_G11206 = "ctlb_G11206";
    public static final String pl_GS10501 = "pl_GS10501";
    public static final String sc_GS10503 = "sc_GS10503";
    public static final String xh_GS10504 = "xh_GS10504";
    public static final String fx_GS10505 = "fx_GS10505";
}
