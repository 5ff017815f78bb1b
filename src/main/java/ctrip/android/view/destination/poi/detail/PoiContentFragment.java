/*
 * Shows a block of POI text under a title bar. newInstance stores the title, type and content in
 * the arguments, and onCreate reads them back with empty defaults. After the layout is inflated,
 * onViewCreated puts the content into an auto-line text view and sets up the title bar. The title
 * bar hides an empty title or subtitle, hides the right-hand buttons and sends the left button to
 * goBack.
 */
package ctrip.android.view.destination.poi.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.util.BundleUtil;
import ctrip.android.view.flight.common.widget.AutoLineTextView;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.foundation.util.StringUtil;

public class PoiContentFragment extends GSBaseFragment {

    /**
     * Read from the arguments in onCreate; all three default to empty strings when absent.
     */
    private String content = "";
    private String title = "";
    private String type = "";

    /**
     * Stores content, title and type under the keys that onCreate reads back.
     */
    public static PoiContentFragment newInstance(String title, String type, String content) {
        PoiContentFragment poiContentFragment = new PoiContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VALUE", content);
        bundle.putString("KEY_TITLE", title);
        bundle.putString("KEY_TYPE", type);
        poiContentFragment.setArguments(bundle);

        return poiContentFragment;
    }

    /**
     * An empty title or subtitle is set to GONE so it takes no space. Only the left button gets a
     * listener; right1 and rigthBtnView are removed from the layout, while right2 is INVISIBLE and
     * keeps its space.
     */
    private void bindTitleBar(View titleBar) {
        TextView titleView = (TextView) titleBar.findViewById(R.id.title);
        if (StringUtil.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView typeView = (TextView) titleBar.findViewById(R.id.subtitle);
        if (StringUtil.isEmpty(type)) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setText(type);
        }

        titleBar.findViewById(R.id.common_titleview_btn_left).setOnClickListener(leftClickListener);
        titleBar.findViewById(R.id.common_titleview_btn_right1).setVisibility(View.GONE);
        titleBar.findViewById(R.id.common_titleview_btn_right2).setVisibility(View.INVISIBLE);
        titleBar.findViewById(R.id.rigthBtnView).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = BundleUtil.getString(getArguments(), "KEY_VALUE", "");
            title = BundleUtil.getString(getArguments(), "KEY_TITLE", "");
            type = BundleUtil.getString(getArguments(), "KEY_TYPE", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the root element are not applied.
        return inflater.inflate(R.layout.gs_poi_content_fragment, null);
    }

    /**
     * Clicks are ignored once the fragment has no activity. The host must be a
     * CtripBaseActivityV2, because the cast happens before the id is checked.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                CtripBaseActivityV2 activity = (CtripBaseActivityV2) getActivity();
                switch (v.getId()) {
                case R.id.common_titleview_btn_left:
                    goBack();
                    break;
                case R.id.common_titleview_btn_right1:
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, activity);
                    break;
                case R.id.common_titleview_btn_right2:
                    activity.goHome(-1);
                    break;
                default:
                    break;
                }
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text and title bar are filled here because the views exist only after onCreateView
        // has inflated the layout.
        AutoLineTextView contentView = (AutoLineTextView) view.findViewById(R.id.tv_poi_content);
        contentView.setText(content);
        bindTitleBar(view.findViewById(R.id.common_detail_titlebar));
    }

}
