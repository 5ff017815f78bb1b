package ctrip.base.logical.component.commonview.notification;

import android.content.Intent;

/**
 * One notification to show: texts, the push id and business type, and the page its click opens.
 */
public class ParamModel {
    public String title = "";
    public String content = "";
    /** title colour code from the push ext */
    public String titleColor = "";
    /** push id ("pid") */
    public String pid = "";
    public int businessType;
    public Intent intent;
}
