/*
 * Looks up airline logo drawable ids by airline code in the ctrip.android.youth package's
 * resources; a lookup that finds nothing gives 0.
 */
package ctrip.viewcache.util;

import ctrip.business.controller.BusinessController;
import ctrip.foundation.util.StringUtil;

public class AirlineLogo
{
    public AirlineLogo()
    {
    }

    /**
     * The code must be non-null. For code "MU" the resource name is "icon_airline_mu".
     */
    public static int getDomesticLogoId(String s)
    {
        s = s.toLowerCase();
        return BusinessController.getApplication().getBaseContext().getResources().getIdentifier((new StringBuilder()).append("icon_airline_").append(s).toString(), "drawable", "ctrip.android.youth");
    }

    /**
     * Returns 0 for a null or empty code. Otherwise it tries the lowercased code as the resource
     * name, then falls back to the domestic name.
     */
    public static int getGlobalAirLogoIdByAirCode(String s)
    {
        int i = 0;
        if(!StringUtil.isEmpty(s))
        {
            s = s.toLowerCase();
            String s1 = s;
            byte abyte0[] = s.getBytes();
            // resource names cannot start with a digit, so such codes are prefixed with "a"
            if(abyte0[0] >= '0' && abyte0[0] <= '9')
                s = (new StringBuilder()).append("a").append(s).toString();
            i = BusinessController.getApplication().getBaseContext().getResources().getIdentifier(s, "drawable", "ctrip.android.youth");
            if(i == 0)
                i = getDomesticLogoId(s1);
        }
        return i;
    }
}
