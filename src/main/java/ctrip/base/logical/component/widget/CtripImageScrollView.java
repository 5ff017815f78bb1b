/*
 * A LinearLayout that shows a paged image gallery with per-page captions, a "current/total"
 * counter, previous/next arrows and an optional promotional bar. initView inflates one of three
 * layouts and wires an adapter and listeners onto the paging view. When the paging view reports a
 * page switch, the captions are refreshed and setSelection updates scrollPosition, the arrow state
 * and the counter. When autoScrollInterval is positive, touches, scroll ends and page switches
 * re-post autoScrollRunnable, which hides the overlays after that delay; resumeAutoScroll shows
 * them again. Callers supply URLs, per-page text lists and total through setters, and receive
 * events through the listener fields.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.image.loader.cache.ImageCacheManager;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.viewcache.hotel.viewmodel.RelateGrouponViewModel;

import java.util.ArrayList;

/**
 * Both constructors call initView, so every view field below is filled before any public method
 * can run.
 */
public class CtripImageScrollView extends LinearLayout {
    /**
     * The paging view that shows the images; it is fed by adapter and reports touches and page
     * switches back through the listeners declared below.
     */
    public CtripImageViewFlow viewFlow;
    public ImageScrollAdapter adapter;
    /**
     * Optional per-page models, indexed like the pages; they are read only when a page switch
     * decides whether the promotional bar is shown.
     */
    public ArrayList<HotelBasicImageViewModel> viewModels;
    public ArrayList<String> imageUrls;
    /**
     * Zero-based index of the current page, written only through setSelection or the arrow
     * buttons; total comes from setTotal and is not derived from imageUrls.
     */
    public int scrollPosition = 0;
    public int total = 0;
    private ImageScrollLoadMoreListener loadMoreListener;
    private LinearLayout defaultView;
    /**
     * Caption lists are indexed by page position; a position with no entry leaves the matching
     * text view unchanged.
     */
    public ArrayList<String> topTextList;
    public ArrayList<String> bottomTextList;
    private View infoLayout;
    TextView topText;
    TextView bottomText;
    TextView underflowText;
    private TextView userNameText;
    private View flowIndicatorView;
    private CtripGrouponInfoBar grouponInfoBar;
    private View imageClickLayout;
    private TextView numText;
    ImageButton previousButton;
    ImageButton nextButton;
    /**
     * Made unique per instance from the creation time and handed to ImageCacheManager.release when
     * the view leaves the window.
     */
    String cacheKey;
    ImageCacheManager cache;
    LayoutInflater inflater;
    ImageScrollListener scrollListener = null;
    RightOverScrollListener rightOverScrollListener = null;
    ImageClickListener clickListener;
    private View contentView;
    View.OnClickListener outerClickListener;
    public InfoVisibilityListener infoVisibilityListener;
    /**
     * Installed with super.setOnClickListener because this class overrides setOnClickListener to
     * only store the caller's listener; every click brings the overlays back first, then forwards
     * to that listener.
     */
    private View.OnClickListener internalClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            resumeAutoScroll();
            if (outerClickListener != null) {
                outerClickListener.onClick(v);
            }
        }
    };
    /**
     * Delay in milliseconds before the overlays hide; zero or below turns the hiding timer off.
     */
    public long autoScrollInterval = 0;
    /**
     * Despite its name this runnable does not change pages; it only hides the overlays through
     * hideControls.
     */
    Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            hideControls();
        }

    };
    private View pressContainer;
    public boolean unShowTopContainer = false;
    public boolean showBottomContainer = true;
    /**
     * Each callback restarts the hide timer: remove any pending runnable, then post a fresh one,
     * so the overlays hide one full interval after the latest interaction.
     */
    private ViewFlowTouchListener touchListener = new ViewFlowTouchListener() {

        @Override
        public void onTouchStart() {
            if (autoScrollInterval > 0) {
                try {
                    resumeAutoScroll();
                    removeCallbacks(autoScrollRunnable);
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onTouchEnd() {
            try {
                resumeAutoScroll();
                removeCallbacks(autoScrollRunnable);
                postDelayed(autoScrollRunnable, autoScrollInterval);
            } catch (Exception e) {
            }
        }

        @Override
        public void onScrollEnd() {
            if (autoScrollInterval > 0) {
                try {
                    resumeAutoScroll();
                    removeCallbacks(autoScrollRunnable);
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } catch (Exception e) {
                }
            }

        }
    };

    /**
     * Receives page changes from the paging view and keeps the captions, the promotional bar and
     * the counter in step with the shown page.
     */
    private ViewFlowSwitchListener viewFlowSwitchListener = new ViewFlowSwitchListener() {
        @Override
        public void onSwitchedToLast() {
            // Reaching the last page is reported as a right overscroll so the caller can react,
            // for example by loading more.
            if (rightOverScrollListener != null) {
                rightOverScrollListener.onRightOverScroll();
            }
            if (autoScrollInterval > 0) {
                try {
                    removeCallbacks(autoScrollRunnable);
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onSwitched(View view, int position) {
            // The hide timer is restarted only inside this guard, so it happens only when
            // topTextList has an entry for the new position.
            if ((topTextList != null) && (position >= 0) && (position < topTextList.size())) {
                if (autoScrollInterval > 0) {
                    try {
                        removeCallbacks(autoScrollRunnable);
                        postDelayed(autoScrollRunnable, autoScrollInterval);
                    } catch (Exception e) {
                    }
                }
                String topText_str = topTextList.get(position);
                // For imageType 0 the caption gets a fixed label prefix and is set only when
                // non-empty; for any other type the raw text goes into both the top text and the
                // underflow text.
                if (imageType == 0) {
                    if (!StringUtil.isEmpty(topText_str)) {
                        topText.setText("作者：" + topTextList.get(position));
                    }
                } else {
                    topText.setText(topTextList.get(position));
                    underflowText.setText(topTextList.get(position));
                }
            }
            if ((bottomTextList != null) && (position >= 0) && (position < bottomTextList.size())) {
                bottomText.setText(bottomTextList.get(position));
            }
            // Owner text is shown only when the list has an entry for this page, otherwise it is
            // removed from the layout.
            if ((ownerTextList != null) && (position >= 0) && (position < ownerTextList.size())) {
                dataOwnerText.setText(ownerTextList.get(position));
                dataOwnerText.setVisibility(VISIBLE);
            } else {
                dataOwnerText.setVisibility(GONE);
            }
            // When there is no model for this page, the promotional bar keeps whatever state the
            // previous page left it in.
            if ((viewModels != null) && (viewModels.size() > position) && (viewModels.get(position) != null)) {
                boolean hasGroup = viewModels.get(position).hasGrouponLabel;
                RelateGrouponViewModel grouponProduct = viewModels.get(position).grouponProduct;
                setGrouponInfo(hasGroup, grouponProduct);
            }
            // The paging view has already moved, so only the position, arrows and counter are
            // synced here; setSelectItem would move the view again.
            CtripImageScrollView.this.setSelection(position);
            if (!StringUtil.isEmpty(codeTitle)) {
            }
            if ((null != scrollListener)) {
                scrollListener.onImageScrolled(position);
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (null != clickListener) {
                clickListener.onImageClick(position);
            }
        }
    };
    /**
     * Arrow buttons move by one page; pressing next on the last page fires the right-overscroll
     * callback instead. Example with 5 pages: at position 4 the callback fires and the position
     * stays 4; at position 2 it becomes 3.
     */
    private View.OnClickListener arrowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_left_or_right");
            if (adapter != null) {
                if (v == nextButton) {
                    CtripActionLogUtil.logCode("c_next_page");
                    if (!StringUtil.isEmpty(codeTitle)) {
                    }
                    if (scrollPosition == (adapter.getCount() - 1)) {
                        if (rightOverScrollListener != null) {
                            rightOverScrollListener.onRightOverScroll();
                        }
                    } else if (scrollPosition < adapter.getCount() - 1) {
                        scrollPosition++;
                    }
                } else if (v == previousButton) {
                    CtripActionLogUtil.logCode("c_last_page");
                    if (!StringUtil.isEmpty(codeTitle)) {
                    }
                    if (scrollPosition > 0) {
                        scrollPosition--;
                    }
                }
                // Runs even when the position did not change, which re-applies the same page and
                // refreshes the arrows and counter.
                setSelectItem(scrollPosition);
            }
        }
    };
    /**
     * Forwards taps on the promotional bar to the caller's listener; the bar's tag holds the
     * current product model set in setGrouponInfo.
     */
    private View.OnClickListener grouponClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (goGrouponClickListener != null) {
                goGrouponClickListener.onClick(v);
            }
        }
    };
    TextView dataOwnerText;
    public ArrayList<String> ownerTextList;
    int imageType;
    String codeTitle = "";
    View.OnClickListener goGrouponClickListener;

    /**
     * Reads the style value at index 0 of the view's styleable attributes, using 262145 when it is
     * absent, and builds the layout from it.
     */
    public CtripImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CtripImageScrollView);
        if (array != null) {
            initView(array.getInt(0, 262145));
            array.recycle();
        }
    }

    /**
     * Greys out and disables the arrow that cannot move further. Example with total 3: at position
     * 0 the left arrow is disabled, at position 2 the right arrow is. When total is 0, total - 1
     * is -1, so the right arrow stays enabled.
     */
    private void updateArrowState()
    {
        if (scrollPosition != 0) {
            previousButton.setImageResource(R.drawable.ico_arrow_left);
        } else {
            previousButton.setImageResource(R.drawable.ico_arrow_left_disable);
        }

        if (scrollPosition != (total - 1)) {
            nextButton.setImageResource(R.drawable.ico_arrow_right);
        } else {
            nextButton.setImageResource(R.drawable.ico_arrow_right_disable);
        }
        
        previousButton.setEnabled(scrollPosition != 0);
        nextButton.setEnabled(scrollPosition != (total - 1));
    }

    /**
     * Updates state only and does not move the paging view. The counter is one-based: position 2
     * with total 5 shows "3/5".
     */
    final void setSelection(int position) {
        if (adapter != null && viewFlow != null) {
            scrollPosition = position;
            updateArrowState();
            if (numText != null) {
                numText.setText(String.format("%s/%s", scrollPosition + 1, total));
            }
        }
    }

    /**
     * Shows the overlays again and restarts the timer that hides them.
     */
    public void resumeAutoScroll() {
        try {
            // All of this is skipped when the interval is not positive, so with the timer off the
            // overlays are never re-shown from here.
            if (autoScrollInterval > 0) {
                removeCallbacks(autoScrollRunnable);
                postDelayed(autoScrollRunnable, autoScrollInterval);
                if (unShowTopContainer == true) {
                    infoLayout.setVisibility(View.INVISIBLE);
                } else {
                    infoLayout.setVisibility(View.VISIBLE);
                }
                // The owner text is made visible even when the current page has no owner entry.
                dataOwnerText.setVisibility(View.VISIBLE);
                if (infoVisibilityListener != null) {
                    infoVisibilityListener.onInfoVisibilityChanged(true);
                }
                // Only pressContainer is toggled here; imageClickLayout, which hideControls hides,
                // is made visible again only through setImageClickLayoutVisible.
                if (null != imageClickLayout) {
                    if (showBottomContainer != true) {
                        pressContainer.setVisibility(View.INVISIBLE);
                    } else {
                        pressContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the whole view tree and must run before any other method, because every view field
     * used elsewhere is assigned here. When called from a constructor, unShowTopContainer and
     * showBottomContainer still hold their field defaults.
     */
    public void initView(int hotelUiStyleImageScroll) {
        super.setOnClickListener(internalClickListener);
        cache = ImageCacheManager.getInstance();
        imageUrls = new ArrayList<String>();
        topTextList = new ArrayList<String>();
        bottomTextList = new ArrayList<String>();
        ownerTextList = new ArrayList<String>();
        inflater = LayoutInflater.from(getContext());
        // Values other than the three listed fall back to the same layout as 262145.
        switch (hotelUiStyleImageScroll) {
        case 262145:
            contentView = inflater.inflate(R.layout.image_view_scrolll, null);
            break;
        case 262146:
            contentView = inflater.inflate(R.layout.image_scroll_layout_sytle_1, null);
            break;
        case 262147:
            contentView = inflater.inflate(R.layout.image_scroll_layout_style_2, null);
            break;
        default:
            contentView = inflater.inflate(R.layout.image_view_scrolll, null);
            break;
        }
        viewFlow = (CtripImageViewFlow) contentView.findViewById(R.id.viewflow);
        imageClickLayout = contentView.findViewById(R.id.image_click_layout);
        grouponInfoBar = (CtripGrouponInfoBar) contentView.findViewById(R.id.group_model);
        // The arrows and counter exist only in layouts that contain image_click_layout, so numText
        // and the buttons stay null otherwise.
        if (null != imageClickLayout) {
            previousButton = (ImageButton) imageClickLayout.findViewById(R.id.previous_button);
            numText = (TextView) imageClickLayout.findViewById(R.id.num_text);
            nextButton = (ImageButton) imageClickLayout.findViewById(R.id.next_button);
            previousButton.setOnClickListener(arrowClickListener);
            nextButton.setOnClickListener(arrowClickListener);
        }
        defaultView = (LinearLayout) contentView.findViewById(R.id.defaultView);
        // The adapter is given this view, and the same adapter instance is used for the rest of
        // the view's life.
        adapter = new ImageScrollAdapter(this);
        viewFlow.setAdapter(adapter);
        viewFlow.touchListener = touchListener;
        flowIndicatorView = contentView.findViewById(R.id.viewflowindic);
        // The indicator view found in the layout is cast to FlowIndicator, so each layout must
        // declare that view with a type implementing it.
        viewFlow.setFlowIndicator((FlowIndicator) flowIndicatorView);
        viewFlow.setOnItemClickListener(itemClickListener);
        pressContainer = contentView.findViewById(R.id.press_container);
        if (pressContainer != null) {
            if (showBottomContainer != true) {
                pressContainer.setVisibility(View.INVISIBLE);
            }
        }
        viewFlow.setOnViewSwitchListener(viewFlowSwitchListener);
        addView(contentView);
        cacheKey = "CtripImageScrollView" + System.currentTimeMillis();
        infoLayout = contentView.findViewById(R.id.info_layout);
        if (unShowTopContainer == true) {
            infoLayout.setVisibility(View.INVISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
        topText = (TextView) contentView.findViewById(R.id.top_text);
        userNameText = (TextView) contentView.findViewById(R.id.user_name_text);
        dataOwnerText = (TextView) contentView.findViewById(R.id.data_owner);
        bottomText = (TextView) contentView.findViewById(R.id.bottom_text);
        ImageView image_spli1 = (ImageView) contentView.findViewById(R.id.favorite_title_split1);
        // The bottom caption and its divider start hidden whatever layout was chosen.
        bottomText.setVisibility(View.GONE);
        image_spli1.setVisibility(View.GONE);
        underflowText = (TextView) contentView.findViewById(R.id.underflowtext);
        LogUtil.e("mCtripImageViewFlow.getMeasuredWidth=" + viewFlow.getMeasuredWidth() + "mCtripImageViewFlow.getMeasuredHeight=" + viewFlow.getMeasuredHeight());
        LogUtil.e("mCtripImageViewFlow.getWidth=" + viewFlow.getWidth() + "mCtripImageViewFlow.getHeight=" + viewFlow.getHeight());
    }

    /**
     * Changes the existing layout params in place; the new size applies on the paging view's next
     * layout pass.
     */
    public void setViewFlowSize(int w, int h) {
        viewFlow.getLayoutParams().width = w;
        viewFlow.getLayoutParams().height = h;
    }

    /**
     * When isShow is true, grouponProduct must not be null, since its currency, price and name are
     * read. The product is stored as the bar's tag so the click handler can reach it.
     */
    public void setGrouponInfo(boolean isShow, RelateGrouponViewModel grouponProduct) {
        if (null != grouponInfoBar) {
            if (isShow) {
                grouponInfoBar.setVisibility(View.VISIBLE);
                grouponInfoBar.setTag(grouponProduct);
                grouponInfoBar.setOnClickListener(grouponClickListener);
                grouponInfoBar.setProductInfo(StringUtil.getCurrencySymbol(grouponProduct.productCurrency), grouponProduct.productPriceStr, grouponProduct.productName);
            } else {
                grouponInfoBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the timer is off, so overlays cannot be hidden this way without a positive
     * interval.
     */
    public void hideControls() {
        if (autoScrollInterval > 0) {
            infoLayout.setVisibility(View.INVISIBLE);
            dataOwnerText.setVisibility(View.INVISIBLE);
            if (null != imageClickLayout) {
                imageClickLayout.setVisibility(View.INVISIBLE);
            }
            if (infoVisibilityListener != null) {
                infoVisibilityListener.onInfoVisibilityChanged(false);
            }
        }
    }

    public void hideInfoLayout() {
        infoLayout.setVisibility(View.INVISIBLE);
    }

    public void showUnderflowText() {
        underflowText.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the info overlay with the user name; unlike hideInfoLayout, the info layout is
     * removed from layout space rather than just hidden.
     */
    public void showUserName() {
        infoLayout.setVisibility(View.GONE);
        if (pressContainer != null) {
            if (showBottomContainer != true) {
                pressContainer.setVisibility(View.INVISIBLE);
            } else {
                pressContainer.setVisibility(View.VISIBLE);
            }
        }
        userNameText.setVisibility(View.VISIBLE);
        underflowText.setVisibility(View.GONE);
    }

    /**
     * Restores the info overlay following unShowTopContainer and shows both the user name and the
     * underflow text together.
     */
    public void showInfoBar() {
        if (unShowTopContainer == true) {
            infoLayout.setVisibility(View.INVISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
        if (pressContainer != null) {
            if (showBottomContainer != true) {
                pressContainer.setVisibility(View.INVISIBLE);
            } else {
                pressContainer.setVisibility(View.VISIBLE);
            }
        }
        userNameText.setVisibility(View.VISIBLE);
        underflowText.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the flag as well as hiding the view, so later calls to resumeAutoScroll, showUserName
     * or showInfoBar keep the container hidden.
     */
    public void hidePressContainer() {
        showBottomContainer = false;
        if (pressContainer != null) {
            pressContainer.setVisibility(View.INVISIBLE);
        }
    }

    public CtripImageScrollView(Context context) {
        super(context);
        initView(262145);
    }

    public ArrayList<String> getBottomTextList() {
        return bottomTextList;
    }

    public ImageClickListener getClickListener() {
        return clickListener;
    }

    public View getInfoLayout() {
        return infoLayout;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public ArrayList<String> getTopTextList() {
        return topTextList;
    }

    public TextView getUserName() {
        return userNameText;
    }

    public void hideGroupon() {
        if (grouponInfoBar != null) {
            grouponInfoBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing by cacheKey frees the entries this instance registered with ImageCacheManager.
        super.onDetachedFromWindow();
        ImageCacheManager.release(cacheKey);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList;
    }

    public void setGoGrouponClickListener(OnClickListener goGrouponClickListener) {
        this.goGrouponClickListener = goGrouponClickListener;
    }

    /**
     * The list must not be null. An empty list swaps the gallery for defaultView; otherwise the
     * first page is selected. total is not updated here, so setTotal must be called separately for
     * the arrows and counter.
     */
    public void setImageArrayList(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        // The adapter is notified before the paging view is made visible and moved to page 0, so
        // it already sees the new list.
        adapter.notifyDataSetChanged();
        if (this.imageUrls.size() == 0) {
            viewFlow.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
        } else {
            if (this.imageUrls.size() > 0) {
                viewFlow.setSelection(0);
            }
            viewFlow.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
        }
    }

    public void setImageClickLayoutVisible(int visibility) {
        if (null != imageClickLayout) {
            imageClickLayout.setVisibility(visibility);
        }
    }

    public void setImageClickListener(ImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setImageScrollListener(ImageScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setImageScrollLoadMore(ImageScrollLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setInfoLayout(View infoLayout) {
        this.infoLayout = infoLayout;
    }

    /**
     * Stores the listener instead of attaching it; internalClickListener, attached in initView,
     * calls it after re-showing the overlays.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        outerClickListener = l;
    }

    public void setOnViewFlowVercialScroll(ViewFlowVerticalScrollListener l) {
        viewFlow.setOnViewFlowVercialScroll(l);
    }

    public void setRightOverScrollListener(final RightOverScrollListener rightOverScrollListener) {
        this.rightOverScrollListener = rightOverScrollListener;
    }

    /**
     * Shows the given drawable as a placeholder and hides the gallery; setImageArrayList with a
     * non-empty list switches back.
     */
    public void setScrollNoImage(int id) {
        defaultView.setBackgroundResource(id);
        defaultView.setVisibility(View.VISIBLE);
        viewFlow.setVisibility(View.GONE);
    }

    /**
     * Moves the paging view first and then syncs position, arrows and counter, so both stay
     * aligned.
     */
    public void setSelectItem(int position) {
        if (adapter != null && viewFlow != null) {
            viewFlow.setSelection(position);
            this.setSelection(position);
        }
    }

    /**
     * Only stores the flag; it takes effect the next time resumeAutoScroll, showUserName or
     * showInfoBar runs.
     */
    public void setShowBottomContainer(boolean showBottomContainer) {
        this.showBottomContainer = showBottomContainer;
    }

    public void setTopTextList(ArrayList<String> topTextList) {
        this.topTextList = topTextList;
    }

    /**
     * Should match the page count, since the arrow limits and the counter denominator both read
     * it.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnShowTopContainer(boolean unShowTopContainer) {
        this.unShowTopContainer = unShowTopContainer;
    }

    /**
     * With a positive interval, becoming visible re-shows the overlays and schedules them to hide;
     * any other visibility cancels a pending hide so it does not fire while the view is not shown.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        try {
            if (autoScrollInterval > 0) {
                if (visibility == View.VISIBLE) {
                    resumeAutoScroll();
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } else {
                    removeCallbacks(autoScrollRunnable);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The stored title is only compared for emptiness in the click and switch handlers.
     */
    public void setmCodeTitle(String codeTitle) {
        this.codeTitle = codeTitle;
    }

    public void setmOwnerTextList(ArrayList<String> ownerTextList) {
        this.ownerTextList = ownerTextList;
    }

    /**
     * Chooses how the top caption is written on a page switch: 0 adds the label prefix, any other
     * value writes plain text to both caption views.
     */
    public void setnImageType(int imageType) {
        this.imageType = imageType;
    }

}
