/*
 * Shows a horizontally paged image gallery on a CtripImageViewFlow, with per-image captions, owner
 * text, a "n/total" counter and previous/next arrows. initView inflates one of three layouts by
 * style and wires the adapter and listeners into the view flow. Callers then supply the text
 * lists, the total and the image URLs. Page changes arrive through viewSwitchListener, which
 * updates the captions and calls setSelection to keep scrollPosition, the arrows and the counter
 * in step. When autoScrollInterval is positive, clicks and touches show the info overlays and
 * arrows. Those events and page switches also reschedule autoScrollRunnable, which hides the
 * overlays again once that many milliseconds pass without interaction.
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

import java.util.ArrayList;

public class CtripImageScrollViewForExtendPic extends LinearLayout {

    public CtripImageViewFlow viewFlow;
    public ImageScrollAdapter adapter;
    /**
     * Per-position caption lists, indexed like the image positions; the setters store the caller's
     * list reference itself rather than a copy.
     */
    public ArrayList<String> topTexts;
    public ArrayList<String> bottomTexts;
    public ArrayList<String> imageUrls;
    public ArrayList<String> ownerTexts;
    public LayoutInflater inflater;
    public String viewKey;
    public ImageCacheManager cacheManager;
    /**
     * Receives the adapter position when an image in the view flow is tapped.
     */
    ImageClickListener clickListener;
    String codeTitle = "";
    ImageScrollListener scrollListener = null;
    RightOverScrollListener rightOverScrollListener = null;
    TextView topText;
    TextView bottomText;
    TextView ownerText;
    private TextView numText;
    private LinearLayout defaultView;
    private View rootView;
    private View infoLayout;
    private View flowIndicator;
    private TextView userNameText;
    private View imageClickLayout;
    ImageButton previousButton;
    ImageButton nextButton;
    private ImageScrollLoadMoreListener loadMoreListener;
    /**
     * Told true when startAutoScroll shows the overlays and false when stopAutoScroll hides them.
     */
    public InfoVisibilityListener autoScrollController;
    int imageType;
    
    /**
     * Zero-based current page, updated by setSelection and stepped by the arrow buttons.
     */
    public int scrollPosition = 0;
    /**
     * Set only through setTotal, not derived from imageUrls; it decides where the arrows read as
     * ends and is the counter's denominator.
     */
    public int total = 0;
    /**
     * Delay in milliseconds for autoScrollRunnable; zero or less turns off all overlay showing and
     * hiding.
     */
    public long autoScrollInterval = 0L;

    View.OnClickListener userClickListener;
    /**
     * The listener actually installed on this view by initView; it restarts the hide timer and
     * then forwards to whatever the caller passed to setOnClickListener.
     */
    private View.OnClickListener outerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startAutoScroll();
            if (userClickListener != null)
                userClickListener.onClick(v);
        }
    };

    public CtripImageScrollViewForExtendPic(Context context) {

        super(context);
        initView(262145);

    }

    public CtripImageScrollViewForExtendPic(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the layout style from attribute index 0 of the CtripImageScrollView styleable,
        // falling back to the same default the one-argument constructor uses.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CtripImageScrollView);
        if (a != null) {
            int style = a.getInt(0, 262145);
            initView(style);
            // The TypedArray is recycled only after initView has consumed the style, as the
            // TypedArray contract requires.
            a.recycle();
        }
    }

    /**
     * Fires after autoScrollInterval of no interaction and hides the overlays through
     * stopAutoScroll.
     */
    Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            stopAutoScroll();
        }
    };

    /**
     * Relies on the arrow buttons found in initView. With total 5, position 0 gives a disabled
     * left arrow, and position 4 gives a disabled right arrow.
     */
    private void updateArrowState() {
        if (scrollPosition != 0) {
            previousButton.setImageResource(R.drawable.ico_arrow_left);
        } else {
            previousButton.setImageResource(R.drawable.ico_arrow_left_disable);
        }
        if (scrollPosition != total - 1) {
            nextButton.setImageResource(R.drawable.ico_arrow_right);
        } else {
            nextButton.setImageResource(R.drawable.ico_arrow_right_disable);
        }
        // Enabling follows the same tests as the icons, so an end arrow is both greyed and
        // unclickable.
        previousButton.setEnabled(scrollPosition != 0);
        nextButton.setEnabled(scrollPosition != total - 1);
    }

    /**
     * Records the position and refreshes the arrows and counter without moving the view flow. For
     * position 2 with total 5 the counter reads "3/5". onSwitched calls it after the flow has
     * already moved, and setSelectItem calls it after moving the flow itself.
     */
    final void setSelection(final int position) {
        if (adapter == null || viewFlow == null)
            return;
        scrollPosition = position;
        updateArrowState();
        if (numText != null) {
            numText.setText(String.format("%s/%s", scrollPosition + 1, total));
        }
    }

    /**
     * Does nothing unless autoScrollInterval is positive. Otherwise it restarts the hide timer and
     * makes the info layout, owner text and arrow layout visible.
     */
    public void startAutoScroll() {
        if (autoScrollInterval > 0) {
            try {
                // Removing first leaves only one hide callback pending from this path, so repeated
                // calls push the deadline back instead of stacking.
                removeCallbacks(autoScrollRunnable);
                postDelayed(autoScrollRunnable, autoScrollInterval);
                infoLayout.setVisibility(View.VISIBLE);
                ownerText.setVisibility(View.VISIBLE);
                if (autoScrollController != null) {
                    autoScrollController.onInfoVisibilityChanged(true);
                }
                if (imageClickLayout != null) {
                    imageClickLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化
     */
    public void initView(int style) {
        // Calling super bypasses this class's override, so outerClickListener stays installed and
        // any listener a caller sets later runs through it.
        super.setOnClickListener(outerClickListener);
        cacheManager = ImageCacheManager.getInstance();
        imageUrls = new ArrayList<String>();
        topTexts = new ArrayList<String>();
        bottomTexts = new ArrayList<String>();
        ownerTexts = new ArrayList<String>();
        inflater = LayoutInflater.from(getContext());
        // Each of the three known style values picks its own layout; any other value falls back to
        // the first layout.
        switch (style) {
            case 262145:
                rootView = inflater.inflate(R.layout.image_view_scrolll, null);
                break;
            case 262146:
                rootView = inflater.inflate(R.layout.image_scroll_layout_sytle_1, null);
                break;
            case 262147:
                rootView = inflater.inflate(R.layout.image_scroll_layout_style_2, null);
                break;
            default:
                rootView = inflater.inflate(R.layout.image_view_scrolll, null);
                break;
        }
        viewFlow = (CtripImageViewFlow) rootView.findViewById(R.id.viewflow);
        imageClickLayout = rootView.findViewById(R.id.image_click_layout);
        // The arrow buttons and counter exist only in layouts that contain image_click_layout.
        if (imageClickLayout != null) {
            previousButton = (ImageButton) imageClickLayout.findViewById(R.id.previous_button);
            numText = (TextView) imageClickLayout.findViewById(R.id.num_text);
            nextButton = (ImageButton) imageClickLayout.findViewById(R.id.next_button);
            previousButton.setOnClickListener(arrowClickListener);
            nextButton.setOnClickListener(arrowClickListener);
        }
        defaultView = (LinearLayout) rootView.findViewById(R.id.defaultView);
        adapter = new ImageScrollAdapter(this);
        viewFlow.setAdapter(adapter);
        viewFlow.touchListener = flowTouchListener;
        flowIndicator = rootView.findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator((FlowIndicator) flowIndicator);
        viewFlow.setOnItemClickListener(itemClickListener);
        viewFlow.setOnViewSwitchListener(viewSwitchListener);
        // rootView was inflated with no parent, so it is attached here as this layout's only
        // child.
        addView(rootView);
        // The timestamp and identity hash give each instance its own key, which
        // onDetachedFromWindow passes to ImageCacheManager.release.
        viewKey = "CtripImageScrollView"
                + String.valueOf(System.currentTimeMillis())
                + "_" + System.identityHashCode(this);
        infoLayout = rootView.findViewById(R.id.info_layout);
        topText = (TextView) rootView.findViewById(R.id.top_text);
        userNameText = (TextView) rootView.findViewById(R.id.user_name_text);
        ownerText = (TextView) rootView.findViewById(R.id.data_owner);

        bottomText = (TextView) rootView.findViewById(R.id.bottom_text);
        ImageView tixiantishi = (ImageView) rootView.findViewById(R.id.favorite_title_split1);
        // Bottom text and the split image start hidden; onSwitched still fills in the bottom text,
        // but it stays hidden unless a caller makes it visible.
        bottomText.setVisibility(View.GONE);
        tixiantishi.setVisibility(View.GONE);
        // Runs before any measure or layout pass, so these sizes are normally zero.
        LogUtil.e("mCtripImageViewFlow.getMeasuredWidth="
                + viewFlow.getMeasuredWidth()
                + "mCtripImageViewFlow.getMeasuredHeight="
                + viewFlow.getMeasuredHeight());
        LogUtil.e("mCtripImageViewFlow.getWidth=" + viewFlow.getWidth()
                + "mCtripImageViewFlow.getHeight=" + viewFlow.getHeight());

    }

    /**
     * Uses INVISIBLE rather than GONE so the overlays keep their space and the layout does not
     * jump when they reappear.
     */
    public void stopAutoScroll() {
        if (autoScrollInterval > 0) {
            infoLayout.setVisibility(View.INVISIBLE);
            ownerText.setVisibility(View.INVISIBLE);
            if (imageClickLayout != null) {
                imageClickLayout.setVisibility(View.INVISIBLE);
            }
            if (autoScrollController != null) {
                autoScrollController.onInfoVisibilityChanged(false);
            }

        }

    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public ArrayList<String> getTopTextList() {
        return topTexts;
    }

    public ArrayList<String> getBottomTextList() {
        return bottomTexts;
    }

    public TextView getUserName() {
        return userNameText;
    }

    public ImageClickListener getClickListener() {
        return clickListener;
    }

    public View getInfoLayout() {
        return infoLayout;
    }

    /**
     * Replaces the view that startAutoScroll and stopAutoScroll toggle, without removing the
     * inflated one from the hierarchy.
     */
    public void setInfoLayout(View infoLayout) {
        this.infoLayout = infoLayout;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        // Frees the image cache entries registered under this instance's key when the view leaves
        // the window.
        ImageCacheManager.release(viewKey);
    }

    public void setBottomTextList(ArrayList<String> bottomTexts) {
        this.bottomTexts = bottomTexts;
    }

    /**
     * Replaces the list and notifies the adapter built in initView. An empty list swaps the
     * gallery for defaultView; a non-empty one resets the flow to the first image.
     */
    public void setImageArrayList(ArrayList<String> imageUrls) {

        this.imageUrls = imageUrls;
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
        if (imageClickLayout != null) {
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

    /**
     * Stores the listener instead of installing it, so outerClickListener keeps control of taps on
     * this view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        userClickListener = l;
    }

    public void setOnViewFlowVercialScroll(
            ViewFlowVerticalScrollListener verticalScrollListener) {
        viewFlow.setOnViewFlowVercialScroll(verticalScrollListener);
    }

    public void setRightOverScrollListener(
            RightOverScrollListener rightOverScrollListener) {
        this.rightOverScrollListener = rightOverScrollListener;
    }

    /**
     * Shows the given background in place of the gallery, regardless of the current image list.
     */
    public void setScrollNoImage(int resId) {
        defaultView.setBackgroundResource(resId);
        defaultView.setVisibility(View.VISIBLE);
        viewFlow.setVisibility(View.GONE);
    }

    /**
     * Moves the view flow first and then syncs scrollPosition, the arrows and the counter, so both
     * stay on the same index.
     */
    public void setSelectItem(int index) {
        if (adapter == null || viewFlow == null)
            return;
        viewFlow.setSelection(index);
        setSelection(index);
    }

    public void setTopTextList(ArrayList<String> topTexts) {
        this.topTexts = topTexts;
    }

    /**
     * Call before pages are selected so that the counter and the right arrow reflect the real
     * count.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * When auto-hide is on, becoming visible shows the overlays and schedules hiding; any other
     * visibility cancels the pending hide.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        long inter = autoScrollInterval;
        try {
            if (inter > 0) {
                if (visibility == View.VISIBLE) {
                    startAutoScroll();
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } else {
                    removeCallbacks(autoScrollRunnable);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setmCodeTitle(String mCodeTitle) {
        this.codeTitle = mCodeTitle;
    }

    public void setmOwnerTextList(ArrayList<String> ownerTexts) {
        this.ownerTexts = ownerTexts;
    }

    public void setnImageType(int imageType) {
        this.imageType = imageType;
    }

    /**
     * Each touch phase shows the overlays and pushes the hide deadline a full interval past the
     * latest touch.
     */
    private ViewFlowTouchListener flowTouchListener = new ViewFlowTouchListener() {

        @Override
        public void onTouchStart() {
            if (autoScrollInterval > 0) {
                try {
                    startAutoScroll();
                    removeCallbacks(autoScrollRunnable);
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } catch (Exception e) {
                }
            }

        }

        @Override
        public void onTouchScroll() {

            try {

                startAutoScroll();
                removeCallbacks(autoScrollRunnable);
                postDelayed(autoScrollRunnable, autoScrollInterval);
            } catch (Exception e) {
            }

        }

        @Override
        public void onTouchEnd() {
            if (autoScrollInterval > 0) {
                try {
                    startAutoScroll();
                    removeCallbacks(autoScrollRunnable);
                    postDelayed(autoScrollRunnable, autoScrollInterval);
                } catch (Exception e) {
                }
            }
        }

    };

    private ViewFlowSwitchListener viewSwitchListener = new ViewFlowSwitchListener() {

        // Refreshes every caption for the new position; lists shorter than the image count simply
        // leave that caption unchanged.
        @Override
        public void onSwitched(View view, int position) {
            if (topTexts != null && position >= 0
                    && position < topTexts.size()) {
                if (autoScrollInterval > 0) {
                    try {
                        removeCallbacks(autoScrollRunnable);
                        postDelayed(autoScrollRunnable, autoScrollInterval);
                    } catch (Exception e) {
                    }
                }
                String strTopText = topTexts.get(position);
                // image type 0 shows the top text as an author credit
                if (imageType == 0) {
                    // An empty author entry leaves the previous image's caption on screen, because
                    // topText is not cleared.
                    if (!StringUtil.isEmpty(strTopText)) {
                        topText.setText("作者：" + topTexts.get(position));
                    }
                } else {
                    topText.setText(topTexts.get(position));
                }
            }
            if (bottomTexts != null && position >= 0
                    && position < bottomTexts.size()) {
                bottomText.setText(bottomTexts.get(position));
            }
            // Owner text is hidden when the list has no entry for this position.
            if (ownerTexts != null && position >= 0
                    && position < ownerTexts.size()) {
                ownerText.setText(ownerTexts.get(position));
                ownerText.setVisibility(View.VISIBLE);
            } else {
                ownerText.setVisibility(View.GONE);
            }
            // Syncing the counter and arrows comes after the captions, and the external scroll
            // listener is told last.
            setSelection(position);
            if (!StringUtil.isEmpty(codeTitle)) {
            }
            if (scrollListener != null) {
                scrollListener.onImageScrolled(position);
            }
        }

        @Override
        public void onSwitchedToLast() {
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

    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (clickListener != null) {
                clickListener.onImageClick(position);
            }

        }

    };

    /**
     * Steps scrollPosition within the adapter's count, not total, and then moves the flow through
     * setSelectItem.
     */
    private OnClickListener arrowClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // Logs every arrow tap, including taps that end up making no change.
            CtripActionLogUtil.logCode("c_left_or_right");

            if (adapter == null)
                return;
            if (v == nextButton) {
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                // With 3 images at position 2, a "next" tap leaves the position at 2 and fires the
                // right-overscroll listener instead.
                if (scrollPosition == adapter.getCount() - 1) {
                    if (rightOverScrollListener != null) {
                        rightOverScrollListener.onRightOverScroll();
                    }
                } else if (scrollPosition < adapter.getCount() - 1) {
                    ++scrollPosition;
                }
            } else if (v == previousButton) {
                if (!StringUtil.isEmpty(codeTitle)) {
                }
                if (scrollPosition > 0) {
                    --scrollPosition;
                }
            }
            // Runs even when the position did not change, which reapplies the same selection.
            setSelectItem(scrollPosition);
        }

    };
}
