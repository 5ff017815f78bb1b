package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.youth.R;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.bean.FlightChangeResultCacheBean;

/**
 * The answer to a change: what the service said, the order, the flight the passengers change to
 * (while others of the order may still change), and the fee: charged, none, or to be told by
 * phone (negative). 查看订单 returns to the order's detail, which reads the order again; 继续改签
 * returns to the change page showing this change.
 */
public class FlightChangeResultActivity extends CtripBaseActivityV2 implements View.OnClickListener {
    /** the extras 继续改签 hands the change page: the flight changed to, whose tickets, which journey */
    public static final String KEY_CHANGE_ITEM = "changeItem";
    public static final String KEY_CHANGE_NAMES = "changeNames";
    public static final String KEY_CHANGE_SEGMENT = "changeSegmentId";

    private FlightChangeResultCacheBean cacheBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "flight_inland_change_result";
        cacheBean = mViewData instanceof FlightChangeResultCacheBean ? (FlightChangeResultCacheBean) mViewData : new FlightChangeResultCacheBean();
        setContentView(R.layout.flight_change_result_layout);
        ((TextView) findViewById(R.id.change_result_message)).setText(StringUtil.isEmpty(cacheBean.resultMessage) ? "改签申请已提交" : cacheBean.resultMessage);
        String route = StringUtil.isEmpty(cacheBean.departCity) ? "" : "  " + cacheBean.departCity + "-" + cacheBean.arriveCity;
        ((TextView) findViewById(R.id.change_result_order)).setText("订单号 " + cacheBean.orderId + route);
        TextView flight = (TextView) findViewById(R.id.change_result_flight);
        if (cacheBean.currChangeItem != null) {
            flight.setText(cacheBean.names + " 改签至 " + cacheBean.currChangeItem.airlineSName + cacheBean.currChangeItem.flightNo + " "
                    + DateUtil.formatCalendar(DateUtil.parseCalendar(cacheBean.currChangeItem.departTime), 5));
        } else {
            flight.setVisibility(View.GONE);
        }
        String price;
        if (cacheBean.isCharge) {
            price = "改签费用 ￥" + cacheBean.totalPrice.getPriceValueForDisplay();
        } else if (cacheBean.totalPrice != null && cacheBean.totalPrice.priceValue < 0) {
            price = "改签费用将由客服电话确认";
        } else {
            price = "本次改签无需支付费用";
        }
        ((TextView) findViewById(R.id.change_result_price)).setText(price);
        View again = findViewById(R.id.change_result_continue);
        again.setVisibility(cacheBean.isShowContinueChange ? View.VISIBLE : View.GONE);
        again.setOnClickListener(this);
        findViewById(R.id.change_result_to_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.change_result_continue) {
            intent = new Intent(this, FlightChangeActivity.class);
            intent.putExtra(KEY_CHANGE_ITEM, cacheBean.currChangeItem);
            intent.putExtra(KEY_CHANGE_NAMES, cacheBean.names);
            intent.putExtra(KEY_CHANGE_SEGMENT, cacheBean.segmentId);
        } else {
            intent = new Intent(this, FlightOrderDetailActivity.class);
            intent.putExtra("KEY_ISNEED_REFRESH", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
