/*
 * Shows the user's followed flights as one pager page per model in the shared cache bean's
 * focusFlightModelList, or, when that list is null or empty, a panel with a background image and a
 * download prompt. initViews inflates the layout and starts loader 103, whose work decodes the
 * background bitmap into a field that onLoadFinished sizes and displays. onResume consumes any
 * pending reload, resolves a requested flight through checkTimeoutFlight, then calls
 * refreshOnShow, which does a delayed full rebuild through reloadFocusViews the first time and a
 * synchronous rebuild through refreshOnResume and createFocusViews afterwards. Both rebuild paths
 * send any request stored in cacheBean.mSenderResultModel once, and their callbacks clear the
 * per-page processing flags and redraw the current page. currentIndex and focusItems are shared by
 * the pager listener, the request callbacks and the dialog button routing.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.task.BoardLoaderTask;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.view.flight.showboard.adapter.FocusFlightPagerAdapter;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.common.FocusFlightManager;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.util.AirPortInfoUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightBoardCacheBean;

import java.util.ArrayList;

public class CtripBoardFragment extends CtripBoardBaseFragment implements LoaderManager.LoaderCallbacks<Object>,
        View.OnClickListener, DialogButtonListener, DialogButtonListener2
{
    /**
     * Root of the inflated board layout; the other view fields are looked up inside it in
     * initViews.
     */
    private View contentView;
    private ImageView noAttentionImage;
    /**
     * Filled by loadBackgroundBitmap during the loader's work, shown in onLoadFinished, and
     * recycled and set to null by releaseBitmap and onDestroyView.
     */
    private Bitmap backgroundBitmap;
    private CtripTextView downloadTextView;
    //关注航班
    private LinearLayout attentionLayout;
    /**
     * Shown instead of attentionLayout whenever there are no followed flights; the two layouts are
     * always toggled together.
     */
    private LinearLayout noAttentionLayout;
    /**
     * Holds one page per entry of focusItems; its adapter is set to null when the list is empty.
     */
    ViewPager viewPager;

    FocusFlightPagerAdapter focusPagerAdapter;
    CtripPageIndicator pageIndicator;
    /**
     * Index of the page on screen. checkTimeoutFlight sets it, the rebuild methods clamp it to the
     * last page, the pager listener updates it on swipes, and dialog button clicks are routed to
     * the page at this index.
     */
    int currentIndex;
    /**
     * Created in either onFail callback and closed two seconds later through dismissHandler.
     */
    AlertDialog refreshErrorDialog;
    /**
     * Tag of the single-button dialog shown by checkTimeoutFlight when a requested flight is no
     * longer followed.
     */
    private final String dialogOutTimeTag = "tag_dialog_outTime";
    /**
     * Tag of the confirm dialog opened from the download link; onPositiveBtnClick compares against
     * it to tell this dialog apart from page dialogs.
     */
    private final String dialogDownloadTag = "tag_dialog_download";
    /**
     * Page views in the same order as cacheBean.focusFlightModelList, so index i of this list
     * belongs to model i; both request callbacks rely on that pairing.
     */
    ArrayList<ShowBoardAttentionView> focusItems = new ArrayList<ShowBoardAttentionView>();
    /**
     * Posts the delayed showNoAttention call when the list is empty.
     */
    private Handler handler = new Handler();
    /**
     * Set to currentIndex at each rebuild and reset to -1 when the current page's model was in
     * needRefreshList; pages read it through getPendingIndex.
     */
    int pendingIndex = -1;
    /**
     * Consumed once in onResume, which resets it to false whether or not a reload ran.
     */
    private boolean needsReload = false;
    private boolean pendingRefresh = false;
    private boolean dataLoaded = false;
    /**
     * Handles only message code 2, which both onFail callbacks post with a 2000 ms delay, so the
     * refresh error dialog closes on its own after two seconds if still showing.
     */
    Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (refreshErrorDialog != null && refreshErrorDialog.isShowing()) {
                        refreshErrorDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Reports true only when the package manager returns a launch intent for the package; any
     * exception, including a missing activity, gives false.
     */
    private boolean isPackageInstalled(String packagename)
    {
        boolean installed = false;
        try
        {
            PackageManager pm = getActivity().getPackageManager();
            if (pm.getLaunchIntentForPackage(packagename) != null)
            {
                installed = true;
            }
        }
        catch (Exception e)
        {
            installed = false;
        }

        return installed;
    }

    /**
     * Opens the URL with an ACTION_VIEW intent and returns false instead of throwing when starting
     * the activity fails, for example when no app handles the URL.
     */
    private boolean openUrl(String url)
    {
        boolean success = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try
        {
            startActivity(intent);
        }
        catch (Exception e)
        {
            success = false;
        }
        return success;
    }

    /**
     * Callback for the request that reloadFocusViews sends; both outcomes stop the per-page
     * processing state and redraw the current page.
     */
    ServerInterface refreshSendCallback = new ServerInterface()
    {

        @Override
        public void onStart(SenderResultModel senderResultModel)
        {
        }

        public void onBusinessResult(String resultType,
                                     ResponseModel responseModel)
        {
        }

        @Override
        public void onSuccess(String resultType, ResponseModel responseModel, boolean isFromCache)
        {
            // Nothing is updated when the cache or its list is missing.
            if (cacheBean == null || cacheBean.focusFlightModelList == null || focusItems == null)
            {
                return;
            }
            // Walks the models but stops at the first index that has no page yet, so a list longer
            // than focusItems updates only the built pages.
            for (int i = 0; i < cacheBean.focusFlightModelList.size(); i++)
            {
                if (focusItems.size() > i)
                {
                    focusItems.get(i).setIsNeedProcess(false);
                    if (i == currentIndex)
                    {
                        focusItems.get(i).showFocusFlight();
                    }
                }
                else
                {
                    break;
                }
            }
        }

        @Override
        public void onFail(String resultType, ResponseModel responseModel, boolean isFromCache)
        {
            LogUtil.e("***businessSendFail");
            // Bounded by both list sizes, so only indexes that have both a model and a page are
            // touched.
            for (int i = 0; i < cacheBean.focusFlightModelList.size() && i < focusItems.size(); i++)
            {
                focusItems.get(i).setIsNeedProcess(false);
                if (i == currentIndex)
                {
                    focusItems.get(i).showFocusFlight();
                }
            }

            // The error dialog appears only while the host is FlightInquireActivity and reports
            // its dynamic tab as ready; in any other host the failure is only logged.
            if (getActivity() != null && getActivity() instanceof FlightInquireActivity
                    && ((FlightInquireActivity) getActivity()).isDynamicTabReady())
            {
                refreshErrorDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.showboard_refresh_error).create();
                refreshErrorDialog.show();
                Message message = new Message();
                message.what = 2;
                // Code 2 is the only code dismissHandler acts on; after 2000 ms it closes
                // refreshErrorDialog.
                dismissHandler.sendEmptyMessageDelayed(message.what, 2000);
            }
        }
    };

    /**
     * Callback for the request that createFocusViews sends.
     */
    private ServerInterface attentionSendCallback = new ServerInterface()
    {

        @Override
        public void onStart(SenderResultModel senderResultModel)
        {
        }

        public void onBusinessResult(String resultType,
                                     ResponseModel responseModel)
        {
        }

        @Override
        public void onSuccess(String resultType, ResponseModel responseModel, boolean isFromCache)
        {
            // Requires the page list and model list to be the same length; with a mismatch the
            // pages are left as they are.
            if (cacheBean == null || cacheBean.focusFlightModelList == null || focusItems == null
                    || cacheBean.focusFlightModelList.size() != focusItems.size())
            {
                return;
            }
            for (int i = 0; i < focusItems.size(); i++)
            {
                focusItems.get(i).setIsNeedProcess(false);
                if (i == currentIndex)
                {
                    focusItems.get(i).showFocusFlight();
                }
            }
        }

        @Override
        public void onFail(String resultType, ResponseModel responseModel, boolean isFromCache)
        {
            LogUtil.e("***businessSendFail");
            // Pages are updated only when the sizes match, but the error dialog below is shown in
            // either case, with no check of the host activity.
            if (cacheBean.focusFlightModelList.size() == focusItems.size())
            {
                for (int i = 0; i < focusItems.size(); i++)
                {
                    focusItems.get(i).setIsNeedProcess(false);
                    if (i == currentIndex)
                    {
                        focusItems.get(i).showFocusFlight();
                    }
                }
            }

            refreshErrorDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.showboard_refresh_error).create();
            refreshErrorDialog.show();
            Message message = new Message();
            message.what = 2;
            dismissHandler.sendEmptyMessageDelayed(message.what, 2000);
        }
    };

    /**
     * 加载背景图
     */
    final void loadBackgroundBitmap()
    {
        // Target height follows the width: ldpi uses the ratio 208/240 and every other density
        // 660/640. For example a 480 px width at ldpi gives 480*208/240 = 416, and a 1080 px width
        // at any other density gives 712800/640 = 1113.75, cast to 1113.
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;

        if (densityDpi == DisplayMetrics.DENSITY_MEDIUM)
        {
            //mdpi
            screenHeight = (int) (screenWidth * 660 / 640f);
        }
        else if (densityDpi < DisplayMetrics.DENSITY_HIGH)
        {
            if (densityDpi == DisplayMetrics.DENSITY_LOW)
            {
                //ldpi
                screenHeight = (int) (screenWidth * 208 / 240f);
            }
            else
            {
                screenHeight = (int) (screenWidth * 660 / 640f);
            }
        }

        else
        {
            screenHeight = (int) (screenWidth * 660 / 640f);
        }

        // The decoded bitmap is stored only in the field; onLoadFinished sizes the image view with
        // the same formula and displays it.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.outHeight = screenHeight;
        opt.outWidth = screenWidth;
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_flight_board_notconcern, opt);
    }

    /**
     * Builds the board content inside the base class's contentContainer and starts loading the
     * background image.
     */
    @Override
    protected void initViews()
    {
        super.initViews();
        PageCode = "flight_board_attention";
        if (getActivity() != null)
        {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.show_board_content_layout, contentContainer,
                    true);
            attentionLayout = (LinearLayout) contentView.findViewById(R.id.attention_content);
            viewPager = (ViewPager) contentView.findViewById(R.id.showboard_attention_viewpager);
            // 设置Margin
            float pageMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, getResources()
                            .getDisplayMetrics());
            viewPager.setPageMargin((int) pageMargin);

            pageIndicator = (CtripPageIndicator) contentView.findViewById(R.id.showboard_attention_page);

            noAttentionLayout = (LinearLayout) contentView.findViewById(R.id.showboard_noattention_layout);
            downloadTextView = (CtripTextView) noAttentionLayout.findViewById(R.id.showboard_noattention_download);
            downloadTextView.setOnClickListener(this);
            noAttentionImage = (ImageView) noAttentionLayout.findViewById(R.id.showboard_noattention_image);
            // forceLoad makes loader 103 start its work right away; the bitmap it decodes is
            // applied in onLoadFinished.
            getLoaderManager().initLoader(103, null, this).forceLoad();
        }
        // Marks the fragment so the next refreshOnShow does a full reloadFocusViews instead of a
        // plain refresh.
        pendingFirstLoad = true;
    }

    /**
     * Read in onResume, where it triggers reloadData only if the focus tab is selected.
     */
    public void setNeedsReload(boolean flag)
    {
        needsReload = flag;
    }

    public void setPendingIndex(int index)
    {
        pendingIndex = index;
    }

    public void setPendingRefresh(boolean flag)
    {
        pendingRefresh = flag;
    }

    /**
     * Synchronous refresh used after the first showing: decides from the cached list whether any
     * flight is followed, starts or stops FocusFlightManager to match, and either rebuilds the
     * pages at once or switches to the empty panel.
     */
    @Override
    public void refreshOnResume()
    {
        super.refreshOnResume();
        if (cacheBean.focusFlightModelList == null || cacheBean.focusFlightModelList.size() == 0)
        {
            hasFocusFlights = false;
            FocusFlightManager.getInstance().stopFocus();
        }
        else
        {
            hasFocusFlights = true;
            FocusFlightManager.getInstance().startFocus();
        }
        if (hasFocusFlights)
        {
            attentionLayout.setVisibility(View.VISIBLE);
            noAttentionLayout.setVisibility(View.GONE);

            // The tip is visible only while the focus tab is selected.
            if (this.isFocusTabSelected())
            {
                tipView.setVisibility(View.VISIBLE);
            }
            else
            {
                tipView.setVisibility(View.GONE);
            }

            // Called only when the list is non-empty, so the clamping in createFocusViews never
            // drives currentIndex below zero here.
            createFocusViews();
        }
        else
        {
            // The empty panel's showNoAttention runs 300 ms later, while the adapter is cleared
            // and the layouts swapped immediately.
            handler.postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    showNoAttention();
                }
            }, 300);
            viewPager.setAdapter(null);
            attentionLayout.setVisibility(View.GONE);
            noAttentionLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Supplies the body of custom dialogs by tag; only "tag_dialog_perFlight", the tag used by
     * showPerFlightDialog, gets a view, and every other tag gets null.
     */
    @Override
    public View getCustomerView(String tag)
    {
        View contentView = null;
        if (!StringUtil.isEmpty(tag) && tag.equals("tag_dialog_perFlight"))
        {
            contentView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(
                    R.layout.hotel_notice_info_layout, null);
            TextView titleText = (TextView) contentView.findViewById(R.id.titel_text);
            titleText.setText(CtripBaseApplication.getInstance().getString(R.string.showboard_perflight_info));
            ((TextView) contentView.findViewById(R.id.content_text)).setText(R.string.showboard_forward_info);
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        return contentView;
    }

    /**
     * Full rebuild used on the first showing: same visibility and focus-manager logic as
     * refreshOnResume, but the pages are built in a runnable posted 100 ms later and any stored
     * request is sent with refreshSendCallback.
     */
    @Override
    public void reloadFocusViews()
    {
        if (getActivity() == null)
        {
            return;
        }
        if (cacheBean.focusFlightModelList == null || cacheBean.focusFlightModelList.size() == 0)
        {
            hasFocusFlights = false;
            FocusFlightManager.getInstance().stopFocus();
        }
        else
        {
            hasFocusFlights = true;
            FocusFlightManager.getInstance().startFocus();
        }

        if (hasFocusFlights)
        {
            attentionLayout.setVisibility(View.VISIBLE);
            noAttentionLayout.setVisibility(View.GONE);

            if (this.isFocusTabSelected())
            {
                tipView.setVisibility(View.VISIBLE);
            }
            else
            {
                tipView.setVisibility(View.GONE);
            }

            cacheBean = FlightBoardCacheBean.getInstance();
            ArrayList<FocusFlightModel> focusFlightModelList = cacheBean.focusFlightModelList;

            // Keeps the selection on an existing page; for example currentIndex 3 with two models
            // becomes 1.
            if (currentIndex >= focusFlightModelList.size())
            {
                currentIndex = focusFlightModelList.size() - 1;
            }
            pendingIndex = currentIndex;
            // Pages are cleared now but rebuilt only when the runnable runs, so focusItems stays
            // empty for those 100 ms.
            focusItems.clear();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    // The fragment can lose its activity during the delay, in which case nothing
                    // is built.
                    if (getActivity() == null)
                    {
                        return;
                    }
                    ArrayList<FocusFlightModel> focusFlightModelList = cacheBean.focusFlightModelList;
                    if (focusFlightModelList != null && focusFlightModelList.size() != 0)
                    {
                        int len = focusFlightModelList.size();
                        for (int i = 0; i < len; i++)
                        {
                            ShowBoardAttentionView view = new ShowBoardAttentionView(getActivity(), i, CtripBoardFragment.this);
                            focusItems.add(view);
                            view.setIsNeedProcess(false);
                            //若此model的index更新过数据，更新其显示视图
                            if (cacheBean.needRefreshList.indexOf(focusFlightModelList.get(i)) >= 0)
                            {
                                // A model present in needRefreshList marks its page for
                                // processing; if that page is the current one, pendingIndex
                                // becomes -1.
                                view.setIsNeedProcess(true);
                                if (i == currentIndex)
                                {
                                    pendingIndex = -1;
                                }
                            }
                            view.tryShowFocusFlight();
                        }
                        // Cleared after every model has been checked, so each refresh mark is used
                        // by one rebuild only.
                        cacheBean.needRefreshList.clear();
                        // Page count is set only when there are models; with an empty list the
                        // indicator keeps its previous count.
                        pageIndicator.setPageCount(focusFlightModelList.size());
                    }

                    focusPagerAdapter = new FocusFlightPagerAdapter(getActivity(), focusItems);
                    viewPager.setAdapter(focusPagerAdapter);
                    viewPager.setOnPageChangeListener(pageChangeListener);
                    viewPager.setCurrentItem(currentIndex);
                    pageIndicator.setCurrentPage(currentIndex);
                    LogUtil.d("djy_creatFirstView_nCurrentPage" + currentIndex);

                    // A stored request is sent without a loading view and then cleared, so later
                    // rebuilds do not send it again.
                    if (cacheBean.mSenderResultModel != null)
                    {
                        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                                cacheBean.mSenderResultModel);
                        builder.setCancelable(true).setShowLoading(false).setBackable(false);
                        CtripBussinessExchangeModel model = builder.create();
                        model.setServerInterface(refreshSendCallback);
                        ExchangeSender.send(model, CtripBoardFragment.this, (CtripBaseActivityV2) getActivity());
                        cacheBean.mSenderResultModel = null;
                    }
                }
            }, 100);

        }
        else
        {
            handler.postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    showNoAttention();
                }
            }, 300);
            viewPager.setAdapter(null);
            attentionLayout.setVisibility(View.GONE);
            noAttentionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 首次显示时完整加载关注航班，之后只做刷新
     */
    public void refreshOnShow()
    {
        // pendingFirstLoad is set by initViews, so only the first showing after the views are
        // built takes the full reload.
        if (pendingFirstLoad)
        {
            reloadFocusViews();
            pendingFirstLoad = false;
        }
        else
        {
            refreshOnResume();
        }
    }

    /**
     * Resolves cacheBean.indexFocusModel, a flight to be brought to the front, into currentIndex,
     * and consumes it by setting it to null.
     */
    public void checkTimeoutFlight()
    {
        if (cacheBean == null)
            cacheBean = FlightBoardCacheBean.getInstance();
        FocusFlightModel indexFocusModel = cacheBean.indexFocusModel;
        if (indexFocusModel != null)
        {
            int focusIndex = -1;
            if (indexFocusModel != null)
            {
                // indexOf finds the model in the followed list; -1 means it is no longer followed.
                focusIndex = cacheBean.focusFlightModelList.indexOf(indexFocusModel);
                cacheBean.indexFocusModel = null;
                //-1 代表没找到，即已超时
                if (focusIndex == -1)
                {
                    FlightFullVarItemModel model = indexFocusModel.flightVarModel;
                    if (model != null)
                    {
                        String flightNo = model.flightNo;
                        String companyName = model.airlineName;
                        // The dialog text joins airline name, flight number and departure city
                        // name, and passes the arrival city name separately to the format string.
                        String flightInfoNo = companyName + flightNo;

                        String flightInfoDepart = AirPortInfoUtil.getInstance().getCityNameToShowByCode(
                                model.departAirportCode);
                        String companyInfoNo = flightInfoNo + flightInfoDepart;
                        String flightInfoArr = AirPortInfoUtil.getInstance().getCityNameToShowByCode(
                                model.arriveAirportCode);


                        Resources res = CtripBaseApplication.getInstance().getBaseContext().getResources();
                        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, dialogOutTimeTag);
                        builder.setDialogTitle(res.getString(R.string.title_alert))
                                .setDialogContext(res.getString(R.string.showboard_flight_timeout,
                                        companyInfoNo, flightInfoArr))
                                .setSingleText(res.getString(R.string.ok)).setBackable(true).setSpaceable(true);
                        CtripDialogExchangeModel exchangeModel = builder.creat();
                        if (getFragmentManager() != null)
                        {
                            DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModel, this, null);
                        }
                    }
                }
            }
            // Found at index 2 gives currentIndex 2; not found gives 0. Without a requested model
            // currentIndex is left unchanged.
            currentIndex = focusIndex == -1 ? 0 : focusIndex;
        }
    }

    /**
     * Synchronous rebuild: clamps currentIndex, creates one ShowBoardAttentionView per model,
     * applies and clears the refresh marks, installs a new adapter, and sends any stored request
     * with attentionSendCallback.
     */
    public void createFocusViews()
    {
        if (getActivity() == null)
        {
            return;
        }
        cacheBean = FlightBoardCacheBean.getInstance();
        final ArrayList<FocusFlightModel> focusFlightModelList = cacheBean.focusFlightModelList;

        // With an empty list this would set currentIndex to -1; refreshOnResume calls this method
        // only when the list is non-empty.
        if (focusFlightModelList != null && currentIndex >= focusFlightModelList.size())
        {
            currentIndex = focusFlightModelList.size() - 1;
        }
        pendingIndex = currentIndex;
        focusItems.clear();
        if (focusFlightModelList != null && focusFlightModelList.size() != 0)
        {

            int len = focusFlightModelList.size();
            for (int i = 0; i < len; i++)
            {
                ShowBoardAttentionView view =
                        new ShowBoardAttentionView(getActivity(), i, CtripBoardFragment.this);
                focusItems.add(view);
                // Every page starts unflagged; only models in needRefreshList are flagged for
                // processing.
                view.setIsNeedProcess(false);
                //若此model的index更新过数据，更新其显示视图
                if (cacheBean.needRefreshList.indexOf(focusFlightModelList.get(i)) >= 0)
                {
                    view.setIsNeedProcess(true);
                    if (i == currentIndex)
                    {
                        pendingIndex = -1;
                    }
                }
                view.tryShowFocusFlight();
            }
            cacheBean.needRefreshList.clear();
        }

        focusPagerAdapter = new FocusFlightPagerAdapter(getActivity(), focusItems);
        viewPager.setAdapter(focusPagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Page count comes from focusItems, which is empty when the list is null or empty.
        pageIndicator.setPageCount(focusItems.size());
        viewPager.setCurrentItem(currentIndex);
        pageIndicator.setCurrentPage(currentIndex);
        LogUtil.d("djy_creatFocusViews_nCurrentPage" + currentIndex);

        // The stored request is sent once and then cleared from the cache.
        if (cacheBean.mSenderResultModel != null)
        {
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                    cacheBean.mSenderResultModel);
            builder.setShowLoading(false).setCancelable(true).setBackable(false);
            CtripBussinessExchangeModel model = builder.create();
            model.setServerInterface(attentionSendCallback);
            ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
            cacheBean.mSenderResultModel = null;
        }
    }

    /**
     * Returns the live list, so callers see later rebuilds and clears.
     */
    public ArrayList<ShowBoardAttentionView> getFocusItems()
    {
        return focusItems;
    }

    public ViewPager getViewPager()
    {
        return viewPager;
    }

    /**
     * Detaches the bitmap from the image view before recycling it, because drawing a recycled
     * bitmap fails; recycling is skipped when the bitmap is already recycled.
     */
    public void releaseBitmap()
    {
        if (noAttentionImage != null)
        {
            noAttentionImage.setImageBitmap(null);
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
        {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The download link opens a two-button dialog tagged dialogDownloadTag; a positive
            // answer comes back through onPositiveBtnClick.
            case R.id.showboard_noattention_download:
                Resources res = getResources();
                if (res != null)
                {
                    String appNameText = String.format(res.getString(R.string.goto_dowload_app),
                            res.getString(R.string.app_name_fcz));
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                            new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, dialogDownloadTag);
                    builder.setDialogTitle(res.getString(R.string.title_alert)).setDialogContext(appNameText)
                            .setPostiveText(res.getString(R.string.ok)).setNegativeText(res.getString(R.string.cancel))
                            .setSpaceable(true).setBackable(true);
                    CtripDialogExchangeModel exchangeModel = builder.creat();
                    if (getFragmentManager() != null)
                    {
                        DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModel, this, null);
                    }
                }
                break;

            default:
                // Clicks on other views are handled by the base fragment.
                super.onClick(view);
                break;
        }

    }

    /**
     * The loader's work only decodes the background bitmap into backgroundBitmap and returns null,
     * so onLoadFinished reads the field rather than the data argument.
     */
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args)
    {
        return new BoardLoaderTask<Object>(getActivity())
        {
            @Override
            public Object doInBackground(int requestCode)
            {
                loadBackgroundBitmap();
                return null;
            }
        };
    }

    @Override
    public void onDestroyView()
    {
        // Page views are removed from attentionLayout before the base class tears down the view.
        if (attentionLayout != null)
        {
            attentionLayout.removeAllViews();
        }
        super.onDestroyView();

        // Same release as releaseBitmap: detach from the image view, then recycle.
        noAttentionImage.setImageBitmap(null);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
        {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

        System.gc();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Removes the dialog fragment kept by the base class so it does not outlive this fragment.
        if (getFragmentManager() != null && dialogFragment != null)
        {
            FragmentHelper.removeFragment(getFragmentManager(), dialogFragment);
        }
    }

    /**
     * Sizes the empty-state image with the height formula of loadBackgroundBitmap and then shows
     * the decoded bitmap.
     */
    @Override
    public void onLoadFinished(Loader<Object> loader, Object data)
    {
        int screenWidth = ScreenUtil.getScreenWidth();
        int imageHeight = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;

        // For example a 720 px width at any density except ldpi gives 720*660/640 = 742.5, cast to
        // 742.
        if (densityDpi == DisplayMetrics.DENSITY_MEDIUM)
        {
            //mdpi
            imageHeight = (int) (screenWidth * 660 / 640f);
        }
        else if (densityDpi < DisplayMetrics.DENSITY_HIGH)
        {
            if (densityDpi == DisplayMetrics.DENSITY_LOW)
            {
                //ldpi
                imageHeight = (int) (screenWidth * 208 / 240f);
            }
            else
            {
                imageHeight = (int) (screenWidth * 660 / 640f);
            }
        }
        else
        {
            imageHeight = (int) (screenWidth * 660 / 640f);
        }

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);
        noAttentionImage.setLayoutParams(imageParams);
        noAttentionImage.setImageBitmap(backgroundBitmap);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader)
    {
    }

    /**
     * Dialog answers other than the download dialog belong to the current page, so they are
     * forwarded to it when currentIndex is inside focusItems; empty tags are ignored.
     */
    @Override
    public void onNegtiveBtnClick(String dialogTag)
    {
        if (!StringUtil.isEmpty(dialogTag))
        {
            if (focusItems != null && currentIndex >= 0 && currentIndex < focusItems.size() &&
                    focusItems.get(currentIndex) != null)
            {
                focusItems.get(currentIndex).onNegtiveBtnClick(dialogTag);
            }
        }
    }

    /**
     * The download dialog's positive answer opens the download link in a viewing app; any other
     * tag is forwarded to the current page.
     */
    @Override
    public void onPositiveBtnClick(String dialogTag)
    {
        if (!StringUtil.isEmpty(dialogTag))
        {
            if (dialogTag.equals(dialogDownloadTag))
            {
                openUrl("http://cdn.feeyo.com/Download/veryzhun_ctrip.apk ");
            }
            else if (focusItems != null && currentIndex >= 0 && currentIndex < focusItems.size() &&
                    focusItems.get(currentIndex) != null)
            {
                focusItems.get(currentIndex).onPositiveBtnClick(dialogTag);
            }
        }
    }

    /**
     * Keeps currentIndex and the page indicator in step with swipes and closes open drawers on the
     * neighbouring pages.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageSelected(int nCurrentPage)
        {
            // Ignores reselecting the same page and indexes that have no page in focusItems.
            if (currentIndex != nCurrentPage && focusItems != null &&
                    focusItems.size() >= (nCurrentPage + 1))
            {
                currentIndex = nCurrentPage;
                pageIndicator.setCurrentPage(nCurrentPage);
                LogUtil.d("关注滑动监听" + nCurrentPage);
                // Pages still flagged for processing are not redrawn here; the request callbacks
                // redraw them once the flag is cleared.
                if (!focusItems.get(nCurrentPage).isNeedProcess())
                {
                    focusItems.get(nCurrentPage).showFocusFlight();
                }
                //关闭相邻页面已展开的周边航班抽屉
                if (nCurrentPage != 0) {
                    ShowBoardAttentionView view = focusItems.get(nCurrentPage - 1);
                    if (view != null && view.getArroundFlightsDrawer() != null
                            && view.getArroundFlightsDrawer().isOpened()) {
                        view.getArroundFlightsDrawer().animateClose();
                    }
                }
                if (focusItems.size() > (nCurrentPage + 1)) {
                    ShowBoardAttentionView view = focusItems.get(nCurrentPage + 1);
                    if (view != null && view.getArroundFlightsDrawer() != null
                            && view.getArroundFlightsDrawer().isOpened()) {
                        view.getArroundFlightsDrawer().animateClose();
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    };

    /**
     * True from initViews until the first refreshOnShow has run the full reload.
     */
    private boolean pendingFirstLoad = false;

    @Override
    public void onResume()
    {
        super.onResume();
        // Hides the download link when the "vz.com" package has a launch intent.
        if (isPackageInstalled("vz.com"))
        {
            downloadTextView.setVisibility(View.GONE);
        }
        // A pending reload runs only while the focus tab is selected, but the flag is cleared
        // either way.
        if (needsReload && isFocusTabSelected())
        {
            reloadData();
        }
        needsReload = false;
        // Runs before refreshOnShow so the pages are built and selected at the index it resolves.
        checkTimeoutFlight();
        refreshOnShow();
    }

    public int getPendingIndex()
    {
        return pendingIndex;
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    /**
     * Opens a custom dialog whose body getCustomerView supplies for the same tag.
     */
    public void showPerFlightDialog()
    {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, "tag_dialog_perFlight");
        if (getFragmentManager() != null)
        {
            DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), this, null);
        }
    }
}
