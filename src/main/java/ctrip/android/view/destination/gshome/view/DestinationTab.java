/*
 * Wires the four buttons in the home screen's tab strip to one click listener. The listener
 * switches on the clicked view's id, logs an action name and opens the matching screen: the travel
 * notes list, an activity page, the ask page or the comments page. init must run before any click,
 * because it stores the activity the listener navigates from and binds the buttons.
 */
package ctrip.android.view.destination.gshome.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.view.destination.comment.GSCommentFragment;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.external.ExternalIntents;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.travels.ItineraryListFragment;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.widget.ImageTextViewButton;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.util.LogUtil;

public class DestinationTab {

    /**
     * Set by init and read by the click listener. The itinerary and comment tabs cast it to
     * FragmentActivity, so the host must be one.
     */
    Activity activity;
    /**
     * 点击事件处理
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab_itinerary:
                    ActionLogger.log("c_travelnotes");
                    ItineraryListFragment.start((FragmentActivity) activity);
                    break;
                case R.id.tab_activity:
                    ActionLogger.log("c_activity");
                    // The intent is built from the application instance, then started from the
                    // stored activity.
                    startIntent(ExternalIntents.createActivityIntent(CtripBaseApplication.getInstance()));
                    break;
                case R.id.tab_ask:
                    ActionLogger.log("c_problem");
                    ExternalNavigator.openAction(activity, "问答", ExternalActions.ask, new Object[] {});
                    break;
                case R.id.tab_comment:
                    ActionLogger.log("c_comments");
                    GSGenericFragmentActivity.start((FragmentActivity) activity, GSCommentFragment.class, null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the intent from the stored activity, or only logs an error when init has not supplied
     * one.
     */
    private void startIntent(Intent intent) {
        if (activity == null) {
            LogUtil.e("the activity is null in DestinationTab, can't start new activity");
        } else {
            activity.startActivity(intent);
        }
    }

    private void bindTabs(ImageTextViewButton... tabs) {
        for (ImageTextViewButton t : tabs) {
            t.setOnClickListener(tabClickListener);
        }
    }

    public void init(View rootView, Activity activity) {
        this.activity = activity;
        // 在 tab 容器内查找各个按钮
        ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.lt_gs_home_tab);
        bindTabs((ImageTextViewButton) parent.findViewById(R.id.tab_itinerary),
                (ImageTextViewButton) parent.findViewById(R.id.tab_activity),
                (ImageTextViewButton) parent.findViewById(R.id.tab_ask),
                (ImageTextViewButton) parent.findViewById(R.id.tab_comment));

    }
}
