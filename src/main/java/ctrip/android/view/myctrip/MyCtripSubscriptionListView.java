package ctrip.android.view.myctrip;

import android.content.Context;

import ctrip.android.youth.R;

/**
 * The account home's list of subscriptions (mail, low-price flights), shown in a dialog.
 */
public class MyCtripSubscriptionListView extends MyCtripCommonInfoListView {
    public MyCtripSubscriptionListView(Context context) {
        super(context, R.layout.myctrip_subscription_list);
    }
}
