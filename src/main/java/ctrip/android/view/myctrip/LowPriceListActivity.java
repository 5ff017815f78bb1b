package ctrip.android.view.myctrip;

import android.os.Bundle;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.viewcache.login.LoginCacheBean;

/**
 * The low-price flight messages the user has subscribed to (LoginCacheBean's messageList), one a
 * line, or a note that there are none.
 */
public class LowPriceListActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myctrip_low_price_list);
        StringBuilder text = new StringBuilder();
        for (Object message : LoginCacheBean.getInstance().messageList) {
            text.append(message).append('\n');
        }
        ((TextView) findViewById(R.id.low_price_list_text)).setText(
                text.length() == 0 ? getString(R.string.myctrip_low_price_empty) : text.toString().trim());
    }
}
