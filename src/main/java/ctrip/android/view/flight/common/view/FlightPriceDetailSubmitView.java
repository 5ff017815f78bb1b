/*
 * Builds a bottom pay bar with a details panel. A FlightSubmitOrderView holds a custom view that
 * shows the price text and a price-detail toggle. A panel, hidden at start, holds the rows that
 * setPriceDetail builds from PriceDetailItem entries. Tapping the custom view slides the panel in
 * or out and swaps the toggle's arrow between up and down, and tapping the panel backdrop hides
 * it. A submit tap while the panel is open plays the hide animation first and calls the caller's
 * submit listener only when it ends. The visibility of detailView is the state that the toggle,
 * the submit path and isPriceDetailShown read.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.view.flight.model.PriceDetailItem;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class FlightPriceDetailSubmitView extends RelativeLayout
{
	/**
	 * Full-size panel around the detail container; its visibility decides whether a toggle tap
	 * shows or hides.
	 */
	View detailView;
	/**
	 * Right-hand toggle label; its end drawable is the up arrow while the panel is gone and the
	 * down arrow while it is shown.
	 */
	TextView instrTextView;
	private TextView priceTextView;
	private FlightSubmitOrderView submitOrderView;
	private View customView;
	/**
	 * Receives the detail rows and is the view the slide animations run on, so detailView itself
	 * switches visibility without animating.
	 */
	LinearLayout detailContainer;
	/**
	 * Caller's submit handler; while it is null, a submit tap only closes an open panel.
	 */
	View.OnClickListener onSubmitListener;

	/**
	 * Loaded again from the resource on every show and is not reused.
	 */
	Animation showAnimation;
	Animation hideAnimation;
	/**
	 * Called just before the panel is made visible; it is not called on hide.
	 */
	PriceDetailListener mPriceDetailListener;

	public FlightPriceDetailSubmitView(Context context)
	{
		this(context, null);
	}

	public FlightPriceDetailSubmitView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupChildView(context);
	}

	/**
	 * Builds the bar content in code: the price text is pinned left and the toggle label right,
	 * both full height and vertically centred. The views are created against the application
	 * context, not this view's context.
	 */
	private View getSubmitView()
	{
		RelativeLayout layout = new RelativeLayout(CtripBaseApplication.getInstance());

		priceTextView = new TextView(CtripBaseApplication.getInstance());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		priceTextView.setGravity(Gravity.CENTER_VERTICAL);
		priceTextView.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_18_ffffff);
		layout.addView(priceTextView, params);

		instrTextView = new TextView(CtripBaseApplication.getInstance());
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		instrTextView.setGravity(Gravity.CENTER_VERTICAL);
		instrTextView.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_15_ffffff);
		instrTextView.setText(R.string.flight_order_price_detail);
		instrTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
				R.drawable.flightbtn_paybar_pricedetail_up), null);
		instrTextView.setCompoundDrawablePadding(getResources()
				.getDimensionPixelSize(R.dimen.fdp5));
		layout.addView(instrTextView, params2);

		return layout;
	}

	/**
	 * Inflates the layout without a parent, wires the toggle, submit and backdrop listeners, and
	 * adds the inflated root at full size. It runs from the constructor, so every field the
	 * setters guard is set before any caller can reach them.
	 */
	private void setupChildView(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View layoutView = inflater.inflate(R.layout.flight_price_detail_submit_view, null);

		submitOrderView = (FlightSubmitOrderView) layoutView
				.findViewById(R.id.flight_price_detail_submit);
		customView = getSubmitView();
		customView.setOnClickListener(toggleClickListener);
		submitOrderView.setCustomView(customView);
		submitOrderView.setOnSubmitClickListener(submitClickListener);

		detailView = layoutView.findViewById(R.id.flight_price_detail_view);
		detailView.setOnClickListener(hideClickListener);
		detailContainer = (LinearLayout) detailView.findViewById(R.id.price_detail_container);

		// The panel starts gone, so the first toggle tap takes the show branch.
		detailView.setVisibility(View.GONE);

		addView(layoutView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * @param priceDebit
	 *            text shown before the price
	 * @param priceUnit
	 *            currency symbol, e.g. "¥"
	 * @param priceTotal
	 *            total price
	 * @param investTotal
	 *            deducted amount, shown after the total
	 */
	public void setPriceText(String priceDebit, String priceUnit, String priceTotal,
			String investTotal)
	{
		// Leaves the text unchanged when there is no currency symbol, because every span position
		// is found by searching for that symbol.
		if (priceTextView == null) return;
		if (StringUtil.isEmpty(priceUnit)) return;
		if(StringUtil.isEmpty(priceUnit)) return;
		// Example: debit "Pay", unit "¥", total "1200" and invest "50" build "Pay\t¥1200-¥50".
		StringBuilder builder = new StringBuilder();
		if (!StringUtil.isEmpty(priceDebit))
		{
			builder.append(priceDebit);
			builder.append("\t");
		}
		builder.append(priceUnit);
		builder.append(priceTotal);
		// The deduction suffix is dropped when it is empty or "0", or when the total is "0".
		if (!StringUtil.isEmpty(investTotal) &&
				!"0".equalsIgnoreCase(investTotal) &&
				!"0".equalsIgnoreCase(priceTotal))
		{
			builder.append("-").append(priceUnit).append(investTotal);
		}

		SpannableStringBuilder styleBuilder = new SpannableStringBuilder(builder);

		if (!StringUtil.isEmpty(builder.toString()))
		{
			int start = 0;
			// The first symbol marks the end of the leading text. In the example, end is 4, giving
			// [0,4) large, [4,5) the small symbol and [5,9) the large total.
			int end = builder.indexOf(priceUnit);
			if (end != -1)
			{
				styleBuilder.setSpan(new TextAppearanceSpan(getContext(),
						R.style.text_24_ff7d13), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styleBuilder.setSpan(new TextAppearanceSpan(getContext(),
						R.style.text_18_ff7d13), end, end + priceUnit.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styleBuilder.setSpan(new TextAppearanceSpan(getContext(),
						R.style.text_24_ff7d13), end + priceUnit.length(), end
						+ priceUnit.length() + priceTotal.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// Searches again after the first symbol for the deduction's symbol. In the example,
			// start 5 finds 10, so [9,10) styles the minus sign large, and [10,11) and [11,14)
			// style the symbol and amount small. Without a deduction there is no second match and
			// only the first three spans apply.
			start = end + 1;
			end = builder.indexOf(priceUnit, start);
			if (end != -1)
			{
				styleBuilder.setSpan(new TextAppearanceSpan(getContext(),
						R.style.text_24_ff7d13), end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styleBuilder.setSpan(new TextAppearanceSpan(getContext(),
						R.style.text_18_ff7d13), end, end + priceUnit.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				styleBuilder.setSpan(new TextAppearanceSpan(getContext(),
						R.style.text_18_ff7d13), end + priceUnit.length(), builder.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		priceTextView.setText(styleBuilder);
	}

	/**
	 * With the panel visible, the caller's listener is deferred to onAnimationEnd, so the panel
	 * closes and the arrow resets before the caller acts. With the panel hidden, the caller runs
	 * at once. Nothing happens while detailView is null.
	 */
	private View.OnClickListener submitClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(final View v)
		{
			if (detailView != null)
			{
				// 如果已经显示，先隐藏再提交
				if (detailView.getVisibility() == View.VISIBLE)
				{
					hideAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(),
							R.anim.push_down_out);
					// Fill-after holds the container at the animation's last frame until the end
					// callback sets the panel GONE.
					hideAnimation.setFillAfter(true);
					detailContainer.startAnimation(hideAnimation);
					hideAnimation.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationEnd(Animation animation)
						{
							detailView.setVisibility(View.GONE);
							if (instrTextView != null)
							{
								instrTextView.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										getResources().getDrawable(
												R.drawable.flightbtn_paybar_pricedetail_up),
										null);
							}
							if (onSubmitListener != null)
							{
								onSubmitListener.onClick(v);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{
						}

						@Override
						public void onAnimationStart(Animation animation)
						{
						}
					});
				}
				else
				{
					if (onSubmitListener != null)
						onSubmitListener.onClick(v);
				}
			}
		}
	};

	/**
	 * Opens or closes the panel. Closing waits for the hide animation to end before the panel goes
	 * GONE and the arrow flips up.
	 */
	private View.OnClickListener toggleClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			if (detailView != null)
			{
				// 如果已经显示，则隐藏起来
				if (detailView.getVisibility() == View.VISIBLE)
				{
					hideAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(),
							R.anim.push_down_out);
					hideAnimation.setFillAfter(true);
					detailContainer.startAnimation(hideAnimation);
					hideAnimation.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationEnd(Animation animation)
						{
							detailView.setVisibility(View.GONE);
							if (instrTextView != null)
							{
								instrTextView.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										getResources().getDrawable(
												R.drawable.flightbtn_paybar_pricedetail_up),
										null);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{
						}

						@Override
						public void onAnimationStart(Animation animation)
						{
						}
					});
				}
				else
				{
					// On show, logs the click code and notifies the listener, then makes the panel
					// visible, flips the arrow down and slides the container in.
					CtripActionLogUtil.logCode("c_price_detail");
					if (mPriceDetailListener != null)
						mPriceDetailListener.onPriceDetailShow();
					detailView.setVisibility(View.VISIBLE);
					if (instrTextView != null)
					{
						instrTextView.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(
										R.drawable.flightbtn_paybar_pricedetail_down),
								null);
					}
					showAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(),
							R.anim.push_up_in);
					showAnimation.setFillAfter(true);
					detailContainer.startAnimation(showAnimation);
				}
			}
		}
	};

	/**
	 * A tap on the panel area outside the rows closes the panel.
	 */
	private View.OnClickListener hideClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			hidePriceDetail();
		}
	};

	/**
	 * Stays true from the moment the panel is made visible until a hide animation ends, so it is
	 * still true while the hide animation plays.
	 */
	public boolean isPriceDetailShown()
	{
		if (detailView != null && detailView.getVisibility() == View.VISIBLE)
		{
			return true;
		}
		return false;
	}

	/**
	 * Starts the hide animation whenever both views exist, without checking visibility first. The
	 * panel goes GONE and the arrow resets only in the end callback.
	 */
	public void hidePriceDetail()
	{
		if (detailContainer != null && detailView != null)
		{
			hideAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(),
					R.anim.push_down_out);
			hideAnimation.setFillAfter(true);
			detailContainer.startAnimation(hideAnimation);
			hideAnimation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationEnd(Animation animation)
				{
					detailView.setVisibility(View.GONE);
					if (instrTextView != null)
					{
						instrTextView.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(
										R.drawable.flightbtn_paybar_pricedetail_up),
								null);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationStart(Animation animation)
				{
				}
			});
		}
	}

	/**
	 * Exposes the inner submit view so callers can configure it directly.
	 */
	public FlightSubmitOrderView getSubmitOrderBtn()
	{
		return submitOrderView;
	}

	/**
	 * INVISIBLE rather than GONE, so the hidden label still takes up its space in the bar.
	 */
	public void setInstrTvVisiable(boolean visiable)
	{
		if (instrTextView != null)
		{
			instrTextView.setVisibility(visiable ? VISIBLE : INVISIBLE);
		}
	}

	public void setOnSubmitListener(View.OnClickListener listener)
	{
		onSubmitListener = listener;
	}

	/**
	 * Rebuilds the panel rows from the list in order. A null list or a missing container leaves
	 * the current rows in place, and an empty list leaves the panel empty.
	 */
	public void setPriceDetail(ArrayList<PriceDetailItem> priceDetail)
	{
		if (priceDetail == null)
			return;
		if (detailContainer == null)
			return;

		// Clears earlier rows so a repeated call replaces them rather than appending. The removal
		// requests the layout pass and redraw.
		detailContainer.removeAllViews();
		for (int i = 0; i < priceDetail.size(); i++)
		{
			PriceDetailItem item = priceDetail.get(i);
			// Null entries are skipped, and a type other than 0, 1 or 2 adds no row.
			if (item == null)
				continue;

			// 0: divider, 1: header, 2: label/value/count row
			if (item.type == 0)
			{
				View line = new View(CtripBaseApplication.getInstance());
				line.setBackgroundResource(R.color.flight_price_detail_divider);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(1.0F));
				layoutParams.setMargins(0, CtripBaseApplication.getInstance().getResources()
						.getDimensionPixelSize(R.dimen.fdp7), 0, CtripBaseApplication.getInstance()
						.getResources().getDimensionPixelSize(R.dimen.fdp7));
				detailContainer.addView(line, layoutParams);
			}
			else if (item.type == 1)
			{
				TextView titleView = new TextView(CtripBaseApplication.getInstance());
				titleView.setTextAppearance(CtripBaseApplication.getInstance(),
						R.style.text_17_4e5f71_b);
				// Vertical fdp7 padding spaces the header from the rows around it, as the margins
				// do for dividers.
				titleView.setPadding(0, CtripBaseApplication.getInstance().getResources()
						.getDimensionPixelSize(R.dimen.fdp7), 0, CtripBaseApplication.getInstance()
						.getResources().getDimensionPixelSize(R.dimen.fdp7));
				titleView.setText(item.label);
				detailContainer.addView(titleView, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			else if (item.type == 2)
			{
				// The row is inflated without a parent; the LayoutParams passed to addView give it
				// full width.
				View detailItem = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(
						R.layout.flight_order_price_detail_item, null);
				TextView label = (TextView) detailItem.findViewById(R.id.item_label);
				label.setText(item.label);
				TextView value = (TextView) detailItem.findViewById(R.id.item_value);
				value.setText(item.value);
				TextView count = (TextView) detailItem.findViewById(R.id.item_count);
				count.setText(item.count);
				detailContainer.addView(detailItem, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * A disabled custom view does not fire its click listener, so the panel cannot be opened from
	 * the bar, though an open panel still closes when its backdrop is tapped.
	 */
	public void setPriceDetailClickable(boolean enabled)
	{
		if (customView != null)
		{
			customView.setEnabled(enabled);
		}
	}

	/**
	 * Passes the flag to the inner submit view's own setEnable.
	 */
	public void setSubmitBtnEnabled(boolean enabled)
	{
		if (submitOrderView != null)
		{
			submitOrderView.setEnable(enabled);
		}
	}

	public void setmPriceDetailListener(PriceDetailListener mPriceDetailListener)
	{
		this.mPriceDetailListener = mPriceDetailListener;
	}

}
