/*
 * Shows an order's progress as a title followed by two text rows for each message block. The
 * constructor inflates the layout, wires the close button and posts refreshTask to the handler.
 * The task sends a message whose handling calls refreshStatusView, so the rows are built on a
 * later pass of the handler's looper rather than inside the constructor. Closing is delegated to
 * the OnDetailItemClickListener the caller sets.
 */
package ctrip.android.view.hotel.inland;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.youth.R;
import ctrip.business.hotel.model.HotelMessageBlockModel;
import ctrip.business.hotel.model.OrderProcessInformationModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

public class OrderStatusDialogView extends LinearLayout {
    private CtripBaseDialogFragmentV2 dialogFragment;
    /**
     * Built with the looper of the thread that constructs the view; it runs refreshStatusView when
     * the refresh task's message arrives.
     */
    Handler handler = new OrderStatusHandler(this);

    /**
     * Posted once from the constructor; its only job is to send the handler a message.
     */
    private OrderStatusRefreshTask refreshTask = new OrderStatusRefreshTask(this);
    /**
     * Public because OrderStatusCloseListener reads it directly when the close button is tapped.
     */
    public OnDetailItemClickListener listener;

    private ImageView closeButton;
    private LinearLayout containerLayout;
    private TextView titleView;
    private View.OnClickListener closeListener = new OrderStatusCloseListener(this);
    private Context context;
    private OrderProcessInformationModel processInfo;
    private View rootView;

    public OrderStatusDialogView(Context context, OrderProcessInformationModel orderProcessInformationModel) {
        super(context);
        this.context = context;
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.hotelorder_status_layout, null);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title_txt);
        this.containerLayout = (LinearLayout) this.rootView.findViewById(R.id.status_data_container);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.close_dialbtn);
        this.closeButton.setOnClickListener(this.closeListener);
        this.processInfo = orderProcessInformationModel;
        // Posting defers row building, so the processInfo assigned above is in place when
        // refreshStatusView runs.
        this.handler.post(this.refreshTask);
        addView(this.rootView);
    }

    public void setBaseDialogFragment(CtripBaseDialogFragmentV2 ctripDialogHandleModel) {
        this.dialogFragment = ctripDialogHandleModel;
    }

    public void setOnDetailItemClickListener(OnDetailItemClickListener onDetailItemClickListener) {
        this.listener = onDetailItemClickListener;
    }

    /**
     * Each call appends rows to containerLayout without clearing it first, so a second call would
     * add a second copy of every row.
     */
    final void refreshStatusView() {
        this.titleView.setText(this.processInfo.title);
        // messageList itself must be non-null, but individual entries may be null.
        int size = this.processInfo.messageList.size();
        // Converts 4 dp and 11 dp to pixels: 4 dp is the top padding of content rows and 11 dp the
        // wider gap above each title row.
        int contentPadding = DensityUtil.dipToPixel(4.0f);
        int titlePadding = DensityUtil.dipToPixel(11.0f);
        for (int i = 0; i < size; i++) {
            HotelMessageBlockModel hotelMessageBlockModel = this.processInfo.messageList.get(i);
            // One params object is shared by both rows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(this.context);
            textView.setTextAppearance(this.context, R.style.text_15_06a2d0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            if (hotelMessageBlockModel != null) {
                textView.setText(hotelMessageBlockModel.messageTitle);
            }
            textView.setPadding(0, titlePadding, 0, 0);
            textView.setLayoutParams(layoutParams);
            TextView textView2 = new TextView(this.context);
            textView2.setTextAppearance(this.context, R.style.text_12_666666);
            textView2.setGravity(Gravity.CENTER_VERTICAL);
            // A null entry still yields a title row with no text and an empty content row.
            String str = hotelMessageBlockModel != null ? hotelMessageBlockModel.messageContent : "";
            if (!StringUtil.isEmpty(str)) {
                // Each hyphen becomes an arrow separator; for example "A-B-C" is shown as "A >  B
                // >  C".
                str = str.replace("-", " >  ");
            }
            textView2.setText(str);
            textView2.setPadding(0, contentPadding, 0, 0);
            textView2.setLayoutParams(layoutParams);
            this.containerLayout.addView(textView);
            this.containerLayout.addView(textView2);
        }
        // The task has already run by now, so this only drops any further post of it that is still
        // queued.
        this.handler.removeCallbacks(this.refreshTask);
    }
}
