/*
 * Shows a hotel's comments: a score header, four filter tabs with counts, sort, room and condition
 * filters, and a paged list. A HotelCommentListCacheBean taken from the view data in onCreate
 * holds all state. HotelCommentListSender builds each request from that bean, ExchangeSender sends
 * it, and the success handlers call refreshViews to redraw the header, tabs, list, empty tip and
 * footer from the bean. Tab switches, sort choices and applied filters all go through
 * requestCommentList, which also restores a saved scroll position for each tab. Writing a comment
 * needs a member login, then a rule request, then goToComment. onCreate must run before
 * onCreateView, because the layout branches on the bean's hotel data type, and onCreateView ends
 * by drawing the data already in the bean without sending a request.
 */
package ctrip.android.view.hotel.inland;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.view.hotel.common.widget.FloatTopPinnedHeaderListView;
import ctrip.android.view.hotel.common.widget.MergeAdapter;
import ctrip.android.view.hotel.common.widget.MergeConfig;
import ctrip.android.view.hotel.common.widget.MergeConfigBuilder;
import ctrip.android.view.hotel.inland.adapter.HotelCommentAdapter;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.overseas.OverseaDetailIframeCommentActivity;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.logical.component.widget.CtripCommentGradeView;
import ctrip.base.logical.component.widget.CtripFilterButton;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.CommentAvgPointInformationModel;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelCommentListSender;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentFilterViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 展示酒店点评列表
 */
public class HotelCommentListFragment extends CtripServiceFragment implements View.OnClickListener
{
    /**
     * The bundle is attached as arguments on a new instance before any transaction adds it.
     */
    public static HotelCommentListFragment newInstance( Bundle bundle )
    {
        HotelCommentListFragment fragment = new HotelCommentListFragment();
        fragment.setArguments( bundle );
        return fragment;
    }

    /**
     * Builds a two-line grid cell label, name on the first line and count in brackets on the
     * second, e.g. tab name "All" with count 12 gives "All\n(12)".
     */
    private String formatTabTitle( String tabName, int count )
    {
        StringBuilder builder = new StringBuilder();
        builder.append( tabName ).append( "\n(" ).append( String.valueOf( count ) ).append( ")" );
        return builder.toString();
    }

    /**
     * Maps a tab index (0 to 3) to its saved scroll state, stored as
     * "firstVisiblePosition@topOffset", e.g. "7@-20". An entry is written when the user leaves a
     * tab, read after the next list load and cleared when the bean reports a filter change.
     */
    HashMap<Integer, String> scrollPositions = new HashMap<Integer, String>( 4 );
    /**
     * Rebuilt on every updateTabs call as four formatted labels, in the same order as the grid's
     * positions.
     */
    private ArrayList<String> tabTitles;

    private List<HotelBasicInformationModel> hotelInfoList = new ArrayList<HotelBasicInformationModel>();

    /**
     * 点评数据
     */
    HotelCommentListCacheBean cacheBean;

    /**
     * Filled in onCreate from a string array resource. It is indexed by the sort choice from the
     * popup, so its order must match HotelCommentFilterViewModel.CommentOrderType.values().
     */
    String[] orderTypeNames;

    /**
     * title的点评按钮
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener()
    {
        @Override
        public void onLogoClick( View v )
        {
        }

        @Override
        public void onTitleClick( View v )
        {
        }

        // Members go straight to the rule request. Others are sent to login with the tag
        // "login_before_comment", which onLoginResult matches in order to resume the same rule
        // request after login.
        @Override
        public void onButtonClick( View v )
        {
            CtripActionLogUtil.logCode( "c_goto_comment" );
            if ( isMemberLogin() )
            {
                requestCommentRule( cacheBean );
            }
            else
            {
                startLogin( "login_before_comment" );
            }
        }
    };

    /**
     * Only redraws from data already in cacheBean and sends nothing. It runs at the end of
     * onCreateView and again when the loading layout reports success.
     */
    final void initData()
    {
        reloadPage();
    }

    /**
     * Combines the optional tab header view with commentAdapter into one list adapter.
     * refreshViews notifies it after the comment rows are replaced.
     */
    private MergeAdapter adapter;
    /**
     * 没有点评时的提示
     */
    private TextView emptyTipView;

    private Button compareButton;
    /**
     * 点评的加载进度框
     */
    private Dialog loadingDialog;

    /**
     * Selected tab index; it equals the ordinal of cacheBean.commentFilterType and is the key into
     * scrollPositions. It stays 0 for WiseHotel data, which has no tabs.
     */
    int currentTabIndex = 0;

    private TextView roomTypeText;

    /**
     * The sort popup's listener checks this for null before applying a choice.
     */
    TextView orderTypeText;

    private CtripFilterButton filterButton;
    /**
     * 查看第三方点评
     */
    TextView thirdCommentView;

    private CtripTitleView titleView;

    private View searchLayout;

    private TextView searchEdit;

    /**
     * Bound only for non-WiseHotel data. That is why refreshViews skips updateTabs for WiseHotel:
     * tabGrid is never assigned there.
     */
    GridView tabGrid;

    FloatTopPinnedHeaderListView listView;

    private View headerView;

    private HotelCommentAdapter commentAdapter;

    /**
     * Acts as the ServerInterface for first-page refreshes and is the only entry
     * getServerInterfaces returns, so its loading and error states follow those requests.
     */
    CtripLoadingLayout loadingLayout;


    /**
     * Called by the list when its load-more footer is reached; it fetches the next page into the
     * same cacheBean.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener()
    {
        @Override
        public void onLoadMore()
        {
            loadMoreComments();
        }
    };

    private View.OnClickListener emptyClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
        }
    };

    /**
     * 查看第三方点评
     */
    private View.OnClickListener thirdCommentClickListener = new View.OnClickListener()
    {

        // A new bean passed as view data carries only the data type and hotel name. The
        // third-party URL and the page title travel in the jump bundle to the iframe comment
        // activity.
        @Override
        public void onClick( View v )
        {
            HotelCommentListCacheBean cate = new HotelCommentListCacheBean();
            cate.hotelDataType = cacheBean.hotelDataType;
            cate.hotelName = cacheBean.hotelName;
            Bundle bundle = new Bundle();
            bundle.putString( "commentUrl", cacheBean.thirdPartyComment.commentUrl );
            bundle.putString( "title", "酒店点评" );
            CtripBussinessExchangeModel book = new CtripBussinessExchangeModel.BussinessSendModelBuilder( null ).setJumpBundle( bundle ).create();
            ExchangeSender.goToPage( ActivityRouter.getInstance().getUrl( OverseaDetailIframeCommentActivity.class ), cate, book, HotelCommentListFragment.this, (CtripBaseActivityV2) getActivity() );
        }
    };

    /**
     * Registered on loadingLayout. Success, such as after a retry from the error view, redraws
     * through initData; failure shows the error view; cancel does nothing.
     */
    private LoadingCallback loadingCallback = new LoadingCallback()
    {
        @Override
        public void onSuccess( String tag, ResponseModel responseModel, boolean fromCache )
        {
            HotelCommentListFragment.this.initData();
        }

        @Override
        public void onCancel( String tag, ResponseModel responseModel )
        {
        }

        @Override
        public void onFail( String tag, ResponseModel responseModel, boolean fromCache )
        {
            loadingLayout.showError( responseModel );
        }
    };

    /**
     * Bound to the loading layout's refresh control, so retrying from the error state refetches
     * the first page.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            refreshCommentList();
        }
    };

    /**
     * 刷新第一页列表并刷新上面的顶tabbar
     */
    final void refreshCommentList()
    {
        // Uses the refresh variant of the sender, which asks for the first page again from the
        // current filter state.
        SenderResultModel senderResultModel = HotelCommentListSender.getInstance().sendGetRefreshHotelCommentList( this.cacheBean );
        // refreshCommentList, loadMoreComments and requestCommentList all pass this same tag
        // string with their new token, so every list request is registered under one session name.
        cancelOtherSession( "HoteCommentlListFragment", senderResultModel.getToken() );
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder( senderResultModel );
        builder.setServerInterface( this.loadingLayout );
        ExchangeSender.send( builder.create(), this, (CtripBaseActivityV2) getActivity() );
    }

    /**
     * 加载更多点评
     */
    final void loadMoreComments()
    {
        // Asks for the next page using the paging state kept in cacheBean.
        SenderResultModel senderResultModel = HotelCommentListSender.getInstance().sendGetMoreHotelCommentList( this.cacheBean );
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder( senderResultModel );

        // The full-page loading overlay is hidden so that paging shows only the list's own footer
        // while loading.
        loadingLayout.hideLoading();
        cancelOtherSession( "HoteCommentlListFragment", senderResultModel.getToken() );
        builder.setServerInterface( this.sessionCallback );
        ExchangeSender.send( builder.create(), this, (CtripBaseActivityV2) getActivity() );
    }

    /**
     * Callback for paging. Success redraws everything from the bean, including the appended rows;
     * failure shows the loading layout's error view.
     */
    private ServerInterface sessionCallback = new ServerInterface()
    {
        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean fromCache)
        {
            // 更新视图
            refreshViews();
        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean fromCache)
        {
            loadingLayout.showError( responseModel );
        }
    };

    /**
     * Redraw order: score header, tab counts (non-WiseHotel only), comment rows, empty tip
     * (non-WiseHotel only), then footer. commentAdapter is null until onCreateView has run, so the
     * row update is skipped before that.
     */
    final void refreshViews()
    {
        updateScoreHeader();
        if ( cacheBean.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.WiseHotel )
            updateTabs();
        if ( commentAdapter != null )
        {
            commentAdapter.setCacheBean( this.cacheBean ).setComments( this.cacheBean.commentList );
            adapter.notifyDataSetChanged();
        }

        if ( cacheBean.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.WiseHotel )
            checkEmptyState();
        updateFooter();
    }

    /**
     * The tip is hidden first and shown again only when the total for the selected filter type is
     * zero. For example, the Recommend tab with recommendTotal 0 and no rows shows the tip. Any
     * other enum value leaves it hidden.
     */
    private void checkEmptyState()
    {
        emptyTipView.setVisibility( View.GONE );
        switch ( cacheBean.commentFilterType )
        {
            case ALL:
                if ( cacheBean.commentTotal == 0 )
                {
                    showEmptyTip();
                }
                break;
            case Recommend:
                if ( cacheBean.recommendTotal == 0 )
                {
                    showEmptyTip();
                }
                break;
            case NotRecommended:
                if ( cacheBean.notRecommendTotal == 0 )
                {
                    showEmptyTip();
                }
                break;
            case HasImage:
                if ( cacheBean.hasImageTotal == 0 )
                {
                    showEmptyTip();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs an empty comment list as well as a zero total. The text depends on whether filter tabs
     * are selected: with filters it shows the filter-empty message, otherwise the plain
     * no-comments message.
     */
    private void showEmptyTip()
    {
        if ( cacheBean.commentList.size() == 0 )
        {
            emptyTipView.setVisibility( View.VISIBLE );
            if ( cacheBean.commentFilterViewModel.getSelectTabsCount() != 0 )
            {
                emptyTipView.setText( R.string.hotel_comment_filter_empty_error );
            }
            else
                emptyTipView.setText( R.string.hotel_comment_empty );
        }
    }

    /**
     * 根据获取的数据刷新Tab的内容
     */
    private void updateTabs()
    {
        // The four counts are in a fixed order (all, recommend, not recommended, with images).
        // This order must match the tab positions and the CommentFilterTypeEnum ordinals used on
        // tab click, and the names array needs at least four entries.
        tabTitles = new ArrayList<String>();
        String[] names = getResources().getStringArray( R.array.hotel_comment_tabs );
        int[] nums = { cacheBean.commentTotal, cacheBean.recommendTotal, cacheBean.notRecommendTotal, cacheBean.hasImageTotal };
        for ( int i = 0; i < nums.length; i++ )
        {
            String titleName = formatTabTitle( names[i], nums[i] );
            tabTitles.add( titleName );
        }
        // The grid sits in the list's merged header, so after its labels change the list is asked
        // to lay out and redraw as well.
        if ( tabGrid.getAdapter() != null )
        {
            ( (CommentFilterAdapter) tabGrid.getAdapter() ).setItems( tabTitles );
            listView.requestLayout();
            listView.invalidate();
        }
    }

    /**
     * 绑定事件
     */
    private void bindViews( View view )
    {
        // Looks up the tab grid and the filter, room and sort controls in the tab header layout.
        // The last three share this fragment's onClick.
        tabGrid = (GridView) view.findViewById( R.id.hotel_comment_list_tab );
        filterButton = (CtripFilterButton) view.findViewById( R.id.hotel_comment_filter );
        filterButton.setFilterTitleStyle( R.style.text_15_000000_a80 );
        roomTypeText = (TextView) view.findViewById( R.id.hotel_comment_room );
        orderTypeText = (TextView) view.findViewById( R.id.hotel_comment_order );

        tabGrid.setOnItemClickListener( tabItemClickListener );
        filterButton.setOnClickListener( this );
        roomTypeText.setOnClickListener( this );
        orderTypeText.setOnClickListener( this );
    }

    /**
     * 数据填充后重绑定事件
     */
    private void reloadPage()
    {
        // Rebinds the buttons that depend on the loaded data (title comment button by hotel type),
        // then redraws every view from the bean.
        bindCommentButton();
        bindTitleButton();
        refreshViews();
    }

    /**
     * 加载更多footer
     */
    private void updateFooter()
    {
        // While more pages exist, the load-more footer is reset and shown and the third-party link
        // is hidden. On the last page the footer is hidden and the link appears if the bean
        // carries display text.
        if ( this.cacheBean.hasMoreComment )
        {
            listView.resetLoadMore();
            listView.showLoadMoreFooter();
            thirdCommentView.setVisibility( View.GONE );
        }
        else
        {
            listView.hideLoadMoreFooter();
            String thirdCommentText = this.cacheBean.thirdPartyComment.commentDisplayText;
            if ( !StringUtil.isEmpty( thirdCommentText ) )
            {
                thirdCommentView.setVisibility( View.VISIBLE );
                thirdCommentView.setText( thirdCommentText );
            }
        }
    }

    /**
     * 更新头部点评数据
     */
    private void updateScoreHeader()
    {
        // Builds the score text as score, the unit character, a newline, then the favorite remark,
        // or the recommend percentage when there is no remark. The spans follow the score's
        // length. For custPoint "4.5", length 3: characters 0-3 get the large blue style, 3-4 (the
        // unit) small blue, and 4 to the end grey.
        if ( headerView != null )
        {
            CommentAvgPointInformationModel pointModel = this.cacheBean.commentAvgPoint;
            TextView totalText = (TextView) headerView.findViewById( R.id.hotel_comment_total );
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if ( !StringUtil.isEmpty( cacheBean.favoriteRemark ) )
            {
                builder.append( pointModel.custPoint ).append( "分" ).append( "\n" ).append( this.cacheBean.favoriteRemark );
            }
            else
                builder.append( pointModel.custPoint ).append( "分" ).append( "\n" ).append( this.cacheBean.recommendPrecent ).append( "推荐" );

            int scoreLen = pointModel.custPoint.length();
            builder.setSpan( new TextAppearanceSpan( getActivity(), R.style.text_20_099fde_b ), 0, scoreLen, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE );
            builder.setSpan( new TextAppearanceSpan( getActivity(), R.style.text_13_099fde ), scoreLen, scoreLen + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE );
            builder.setSpan( new TextAppearanceSpan( getActivity(), R.style.text_13_000000_a60 ), scoreLen + 1, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE );
            totalText.setText( builder );
            // 卫生条件
            CtripCommentGradeView healthView = (CtripCommentGradeView) headerView.findViewById( R.id.health );
            // Each of the four sub-score views gets the same maximum, and one model value sets
            // both its bar and its grade text.
            healthView.setProgressMaxValue( 500 );
            healthView.setProgressValue( pointModel.ratPoint );
            healthView.setGrade( pointModel.ratPoint );
            // 服务态度
            CtripCommentGradeView serviceView = (CtripCommentGradeView) headerView.findViewById( R.id.service );
            serviceView.setProgressMaxValue( 500 );
            serviceView.setProgressValue( pointModel.servicePoint );
            serviceView.setGrade( pointModel.servicePoint );
            // 环境
            CtripCommentGradeView environmentView = (CtripCommentGradeView) headerView.findViewById( R.id.environment );
            environmentView.setProgressMaxValue( 500 );
            environmentView.setProgressValue( pointModel.raAtPoint );
            environmentView.setGrade( pointModel.raAtPoint );
            // 设施
            CtripCommentGradeView facilityView = (CtripCommentGradeView) headerView.findViewById( R.id.facility );
            facilityView.setProgressMaxValue( 500 );
            facilityView.setProgressValue( pointModel.faclPoint );
            facilityView.setGrade( pointModel.faclPoint );
        }
    }

    /**
     * 切换Tab时将当前Tab信息缓存
     */
    private AdapterView.OnItemClickListener tabItemClickListener = new AdapterView.OnItemClickListener()
    {
        // A tap on the already-checked tab is ignored. Otherwise the tap is logged by position,
        // the tab is checked, and the scroll state of the tab being left is saved before
        // currentTabIndex changes; reversing that order would store the position under the new
        // tab.
        @Override
        public void onItemClick( AdapterView<?> parent, View view, int position, long id )
        {
            if ( tabGrid.getAdapter() != null )
            {
                CommentFilterAdapter adapter = (CommentFilterAdapter) tabGrid.getAdapter();
                if ( !adapter.isChecked( position ) )
                {
                    if ( position == 0 )
                    {
                        CtripActionLogUtil.logCode( "c_all" );
                    }
                    else if ( position == 1 )
                    {
                        CtripActionLogUtil.logCode( "c_recommend" );
                    }
                    else if ( position == 2 )
                    {
                        CtripActionLogUtil.logCode( "c_not_recommend" );
                    }
                    else if ( position == 3 )
                    {
                        CtripActionLogUtil.logCode( "c_see_picture_tab" );
                    }
                    adapter.setChecked( position );
                    listView.requestLayout();
                    listView.invalidate();
                    // 保存滚动信息
                    scrollPositions.put( currentTabIndex, listView.getFirstVisiblePosition() + "@" + listView.getChildAt( 0 ).getTop() );
                    currentTabIndex = position;
                    // The tab position is used directly as the enum ordinal, so tab order and
                    // CommentFilterTypeEnum order must agree.
                    cacheBean.commentFilterType = HotelCommentListCacheBean.CommentFilterTypeEnum.values()[position];
                    if ( cacheBean.commentFilterType != HotelCommentListCacheBean.CommentFilterTypeEnum.ALL )
                    {
                        thirdCommentView.setVisibility( View.GONE );
                    }
                    requestCommentList();
                }

            }
        }
    };

    /**
     * 执行网络请求
     */
    final void requestCommentList()
    {
        // When the bean reports a filter change, every saved tab position is dropped, because
        // those positions belong to the earlier result sets.
        if ( this.cacheBean.filterChange() )
        {
            scrollPositions.clear();
        }
        SenderResultModel senderResultModel = HotelCommentListSender.getInstance().sendGetHotelCommentList( this.cacheBean );
        cancelOtherSession( "HoteCommentlListFragment", senderResultModel.getToken() );
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder( senderResultModel );

        builder.setServerInterface( new ServerInterface()
        {
            @Override
            public void onStart(SenderResultModel senderResultModel)
            {
               // A new centred progress dialog is shown for each tab, sort or filter request;
               // every callback path below dismisses it.
               showLoadingDialog();
            }

            @Override
            public void onCancel(String tag, ResponseModel responseModel)
            {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, ResponseModel responseModel, boolean fromCache)
            {
                dismissLoadingDialog();
                // The list's more-pages flag is updated from the bean before redrawing, on success
                // and on failure.
                listView.setHasMore( cacheBean.hasMoreComment );
                // Restores the saved state of the now-current tab. With no entry the list jumps to
                // the top. With "7@-20" it calls setSelectionFromTop(7, -20). Entries without two
                // parts are left alone.
                String position = scrollPositions.get( currentTabIndex );
                refreshViews();
                if ( position == null )
                    listView.setSelection( 0 );
                else
                {
                    String[] poss = position.split( "@" );
                    if ( poss != null && poss.length > 1 )
                        listView.setSelectionFromTop( StringUtil.toInt( poss[0] ), StringUtil.toInt( poss[1] ) );
                }
            }

            @Override
            public void onFail(String tag, ResponseModel responseModel, boolean fromCache)
            {
                dismissLoadingDialog();
                listView.setHasMore( cacheBean.hasMoreComment );
                loadingLayout.showError( responseModel );
            }
        } );
        ExchangeSender.send( builder.create(), this, (CtripBaseActivityV2) getActivity() );
    }

    /**
     * 显示loading
     */
    final void showLoadingDialog()
    {
        // Each call builds a new dialog of 120 by 50 dp at half opacity and keeps only the latest
        // one in loadingDialog.
        LayoutInflater layoutInflater = LayoutInflater.from( getActivity() );
        View loadingView = layoutInflater.inflate( R.layout.hotel_comment_loading_progress_center, null );
        loadingDialog = new Dialog( getActivity(), R.style.CommentFullScreenDialog );
        loadingDialog.setContentView( loadingView );
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.width = DensityUtil.dipToPixel( 120.0f );
        lp.height = DensityUtil.dipToPixel( 50.0f );
        lp.alpha = 0.5f;
        loadingDialog.onWindowAttributesChanged( lp );
        loadingDialog.show();

        loadingDialog.setOnKeyListener( new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event )
            {
                // The back key closes the dialog and also backs out of the page. onKey returns
                // true for every key, so the dialog consumes all key events.
                if ( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    dialog.dismiss();
                    goBack();
                }
                return true;
            }
        } );
    }

    /**
     * 结束进度框
     */
    final void dismissLoadingDialog()
    {
        // Only the most recently created dialog is checked, and only when it is still showing.
        if ( loadingDialog != null && loadingDialog.isShowing() )
        {
            loadingDialog.dismiss();
        }
    }

    /**
     * 后退
     */
    final void goBack()
    {
        // Simulates a back press by sending only an ACTION_DOWN back event to the activity's
        // onKeyDown. It does nothing once the fragment is detached.
        if ( getActivity() != null )
        {
            KeyEvent backKeyDown = new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK );
            getActivity().onKeyDown( KeyEvent.KEYCODE_BACK, backKeyDown );
        }
    }

    /**
     * 判断是否是注册用户
     */
    final boolean isMemberLogin()
    {
        // Only the MemberLogin status counts; any other login status is treated as not a member.
        return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
    }

    private void bindCommentButton()
    {
        compareButton.setOnClickListener( this.emptyClickListener );
    }

    /**
     * 绑定title的点评按钮
     */
    private void bindTitleButton()
    {
        // Only overseas hotels get the comment icon and click listener in the title bar.
        if ( cacheBean.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel )
        {
            titleView.setTitleButtonIfRightBtnNull( R.drawable.hotel_icon_commentsfill );
            titleView.setOnTitleClickListener( this.titleClickListener );
        }
    }

    /**
     * 前往点评页，在检查是否可以点评后调用
     */
    final void goToComment()
    {
        // Reads commentRuleModel, which the rule request's success fills in before calling this.
        // If commenting is allowed, the list bean saves its view data into a new submit bean under
        // a page-route key and the comment activity opens; otherwise the server's display message
        // is shown as a toast.
        HotelCommentRuleViewModel ruleModel = this.cacheBean.commentRuleModel;
        if ( ruleModel.isCanComment )
        {
            // 前往我要点评
            HotelCommentsSubmitCacheBean viewData = new HotelCommentsSubmitCacheBean();
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder( null );
            this.cacheBean.saveViewData( "hotel_inland_commentlist#hotel_inland_comment#hotel_inland_commentlist", viewData );
            CtripBussinessExchangeModel book = builder.create();
            ExchangeSender.goToPage( ActivityRouter.getInstance().getUrl( HotelOrderCommentActivity.class ), viewData, book, this, (CtripBaseActivityV2) getActivity() );
        }
        else
        {
            Toast.makeText( getActivity(), ruleModel.displayMessage, Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * 显示排序下拉框
     */
    private void showFilterPopup()
    {
        // The listener is set after show(). Order index 0 is logged as best-help and any other
        // index as newly published. The same index selects the CommentOrderType value and the
        // orderTypeNames label, then the list is requested again.
        CommentOrderPopup popup = new CommentOrderPopup( getActivity(), this.cacheBean.commentFilterViewModel );
        popup.setBackground( new ColorDrawable( Color.parseColor( "#b0000000" ) ) );
        popup.setAnchorView( listView );
        popup.show();
        popup.setListener( new CommentOrderListener()
        {
            @Override
            public void onOrderSelected( int order )
            {
                if ( orderTypeText != null )
                {
                    if ( order == 0 )
                    {
                        CtripActionLogUtil.logCode( "c_best_help" );
                    }
                    else
                    {
                        CtripActionLogUtil.logCode( "c_newly_published" );
                    }
                    cacheBean.commentFilterViewModel.commentOrderType = HotelCommentFilterViewModel.CommentOrderType.values()[order];
                    orderTypeText.setText( orderTypeNames[order] );
                    orderTypeText.invalidate();
                    listView.invalidate();
                    requestCommentList();
                }
            }
        } );
    }

    /**
     * 启动房型筛选页
     */
    private void showRoomFilter()
    {
        // Opens the room filter as an added fragment with this fragment as its target (request
        // code -1), so the filter page can call back into this fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable( "key_filterModel", cacheBean.commentFilterViewModel );
        Fragment myFragment = HotelCommentRoomFilter.newInstance( bundle );
        myFragment.setTargetFragment( this, -1 );
        FragmentHelper.addFragment( getFragmentManager(), myFragment, "room_type_fragment" );
    }

    private void showConditionFilter()
    {
        Bundle bundle = new Bundle();
        // Unlike the room filter, this page receives the result of clone() on the filter model
        // rather than the model field itself.
        bundle.putSerializable( "key_filterModel", cacheBean.commentFilterViewModel.clone() );
        Fragment myFragment = HotelCommentConditionFilterFragment.newInstance( bundle );
        myFragment.setTargetFragment( this, -1 );
        FragmentHelper.addFragment( getFragmentManager(), myFragment, "comment_filter" );
    }

    /**
     * The badge shows the selected sift-tab count. The room label shows the selected room's name,
     * or falls back to the default room-type label when no room is selected.
     */
    private void updateFilterView()
    {
        filterButton.setFilterCount( cacheBean.commentFilterViewModel.getSelectSiftTabsCount() );
        if ( cacheBean.commentFilterViewModel.isSelectRoom() )
        {
            roomTypeText.setText( cacheBean.commentFilterViewModel.selectRoom.itemName );
        }
        else
            roomTypeText.setText( "房型" );
        roomTypeText.invalidate();
        listView.invalidate();
    }

    /**
     * The search bean is filled from the list bean and placed in DataCache under
     * "comment_search_cachebean". The Intent carries only the hotel data type.
     */
    private void openSearch()
    {
        HotelCommentSearchCacheBean viewData = new HotelCommentSearchCacheBean();
        cacheBean.saveViewData( "hotel_inland_commentlist#hotel_inland_comment_search#hotel_inland_commentlist", viewData );
        DataCache.getInstance().put( "comment_search_cachebean", viewData );
        Intent intent = new Intent( getActivity(), HotelCommentSearchActivity.class );
        intent.putExtra( "hotel_type", cacheBean.hotelDataType );
        startActivity( intent );
    }

    /**
     * Acts only on the "login_before_comment" tag that onButtonClick passes to login. Callback
     * tags 1, 2 and 3 resume the rule request; a missing tag (-1) or any other value is ignored.
     */
    public void onLoginResult( Intent data )
    {
        Bundle dataBundle = data.getExtras();
        int tag = dataBundle.getInt( "login callback tag", -1 );
        String fragmentTag = dataBundle.getString( "login fragment tag" );
        if ( "login_before_comment".equals( fragmentTag ) )
        {
            switch ( tag )
            {
                case 1:
                case 2:
                case 3:
                    requestCommentRule( this.cacheBean );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parameter hides the field, but both callers pass this.cacheBean, so goToComment later
     * reads the rule from the same object. The request shows a cancelable, covered loading view;
     * failure shows the response's error text as a toast.
     */
    public void requestCommentRule( HotelCommentListCacheBean cacheBean )
    {
        SenderResultModel senderResultModel = HotelCommentListSender.getInstance().sendGetHotelOrderCommentRule( cacheBean );
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder( senderResultModel );
        builder.setShowLoading( true ).setCancelable( true ).setShowCover( true );
        builder.setProcessText( "正在加载 ..." );

        builder.setServerInterface( new ServerInterface()
        {
            @Override
            public void onStart(SenderResultModel senderResultModel)
            {
            }

            @Override
            public void onCancel(String tag, ResponseModel responseModel)
            {
            }

            @Override
            public void onSuccess(String tag, ResponseModel responseModel, boolean fromCache)
            {
                goToComment();
            }

            @Override
            public void onFail(String tag, ResponseModel responseModel, boolean fromCache)
            {
                Toast.makeText( getActivity(), responseModel.getErrorInfo(), Toast.LENGTH_SHORT ).show();
            }
        } );
        ExchangeSender.send( builder.create(), this, mCtripBaseActivityV2 );
    }

    /**
     * Replaces the live filter model, updates the badge and room label, then reloads the list.
     * requestCommentList then decides from the bean whether saved scroll positions are still
     * valid.
     */
    public void applyFilter( HotelCommentFilterViewModel commentFilterViewModel )
    {
        cacheBean.commentFilterViewModel = commentFilterViewModel;
        updateFilterView();
        requestCommentList();
    }

    /**
     * Returns the loading layout for every tag, so sessions registered here report to it.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces( String tag )
    {
        ArrayList<ServerInterface> arrayList = new ArrayList<ServerInterface>();
        arrayList.add( this.loadingLayout );
        return arrayList;
    }

    /**
     * Reads the sort labels and the image loader, takes cacheBean from the view data when it has
     * the expected type, and picks the statistics page code by hotel data type: overseas,
     * WiseHotel, or otherwise inland.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        orderTypeNames = getResources().getStringArray( R.array.hotel_comment_order_type );
        mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();
        if ( this.mViewData instanceof HotelCommentListCacheBean )
        {
            cacheBean = (HotelCommentListCacheBean) this.mViewData;
        }
        // 默认统计
        if ( cacheBean.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel )
            PageCode = "hotel_overseas_comment_detail";
        else if ( cacheBean.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel )
            PageCode = "hotel_huixuan_comment_detail";
        else
            PageCode = "hotel_inland_comment_detail";
    }

    /**
     * Builds the list with the score header. Non-WiseHotel pages also get a search box that floats
     * at the top, the tab header and the footer; WiseHotel pages get none of these.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.hotel_comment_list_fragment, container, false );
        titleView = ( (CtripTitleView) view.findViewById( R.id.hotel_comment_titlebar ) );
        loadingLayout = (CtripLoadingLayout) view.findViewById( R.id.hotel_coment_loading );
        listView = (FloatTopPinnedHeaderListView) loadingLayout.findViewById( R.id.bottom_refresh_list );
        listView.setDividerHeight( 0 );

        headerView = inflater.inflate( R.layout.hotel_comment_list_header, listView, false );
        listView.addHeaderView( headerView );
        searchLayout = headerView.findViewById( R.id.search_edit_layout );
        if ( cacheBean.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.WiseHotel )
        {
            searchEdit = (TextView) searchLayout.findViewById( R.id.search_edit );
            searchEdit.setOnClickListener( this );

            listView.setFloatView( searchLayout );
        }
        else
            searchLayout.setVisibility( View.GONE );
        listView.setLoadingText( "加载中..." );
        listView.setOnLoadMoreListener( this.loadMoreListener );

        loadingLayout.setRefreashClickListener( refreshClickListener );
        loadingLayout.setCallBackListener( this.loadingCallback );
        loadingLayout.findViewById( getResources().getIdentifier( "load_layout_error_text", "id", getActivity().getPackageName() ) );

        // This local hides the headerView field. It holds the footer layout with the empty tip and
        // the third-party link, and it is added to the list only for non-WiseHotel data.
        View headerView = inflater.inflate( R.layout.hotel_comment_addinfo_footer, listView, false );
        emptyTipView = ( (TextView) headerView.findViewById( R.id.hotel_comment_emptytip ) );
        thirdCommentView = (TextView) headerView.findViewById( R.id.m_third_comment );
        thirdCommentView.setOnClickListener( this.thirdCommentClickListener );

        View tabsHeaderView = null;
        if ( cacheBean.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.WiseHotel )
        {
            tabsHeaderView = inflater.inflate( R.layout.hotel_comment_list_top_view, listView, false );
            bindViews( tabsHeaderView );
            tabGrid.setAdapter( new CommentFilterAdapter( this ) );
            listView.addFooterView( headerView );
        }
        commentAdapter = new HotelCommentAdapter( getActivity() );
        adapter = new MergeAdapter();
        // The merged adapter gets a header only when the tab header was inflated, i.e. for
        // non-WiseHotel data.
        MergeConfig config = new MergeConfigBuilder().setHasHeader( tabsHeaderView != null ).setHeaderView( tabsHeaderView ).setAdapter( commentAdapter ).build();
        adapter.addConfig( config );
        listView.setAdapter( adapter );
        compareButton = (Button) view.findViewById( R.id.comment_compare_button );
        HotelDetailTracker.track( cacheBean );
        // the detail page loaded the first comments before it opened this page
        initData();

        return view;
    }

    @Override
    public void onViewStateRestored( Bundle savedInstanceState )
    {
        super.onViewStateRestored( savedInstanceState );

    }

    @Override
    public void onClick( View view )
    {
        // Dispatches by view identity. searchEdit stays null for WiseHotel pages, so the search
        // branch only fires where the box was bound.
        if ( view == filterButton )
        {
            CtripActionLogUtil.logCode( "c_shift" );
            showConditionFilter();
        }
        else if ( view == roomTypeText )
        {
            CtripActionLogUtil.logCode( "c_roomtype" );
            showRoomFilter();
        }
        else if ( view == orderTypeText )
        {
            showFilterPopup();
        }
        else if ( view == searchEdit )
        {
            openSearch();
        }
    }

    /**
     * 启动登录
     */
    private void startLogin( String logintag )
    {
        // The tag passed here is the same string that onLoginResult compares against, which links
        // the login result back to this request.
        LoginHelper2.goLogin( new CtripLoginModel.LoginModelBuilder( 1, logintag ).creat(), this.mCtripBaseActivityV2 );
    }
}
