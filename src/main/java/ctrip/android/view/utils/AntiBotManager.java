package ctrip.android.view.utils;

import ctrip.business.comm.CommLogUtil;

/**
 * Anti-bot check of the comm layer's config source. The risk-control service it reports to has
 * no counterpart here, so a run only records that it was asked for.
 */
public class AntiBotManager {

    public static void run() {
        CommLogUtil.logTrace("o_antibot_run", null);
    }
}
