/*
 * Shows the paged list of comments for one point of interest, with a header that sums up its
 * score, its rating spread and the user's own comments, and a bar for filtering by star level and
 * choosing a sort order. start packs the resource id, type and global value into arguments;
 * onCreate reads them, createContentView builds the views, and onViewCreated registers a broadcast
 * receiver and starts the first load. Filter, sort, refresh, load-more and the broadcast each
 * adjust pageNo, starFilter, sortType or isFilterChanged and then call loadComments, the one
 * request path. Its callback builds the header on the first success, resets the adapter after a
 * filter change and hands each page to appendComments. The isLoading flag keeps two requests from
 * running at once.
 */
package ctrip.android.view.destination.poi.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.comment.GSCommentDetail;
import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.common.pic.viewer.ImageInfo;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.viewmodel.BasePoiDetailModel;
import ctrip.android.view.destination.poi.viewmodel.DisportingDetailModel;
import ctrip.android.view.destination.poi.viewmodel.RestaurantDetailModel;
import ctrip.android.view.destination.poi.viewmodel.ShoppingDetailModel;
import ctrip.android.view.destination.poi.viewmodel.SightDetailModel;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.support.RatingBarHelper;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.ActivityStyleHelper;
import ctrip.android.view.destination.widget.ExTextView;
import ctrip.android.view.destination.widget.FrameLayout4Loading;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.CtripCommentGradeView;
import ctrip.base.logical.component.widget.DropdownPopup;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.districtEx.DistrictSightCommentListSearchResponse;
import ctrip.business.districtEx.model.CommentItemCountModel;
import ctrip.business.districtEx.model.DistrictPictrueItemModel;
import ctrip.business.districtEx.model.SightCommentItemModel;
import ctrip.business.districtEx.model.SightRateItemModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * Comment list screen for a single resource, hosted through GSGenericFragmentActivity and fed page
 * by page from the district sight comment list search request.
 */
public class PoiCmtListFragment extends GSBaseFragment {

    /**
     * Argument keys. start writes only the id, type and global keys, so on that path the name and
     * rate item reads in onCreate come back null: subtitle becomes "" and commentCountModel stays
     * null until the first successful response.
     */
    private static String resIdKey = "KEY_RESID";
    private static String resNameKey = "KEY_RESNAME";
    private static String resTypeKey = "KEY_RESTYPE";
    private static String rateItemKey = "KEY_RATEITEM";
    private static String globalKey = "key_globle";

    /**
     * Built from the first successful response by buildDetailModel; buildTasteText reads its
     * joyType, so it must not run before that response arrives.
     */
    BasePoiDetailModel detailModel;


    /**
     * Read from the arguments; it picks PageCode, the comment type sent with each request, the
     * header cost line and the model subclass in buildDetailModel.
     */
    PoiType poiType;

    /**
     * Replaced by the response's count model on the first success and passed to bindFilterCounts
     * when it is not null.
     */
    CommentItemCountModel commentCountModel;


    TextView subtitleView;

    TextView filterButtonText;
    TextView sortButtonText;
    View filterContainer;

    View sortContainer;
    DropdownPopup filterPopup;
    DropdownPopup sortPopup;
    View allCommentView;
    TextView emptyTipView;

    CtripBottomRefreshListView commentListView;
    FrameLayout4Loading loadingView;

    /**
     * Recreated after each filter or sort change, so the list drops rows from the previous query.
     */
    PoiCmtListAdapter commentAdapter;
    /**
     * 主页面头部
     */
    View headerView;
    /**
     * Hidden while a request runs and shown again in both the failure and success callbacks; it is
     * also handed to the list as its suspended view.
     */
    ViewGroup filterBar;


    //region --------------------------  data     ----------------------------------

    int starFilter = 0;
    /**
     * True until a successful response builds the header. It also decides how a failure looks: an
     * error view on the first load, a dialog and a rollback afterwards. The broadcast receiver
     * sets it back to true so the header is rebuilt.
     */
    boolean isFirstLoad = true;
    /**
     * Set by the filter and sort popups; the success path then clears the old items and installs a
     * new adapter before appending page 1. A failure resets it to false.
     */
    boolean isFilterChanged = false;
    /**
     * Saved just before a filter or sort change resets pageNo to 1, so a failed request can
     * restore the earlier paging position.
     */
    int lastPageNo = 1;
    /**
     * Previous starFilter, restored by onFailure after the header exists.
     */
    int lastStarFilter = 0;
    /**
     * Sent as the last request argument; the sort popup sets it to position + 1, so it ranges from
     * 1 to 3.
     */
    int sortType=1;

    int resourceId = -1;
    private String subtitle = "";
    /**
     * Read from the arguments (0 when absent) and passed through unchanged to the request and to
     * comment validation.
     */
    int globalValue = 0;

    /**
     * Every comment loaded so far, in list order; cleared on a filter change, a broadcast or a
     * fresh reload.
     */
    ArrayList<SightCommentItemModel> commentItems = new ArrayList<SightCommentItemModel>();
    /**
     * One image list per comment that has pictures, so its indices do not line up with
     * commentItems. Example: comments A (no pictures), B and C (pictures) give two entries, with B
     * at 0 and C at 1 recorded in commentPositions.
     */
    ArrayList<ArrayList<ImageInfo>> commentImages = new ArrayList<ArrayList<ImageInfo>>();
    ArrayList<ArrayList<ImageInfo>> headerCommentImages = new ArrayList<ArrayList<ImageInfo>>();
    /**
     * Next page to request. It starts at 1, is reset to 1 by filter, sort and reload, and goes up
     * by one in appendComments while more comments remain.
     */
    int pageNo = 1;
    /**
     * Server total from the latest page, compared with commentItems.size() to decide whether more
     * pages exist.
     */
    int listTotalCount = 0;

    /**
     * Receives the add-comment broadcast registered in onViewCreated.
     */
    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Restarts from page 1 with empty lists. Setting isFirstLoad makes the next success
            // rebuild the header, so new counts and the user's own comment show up.
            pageNo = 1;

            commentItems.clear();
            commentImages.clear();

            PoiCmtListFragment.this.loadingView.setVisibility(View.VISIBLE);
            PoiCmtListFragment.this.emptyTipView.setVisibility(View.GONE);

            isFirstLoad = true;
            // reloadComments also resets starFilter to 0, so the refreshed list is unfiltered.
            reloadComments();

        }
    };
    String[] sortLabels = new String[]{"智能", "日期", "有用"};
    /**
     * Filter rows by position: 0 shows all, and positions 1 to 5 map to star levels 5 down to 1 in
     * showFilterPopup.
     */
    String[] filterLabels = new String[]{"全部", "很好", "较好", "一般", "较差", "很差"};
    /**
     * bindFilterCounts overwrites all six entries in place. The same array instance is handed to
     * filterListAdapter below, so the array is updated rather than replaced.
     */
    private String[] filterCountLabels = new String[]{"1321条", "13条", "1条", "13条", "21条", "1条"};

    /**
     * Three entries, one per sort label, all using the same selector drawable.
     */
    private int[] sortIcons = new int[]{R.drawable.icon_sort_down_selector, R.drawable.icon_sort_down_selector, R.drawable.icon_sort_down_selector};

    private PopWindowListAdapter sortListAdapter = new PopWindowListAdapter(sortLabels, sortIcons);
    private PopWindowListAdapter filterListAdapter = new PopWindowListAdapter(filterLabels, filterCountLabels);
    /**
     * Attached to both containers in bindFilterCounts, which runs after a successful first load
     * that carries a count model, so the popups cannot be opened before that.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops a tap that follows the previous one too quickly, so two popups are not built
            // back to back.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (v == filterContainer) {
                showFilterPopup(v);
            } else if (v == sortContainer) {
                showSortPopup(v);
            }
            assert false;
        }
    };

    /**
     * Remembered popup selections, used to highlight the current row when a popup is opened again.
     */
    int filterIndex = 0;
    int sortIndex = 0;
    /**
     * Set when a request starts and cleared in both callbacks and in the offline dialog's click,
     * so loadComments ignores calls while one is pending.
     */
    boolean isLoading = false;


    /**
     * Maps commentId to its index in commentImages; headerCommentPositions does the same for
     * headerCommentImages.
     */
    SparseIntArray commentPositions = new SparseIntArray();
    SparseIntArray headerCommentPositions = new SparseIntArray();

    //endregion

    public static void start(Activity activity, int resourceId, PoiType poiType, int globalValue) {

        // Bundles only the resource id, type and global value, then opens this fragment in the
        // generic fragment activity.
        Bundle bundle = new Bundle();
        bundle.putInt(resIdKey, resourceId);
        bundle.putSerializable(resTypeKey, poiType);
        bundle.putInt(globalKey, globalValue);
        GSGenericFragmentActivity.start(activity, PoiCmtListFragment.class, bundle);
    }

    /**
     * 筛选
     *
     * @param anchor
     */
    private void showFilterPopup(View anchor) {

        // Dismisses any popup still showing and builds a new one on every call, so the listener
        // and adapter are bound fresh each time.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Fixed menu width of 112 dp converted to pixels for this display.
        int menuWidth = DensityUtil.dipToPixel(displayMetrics, 112);
        filterPopup = new DropdownPopup(getActivity(), menuWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));
        filterPopup.setOffset(-24);
        filterPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the choice and maps it to a star level. Example: tapping position 2 sets
                // starFilter to 4 and requests page 1 with that level.
                filterIndex = position;
                filterButtonText.setText(filterLabels[position]);
                filterPopup.dismiss();
                //记录日志
                ActionLogger.logAction("c_conmments_all");
                // Saves the old level before the switch so onFailure can restore it.
                lastStarFilter = starFilter;

                switch (position) {
                    case 0:
                        ActionLogger.logAction("c_conmments_all_1");
                        starFilter = 0;
                        break;
                    case 1:
                        ActionLogger.logAction("c_conmments_all_2");
                        starFilter = 5;
                        break;
                    case 2:
                        ActionLogger.logAction("c_conmments_all_3");
                        starFilter = 4;
                        break;
                    case 3:
                        ActionLogger.logAction("c_conmments_all_4");
                        starFilter = 3;
                        break;
                    case 4:
                        ActionLogger.logAction("c_conmments_all_5");
                        starFilter = 2;
                        break;
                    case 5:
                        ActionLogger.logAction("c_conmments_all_6");
                        starFilter = 1;
                        break;
                }
                // Marks the query as changed and saves the current page before resetting to 1, so
                // success rebuilds the list and failure can roll back.
                isFilterChanged = true;

                lastPageNo = pageNo;
                pageNo = 1;
                loadComments(pageNo);
            }


        });


        filterPopup.setAnchorView(anchor);
        // Highlights the row picked last time.
        int selectedIndex = filterIndex;
        filterListAdapter.setSelectedIndex(selectedIndex);
        filterPopup.setAdapter(filterListAdapter);
        filterPopup.show();
    }

    private void initTitleBar(View titleBarView) {

        TextView titleTextView = (TextView) titleBarView.findViewById(R.id.title);
        // Kept as a field because createHeaderView and the empty-result path later replace this
        // text with the resource name.
        subtitleView = (TextView) titleBarView.findViewById(R.id.subtitle);
        titleTextView.setText("点评");
        subtitleView.setText(subtitle);

        // Both right buttons are hidden and only the left one gets titleClickListener, so going
        // back is the action taken here.
        titleBarView.findViewById(R.id.common_titleview_btn_right1).setVisibility(View.GONE);
        titleBarView.findViewById(R.id.common_titleview_btn_right2).setVisibility(View.GONE);
        titleBarView.findViewById(R.id.common_titleview_btn_left).setOnClickListener(titleClickListener);

    }

    /**
     * 标题栏点击
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View button) {

            // A detached fragment has no activity, so the click is ignored. The cast below assumes
            // the host is a CtripBaseActivityV2.
            if (getActivity() == null)
                return;

            CtripBaseActivityV2 baseActivity = (CtripBaseActivityV2) getActivity();

            int id = button.getId();
            switch (id) {

                case R.id.common_titleview_btn_left:
                    goBack();
                    break;

                case R.id.common_titleview_btn_right2:
                    baseActivity.goHome(-1);
                    break;

                default:
                    break;
            }
        }
    };

    private SpannableStringBuilder buildCountAndRateText(int cmtCount, String cmtRate) {

        // Example: 120 comments and rate "95" give "共120条游友点评  | 好评率 95%". The span starts at the
        // end of the count part, so only the rate text gets the text_16_ff9913 style.
        String cmtNumStr = "共" + cmtCount + "条游友点评" + " " + " | ";
        String cmtRateStr = "好评率 " + cmtRate + "%";
        SpannableStringBuilder s = new SpannableStringBuilder();

        s.append(cmtNumStr + cmtRateStr);
        s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_16_ff9913), cmtNumStr.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private SpannableStringBuilder buildScoreText(String cmtScore) {


        SpannableStringBuilder s = new SpannableStringBuilder();

        // Example: "4.5" becomes "4.5/5分", seven characters long. The last three, "/5分", get the
        // small grey style and the score before them gets the large style, so the suffix must stay
        // three characters long.
        s.append(cmtScore).append("/5分");
        s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_20_1491c5), 0, s.length() - 3, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_999999), s.length() - 3, s.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    SpannableStringBuilder buildAverageCostText(String cost, boolean isNewRestaurantFlag) {

        SpannableStringBuilder s = new SpannableStringBuilder();
        // The prefix is four characters long, and the spans below split at index 3, so the
        // trailing space is styled with the amount.
        s.append("人均: ");

        // A number of zero or less returns an empty builder, so no cost line appears. A value that
        // does not parse only prints the stack trace and is still shown. Example: "0" gives an
        // empty line; "85" gives the prefix, the RMB symbol and 85.
        try {
            int price = Integer.parseInt(cost);
            if (price <= 0) {
                return new SpannableStringBuilder();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        s.append(StringUtil.getCurrencySymbol("RMB")).append(cost);

        // The flag picks between the 14-size and 12-size style pairs; createHeaderView passes
        // true.
        if (isNewRestaurantFlag) {
            s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_666666), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_14_ff9913), 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_12_666666), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_12_org), 3, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return s;
    }

    private View createHeaderView(BasePoiDetailModel model, DistrictSightCommentListSearchResponse searchResponse) {
        // Builds a new header each time the first page loads; the caller removes any old header
        // before adding this one.
        View headerView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.gs_poi_detail_cmt_head_layout, null);
        TextView judge = (TextView) headerView.findViewById(R.id.head_judge);
        TextView aveCost = (TextView) headerView.findViewById(R.id.head_ave_cost);
        // The cast holds because buildDetailModel creates a RestaurantDetailModel when poiType is
        // RESTAURANT.
        if (poiType == PoiType.RESTAURANT) {
            aveCost.setText(buildAverageCostText(((RestaurantDetailModel) model).price + "", true));
        }
        // The score detail block is hidden when there is no score text or the type is FUNNY.
        if (StringUtil.isEmpty(model.getScoreInfo()) || model.joyType == PoiType.FUNNY) {
            headerView.findViewById(R.id.head_detail).setVisibility(View.GONE);
        } else {
            judge.setText(model.getScoreInfo());
        }


        ((TextView) headerView.findViewById(R.id.spot_comment_num)).setText(buildCountAndRateText(model.commentCount, model.goodCommentRate));
        ((TextView) headerView.findViewById(R.id.ticket_total_score)).setText(buildScoreText(model.commentScore));
        ((RatingBar) headerView.findViewById(R.id.ticket_detail_star)).setRating(RatingBarHelper.getRatingStar(model.commentScore));
        bindRateGrades(headerView, model.sightRatingModel);
        // Replaces the subtitle from the arguments with the name from the response.
        subtitleView.setText(model.name);
        LinearLayout myComment = (LinearLayout) headerView.findViewById(R.id.mycomment_head);
        ListView myCommentList = (ListView) headerView.findViewById(R.id.my_comment);
        // Cleared because a rebuilt header adds image lists for the user's own comments again.
        headerCommentImages.clear();
        ArrayList<SightCommentItemModel> myCommentItems = searchResponse.myCommentList;
        allCommentView = myComment.findViewById(R.id.txt_all);

        // The own-comment block appears only when the user has comments; its "all" label appears
        // only when there are also general comments below it.
        if (myCommentItems.size() != 0) {
            if (!searchResponse.itemList.isEmpty()) {
                allCommentView.setVisibility(View.VISIBLE);
            } else {
                allCommentView.setVisibility(View.GONE);
            }


            // Builds one image list per own comment that has pictures, with the comment text as
            // the description and the user name plus time as the display name, indexed by
            // commentId.
            for (SightCommentItemModel i : myCommentItems) {
                if (i.commentPictruesList.size() != 0) {
                    ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
                    for (DistrictPictrueItemModel j : i.commentPictruesList) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.allPath = j.pictrueUrl;
                        imageInfo.desp = i.commentContent;
                        imageInfo.displayName = i.commentUserName + " " + i.time;
                        images.add(imageInfo);
                    }
                    headerCommentImages.add(images);
                    headerCommentPositions.put(i.commentId, headerCommentImages.size() - 1);
                }


            }
            // The nested ListView inside a list header gets a height computed from its rows, and
            // its container gets 170 px more than that height.
            myCommentList.setAdapter(new MyCommentAdapter(this, myCommentItems));
            setListViewHeightByContent(myCommentList);
            ViewGroup.LayoutParams layoutParams = myComment.getLayoutParams();
            layoutParams.height = myCommentList.getLayoutParams().height + 170;
            myComment.setLayoutParams(layoutParams);
        } else {
            myComment.setVisibility(View.GONE);
        }
        return headerView;
    }

    private void bindRateGrades(View headerView, SightRateItemModel rateModel) {
        CtripCommentGradeView bestGrade = (CtripCommentGradeView) headerView.findViewById(R.id.ticket_detail_best);
        CtripCommentGradeView betterGrade = (CtripCommentGradeView) headerView.findViewById(R.id.ticket_detail_better);
        CtripCommentGradeView generalGrade = (CtripCommentGradeView) headerView.findViewById(R.id.ticket_detail_gernal);
        CtripCommentGradeView badGrade = (CtripCommentGradeView) headerView.findViewById(R.id.ticket_detail_bad);
        CtripCommentGradeView worseGrade = (CtripCommentGradeView) headerView.findViewById(R.id.ticket_detail_worse);
        // Each of the five grade views gets the same string as both its progress and its grade
        // text.
        bindGrade(bestGrade, rateModel.excellent, rateModel.excellent);
        bindGrade(betterGrade, rateModel.veryGood, rateModel.veryGood);
        bindGrade(generalGrade, rateModel.average, rateModel.average);
        bindGrade(badGrade, rateModel.poor, rateModel.poor);
        bindGrade(worseGrade, rateModel.terrible, rateModel.terrible);
    }

    private void bindGrade(CtripCommentGradeView gradeView, String progress, String grade) {
        ProgressBar progressBar = gradeView.getProgressBar();
        // Resizes the bar to 10 dp tall and two-thirds of the screen width; example: a 1080 px
        // screen gives 720 px.
        if (progressBar != null && progressBar.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.height = DensityUtil.dipToPixel(10.0F);
            layoutParams.width = ScreenUtil.getScreenWidth() * 2 / 3;
        }
        // Empty values become "0", so a missing rate shows an empty bar and "0%".
        String progressValue = StringUtil.isEmpty(progress) ? "0" : progress;
        String gradeValue = StringUtil.isEmpty(grade) ? "0" : grade;
        gradeView.setProgressMaxValue(10000);
        gradeView.setProgressValue(progressValue);
        gradeView.setGrade(gradeValue + "%");
    }


    CharSequence buildTasteText(SightCommentItemModel commentItem) {

        // Builds the three sub-score line for one comment, choosing the labels by
        // detailModel.joyType; RESTAURANT and FOOD share one template, and SIGHT matches the
        // default.
        String tasteServiceEnvText = "";
        String template = "";
        switch (detailModel.joyType) {
            case FUNNY:
                template = "景色%s  趣味%s  性价比%s";
                break;
            case RESTAURANT:
            case FOOD:
                template = "口味%s  环境%s  服务%s";
                break;
            case SHOPPING:
                template = "商品%s  环境%s  服务%s";
                break;
            case SIGHT:
                template = "景点%s  趣味%s  性价比%s";
                break;
            default:
                template = "景点%s  趣味%s  性价比%s";
                break;
        }

        // Returns an empty string unless all three scores are non-zero. Example: a restaurant
        // comment with 4, 5 and 3 gives "口味4  环境5  服务3".
        if (commentItem.taste != 0 && commentItem.environment != 0 && commentItem.service != 0) {
            tasteServiceEnvText = String.format(template,
                    commentItem.taste,
                    commentItem.environment,
                    commentItem.service);
        }

        return tasteServiceEnvText;

    }

    private void loadComments(final int pageNo) {


        // The isLoading check makes a second call a no-op while a request is pending, including
        // load-more and filter taps.
        if (Checker.needBreak(this) || isLoading){
            return;
        }

        isLoading = true;
        loadingView.setVisibility(View.VISIBLE);
        emptyTipView.setVisibility(View.GONE);

        // When offline, the flag is released only when the user taps the dialog, so loads stay
        // blocked until then.
        if (Checker.isOffline()) {

            DialogHelper.showNoNetwork(getActivity(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    commentListView.finishLoadMore();
                    commentListView.finishRefresh();

                    isLoading = false;
                }
            });
            //网络失败时加载failed
            commentListView.finishLoadMore();
            commentListView.finishRefresh();

            return;
        }

        // Hidden so the filter and sort buttons cannot be tapped mid-request; both callbacks show
        // it again.
        filterBar.setVisibility(View.GONE);
        // Arguments: resource id, comment type from poiType, star level, 0, page number, empty
        // string, global value and sort type. The parameter pageNo hides the field, so the
        // callback uses PoiCmtListFragment.this.pageNo to reach the field.
        ModuleManager.getTtdSender().sendDistrictSightCommentListSearchRequest(

                new ResponseCallback<DistrictSightCommentListSearchResponse>(PoiCmtListFragment.this, loadingView, pageNo) {

                    @Override
                    public void onFailure(int code, String msg) {
                        isLoading = false;



                        filterBar.setVisibility(View.VISIBLE);

                        // Once the header exists, a failure keeps the current list, shows a dialog
                        // and restores pageNo and starFilter from their saved values. On the first
                        // load it shows the error view, whose refresh button calls
                        // refreshComments.
                        if (isFirstLoad == false) {
                            loadingView.hideLoading();
                            DialogHelper.showInfo(getActivity(), "网络异常,加载失败");
                            commentListView.finishLoadMore();
                            commentListView.finishRefresh();
                            PoiCmtListFragment.this.pageNo = lastPageNo;
                            starFilter = lastStarFilter;
                            isFilterChanged = false;
                        } else {


                            loadingView.showErrorView();

                            commentListView.finishLoadMore();
                            commentListView.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(DistrictSightCommentListSearchResponse response) {
                        isLoading = false;


                        filterBar.setVisibility(View.VISIBLE);
                        // A null response only stops the refresh and load-more indicators; the
                        // lists stay as they were.
                        if (response == null) {

                            commentListView.finishLoadMore();
                            commentListView.finishRefresh();
                            isLoading = false;
                            return;
                        }
                        // Treated as having content when there are general items or own comments;
                        // myCommentList is read without a null check.
                        if ((response.itemList != null && !response.itemList.isEmpty()) || !response.myCommentList.isEmpty()) {

                            // First success: drops a header left from an earlier load, builds the
                            // model and a new header, and fills the filter counts. isFirstLoad is
                            // set false here, before the check below.
                            if (isFirstLoad) {
                                if (commentListView.getHeaderViewsCount() > 0 && headerView != null) {
                                    commentListView.removeHeaderView(headerView);
                                }
                                detailModel = buildDetailModel(response);
                                headerView = createHeaderView(detailModel, response);


                                commentListView.addHeaderView(headerView);
                                commentCountModel = detailModel.rateItem;

                                isFirstLoad = false;
                                if (commentCountModel != null) {
                                    bindFilterCounts(commentCountModel);
                                }

                            }


                            // After a filter or sort change, the old items are discarded and a new
                            // adapter is installed, so the page appended below starts a fresh
                            // list.
                            if (isFilterChanged || isFirstLoad) {


                                commentItems.clear();
                                commentImages.clear();
                                commentAdapter = new PoiCmtListAdapter(PoiCmtListFragment.this);
                                commentListView.setAdapter(commentAdapter);
                                commentListView.finishLoadMore();
                                commentListView.finishRefresh();
                                isFilterChanged = false;
                            }

                        } else if (response.itemList.isEmpty()) {
                            // Noun for the empty tip: the type's name, or a generic place word for
                            // SHOPPING and FUNNY.
                            String keyWord = poiType.name;
                            if (poiType == PoiType.SHOPPING||poiType==PoiType.FUNNY) {
                                keyWord = "地点";
                            }

                            // An empty first page under a star filter shows a no-match tip and
                            // returns before appendComments, so the list is not marked as
                            // finished.
                            if (starFilter != 0 && PoiCmtListFragment.this.pageNo == 1) {
                                loadingView.setVisibility(View.GONE);
                                emptyTipView.setText("没有该星级对应的点评");
                                emptyTipView.setVisibility(View.VISIBLE);
                                commentListView.finishLoadMore();
                                commentListView.finishRefresh();


                                isLoading = false;
                                return;

                            } else {
                                // An empty, unfiltered first page shows the invitation tip. Empty
                                // later pages fall through, and appendComments then marks the list
                                // as having no more.
                                if (PoiCmtListFragment.this.pageNo == 1) {
                                    subtitleView.setText(response.resourceName);
                                    loadingView.setVisibility(View.GONE);
                                    emptyTipView.setText("还没有网友评论过该" + keyWord + "\n点评大转盘，在此处发表首条点评中奖概率+50%");
                                    emptyTipView.setVisibility(View.VISIBLE);

                                    isLoading = false;
                                    return;
                                }
                            }
                        }
                        // allCommentView is found in createHeaderView, so this toggle needs the
                        // header to have been built.
                        appendComments(response.totalCount, response.itemList);
                        if (response.itemList.isEmpty()) {
                            allCommentView.setVisibility(View.GONE);
                        } else {
                            allCommentView.setVisibility(View.VISIBLE);
                        }

                        // With a star filter the header is removed, so the filtered list starts at
                        // its first comment. Clearing the filter adds the header back if it is
                        // missing.
                        if (starFilter != 0) {

                            if (commentListView.getHeaderViewsCount() > 0)
                                commentListView.removeHeaderView(headerView);

                        } else {
                            if (headerView != null && commentListView.getHeaderViewsCount() == 0)
                                commentListView.addHeaderView(headerView);
                        }
                    }
                }, resourceId, poiType.getCmtType(), starFilter, 0, pageNo, "", globalValue, sortType);
    }

    private void appendComments(int totalCount, ArrayList<SightCommentItemModel> newComments) {
        // Stores the server total for the paging check below.
        listTotalCount = totalCount;
        commentItems.addAll(newComments);
        for (SightCommentItemModel i : newComments) {
            // Same image building as the header, but into commentImages and commentPositions.
            if (i.commentPictruesList.size() != 0) {
                ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
                for (DistrictPictrueItemModel j : i.commentPictruesList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.allPath = j.pictrueUrl;
                    imageInfo.desp = i.commentContent;
                    imageInfo.displayName = i.commentUserName + " " + i.time;
                    images.add(imageInfo);
                }
                commentImages.add(images);
                commentPositions.put(i.commentId, commentImages.size() - 1);
            }


        }
        // Paging continues only while the server total exceeds the held count and this page was
        // non-empty. The empty-page test stops paging when the total is larger than what arrives.
        // Example with 10 per page and a total of 25: after pages one and two the held count is
        // below 25, so pageNo advances; after page three it is 25, and showNoMore runs.
        if (listTotalCount > commentItems.size() && newComments.size() != 0) {
            this.pageNo++;
            commentListView.finishLoadMore();
            commentListView.finishRefresh();
            updateCommentList();
        } else {
            commentListView.showNoMore();
            commentAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments are optional; without them resourceId stays -1 and globalValue stays 0.
        Bundle args = getArguments();
        if (args != null) {
            this.resourceId = args.getInt(resIdKey, -1);
            this.poiType = (PoiType) args.getSerializable(resTypeKey);
            this.subtitle = args.getString(resNameKey);
            commentCountModel = (CommentItemCountModel) args.getSerializable(rateItemKey);
            globalValue = args.getInt(globalKey, 0);
            if (subtitle == null)
                subtitle = "";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver registered here is unregistered in onDestroyView. The registration uses the
        // host context from getHostContext, and both calls must use the same
        // LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GSCommentDetail.ACTION_ADD_CMT_BROADCAST);
        android.support.v4.content.LocalBroadcastManager.getInstance(getHostContext()).registerReceiver(commentReceiver, intentFilter);

        // First load; the item list is empty at this point, so this becomes a full reload from
        // page 1.
        refreshComments();

    }


    @Override
    public View createContentView(View mainView, ViewGroup container, Bundle savedInstanceState) {

        // Page code chosen per type for the base fragment; types not listed keep the inherited
        // value.
        if (poiType == PoiType.RESTAURANT)
            PageCode = "restaurantdetail_comments";

        else if (poiType == PoiType.SIGHT)
            PageCode = "sort_comments";

        else if (poiType == PoiType.SHOPPING)
            PageCode = "shopping_comments";

        else if (poiType == PoiType.FUNNY)
            PageCode = "entertainment_comments";

        else if (poiType == PoiType.AIRPORT)
            PageCode = "airport_details_comments";

        else if (poiType == PoiType.SHIP)
            PageCode = "port_details_comments";

        else if (poiType == PoiType.TRAIN)
            PageCode = "railway_details_comments";

        else if (poiType == PoiType.BUS)
            PageCode = "bus_details_comments";

        View contentView = getInflater().inflate(R.layout.gs_poi_detail_comments_layout, null);

        commentListView = (CtripBottomRefreshListView) contentView.findViewById(R.id.scenic_spots_comments_listview);
        loadingView = (FrameLayout4Loading) contentView.findViewById(R.id.partlayout);
        emptyTipView = (TextView) contentView.findViewById(R.id.empty_tip);
        filterBar = (ViewGroup) contentView.findViewById(R.id.filterbar);

        // The filter bar is given to the list as its suspended view, together with the value 38.
        commentListView.setSuspendView(filterBar, 38);

        initTitleBar(contentView.findViewById(R.id.ticket_cmt_titlebar));

        View rightBtnView = contentView.findViewById(R.id.rigthBtnView);


        ((FrameLayout) rightBtnView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The double-click guard stops two login or validation flows from starting.
                if (!ClickUtil.isFastDoubleClick()) {

                    ActionLogger.logAction("c_comments_write");
                    startWriteComment();
                }
            }
        });


        // Refresh button on the loading view's error state, shown after a failed first load.
        loadingView.setRefreashClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshComments();
            }
        });

        commentListView.setPromptText("没有更多结果了");
        commentListView.setLoadingText("加载中...");
        // Installs an empty adapter up front so the list has one before any data arrives.
        commentAdapter = new PoiCmtListAdapter(PoiCmtListFragment.this);
        commentListView.setAdapter(commentAdapter);


        return contentView;
    }

    /**
     * 写评论
     */
    final void startWriteComment() {


        // Users who are not logged in as members go through login first. After RESULT_OK,
        // validation is posted with a 500 ms delay; any other result does nothing.
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {

            LoginHelper.startLogin(getActivity(), new ActivityStarter.OnActivityResultCallback() {

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                GSCommentDetail.validateComment(PoiCmtListFragment.this, resourceId, poiType.suggestResourceType, "", "", globalValue);
                            }
                        }, 500);
                    }
                }
            });
        } else {
            GSCommentDetail.validateComment(PoiCmtListFragment.this, resourceId, poiType.suggestResourceType, "", "", globalValue);
        }
    }

    /**
     * 智能化排序
     *
     * @param anchor
     */
    final void showSortPopup(View anchor) {
        // Built the same way as the filter popup, with the same width, background and offset.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int menuWidth = DensityUtil.dipToPixel(displayMetrics, 112);
        sortPopup = new DropdownPopup(getActivity(), menuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));
        sortPopup.setOffset(-24);
        sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录日志
                switch (position) {
                    case 0:
                        ActionLogger.logAction("c_conmments_rank_default");
                        break;
                    case 1:
                        ActionLogger.logAction("c_conmments_rank_time");
                        break;
                    case 2:
                        ActionLogger.logAction("c_conmments_rank_helpful");
                        break;
                }


                // Records the choice and maps it to the request's sort type. Example: the third
                // row, position 2, sends sortType 3. starFilter is left as it was, so the current
                // star filter still applies.
                sortIndex = position;
                sortButtonText.setText(sortLabels[position]);
                sortPopup.dismiss();
                sortType=position+1;
                isFilterChanged = true;
                lastPageNo = pageNo;
                pageNo = 1;
                loadComments(pageNo);
            }
        });
        sortPopup.setAnchorView(anchor);
        int selectedIndex = sortIndex;
        sortListAdapter.setSelectedIndex(selectedIndex);
        sortPopup.setAdapter(sortListAdapter);
        sortPopup.show();
    }

    final void refreshComments() {

        //说明还没有第一次加载
        if (commentItems.size() == 0) {
            pageNo = 1;
            commentItems.clear();
            commentImages.clear();
            reloadComments();
        } else {
            loadComments(pageNo);
        }
    }

    final void reloadComments() {

        // Shows the loading state and clears the star level before requesting; the filter button
        // label and filterIndex are left as they were.
        loadingView.showLoading();
        starFilter = 0;
        loadComments(this.pageNo);
    }

    BasePoiDetailModel buildDetailModel(DistrictSightCommentListSearchResponse response) {

        // Creates the model subclass for the type and copies score1 to score3 into its three
        // sub-scores. FUNNY and DEST share the disporting model; any other type gets the base
        // model with no sub-scores.
        switch (poiType) {
            case RESTAURANT:
                detailModel = new RestaurantDetailModel();
                ((RestaurantDetailModel) detailModel).price = response.averagePrice;
                ((RestaurantDetailModel) detailModel).taste = response.subScoreModel.score1;
                ((RestaurantDetailModel) detailModel).environment = response.subScoreModel.score2;
                ((RestaurantDetailModel) detailModel).service = response.subScoreModel.score3;
                break;
            case SIGHT:
                detailModel = new SightDetailModel();
                ((SightDetailModel) detailModel).sceneScore = response.subScoreModel.score1;
                ((SightDetailModel) detailModel).interestScore = response.subScoreModel.score2;
                ((SightDetailModel) detailModel).priceScore = response.subScoreModel.score3;
                break;
            case SHOPPING:
                detailModel = new ShoppingDetailModel();
                ((ShoppingDetailModel) detailModel).goodsScore = response.subScoreModel.score1;
                ((ShoppingDetailModel) detailModel).environmentScore = response.subScoreModel.score2;
                ((ShoppingDetailModel) detailModel).serviceScore = response.subScoreModel.score3;
                break;

            case FUNNY:
            case DEST:
                detailModel = new DisportingDetailModel();
                ((DisportingDetailModel) detailModel).sceneScore = response.subScoreModel.score1;
                ((DisportingDetailModel) detailModel).interestScore = response.subScoreModel.score2;
                ((DisportingDetailModel) detailModel).priceScore = response.subScoreModel.score3;
                break;
            default:
                detailModel = new BasePoiDetailModel();
                break;

        }

        // Fields common to every type. rateItem is later taken as commentCountModel and used for
        // the filter counts.
        detailModel.commentCount = response.totalCount;
        detailModel.goodCommentRate = response.goodCommentRate;
        detailModel.commentScore = response.commentScore;
        detailModel.commentScore = response.commentScore;

        detailModel.sightRatingModel = response.rateItemModel;
        detailModel.name = response.resourceName;
        detailModel.joyType = poiType;
        detailModel.rateItem = response.commentItemCountModel;

        return detailModel;
    }

    public void setListViewHeightByContent(ListView listView) {
        // A list with no adapter keeps its current height.
        ListAdapter mListAdapter = listView.getAdapter();
        if (mListAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Uses the list's own width once it is laid out, and otherwise falls back to the outer
        // comment list's width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth() : commentListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            // Inflates and measures every row so the nested list can be sized to show all rows
            // without scrolling.
            View listItem = mListAdapter.getView(i, null, listView);
            listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ExTextView textView = (ExTextView) listItem.findViewById(R.id.comment_content);
            // Adds (lines - 1) extra line heights for the comment text. Example: a 200 px row with
            // 3 lines of 40 px gives 200 + 120 - 40 = 280. Each row must contain an ExTextView
            // with id comment_content.
            int dif = listItem.getMeasuredHeight() + (textView.getLineCount() * textView.getLineHeight()) - textView.getLineHeight();
            totalHeight += dif;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a 10 px margin to the summed row heights.
        params.height = totalHeight + 10;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    void bindFilterCounts(CommentItemCountModel model) {


        // Looks up the buttons here rather than in createContentView, so sortButtonText and
        // filterButtonText stay null until this runs. The popups assume they are set.
        filterButtonText = (TextView) filterBar.findViewById(R.id.tvFilterButton);
        sortButtonText = (TextView) filterBar.findViewById(R.id.tvSortButton);

        filterButtonText.setTextColor(0xff1491c5);
        Drawable drawableLeft = getResources().getDrawable(
                R.drawable.icon_filterfull);
        filterButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawableLeft, null);

        // Index 0 is the overall count from the model; indices 1 to 5 are the five- to one-star
        // counts, in the same order as filterLabels. Example: fiveStarCount 40 gives "40条".
        if (detailModel != null)
            filterCountLabels[0] = detailModel.commentCount + "条";
        else
            filterCountLabels[0] = "0条";
        filterCountLabels[1] = model.fiveStarCount + "条";
        filterCountLabels[2] = model.fourStarCount + "条";
        filterCountLabels[3] = model.threeStarCount + "条";
        filterCountLabels[4] = model.twoStarCount + "条";
        filterCountLabels[5] = model.oneStarCount + "条";
        filterContainer = filterBar.findViewById(R.id.llFilterButtonContainer);
        sortContainer = filterBar.findViewById(R.id.llSortButtonContainer);
        filterContainer.setOnClickListener(filterClickListener);
        sortContainer.setOnClickListener(filterClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // When offline at creation time, the page still builds its view; the dialog's button
        // closes the page.
        if (Checker.isOffline()) {

            DialogHelper.showNoNetwork(getActivity(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ActivityStyleHelper.closePage(PoiCmtListFragment.this);
                }
            });
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void updateCommentList(){
        // With no items, the loading view shows its no-data state and no load-more listener is
        // installed.
        if(commentItems.isEmpty()){
            loadingView.showNoData();
            return;
        }
        // Load-more requests the current pageNo, which appendComments has already moved past the
        // last page received.
        commentListView.setOnLoadMoreListener(new LoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				loadComments(pageNo);
				
			}
		});
		// Falls back to creating an adapter if none exists; otherwise it refreshes the current
		// one.
		if (commentAdapter == null) {
			commentAdapter = new PoiCmtListAdapter(this);
			commentListView.setAdapter(commentAdapter);
		} else
			commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onViewCreated, so a recreated view does not leave a
        // second receiver registered.
        android.support.v4.content.LocalBroadcastManager.getInstance(getHostContext()).unregisterReceiver(commentReceiver);
    }
}
