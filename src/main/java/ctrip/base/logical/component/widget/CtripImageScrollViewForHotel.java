/*
 * Shows a horizontally paged hotel image gallery on a CtripImageViewFlow, with top and bottom
 * captions, a "n/total" counter and previous/next arrows. initView inflates one of three layouts
 * by style and attaches the adapter, item-click and page-switch listeners. Callers supply the
 * caption lists, the total and the image URLs. A page switch updates the captions and then calls
 * setSelection to sync currentIndex, the arrow icons and the counter. The arrow buttons move the
 * flow through setSelectItem. This view has no overlay auto-hide and no outer click handling.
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
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class CtripImageScrollViewForHotel extends LinearLayout {
	private CtripImageViewFlow viewFlow;
	ImageScrollAdapter adapter;
	ArrayList<String> imageUrls;
	ArrayList<String> topTexts;
	ArrayList<String> bottomTexts;
	LayoutInflater inflater;
	String viewKey;
	ImageCacheManager cacheManager;
	ImageClickListener clickListener;
	TextView topText;
	TextView bottomText;
	private LinearLayout defaultView;
	private View rootView;
	private View infoLayout;
	private View flowIndicator;
	private View imageClickLayout;
	ImageButton previousButton;
	ImageButton nextButton;
	private TextView numText;
	private ImageScrollLoadMoreListener loadMoreListener;
	private int style = 0;
	ImageScrollListener scrollListener = null;
	int imageType;
	RightOverScrollListener rightOverScrollListener = null;

	public CtripImageScrollViewForHotel(Context context) {
		super(context);
		initView(262145);
	}

	public CtripImageScrollViewForHotel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CtripImageScrollView);
		initView(a.getInt(0, 262145));
		a.recycle();
	}

	/**
	 * Only swaps the icons, using the same end tests as the counter. The buttons stay clickable at
	 * the ends, and the click handler does its own bounds check.
	 */
	private void updateArrowState() {
		if (currentIndex != 0) {
			previousButton
					.setImageResource(R.drawable.icon_fligth_datearrowleft);
		} else {
			previousButton
					.setImageResource(R.drawable.icon_fligth_datearrowleft_disable);
		}
		if (currentIndex != total - 1) {
			nextButton
					.setImageResource(R.drawable.icon_fligth_datearrowlright);
		} else {
			nextButton
					.setImageResource(R.drawable.icon_fligth_datearrowlright_disable);
		}
	}

	/**
	 * Zero-based current page, set by setSelection and stepped by the arrow buttons.
	 */
	public int currentIndex = 0;
	/**
	 * Set only through setTotal; it marks the last page for the arrow icons and is the counter's
	 * denominator.
	 */
	public int total = 0;

	/**
	 * Records the position and refreshes the arrows and counter without moving the flow. Position
	 * 0 with total 4 shows "1/4".
	 */
	final void setSelection(final int position) {
		if (adapter == null || viewFlow == null)
			return;
		currentIndex = position;
		updateArrowState();
		if (numText != null) {
			numText.setText(String.format("%s/%s", currentIndex + 1, total));
		}
	}

	/**
	 * 初始化
	 */
	public void initView(int style) {
		cacheManager = ImageCacheManager.getInstance();
		imageUrls = new ArrayList<String>();
		topTexts = new ArrayList<String>();
		bottomTexts = new ArrayList<String>();
		inflater = LayoutInflater.from(getContext());
		this.style = style;
		// Each of the three known style values picks its own layout; any other value falls back to
		// the first layout.
		switch (style) {
		case 262145:
			rootView = inflater.inflate(R.layout.image_view_scrolll, null);
			break;
		case 262146:
			rootView = inflater.inflate(
					R.layout.image_scroll_layout_sytle_1, null);
			break;
		case 262147:
			rootView = inflater.inflate(
					R.layout.image_scroll_layout_style_2, null);
			break;
		default:
			rootView = inflater.inflate(R.layout.image_view_scrolll, null);
			break;
		}
		viewFlow = (CtripImageViewFlow) rootView.findViewById(R.id.viewflow);
		imageClickLayout = rootView.findViewById(R.id.image_click_layout);
		// The arrows and counter are looked up only when the inflated layout contains
		// image_click_layout.
		if (imageClickLayout != null) {
			previousButton = (ImageButton) imageClickLayout
					.findViewById(R.id.previous_button);
			numText = (TextView) imageClickLayout.findViewById(R.id.num_text);
			nextButton = (ImageButton) imageClickLayout
					.findViewById(R.id.next_button);
			previousButton.setOnClickListener(arrowClickListener);
			nextButton.setOnClickListener(arrowClickListener);
		}
		defaultView = (LinearLayout) rootView.findViewById(R.id.defaultView);
		adapter = new ImageScrollAdapter(this);
		viewFlow.setAdapter(adapter);
		flowIndicator = rootView.findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator((FlowIndicator) flowIndicator);
		viewFlow.setOnItemClickListener(itemClickListener);
		viewFlow.setOnViewSwitchListener(viewSwitchListener);
		addView(rootView);
		// The same fixed key is used for every instance of this class and is released on detach.
		viewKey = "CtripImageScrollViewForHotel";

		infoLayout = rootView.findViewById(R.id.info_layout);
		topText = (TextView) rootView.findViewById(R.id.top_text);
		bottomText = (TextView) rootView.findViewById(R.id.bottom_text);
		ImageView tixiantishi = (ImageView) rootView
				.findViewById(R.id.favorite_title_split1);
		bottomText.setVisibility(View.GONE);
		tixiantishi.setVisibility(View.GONE);
		LogUtil.e("mCtripImageViewFlow.getMeasuredWidth="
				+ viewFlow.getMeasuredWidth()
				+ "mCtripImageViewFlow.getMeasuredHeight="
				+ viewFlow.getMeasuredHeight());
		LogUtil.e("mCtripImageViewFlow.getWidth=" + viewFlow.getWidth()
				+ "mCtripImageViewFlow.getHeight=" + viewFlow.getHeight());

	}

	/**
	 * The values go into the layout params exactly as given, and Android reads those as pixels.
	 */
	public void setViewFlowSize(int dp_width, int dp_height) {
		viewFlow.getLayoutParams().width = dp_width;
		viewFlow.getLayoutParams().height = dp_height;
	}

	public ArrayList<String> getTopTextList() {
		return topTexts;
	}

	public ArrayList<String> getBottomTextList() {
		return bottomTexts;
	}

	public ImageClickListener getClickListener() {
		return clickListener;
	}

	public View getInfoLayout() {
		return infoLayout;
	}

	public void setInfoLayout(View infoLayout) {
		this.infoLayout = infoLayout;
	}

	@Override
	protected void onDetachedFromWindow() {

		super.onDetachedFromWindow();
		// Frees the image cache entries registered under viewKey once the view leaves the window.
		ImageCacheManager.release(viewKey);
	}

	public void setBottomTextList(ArrayList<String> bottomTexts) {
		this.bottomTexts = bottomTexts;
	}

	/**
	 * Replaces the list and notifies the adapter. An empty list shows defaultView instead of the
	 * gallery; a non-empty one resets the flow to the first image.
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

	public void setOnViewFlowVercialScroll(
			ViewFlowVerticalScrollListener verticalScrollListener) {
		viewFlow.setOnViewFlowVercialScroll(verticalScrollListener);
	}

	public void setRightOverScrollListener(
			RightOverScrollListener rightOverScrollListener) {
		this.rightOverScrollListener = rightOverScrollListener;
	}

	public void setScrollNoImage(int resId) {
		defaultView.setBackgroundResource(resId);
		defaultView.setVisibility(View.VISIBLE);
		viewFlow.setVisibility(View.GONE);
	}

	/**
	 * Moves the view flow and then syncs currentIndex, the arrows and the counter to the same
	 * index.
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

	public void setTotal(int total) {
		this.total = total;
	}

	public void setnImageType(int imageType) {
		this.imageType = imageType;
	}

	private ViewFlowSwitchListener viewSwitchListener = new ViewFlowSwitchListener() {

		@Override
		public void onSwitched(View view, int position) {
			if (topTexts != null && position >= 0
					&& position < topTexts.size()) {
				String strTopText = topTexts.get(position);
				// image type 0 shows the top text as an author credit
				if (imageType == 0) {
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
			setSelection(position);
			if (scrollListener != null) {
				scrollListener.onImageScrolled(position);
			}
		}

		@Override
		public void onSwitchedToLast() {
			if (rightOverScrollListener != null) {
				rightOverScrollListener.onRightOverScroll();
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

	private OnClickListener arrowClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (adapter == null)
				return;
			if (v == nextButton) {

				if (currentIndex == adapter.getCount() - 1) {
					if (rightOverScrollListener != null) {
						rightOverScrollListener.onRightOverScroll();
					}
				} else if (currentIndex < adapter.getCount() - 1) {
					++currentIndex;
				}
			} else if (v == previousButton) {
				if (currentIndex > 0) {
					--currentIndex;
				}
			}
			setSelectItem(currentIndex);

		}

	};
}
