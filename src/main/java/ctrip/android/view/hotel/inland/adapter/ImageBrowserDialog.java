/*
 * Shows a full-screen dialog that pages through a list of comment images, starting at a given
 * index. onCreate inflates the layout and wires a page-switch listener that updates the "n/total"
 * counter, title and category. It then hands the view flow an ImageBrowserPagerAdapter, which
 * reads images and closeListener from this dialog.
 */
package ctrip.android.view.hotel.inland.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripImageViewFlow;
import ctrip.base.logical.component.widget.ViewFlowSwitchListener;
import ctrip.viewcache.hotel.viewmodel.HotelCommentImageViewModel;

import java.util.List;

/**
 * 图片浏览Dialog
 *
 */
class ImageBrowserDialog extends Dialog {

	private CtripImageViewFlow viewFlow;
	private TextView indicatorText;
	private TextView titleText;
	private TextView categoryText;

	/**
	 * Package-visible so the pager adapter reads the same list.
	 */
	List<HotelCommentImageViewModel> images;

	private int startIndex;

	public ImageBrowserDialog(Context context, List<HotelCommentImageViewModel> images, int startIndex) {
		super(context, R.style.FullScreenDialog);

		this.images = images;
		this.startIndex = startIndex;
	}

	final void showPage(int index) {
		// Index 0 of five images shows "1/5"; an empty title or category clears that text instead
		// of showing the label.
		indicatorText.setText(String.format("%d/%d", index + 1, images.size()));
		HotelCommentImageViewModel image = images.get(index);
		titleText.setText(TextUtils.isEmpty(image.imageTitle) ? "" : "图片标题: " + image.imageTitle);
		categoryText.setText(TextUtils.isEmpty(image.imageCatogory) ? "" : "图片标签: " + image.imageCatogory);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.hotel_comment_image_browser);

		viewFlow = (CtripImageViewFlow) findViewById(R.id.viewflow);
		indicatorText = (TextView) findViewById(R.id.text_indicator);
		titleText = (TextView) findViewById(R.id.text_title);
		categoryText = (TextView) findViewById(R.id.text_category);
		viewFlow.setOnViewSwitchListener(new ViewFlowSwitchListener() {

			@Override
			public void onSwitchedToLast() {

			}

			@Override
			public void onSwitched(View view, int position) {
				showPage(position);
			}
		});

		viewFlow.setAdapter(new ImageBrowserPagerAdapter(this));
		// Set after the adapter so the flow has pages to select.
		viewFlow.setSelection(startIndex);
	}

	/**
	 * The pager adapter attaches this to each large image, so tapping the large image closes the
	 * dialog.
	 */
	View.OnClickListener closeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
}
