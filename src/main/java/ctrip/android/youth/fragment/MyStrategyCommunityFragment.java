/*
 * Shows a menu of four entries for the user's own community content and opens the matching screen
 * for each tap. onCreateView inflates the layout and looks up the bars. It wires the back button
 * to onClick and all four bars to one shared listener. That listener drops rapid repeat taps and
 * logs an action code. It then opens an external question page, starts the itinerary screen
 * directly, or builds a fragment and adds it through FragmentHelper under the fragment's own tag.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.gshome.mygs.GSMyActivityIndexFragment;
import ctrip.android.view.destination.gshome.mygs.MyCommetListFragment;
import ctrip.android.view.destination.travels.my.ItineraryMyListTabFragment;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.core.util.ClickUtil;

/**
 * 我的攻略社区页面
 */
public class MyStrategyCommunityFragment extends GSBaseFragment implements View.OnClickListener {

    private LinearLayout rootLayout;
    private FrameLayout titleBackButton;
    CtripMessageInfoBar commentBar, askBar, activityBar, itineraryBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.youth_more_my_strategy_community_layout, null);
        // 总布局
        rootLayout = (LinearLayout) view.findViewById(R.id.root);
        // Passing a null listener still makes the root view clickable, so taps on its empty areas
        // are consumed here and do not fall through to views underneath.
        rootLayout.setOnClickListener(null);
        // 顶部自定义标题栏
        titleBackButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
        // 各项目
        activityBar = (CtripMessageInfoBar) view.findViewById(R.id.my_activity);
        itineraryBar = (CtripMessageInfoBar) view.findViewById(R.id.my_itinerary);
        commentBar = (CtripMessageInfoBar) view.findViewById(R.id.my_comment);
        askBar = (CtripMessageInfoBar) view.findViewById(R.id.my_ask);
        // 设置监听器
        titleBackButton.setOnClickListener(this);
        activityBar.setOnClickListener(itemClickListener);
        itineraryBar.setOnClickListener(itemClickListener);
        commentBar.setOnClickListener(itemClickListener);
        askBar.setOnClickListener(itemClickListener);
        return view;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titleview_btn_left: {
                ActionLogUtil.logAction("c_back");
                goBack();
                break;
            }
            default:
                break;
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that ClickUtil reports as a fast repeat are ignored entirely, so nothing is
            // logged and nothing opens.
            if (!ClickUtil.isFastDoubleClick()) {
                if(v.getId()==R.id.my_ask){
                    ActionLogUtil.logAction("c_my_qa");
                    ExternalNavigator.openUrl(getActivity(), "",ExternalNavigator.qaType);
                }else {
                    GSBaseFragment targetFragment;
                    ((CtripMessageInfoBar) v).setMessageCount(0);
                    switch (v.getId()) {
                        case R.id.my_itinerary:
                            ActionLogUtil.logAction("c_my_journey");
                            ItineraryMyListTabFragment.start(getActivity());
                            // Returns instead of breaking, because the itinerary screen is started
                            // by its own helper and there is no fragment to add below.
                            return;
                        case R.id.my_comment:
                            ActionLogUtil.logAction("c_my_comment");
                            targetFragment = new MyCommetListFragment();
                            break;
                        case R.id.my_activity:
                            ActionLogUtil.logAction("c_my_buddy");
                            targetFragment = new GSMyActivityIndexFragment();
                            break;
                        default:
                            // Only the comment and activity ids reach the fragment path. Each of
                            // the four bars wired in onCreateView matches a branch, so this throw
                            // fires only if the listener is put on some other view.
                            throw new IllegalStateException("The local variable targetFragment may not have been initialized");
                    }
                    FragmentHelper.addFragment(getFragmentManager(), targetFragment, targetFragment.getTagName());
                }
            }
        }
    };
}
