/*
 * Each constant's value is exactly its own field name, built from three parts: the page left, the
 * page entered, and a step naming the move between them. The value must match what saveViewData is
 * called with, so a key must be used through its constant. A retyped string that differs in one
 * letter or in case is another key.
 */
package ctrip.viewcache;

/**
 * The page paths a cache bean's saveViewData is called with (from page _ to page _ _ step): the
 * bean of the page left hands its data on to the next page's bean by this key.
 */
public class PageTagConstant {
    /**
     * Both order-detail keys lead to the same operation page; only the step part, change or
     * refund, tells them apart.
     */
    public static final String FlightOrderDetail_FlightOrderOperation_OrderDetailToOrderChange = "FlightOrderDetail_FlightOrderOperation_OrderDetailToOrderChange";
    public static final String FlightOrderDetail_FlightOrderOperation_OrderDetailToOrderRefund = "FlightOrderDetail_FlightOrderOperation_OrderDetailToOrderRefund";
    /**
     * Three keys leave flightCheckInInfo, one each for the choose page, the sequence list and seat
     * choosing.
     */
    public static final String flightCheckInInfo_flightCheckInChoose_flightCheckInInfoToCheckInChoose = "flightCheckInInfo_flightCheckInChoose_flightCheckInInfoToCheckInChoose";
    public static final String flightCheckInInfo_flightCheckInSequenceList_flightCheckInInfoToSequenceList = "flightCheckInInfo_flightCheckInSequenceList_flightCheckInInfoToSequenceList";
    public static final String flightCheckInInfo_flightSeatChoose_flightCheckInInfoToSeatChoose = "flightCheckInInfo_flightSeatChoose_flightCheckInInfoToSeatChoose";
    public static final String flightCheckInList_flightCheckInInfo_flightCheckInListToInfo = "flightCheckInList_flightCheckInInfo_flightCheckInListToInfo";
    public static final String flightCheckInSequenceList_flightCheckInChoose_flightCheckInSequenceListToCheckInChoose = "flightCheckInSequenceList_flightCheckInChoose_flightCheckInSequenceListToCheckInChoose";
    public static final String flightCheckInSubmit_flightCheckInResult_flightCheckInSubmitToCheckInResult = "flightCheckInSubmit_flightCheckInResult_flightCheckInSubmitToCheckInResult";
    /**
     * flightDetailGo has two keys, one to the return-flight list and one to the result page.
     */
    public static final String flightDetailGo_flightListReturn_flightDetailGoToListReturn = "flightDetailGo_flightListReturn_flightDetailGoToListReturn";
    public static final String flightDetailGo_flightResult_flightDetailGoToResult = "flightDetailGo_flightResult_flightDetailGoToResult";
    public static final String flightDetailReturn_flightResult_flightDetailReturnToResult = "flightDetailReturn_flightResult_flightDetailReturnToResult";
    /**
     * From the inquiry page, one key leads to the inland go list and one to the international go
     * list, whose step part reads ToIntListGo.
     */
    public static final String flightInquire_flightListGo_flightInquireToListGo = "flightInquire_flightListGo_flightInquireToListGo";
    public static final String flightInquire_intlFlightListGo_flightInquireToIntListGo = "flightInquire_intlFlightListGo_flightInquireToIntListGo";
    public static final String flightListGo_flightDetailGo_flightListGoToDetailGo = "flightListGo_flightDetailGo_flightListGoToDetailGo";
    public static final String flightListReturn_flightDetailReturn_flightListReturnToDetailReturn = "flightListReturn_flightDetailReturn_flightListReturnToDetailReturn";
    public static final String flightListSingle_flightDetailSingle_flightListSingleToDetailSingle = "flightListSingle_flightDetailSingle_flightListSingleToDetailSingle";
    public static final String flightboardAttention_flightboardDetail_flightboardAttentionToDetail = "flightboardAttention_flightboardDetail_flightboardAttentionToDetail";
    /**
     * The first part is spelled flightboardInqiure and the step flightboardInquire; the value
     * holds both spellings as they are.
     */
    public static final String flightboardInqiure_flightboardList_flightboardInquireToList = "flightboardInqiure_flightboardList_flightboardInquireToList";
    public static final String intlFlightDetail_intlFlightOrder_intlFlightDetailToOrder = "intlFlightDetail_intlFlightOrder_intlFlightDetailToOrder";
    public static final String intlFlightListGo_intlFlightDetail_intlFlightListGoToDetail = "intlFlightListGo_intlFlightDetail_intlFlightListGoToDetail";
    public static final String intlFlightListGo_intlFlightListReturn_intlFlightListGoToListReturn = "intlFlightListGo_intlFlightListReturn_intlFlightListGoToListReturn";
    public static final String intlFlightListReturn_intlFlightDetail_intlFlightListReturnToDetail = "intlFlightListReturn_intlFlightDetail_intlFlightListReturnToDetail";
    /**
     * Here the target part is OrderOperate, without the intlFlight prefix the other parts carry.
     */
    public static final String intlFlightOrderDetail_OrderOperate_intlFlightOrderDetailToOrderOperate = "intlFlightOrderDetail_OrderOperate_intlFlightOrderDetailToOrderOperate";
    /**
     * The only key here whose target is a hotel page.
     */
    public static final String intlFlightOrderResult_hotelDetail_intlFlightOrderResultToHotelDetail = "intlFlightOrderResult_hotelDetail_intlFlightOrderResultToHotelDetail";
    public static final String intlFlightOrder_intlFlightResult_intlFlightOrderToResult = "intlFlightOrder_intlFlightResult_intlFlightOrderToResult";
}
