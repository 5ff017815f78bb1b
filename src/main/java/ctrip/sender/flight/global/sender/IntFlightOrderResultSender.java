package ctrip.sender.flight.global.sender;

import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;

/**
 * Sender of the international order's result pages: the order made, read as its detail.
 */
public class IntFlightOrderResultSender {
    private static IntFlightOrderResultSender instance;

    public static IntFlightOrderResultSender getInstance() {
        if (instance == null) {
            instance = new IntFlightOrderResultSender();
        }
        return instance;
    }

    /** The order (its id as text) into the detail's bean. */
    public SenderResultModel sendGetIntlFlightOrderDetail(IntlFlightOrderDetailCacheBean cacheBean, String orderId) {
        return IntlFlightOrderDetailSender.getInstance().sendOrderDetail(cacheBean, orderId, "sendGetIntlFlightOrderDetail");
    }

    /** The temporary order (its id) into the order form's bean, to be paid as an order. */
    public SenderResultModel sendGetTempOrderInfo(IntFlightOrderCacheBean cacheBean, long orderId) {
        return IntlFlightOrderDetailSender.getInstance().sendGetTempOrderInfo(cacheBean, orderId);
    }
}
