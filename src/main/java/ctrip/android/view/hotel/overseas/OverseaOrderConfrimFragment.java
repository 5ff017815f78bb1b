/*
 * Shows the confirmation voucher of an overseas hotel order and lets the user save it as a JPEG.
 * onCreate takes the order detail from mViewData. onCreateView inflates the page, appends the row
 * layout to contentContainer, and fills it at once when the confirmation is already present.
 * Otherwise the loading layout's callback fills it on success, or shows an error dialog whose
 * button closes the page. The save button posts saveImageTask to handler, whose handleMessage
 * draws contentContainer into a bitmap that is written under external storage and announced to the
 * media scanner.
 */
package ctrip.android.view.hotel.overseas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.overseashotel.viewmodel.ConfirmationOrdersViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class OverseaOrderConfrimFragment extends CtripServiceFragment implements OnClickListener, DialogButtonListener3 {
	private View rootView;
	
	/**
	 * The only row without a container: fillOrderInfo binds it with a null container, so only the
	 * text view itself is shown or hidden.
	 */
	TextView noteToHotelText;

	RelativeLayout hotelNameContainer;
	TextView hotelNameText;
	RelativeLayout confirmNoContainer;
	TextView confirmNoText;
	RelativeLayout orderNoContainer;
	TextView orderNoText;
	RelativeLayout telephoneContainer;
	TextView telephoneText;
	RelativeLayout addressContainer;
	TextView addressText;
	RelativeLayout guestNameContainer;
	TextView guestNameText;
	RelativeLayout guestCountContainer;
	TextView guestCountText;
	RelativeLayout checkInContainer;
	TextView checkInText;
	RelativeLayout checkOutContainer;
	TextView checkOutText;
	RelativeLayout roomTypeContainer;
	TextView roomTypeText;
	RelativeLayout roomCountContainer;
	TextView roomCountText;
	RelativeLayout breakfastContainer;
	TextView breakfastText;
	RelativeLayout paymentContainer;
	TextView paymentMethodText;
	RelativeLayout roomConditionContainer;
	TextView roomConditionText;
	RelativeLayout remarkContainer;
	TextView remarkText;
	RelativeLayout paymentSection;
	TextView paymentTitleText;
	RelativeLayout priceContainer;
	TextView priceText;
	
	/**
	 * Cast from mViewData in onCreate; fillOrderInfo and saveBitmapToFile dereference it directly,
	 * so it has to be set before either runs.
	 */
	private HotelOrderDetailCacheBean orderDetail;
	private CtripLoadingLayout loadingLayout;
	LinearLayout contentContainer;
	Button saveButton;

	public LinearLayout topContainer;

	LayoutInflater inflater;

	/**
	 * Starts as an empty model and is replaced by orderDetail.confirmationOrder on each
	 * fillOrderInfo call, which may set it to null.
	 */
	public ConfirmationOrdersViewModel confirmationOrders = new ConfirmationOrdersViewModel();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderDetail = (HotelOrderDetailCacheBean) mViewData;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.intelhotel_order_confirm_layout, null);
		loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.hotel_orderdetail_part_process_layout);
		loadingLayout.setCallBackListener(loadingCallback);
		// Stored before initViews, which inflates the row layout through this.inflater;
		// contentContainer is likewise looked up first because initViews adds the rows to it.
		this.inflater = inflater;
		contentContainer = (LinearLayout) rootView.findViewById(R.id.intelhotel_order_confirm_bar);
		initViews();
		// opened with the confirmation already loaded (its request ran before the page opened)
		if (orderDetail != null && orderDetail.confirmationOrder != null && orderDetail.confirmationOrder.orderID > 0) {
			fillOrderInfo();
		}
		return rootView;
	}
	
	private LoadingCallback loadingCallback = new LoadingCallback() {

		public void onLoadStart(String error, ResponseModel response) {

		}

		@Override
		public void onSuccess(String requestId, ResponseModel response, boolean isEmpty) {
			fillOrderInfo();
		}

		@Override
		public void onFail(String error, ResponseModel response, boolean isEmpty) {
			// Shows a SINGLE dialog with the response's error text, and its tag empty_error makes
			// onSingleBtnClick dismiss the fragment. For this type showConfirmDialog sets no
			// button texts, so the confirm and cancel strings built here do not reach the builder.
			String title = getString(R.string.yes_i_konw);
			String content = response.getErrorInfo();
			String cancel = "";
			String tag = "empty_error";
			showConfirmDialog(CtripDialogType.SINGLE, tag, cancel, title, content, CtripBaseApplication.getInstance().getString(R.string.title_alert), true, false);
		}
	};
	
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String error) {
		// loadingLayout is the only entry, and its LoadingCallback is where success fills the page
		// and failure shows the error dialog.
		ArrayList<ServerInterface> serverList = new ArrayList<ServerInterface>();
		serverList.add(loadingLayout);
		return serverList;
	}

	SaveImageRunnable saveImageTask = new SaveImageRunnable(this); // 保存图片Runnable

	/**
	 * handleMessage ignores the message's contents; every message it receives renders
	 * contentContainer and saves it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			saveViewAsImage(contentContainer);
		}
	};

	/**
	 * Writes the bitmap as a quality-80 JPEG into a fixed folder under external storage, creating
	 * the folder when needed. The file name is orderDetail.orderIdDetail plus a fixed suffix; for
	 * example, orderIdDetail 123 gives 123 followed by that suffix ending in .jpg. Returns the
	 * folder path, not the file path, whether or not the write succeeded; saveViewAsImage ignores
	 * the value.
	 */
	private String saveBitmapToFile(Bitmap bitmap) {

		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		int quality = 80;
		String path = Environment.getExternalStorageDirectory().getPath() + "/Youth/HotelConfirmImage/";
		String fileName = orderDetail.orderIdDetail + "酒店确认单.jpg";
		File file = null;
		OutputStream stream = null;
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(path + fileName);
			// An existing file for the same order is deleted and recreated, so a later save
			// replaces the earlier image.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}
			stream = new FileOutputStream(file);
			bitmap.compress(format, quality, stream);
			stream.flush();
			stream.close();
			// The success toast and media-scan broadcast come only after the stream is flushed and
			// closed, so the scanner sees the complete file.
			Toast.makeText(getActivity(), getResources().getString(R.string.hotel_save_confirm_image), Toast.LENGTH_SHORT).show();		
			broadcastMediaScan(getActivity(), path + fileName);	
		} catch (Exception e) {
			// Any exception while creating the folder or file or writing the stream closes the
			// stream if it was opened, drops queued saveImageTask posts and shows the failure
			// toast.
			e.printStackTrace();
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception closeError) {
					closeError.printStackTrace();
				}
			}
			handler.removeCallbacks(saveImageTask);	
			Toast.makeText(getActivity(), getResources().getString(R.string.hotel_oversea_save_image_fail), Toast.LENGTH_SHORT).show();	
		}

		return path;
	}

	/**
	 * The scan request lets media apps such as the gallery list the saved JPEG; afterwards any
	 * still-queued saveImageTask posts are removed from handler.
	 */
	private void broadcastMediaScan(Context context, String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(path);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
		
		handler.removeCallbacks(saveImageTask);
	}

	/**
	 * Needs a laid-out view: the bitmap takes the measured size, and Bitmap.createBitmap rejects a
	 * zero width or height. RGB_565 has no alpha, so the canvas is first filled with main_bg and
	 * transparent parts of the view come out in that colour rather than black. A null view saves
	 * nothing.
	 */
	private void saveViewAsImage(View v) {

		if (v != null) {
			int width = v.getMeasuredWidth();
			int height = v.getMeasuredHeight();
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(getResources().getColor(R.color.main_bg));
			v.draw(canvas);
			canvas.save();
			saveBitmapToFile(bitmap);
		}
	}
	
	/**
	 * Only the EXCUTE type gets positive and negative button texts. This fragment is passed as the
	 * dialog listener, so single-button clicks come back to onSingleBtnClick. The host activity
	 * must be a CtripBaseActivityV2 for the cast to succeed.
	 */
	final void showConfirmDialog(CtripDialogType dialogType, String dialogTag,
			 String cancel, String confirm, String content, String title,
			 boolean backable, boolean spaceable) {
			 CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
			 dialogType, dialogTag);
			 if (dialogType == CtripDialogType.EXCUTE) {
			 builder.setPostiveText(confirm).setNegativeText(cancel);
			 }
			 builder.setDialogContext(content);
			 builder.setDialogTitle(title).setBackable(backable)
			 .setSpaceable(spaceable);
			 CtripDialogExchangeModel alertMessage = builder.creat();
			 CtripBaseActivityV2 activity = (CtripBaseActivityV2) getActivity();
			 DialogHelper2.showDialogFragment(getFragmentManager(), alertMessage, this,
			 activity);
			 }
	
	@Override
	public void onSingleBtnClick(String tag) {
		// Only the load-error dialog's tag closes the page; other tags are ignored.
		if("empty_error".equals(tag)){
			dismissSelf();
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtil reports as a fast double click are ignored; only the title bar's
		// left button is handled.
		if(!ClickUtil.isFastDoubleClick())
			switch (v.getId()) {
				case R.id.common_titleview_btn_left:
					CtripActionLogUtil.logCode("c_back");
					pressBack();
					break;

				default:
					break;
			}
	}

	private void pressBack() {
		// Sends a synthetic back key-down through the activity's onKeyDown so its own back
		// handling runs; nothing happens when the fragment is detached or the host is another
		// activity type.
		if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			((CtripBaseActivityV2) getActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
		}
	}

	void fillOrderInfo() {
		// A null confirmationOrder leaves every view as it was.
		confirmationOrders = orderDetail.confirmationOrder;
		if (confirmationOrders != null) {
			bindRow(null, confirmationOrders.noteToHotel, noteToHotelText);

			bindRow(hotelNameContainer, confirmationOrders.hotelName, hotelNameText);
			bindRow(confirmNoContainer, confirmationOrders.confirmNo, confirmNoText);
			// orderID and quantity are numbers, bound only when positive; at zero or below their
			// rows are left with the layout's default visibility rather than hidden. Example:
			// quantity 0 skips roomCountContainer entirely.
			if (confirmationOrders.orderID > 0)
				bindRow(orderNoContainer, String.valueOf(confirmationOrders.orderID), orderNoText);
			bindRow(telephoneContainer, confirmationOrders.hotelTelephone, telephoneText);
			bindRow(addressContainer, confirmationOrders.address, addressText);
			bindRow(guestNameContainer, confirmationOrders.passengers, guestNameText);
			bindRow(guestCountContainer, confirmationOrders.passengerNum, guestCountText);
			bindRow(checkInContainer, confirmationOrders.checkIn, checkInText);
			bindRow(checkOutContainer, confirmationOrders.checkOut, checkOutText);
			bindRow(roomTypeContainer, confirmationOrders.roomName, roomTypeText);
			if (confirmationOrders.quantity > 0)
				bindRow(roomCountContainer, String.valueOf(confirmationOrders.quantity), roomCountText);
			bindRow(breakfastContainer, confirmationOrders.breakFast, breakfastText);
			bindRow(paymentContainer, confirmationOrders.payTypeInfo, paymentMethodText);
			bindRow(roomConditionContainer, confirmationOrders.roomCondition, roomConditionText);
			bindRow(remarkContainer, confirmationOrders.remark, remarkText);
			bindRow(priceContainer, confirmationOrders.priceInfo, priceText);
		}
	}

	/**
	 * With a container, empty text (by StringUtil.isEmpty) hides the whole row, and non-empty text
	 * shows the row and its text. Without a container, only the text view is hidden or shown. A
	 * null text view is tolerated in both cases.
	 */
	void bindRow(RelativeLayout container, String text, TextView textView) {

		if (container != null) {
			if (StringUtil.isEmpty(text))
				container.setVisibility(View.GONE);
			else {
				container.setVisibility(View.VISIBLE);
				if (textView != null) {
					textView.setVisibility(View.VISIBLE);
					textView.setText(text);
				}
			}
		} else {
			if (StringUtil.isEmpty(text)) {
				if (textView != null)
					textView.setVisibility(View.GONE);
			} else {
				if (textView != null) {
					textView.setVisibility(View.VISIBLE);
					textView.setText(text);
				}
			}
		}
	}

	void initViews() {
		// The rows come from this separately inflated layout, while the save button is looked up
		// in rootView; every row field below is resolved from the inflated view.
		View view = this.inflater.inflate(R.layout.intelhotel_order_voucherzq_layout, null);
		saveButton = (Button) rootView.findViewById(R.id.saveorder_btn);
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 保存图片
				CtripActionLogUtil.logCode("c_save_to_phone");
				handler.post(saveImageTask);
			}
		});
		topContainer = (LinearLayout) view.findViewById(R.id.top_container);
		noteToHotelText = (TextView) view.findViewById(R.id.notel_tohotel);

		paymentSection = (RelativeLayout) view.findViewById(R.id.payment_container);
		paymentTitleText = (TextView) view.findViewById(R.id.confirm_payment_title);

		hotelNameContainer = (RelativeLayout) view.findViewById(R.id.container_one);
		hotelNameText = (TextView) view.findViewById(R.id.hotel_nametxt);

		confirmNoContainer = (RelativeLayout) view.findViewById(R.id.container_two);
		confirmNoText = (TextView) view.findViewById(R.id.hotel_confirmation_no);

		orderNoContainer = (RelativeLayout) view.findViewById(R.id.container_three);
		orderNoText = (TextView) view.findViewById(R.id.order_no);

		telephoneContainer = (RelativeLayout) view.findViewById(R.id.container_four);
		telephoneText = (TextView) view.findViewById(R.id.teleph_text);

		addressContainer = (RelativeLayout) view.findViewById(R.id.container_five);
		addressText = (TextView) view.findViewById(R.id.address_text);

		guestNameContainer = (RelativeLayout) view.findViewById(R.id.container_six);
		guestNameText = (TextView) view.findViewById(R.id.guest_name);

		guestCountContainer = (RelativeLayout) view.findViewById(R.id.container_seven);
		guestCountText = (TextView) view.findViewById(R.id.num_of_guest);

		checkInContainer = (RelativeLayout) view.findViewById(R.id.container_eight);
		checkInText = (TextView) view.findViewById(R.id.check_in_txt);

		checkOutContainer = (RelativeLayout) view.findViewById(R.id.container_nine);
		checkOutText = (TextView) view.findViewById(R.id.check_out_txt);

		roomTypeContainer = (RelativeLayout) view.findViewById(R.id.container_ten);
		roomTypeText = (TextView) view.findViewById(R.id.roomtype_txt);

		roomCountContainer = (RelativeLayout) view.findViewById(R.id.container_eleven);
		roomCountText = (TextView) view.findViewById(R.id.noof_room_txt);

		breakfastContainer = (RelativeLayout) view.findViewById(R.id.container_twelve);
		breakfastText = (TextView) view.findViewById(R.id.breakfast_txt);

		paymentContainer = (RelativeLayout) view.findViewById(R.id.container_thirteen);
		paymentMethodText = (TextView) view.findViewById(R.id.paymentmethod_txt);

		roomConditionContainer = (RelativeLayout) view.findViewById(R.id.container_fourteen);
		roomConditionText = (TextView) view.findViewById(R.id.roomcondition_text);

		remarkContainer = (RelativeLayout) view.findViewById(R.id.container_fifteen);
		remarkText = (TextView) view.findViewById(R.id.specail_requset_txt);
		
		priceContainer = (RelativeLayout) view.findViewById(R.id.container_sixteen);
		priceText = (TextView) view.findViewById(R.id.totalprice_txt);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Appended with full width and wrapped height; the saved image is drawn from
		// contentContainer, so these rows are what it captures.
		contentContainer.addView(view, param);
	}

}
