/*
 * Shows the detail page for one point of interest, built from arguments that carry its id and
 * type. onCreate reads those arguments and registers a local broadcast receiver that raises the
 * header's comment count. onViewCreated builds a cover header, a price view, a title bar and a
 * type-specific body fragment into contentParts. loadData fetches the model, fills the ranking and
 * name views, hands the model to each part, and only then wires the comment and schedule buttons.
 * Both buttons send users who are not member-logged-in through login before acting.
 */
package ctrip.android.view.destination.poi.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.comment.GSCommentDetail;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.header.PoiCoverView;
import ctrip.android.view.destination.poi.detail.header.PoiPriceView;
import ctrip.android.view.destination.poi.detail.header.PoiTitleBarView;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.support.ActivityStarter.OnActivityResultCallback;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.ActivityStyleHelper;
import ctrip.android.view.destination.util.TextExpandHelper;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class PoiDetailFragment extends GSBaseFragment {
    FrameLayout4Loading loadingLayout;
    /**
     * Argument keys shared by newInstance and onCreate; the type is stored as its enum ordinal,
     * not as a name.
     */
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_TYPE = "KEY_TYPE";
    TextView rankingView;
    TextView nameView;
    PoiCoverView headerView;
    private FrameLayout writeCommentButton;
    private FrameLayout addScheduleButton;
    private int poiId;
    private PoiType poiType;
    /**
     * Starts at 0, is replaced by the loaded model's count, and is then incremented once per
     * comment broadcast.
     */
    int commentCount = 0;
    /**
     * Filled in onViewCreated in the order header, price view, title bar, body fragment; loadData
     * notifies them in that same order.
     */
    ArrayList<DetailDataCallback> contentParts = new ArrayList<>();
    /**
     * Stays empty for shopping and restaurant types, so their ranking line carries no type word.
     */
    String typeLabel = "";
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Pre-increments so the header shows the new total, e.g. 12 loaded comments become 13
            // after one broadcast.
            headerView.setCommentCount(++commentCount);
        }
    };

    public static PoiDetailFragment newInstance(int id, String name, PoiType poiType) {
        PoiDetailFragment fragment = new PoiDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        // onCreate maps this ordinal back through PoiType.values()[ordinal].
        bundle.putInt(KEY_TYPE, poiType.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initLoading(View contentView) {
        loadingLayout = (FrameLayout4Loading) contentView
                .findViewById(R.id.lt_poidetail_all_loading);
        // The loading state shows at once and is left only by hideLoading on success or
        // showErrorView on failure; the refresh click reruns all of loadData, including the
        // network check.
        loadingLayout.showLoading();
        loadingLayout
                .setRefreashClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadData();
                    }

                });
    }

    /**
     * Called after each successful load so the listeners capture the fresh model; calling it again
     * replaces the listeners set before.
     */
    private void bindActions(final BasePoiDetailModel model) {
        writeCommentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActionLogger.log("c_comments_write");
                // The click is logged even when ClickUtil.isFastDoubleClick filters it out.
                if (!ClickUtil.isFastDoubleClick()) {

                    startComment(model);
                }
            }
        });
        addScheduleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (model != null) {
                    ActionLogger.log("c_puls_schedule");
                    // Non-member users log in first, and the schedule page opens only when login
                    // returns RESULT_OK; a cancelled login does nothing.
                    if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin) {

                        LoginHelper.startLogin(getActivity(), new OnActivityResultCallback() {

                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    addToSchedule(model);
                                }
                            }
                        });
                    } else {
                        addToSchedule(model);
                    }
                }
            }
        });
    }

    private Fragment createBodyFragment() {
        // Only RESTAURANT gets its own body; every other type, including SHOPPING and FUNNY, uses
        // the sight body.
        return poiType == PoiType.RESTAURANT ? new RestaurantBodyFragment()
                : new SightBodyFragment();
    }

    /**
     * Starts the comment flow for the model's id and the suggest resource type of its joyType,
     * with empty strings and 0 as the remaining arguments.
     */
    final void startComment(final BasePoiDetailModel model) {
        if (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin) {

            LoginHelper.startLogin(getActivity(), new OnActivityResultCallback() {

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // open the comment page shortly after the login screen has closed
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The Handler is created inside the login callback, so this runs
                                // on that callback's thread after 500 ms.
                                GSCommentDetail.validateComment(PoiDetailFragment.this,
                                        model.id, model.joyType.getSuggestResourceType(), "", "", 0);
                            }
                        }, 500L);
                    }
                }
            });
        } else {
            GSCommentDetail.validateComment(this,
                    model.id, model.joyType.getSuggestResourceType(), "", "", 0);
        }
    }

    @Override
    public void loadData() {
        // With no network no request is made; the dialog's click goes to handleNoNetwork and the
        // loading state is left unchanged.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showNoNetwork(getActivity(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleNoNetwork();
                }
            });
            return;
        }
        PoiDetailLoader.load(poiId, new PoiDetailCallback() {
            
            @Override
            public void onDetailLoaded(BasePoiDetailModel detail) {
                // Results are dropped whenever Checker.needBreak returns true for this fragment,
                // so no views are touched then.
                if (Checker.needBreak(PoiDetailFragment.this)) {
                    return;
                }
                loadingLayout.hideLoading();
                commentCount = detail.commentCount;
                int rank = detail.rank;
                
                // Only ranks 1 to 10 are shown, e.g. rank 3 gives districtName + typeLabel + three
                // spaces + 第3名; rank 0 or 11 leaves the view at its layout visibility.
                if (rank <= 10 && rank > 0) {

                    rankingView.setText(detail.districtName + typeLabel + "   第" + rank
                            + "名");
                    rankingView.setVisibility(View.VISIBLE);
                }
                SpannableStringBuilder name = new SpannableStringBuilder();
                name.append(detail.name);
                // The English name is appended only for places outside China that have one.
                if (!StringUtil.isEmpty(detail.eName) && !detail.isInChina) {
                    String space = "    ";
                    // When TextExpandHelper.fitsWidth returns true for the one-line text at the
                    // view's measured width, the four-space separator becomes a line break.
                    if (TextExpandHelper.fitsWidth(name.toString() + space + detail.eName, nameView,
                            nameView.getMeasuredWidth())) {
                        space = "\n";
                    }
                    name.append(space + detail.eName);
                }
                // The style span runs from the end of the native name to the end of the text, so
                // it covers the separator and English name; e.g. a 2-character name plus four
                // spaces plus "The Bund" spans 2 to 14. With no English name the range is empty.
                name.setSpan(
                        new TextAppearanceSpan(CtripBaseApplication.getInstance(),
                                R.style.text_16_bcbcbc), detail.name.length(),
                        name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameView.setText(name);
                // Every part registered in onViewCreated receives the same model object.
                for (DetailDataCallback fm : contentParts) {
                    fm.onDetailLoaded(detail);
                }
                // Buttons are wired only after data arrives, so before the first successful load
                // this class has set no listeners on them.
                bindActions(detail);
            }
            @Override
            public void onLoadError(ResponseModel responseModel) {
                if (Checker.needBreak(PoiDetailFragment.this)) {
                    return;
                }
                // The response model goes to the loading layout; the fragment keeps no error state
                // of its own.
                loadingLayout.showErrorView(responseModel);
            }
        }, poiType);
    }

    final void addToSchedule(BasePoiDetailModel model) {
        // Passes the numeric type code together with both the model's poiId and its id, plus its
        // name.
        PoiAddScheduleActivity.start(getActivity(), toTypeCode(poiType),
                model.poiId,
                model.name, model.id);
    }
    
    /**
     * Maps SHOPPING to 1, FUNNY to 2, RESTAURANT to 3, and any other type, such as SIGHT, to 0.
     */
    public int toTypeCode(PoiType type) {
        int code = 0;
        switch (type) {
            case SHOPPING:
                code = 1;
                break;
            case FUNNY:
                code = 2;
                break;
            case RESTAURANT:
                code = 3;
                break;

            default:
                break;
        }
        return code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // poiId and poiType are set only when arguments exist, e.g. an ordinal of 0 written by
        // newInstance reads back as PoiType.values()[0].
        if (bundle != null) {
            poiId = bundle.getInt(KEY_ID);
            int typeCode = bundle.getInt(KEY_TYPE);
            poiType = PoiType.values()[typeCode];
        }
        // Registered here and unregistered in onDestroy on the same host context, so the receiver
        // spans the fragment's whole life rather than its view's.
        IntentFilter filter = new IntentFilter();
        filter.addAction(GSCommentDetail.ACTION_ADD_CMT_BROADCAST);
        LocalBroadcastManager.getInstance(getHostContext())
                .registerReceiver(commentReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getHostContext())
                .unregisterReceiver(commentReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets PageCode for each type; typeLabel is set only for SIGHT and FUNNY and is later used
        // in the ranking text.
        if (poiType == PoiType.SIGHT) {
            PageCode = "location_sort";
            typeLabel = "景点";
        } else if (poiType == PoiType.SHOPPING) {
            PageCode = "location_shopping";
        }else if (poiType == PoiType.FUNNY) {
            PageCode = "location_entertainment";
            typeLabel = "娱乐";
        }else if (poiType == PoiType.RESTAURANT) {
            PageCode = "location_restaurant";
        }
        View contentView = inflater.inflate(R.layout.gs_poi_detail_fragment,
                null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first among these steps, since both load callbacks and the refresh path use
        // loadingLayout.
        initLoading(view);
        nameView = (TextView)view.findViewById(R.id.tv_poi_name);
        // Kept in a field because the comment receiver updates it directly; it is also the first
        // entry in contentParts.
        headerView = new PoiCoverView(this, view);
        contentParts.add(headerView);
        contentParts.add(new PoiPriceView(this, view, poiType));
        PoiTitleBarView titleView = new PoiTitleBarView(this, view);
        titleView.setTitle(poiType, poiType.name);
        contentParts.add(titleView);
        // The cast requires the chosen body fragment to implement DetailDataCallback; it is placed
        // into ft_poi_content and then notified like the view parts.
        DetailDataCallback fragment = (DetailDataCallback) createBodyFragment();
        ActivityStyleHelper.replaceFragment(getActivity(), R.id.ft_poi_content,
                (Fragment)fragment);
        contentParts.add(fragment);
        writeCommentButton = (FrameLayout) view
                .findViewById(R.id.tv_writecomment_dest);
        addScheduleButton = (FrameLayout) view
                .findViewById(R.id.ft_add_sche);
        // Looked up here but filled only after a load succeeds with a rank from 1 to 10.
        rankingView = (TextView) view.findViewById(R.id.tv_poi_ranking);
    }
}
