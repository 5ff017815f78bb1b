// Stand-in for the remote business backend's my-account counts: the order groups (95007101: not yet travelled, stayed but not commented, unpaid) counted over the member's hotel orders in the hotel store booked inside the window asked for, the counts beside orders (95007301) and new messages (95301001), and the member's summary (95009701: orders, favourites).
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.other.GetMyCtripNonOrderStatisticsRequest;
import ctrip.business.other.GetMyCtripOrderStatisticsRequest;
import ctrip.business.other.GetMyCtripOrderStatisticsResponse;
import ctrip.business.other.NewMessageCountRequest;
import ctrip.business.other.UserSummaryInfoRequest;
import ctrip.business.other.UserSummaryInfoResponse;
import ctrip.business.other.model.MyCtripOrderGroupItemModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class MyCtripServices {

    private static final Class<?>[] REQUESTS = {GetMyCtripOrderStatisticsRequest.class, GetMyCtripNonOrderStatisticsRequest.class,
            NewMessageCountRequest.class, UserSummaryInfoRequest.class};

    private final HotelServices.Store hotels;

    private final Map<String, Class<? extends CtripBusinessBean>> requestClasses = new HashMap<String, Class<? extends CtripBusinessBean>>();

    @SuppressWarnings("unchecked")
    MyCtripServices(HotelServices.Store hotels) {
        this.hotels = hotels;
        YouthStubServer.byServiceCode(requestClasses, REQUESTS);
    }

    Class<? extends CtripBusinessBean> requestClass(String serviceCode) {
        return requestClasses.get(serviceCode);
    }

    /** No messages or coupons are kept here: those counts stay 0. */
    void handle(YouthStubServer.Head head, CtripBusinessBean request, CtripBusinessBean response) {
        String me = head.userId == null ? "" : head.userId;
        synchronized (hotels) {
            if (request instanceof GetMyCtripOrderStatisticsRequest) {
                GetMyCtripOrderStatisticsResponse answer = (GetMyCtripOrderStatisticsResponse) response;
                for (MyCtripOrderGroupItemModel asked : ((GetMyCtripOrderStatisticsRequest) request).orderGroupList) {
                    MyCtripOrderGroupItemModel group = asked.clone();
                    group.orderCount = countOrders(me, asked);
                    answer.orderGroupList.add(group);
                }
            } else if (request instanceof UserSummaryInfoRequest) {
                UserSummaryInfoResponse answer = (UserSummaryInfoResponse) response;
                for (HotelServices.Order order : hotels.orders) {
                    if (order.uid.equals(me) && !order.cancelled) {
                        answer.orderCount++;
                    }
                }
                Set<Integer> favorites = hotels.favorites.get(me);
                answer.favoriteCount = favorites == null ? 0 : favorites.size();
            }
        }
    }

    /** group 4: booked, not yet stayed; 8: stayed, not commented; 2: unpaid (prepaid or guaranteed, its charge not answered paid) */
    private int countOrders(String me, MyCtripOrderGroupItemModel group) {
        int count = 0;
        for (HotelServices.Order order : hotels.orders) {
            if (!order.uid.equals(me) || order.cancelled || !inWindow(order.orderDate, group)) {
                continue;
            }
            boolean unpaid = hotels.unpaid(order);
            if (group.orderGroupType == 2 ? unpaid : !unpaid && (group.orderGroupType == 4 && !order.stayed || group.orderGroupType == 8 && order.stayed && !order.commented)) {
                count++;
            }
        }
        return count;
    }

    private static boolean inWindow(String bookedAt, MyCtripOrderGroupItemModel group) {
        return (group.beginBookingDatetime.isEmpty() || bookedAt.compareTo(group.beginBookingDatetime) >= 0)
                && (group.endBookingDatetime.isEmpty() || bookedAt.compareTo(group.endBookingDatetime) < 0);
    }
}
