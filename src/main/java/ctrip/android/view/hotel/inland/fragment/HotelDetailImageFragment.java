/*
 * Shows a hotel's images as a grouped, sectioned grid with a pager for viewing one image at a
 * time, plus group-buy info tied to groups and images. onCreateView copies the image groups from
 * the detail cache, initViews builds the two grid sections and the group tab buttons, and
 * selectGroup fills the grid for the chosen group. Tapping a grid item sets isMainImageMode, loads
 * the matching list into the pager through prepareScrollData and binds that image's group-buy
 * info; onServiceReturned switches back to the grid. currentGroupIndex and isMainImageMode
 * together pick the image list that every method reads, so both must be set before the pager or
 * the group-buy binding runs.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelType;
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelURLType;
import ctrip.android.view.hotel.common.widget.AdapterSection;
import ctrip.android.view.hotel.common.widget.AdapterSectionBuilder;
import ctrip.android.view.hotel.common.widget.AutoExpandContainer;
import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.view.hotel.inland.list2.BaseFragment;
import ctrip.android.view.hotel.inland.list2.GridListAdapter;
import ctrip.android.view.hotel.inland.list2.ItemClickListener;
import ctrip.android.view.hotel.inland.list2.ListAdapterFactory;
import ctrip.android.view.hotel.inland.list2.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.view.hotel.inland.list2.SectionedListAdapter;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripGrouponInfoBar;
import ctrip.base.logical.component.widget.CtripImageScrollView;
import ctrip.base.logical.component.widget.CtripImageViewFlow;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.ImageScrollListener;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.InfoVisibilityListener;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.viewcache.hotel.viewmodel.RelateGrouponViewModel;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the group tab buttons, as the info-visibility listener of the
 * pager and as the title click listener.
 */
public class HotelDetailImageFragment extends BaseFragment implements OnClickListener, InfoVisibilityListener, CtripTitleView.OnTitleClickListener {
    private PinnedHeaderCtripBottomRefreshListView imageListView;
    private AdapterSection mainImageSection;
    private AdapterSection subImageSection;
    private SectionedListAdapter imageAdapter;
    private AutoExpandContainer groupListContainer;
    CtripTitleView titleView;
    private View gridView;
    private FrameLayout gridContainer;
    CtripImageScrollView imageScrollView;
    private CtripGrouponInfoBar grouponInfoBar;
    /**
     * Index into imageGroups of the selected tab; selectGroup and onClick set it, and most other
     * methods read it.
     */
    private int currentGroupIndex;
    /**
     * Filled from the detail cache in onCreateView and again in loadData; it must hold at least
     * one group because setupImageScroll selects group 0.
     */
    private ArrayList<HotelBasicImageViewModel> imageGroups = new ArrayList();
    private ArrayList<String> groupNames;
    private int groupCount;
    /**
     * Image total shown in the grid title; group 0 counts main plus sub images, while other groups
     * count only main images.
     */
    private int imageCount;
    private ArrayList<View> groupButtons;
    private String actionCodePrefix;
    private HotelDetailCacheBean detailCache;
    /**
     * True while the title and info bar are shown over the pager; each tap on the pager flips it.
     */
    boolean isChromeVisible = true;
    /**
     * Set and cleared only by enterFullScreen and exitFullScreen; while it is true, scrolling the
     * pager does not rebind group-buy info.
     */
    boolean isFullScreen;
    /**
     * Chooses whether the pager and bindImageGroupon use the group's main list or its sub list.
     */
    boolean isMainImageMode;
    View rootView;
    /**
     * True while the grid is shown (title shows the image total) and false while the pager is open
     * (title shows "n/total").
     */
    private boolean showImageCount = true;
    /**
     * Sets the mode before opening the pager because prepareScrollData and bindImageGroupon both
     * read it to pick the main list.
     */
    private ItemClickListener<HotelBasicImageViewModel> mainImageClickListener = new ItemClickListener<HotelBasicImageViewModel>() {
        @Override
        public void onItemClick(HotelBasicImageViewModel data, int position, View v) {
            HotelDetailImageFragment.this.isMainImageMode = true;
            HotelDetailImageFragment.this.openImageViewer(position);
            HotelDetailImageFragment.this.bindImageGroupon(position);
        }
    };
    /**
     * Same as the main-image listener, but makes the pager and the group-buy binding use the sub
     * list, so positions index that list.
     */
    private ItemClickListener<HotelBasicImageViewModel> subImageClickListener = new ItemClickListener<HotelBasicImageViewModel>() {
        @Override
        public void onItemClick(HotelBasicImageViewModel data, int position, View v) {
            HotelDetailImageFragment.this.isMainImageMode = false;
            HotelDetailImageFragment.this.openImageViewer(position);
            HotelDetailImageFragment.this.bindImageGroupon(position);
        }
    };
    /**
     * Acts only when the clicked view carries a RelateGrouponViewModel tag, as set on the info bar
     * in selectGroup; other views are ignored.
     */
    private OnClickListener grouponClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof RelateGrouponViewModel) {
                HotelDetailImageFragment.this.openGrouponDetail((RelateGrouponViewModel) v.getTag());
            }
        }
    };
    /**
     * Set to 1 by the list's load-more callback and reset to 0 at the end of onCreateView.
     */
    int selectedRoom = 0;

    /**
     * Stores the chosen group-buy product on the detail cache before building the jump model, so
     * the cache bean passed to the web page carries it; if the cache is of another type the jump
     * is opened without a cache bean.
     */
    private void openGrouponDetail(RelateGrouponViewModel currentRelateGroupon) {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.modelType = 1;
        builder.hotelPageType = eH5HotelType.H5HotelType_Group;
        builder.hotelActionType = eH5HotelURLType.H5GrouponURLType_GroupDetail_FromDRG;
        if (this.cacheBean instanceof HotelDetailCacheBean) {
            ((HotelDetailCacheBean) this.cacheBean).currentRelateGroupon = currentRelateGroupon;
            builder.cacheBean = (HotelDetailCacheBean) this.cacheBean;
        }
        WebNavigator.openH5(getActivity(), builder.creator());
    }

    /**
     * Reads the same list prepareScrollData handed to the pager, so a pager position indexes the
     * right item. It also recomputes imageCount for the current group.
     */
    private void bindImageGroupon(int position) {
        HotelBasicImageViewModel imageGroup = this.imageGroups.get(this.currentGroupIndex);
        ArrayList<HotelBasicImageViewModel> subList = this.isMainImageMode ? imageGroup.mainImageList : imageGroup.subImageList;
        boolean hasGrouponLabel = subList.get(position).hasGrouponLabel;
        this.imageCount = imageGroup.mainImageList.size();
        if (this.currentGroupIndex == 0) {
            this.imageCount += imageGroup.subImageList.size();
        }
        // The pager shows the item's own group-buy product; without a label both the group-level
        // info bar and the pager's group-buy view are hidden.
        if (hasGrouponLabel) {
            RelateGrouponViewModel relateGrouponViewModel = subList.get(position).grouponProduct;
            this.imageScrollView.setGrouponInfo(hasGrouponLabel, relateGrouponViewModel);
            this.imageScrollView.setGoGrouponClickListener(this.grouponClickListener);
        } else {
            this.grouponInfoBar.setVisibility(View.GONE);
            this.imageScrollView.hideGroupon();
        }
    }

    /**
     * True gives the localized image-total string; false gives the pager position, e.g. scroll
     * position 2 with total 9 shows "3/9". Nothing is set when resources or the title view are
     * missing.
     */
    private void updateTitle(boolean imageCount) {
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources != null && this.titleView != null) {
            this.titleView.setTitleText(imageCount ? resources.getString(R.string.hotel_common_image_count, Integer.valueOf(this.imageCount)) : (this.imageScrollView.getScrollPosition() + 1) + "/" + this.imageScrollView.total);
        }
    }

    /**
     * Switches the grid to another group: updates the count and title, shows or hides the group's
     * group-buy bar, recolors the tab texts and rebuilds the grid sections.
     */
    private void selectGroup(int selectindex) {
        this.currentGroupIndex = selectindex;
        HotelBasicImageViewModel imageGroup = this.imageGroups.get(this.currentGroupIndex);
        // For group 0 with 10 main and 4 sub images the count is 14; for any other group with 10
        // main images it is 10.
        this.imageCount = imageGroup.mainImageList.size();
        if (selectindex == 0) {
            this.imageCount += imageGroup.subImageList.size();
        }
        updateTitle(this.showImageCount);
        if (imageGroup.hasGrouponProduct) {
            this.grouponInfoBar.setVisibility(View.VISIBLE);
            this.grouponInfoBar.setOnClickListener(this.grouponClickListener);
            RelateGrouponViewModel groupon = imageGroup.grouponProduct;
            // The tag lets grouponClickListener find the product when the bar is tapped.
            this.grouponInfoBar.setTag(groupon);
            this.grouponInfoBar.setProductInfo(StringUtil.getCurrencySymbol(groupon.productCurrency), groupon.productPriceStr, groupon.productName);
        } else {
            this.grouponInfoBar.setVisibility(View.GONE);
        }
        Resources res = getActivity().getResources();
        // Only the tab at currentGroupIndex gets the selected color, so one tab is highlighted at
        // a time.
        for (int i = 0; i < this.groupButtons.size(); i++) {
            TextView button = (TextView) this.groupButtons.get(i).findViewById(R.id.groupon_product_name);
            if (i == this.currentGroupIndex) {
                button.setTextColor(res.getColor(R.color.tab_item_selected_color));
            } else {
                button.setTextColor(res.getColor(R.color.tab_item_normal_color));
            }
        }
        refreshImageList();
    }

    /**
     * Creates one grid section without a header for main images and one with a fixed text header
     * for sub images; refreshImageList later feeds their adapters.
     */
    private void createImageSections() {
        BaseAdapter mainImageAdapter = ListAdapterFactory.create().createAdapter(HotelBasicImageViewModel.class, null);
        this.mainImageSection = new AdapterSectionBuilder().setAdapter(mainImageAdapter).setHeaderEnabled(false)
                .setHeaderProvider(new EmptyViewProvider("")).setVisible(true).build();
        BaseAdapter subImageAdapter = ListAdapterFactory.create().createAdapter(HotelBasicImageViewModel.class, null);
        this.subImageSection = new AdapterSectionBuilder().setAdapter(subImageAdapter).setHeaderEnabled(true)
                .setHeaderProvider(new EmptyViewProvider("\u4ee5\u4e0b\u56fe\u7247\u4e3a\u7528\u6237\u4e0a\u4f20") {
                    @Override
                    public View createHeaderView() {
                        View v = super.createHeaderView();
                        v.setEnabled(false);
                        View vHanle = v.findViewById(R.id.mHandle);
                        if (vHanle != null) {
                            vHanle.setVisibility(View.GONE);
                        }
                        View vIndicator = v.findViewById(R.id.mIndicator);
                        if (vIndicator != null) {
                            vIndicator.setVisibility(View.GONE);
                        }
                        return v;
                    }

                    // Returning null here means this provider hands out no ready-made header view.
                    public View getHeaderView() {
                        return null;
                    }
                })
                .setVisible(true).build();
    }

    /**
     * Must run after imageGroups is filled, since groupCount and the tab buttons come from its
     * size.
     */
    private void initViews() {
        this.grouponInfoBar = (CtripGrouponInfoBar) this.rootView.findViewById(R.id.group_model);
        this.gridView = this.rootView.findViewById(R.id.hotel_detail_image_grid_view);
        this.gridContainer = (FrameLayout) this.rootView.findViewById(R.id.hotel_detail_image_grid_container);
        this.groupListContainer = (AutoExpandContainer) this.rootView.findViewById(R.id.hotel_detail_group_list);
        this.groupCount = this.imageGroups.size();
        createImageSections();
        this.imageAdapter = new SectionedListAdapter();
        this.imageAdapter.addSection(this.mainImageSection);
        this.imageAdapter.addSection(this.subImageSection);
        this.imageListView.setAdapter(this.imageAdapter);
        setupImageScroll();
    }

    /**
     * Clears the container first, so calling it again from loadData does not duplicate tabs. Group
     * names are collected in one pass, then one tab is inflated per group.
     */
    private void buildGroupButtons() {
        this.groupListContainer.removeAllViews();
        this.groupButtons = new ArrayList(this.groupCount);
        this.groupNames = new ArrayList(this.groupCount);
        View groupButton;
        int i;
        HotelBasicImageViewModel imageGroup;
        for (i = 0; i < this.groupCount; i++) {
            imageGroup = this.imageGroups.get(i);
            this.groupNames.add(imageGroup.imageGroupName);
        }
        for (i = 0; i < this.groupCount; i++) {
            imageGroup = this.imageGroups.get(i);
            groupButton = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_groupon_recommend_button, null);
            if (imageGroup.hasGrouponProduct) {
                groupButton.findViewById(R.id.groupon_label).setVisibility(View.VISIBLE);
            }
            TextView groupText = (TextView) groupButton.findViewById(R.id.groupon_product_name);
            groupText.setGravity(Gravity.CENTER);
            groupText.setTextAppearance(getActivity(), R.style.text_14_666666);
            groupText.setText(imageGroup.imageGroupName);
            groupText.setSingleLine(true);
            // The group index is stored as the tag; onClick reads it back to select that group.
            groupButton.setTag(Integer.valueOf(i));
            groupButton.setOnClickListener(this);
            this.groupButtons.add(groupButton);
            this.groupListContainer.addView(groupButton);
        }
    }

    /**
     * Configures the pager, hooks its touch, scroll and key handling, sizes it and selects group
     * 0, which fills the grid.
     */
    private void setupImageScroll() {
        buildGroupButtons();
        this.imageScrollView = (CtripImageScrollView) this.rootView.findViewById(R.id.hotel_detail_image_scrollview);
        this.imageScrollView.setGoGrouponClickListener(this.grouponClickListener);
        this.imageScrollView.setmCodeTitle(this.actionCodePrefix);
        this.imageScrollView.infoVisibilityListener = this;
        this.imageScrollView.setUnShowTopContainer(true);
        this.imageScrollView.showInfoBar();
        this.imageScrollView.setShowBottomContainer(false);
        this.imageScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean z = false;
                switch (event.getAction()) {
                    // ACTION_UP toggles the chrome, so one tap flips between full screen and
                    // normal view. Only this action returns true; every other action returns
                    // false.
                    case MotionEvent.ACTION_UP:
                        if (HotelDetailImageFragment.this.isChromeVisible) {
                            HotelDetailImageFragment.this.imageScrollView.hideInfoLayout();
                            HotelDetailImageFragment.this.imageScrollView.hideGroupon();
                            HotelDetailImageFragment.this.titleView.setVisibility(View.GONE);
                            HotelDetailImageFragment.this.isChromeVisible = z;
                            HotelDetailImageFragment.this.imageScrollView.setShowBottomContainer(false);
                            HotelDetailImageFragment.this.enterFullScreen();
                            HotelDetailImageFragment.this.rootView.setBackgroundColor(HotelDetailImageFragment.this.getResources().getColor(R.color.black));
                            z = true;
                        } else {
                            // Restores the normal view, then rebinds group-buy info for the shown
                            // image, which was hidden when full screen was entered.
                            HotelDetailImageFragment.this.imageScrollView.setUnShowTopContainer(true);
                            HotelDetailImageFragment.this.imageScrollView.showInfoBar();
                            HotelDetailImageFragment.this.imageScrollView.setShowBottomContainer(false);
                            HotelDetailImageFragment.this.titleView.setVisibility(View.VISIBLE);
                            HotelDetailImageFragment.this.isChromeVisible = true;
                            HotelDetailImageFragment.this.exitFullScreen();
                            HotelDetailImageFragment.this.bindImageGroupon(HotelDetailImageFragment.this.imageScrollView.getScrollPosition());
                            HotelDetailImageFragment.this.rootView.setBackgroundColor(HotelDetailImageFragment.this.getResources().getColor(R.color.main_bg_new));
                            z = true;
                        }
                    default:
                        return z;
                }
            }
        });
        // Keeps the title at "position/total" while paging; group-buy info is rebound only outside
        // full screen.
        this.imageScrollView.setImageScrollListener(new ImageScrollListener() {
            @Override
            public void onImageScrolled(int position) {
                HotelDetailImageFragment.this.titleView.setTitleText((position + 1) + "/" + HotelDetailImageFragment.this.imageScrollView.total);
                if (!HotelDetailImageFragment.this.isFullScreen) {
                    HotelDetailImageFragment.this.bindImageGroupon(position);
                }
            }
        });
        CtripImageViewFlow viewFlow = (CtripImageViewFlow) this.imageScrollView.findViewById(R.id.viewflow);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (viewFlow != null) {
            viewFlow.setLayoutParams(params);
        }
        this.imageScrollView.setnImageType(1);
        int screenWidth = ScreenUtil.getScreenWidth();
        // Height is three quarters of the width, e.g. a 1080-pixel-wide screen gives an
        // 810-pixel-tall area.
        this.imageScrollView.setViewFlowSize(screenWidth, (int) (((double) screenWidth) * 0.75d));
        selectGroup(0);
        viewFlow.setFocusable(true);
        viewFlow.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int KeyCode, KeyEvent event) {
                // Acts only on the ACTION_DOWN of KEYCODE_BACK, so back leaves full screen and the
                // key is consumed. Other keys and the key-up return false and pass through.
                if (event.getAction() != KeyEvent.ACTION_DOWN || KeyEvent.KEYCODE_BACK != KeyCode) {
                    return false;
                }
                HotelDetailImageFragment.this.exitFullScreen();
                return true;
            }
        });
    }

    /**
     * Rebuilds the sections from scratch each time: the main section is always added, and the sub
     * section only when the group has sub images.
     */
    private void refreshImageList() {
        this.imageAdapter.clearSections();
        GridListAdapter mainImageAdapter = (GridListAdapter) this.mainImageSection.adapter;
        mainImageAdapter.setItemClickListener(this.mainImageClickListener);
        this.imageAdapter.addSection(this.mainImageSection);
        HotelBasicImageViewModel imageGroup = this.imageGroups.get(this.currentGroupIndex);
        mainImageAdapter.setItems(imageGroup.mainImageList);
        if (imageGroup.subImageList != null && imageGroup.subImageList.size() > 0) {
            GridListAdapter subImageAdapter = (GridListAdapter) this.subImageSection.adapter;
            subImageAdapter.setItemClickListener(this.subImageClickListener);
            subImageAdapter.setItems(imageGroup.subImageList);
            this.imageAdapter.addSection(this.subImageSection);
        }
        // Groups with no more images switch the list footer to its no-more state.
        if (!imageGroup.hasMore) {
            this.imageListView.showNoMore();
        }
        this.imageAdapter.notifyDataSetChanged();
    }

    /**
     * Builds four parallel lists (titles, "i/count" labels, sources, large image URLs) from the
     * list selected by currentGroupIndex and isMainImageMode. The pager also keeps that same list,
     * so its positions match bindImageGroupon.
     */
    private void prepareScrollData() {
        ArrayList<String> labelList = new ArrayList();
        ArrayList<String> countList = new ArrayList();
        ArrayList<String> srouceFromList = new ArrayList();
        ArrayList<String> largeUrlList = new ArrayList();
        ArrayList<HotelBasicImageViewModel> subList = this.isMainImageMode ? this.imageGroups.get(this.currentGroupIndex).mainImageList : this.imageGroups.get(this.currentGroupIndex).subImageList;
        int count = subList.size();
        for (int i = 0; i < count; i++) {
            HotelBasicImageViewModel imageItem = subList.get(i);
            labelList.add(imageItem.imageTitle);
            // For a list of 5 images the labels run "1/5" to "5/5".
            countList.add(String.format("%d/%d", new Object[]{Integer.valueOf(i + 1), Integer.valueOf(count)}));
            srouceFromList.add(imageItem.sourceFrom);
            largeUrlList.add(imageItem.largeUrl);
        }
        this.imageScrollView.viewModels = subList;
        this.imageScrollView.setTopTextList(labelList);
        this.imageScrollView.setBottomTextList(countList);
        this.imageScrollView.setmOwnerTextList(srouceFromList);
        this.imageScrollView.setImageArrayList(largeUrlList);
        this.imageScrollView.setTotal(count);
    }

    /**
     * Reloads groups from the cache, then rebuilds tabs and grid; setupImageScroll already selects
     * group 0 before the grid is refreshed.
     */
    @Override
    protected void loadData() {
        this.imageGroups.clear();
        this.imageGroups.addAll(this.detailCache.hotelImageList);
        this.groupCount = this.imageGroups.size();
        setupImageScroll();
        refreshImageList();
    }

    @Override
    public void onClick(View v) {
        // Only tab buttons carry an Integer tag; tapping the tab already selected does nothing.
        if (v.getTag() instanceof Integer) {
            int selindex = ((Integer) v.getTag()).intValue();
            if (this.currentGroupIndex != selindex) {
                selectGroup(selindex);
            }
        }
    }

    /**
     * Hides the grid, shows the pager at the tapped position and switches the title to "n/total".
     * The caller must set isMainImageMode first so prepareScrollData loads the right list.
     */
    public void openImageViewer(int position) {
        CtripActionLogUtil.logCode("c_small_photo");
        this.gridView.setVisibility(View.GONE);
        this.imageScrollView.setVisibility(View.VISIBLE);
        prepareScrollData();
        this.imageScrollView.setSelectItem(position);
        this.showImageCount = false;
        updateTitle(this.showImageCount);
    }

    @Override
    public void onButtonClick(View view) {
    }

    /**
     * Hides the title with INVISIBLE instead of GONE, so it keeps its space in the layout.
     */
    @Override
    public void onInfoVisibilityChanged(boolean visible) {
        if (visible) {
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onLogoClick(View view) {
        if (this.showImageCount) {
        }
    }

    @Override
    protected SenderResultModel createSenderModel() {
        replaceToken("HotelDetailImage", ((SenderResultModel) null).getToken());
        return null;
    }

    /**
     * The cached image groups are copied before initViews, which reads their size to build the
     * tabs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageId = "hotel_inland_detailpicture";
        if (this.cacheBean instanceof HotelDetailCacheBean) {
            this.detailCache = (HotelDetailCacheBean) this.cacheBean;
            this.imageGroups.clear();
            this.imageGroups.addAll(this.detailCache.hotelImageList);
        }
        this.actionCodePrefix = "" + getArguments().getString("PARAM_ACTION_CODE_PREFIX");
        this.rootView = inflater.inflate(R.layout.hotel_detail_image_home, null);
        this.titleView = (CtripTitleView) this.rootView.findViewById(R.id.hotel_detail_image_title);
        this.imageListView = (PinnedHeaderCtripBottomRefreshListView) this.rootView.findViewById(R.id.mImageListView);
        this.imageListView.setPromptText("");
        this.imageListView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                HotelDetailImageFragment.this.selectedRoom = 1;
            }
        });
        this.titleView.setOnTitleClickListener(this);
        initViews();
        this.selectedRoom = 0;
        return this.rootView;
    }

    /**
     * Leaves the pager for the grid: background, title and grid come back, the list scrolls near
     * the image last shown, and the title shows the total again.
     */
    public void onServiceReturned() {
        if (this.rootView != null) {
            this.rootView.setBackgroundColor(getResources().getColor(R.color.main_bg_new));
        }
        this.titleView.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.VISIBLE);
        int position = this.imageScrollView.getScrollPosition();
        // The pager position is halved to select a list row; for a sub image it is first offset by
        // the main list size, e.g. 6 main images and sub position 3 give (6 + 3) / 2 = 4.
        if (this.isMainImageMode) {
            position /= 2;
        } else {
            position = (this.imageGroups.get(this.currentGroupIndex).mainImageList.size() + position) / 2;
        }
        this.imageListView.setSelection(position);
        this.imageScrollView.setVisibility(View.GONE);
        this.showImageCount = true;
        updateTitle(this.showImageCount);
        exitFullScreen();
    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that window flag.
     */
    public void enterFullScreen() {
        this.isFullScreen = true;
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The same mask with a value of 0 clears only the full-screen flag.
     */
    public void exitFullScreen() {
        this.isFullScreen = false;
        getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public String createCallbacks() {
        return getClass().getName();
    }

    /**
     * Replaces the token stored under the same key used in createSenderModel before detaching.
     */
    @Override
    public void onDetach() {
        replaceToken("HotelDetailImage", "");
        super.onDetach();
    }

    /**
     * True while the grid is shown and false while the pager is open.
     */
    public boolean hasLoadingLayout() {
        return this.showImageCount;
    }
}
