/*
 * Lets the user choose which passengers on a flight order to refund, shows each segment's refund
 * policy and fee breakdown, can add an invoice request for the refund fee, and submits the refund.
 * The order data arrives as the operation cache bean held in mViewData; the loading layout's
 * success callback calls refresh, which runs initData to read that bean and then fillRefundItems
 * to build one item view per segment. A segment's passenger selection listener recomputes that
 * segment's fees into shared fields and per-segment arrays, then sums the arrays into the submit
 * price and into the refund-fee total that decides whether an invoice is possible. Turning the
 * invoice switch on embeds a child dispatch form; the submit click checks that form's title and
 * address bars before submitRefund copies the totals into the bean and sends it, and a successful
 * reply opens the result page.
 */
package ctrip.android.view.flight.inland.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.dispatch.DispatchAddressListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchCancelListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchChangeListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchConfirmListener;
import ctrip.base.logical.component.commonview.dispatch.DispatchFragmentForReturnTicket;
import ctrip.base.logical.component.commonview.dispatch.DispatchModelListener;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.business.handle.PriceType;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightInlandCheckNoteExtendInformationModel;
import ctrip.business.flight.model.FlightInlandCheckStringModel;
import ctrip.business.flight.model.FlightReviseRemarkInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;
import ctrip.sender.flight.global.sender.FlightOrderOperationSender;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Besides clicks, the fragment answers the error dialog's buttons through the two dialog listener
 * interfaces and is the listener host for the embedded invoice dispatch form.
 */
public class FlightReturnTicketFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener2, DialogButtonListener3,
        DispatchModelListener, DispatchAddressListener, DispatchConfirmListener
{
    EditText remarkEdit;
    private ViewGroup itemContainer;
    private View submitButton;
    TextView submitPriceView;
    private CtripLoadingLayout loadingLayout;
    private CheckBox restockingCheckBox;
    CtripSettingSwitchBar invoiceSwitch;
    CtripInfoBar invoiceFeeBar;
    LinearLayout invoiceLayout;
    View invoiceToggleView;
    private final String loadErrorTag = "TAG_LOAD_ERROR";
    private CtripInfoBar addressBar;
    private CtripInfoBar invoiceTitleBar;
    /**
     * Refund totals per segment, indexed like segments; a value below zero marks an amount that
     * cannot be computed, and such an entry turns the summed submit price into -1.
     */
    int[] segmentRefundTotals;
    /**
     * Refund fee per segment, already multiplied by the passenger count, summed into returnFee; a
     * negative entry turns that sum into -1.
     */
    int[] refundFees;
    ArrayList<FlightSegmentViewModel> segments;
    // 单程用
    private boolean singleTrip = false;
    /**
     * Scratch fee fields shared by the preselection branch of fillRefundItems and the selection
     * listeners; each recomputation overwrites them, so they hold only the segment computed last.
     */
    int totalPrice;
    int insuranceFee;
    int refundFee;
    int cardServiceFee;
    int otherFee;
    /**
     * Refund total of the segment computed last: price, plus the delivery fee when it has not been
     * sent and this segment carries it, minus insurance, refund fees, card fee and other fee; -1
     * when a needed amount is negative.
     */
    int refundTotal;
    /**
     * Sum of refundFees over all segments: above zero it allows an invoice, zero closes the
     * invoice switch, -1 marks an unknown fee. It is also copied into the bean on submit and
     * passed to the dispatch form.
     */
    int returnFee;
    /**
     * Sum of segmentRefundTotals; it is shown on the submit button and copied into the bean on
     * submit.
     */
    int totalReturnPrice;
    /**
     * Becomes false when the segment computed last has a negative total price, refund fee, card
     * fee or other fee; the refund total then becomes -1 and the pending remark is shown.
     */
    boolean feesValid = true;
    /**
     * Points at the passenger list container of the item being built; bindSegmentHeader sets it,
     * and it has to be set before the passenger adapter fills it.
     */
    ViewGroup passengerListContainer;
    // 唯一可退乘机人所在的航段索引和乘机人索引
    private int refundSegmentIndex;
    private int refundPassengerIndex;

    /**
     * Taken from mViewData in initData; supplies segments, delivery data and refund notes, and
     * carries the refund choices to the sender and to the result page.
     */
    FlightOrderOperationCacheBean operationCache;

    /**
     * Shows textValue in the view with the given id and hides the view when the text is empty; a
     * missing id is only logged, and the view found, or null, is returned so callers can style it
     * further.
     */
    private TextView setTextValue(View parent, int id, String textValue)
    {
        TextView textView = (TextView) parent.findViewById(id);
        if (textView == null)
        {
            LogUtil.e("textValue ==" + textValue + "--对应-TextView  id 错误");
        }
        else
        {
            if (StringUtil.isEmpty(textValue))
            {
                textView.setVisibility(View.GONE);
            }
            else
            {
                textView.setVisibility(View.VISIBLE);
                textView.setText(textValue);
            }
        }
        return textView;
    }


    /**
     * Cache records are keyed per user: non-member logins share one fixed key string, while
     * members use the stored user id, which may be empty.
     */
    public static String getCacheUserId()
    {
        boolean nonMemberLogin = ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin;
        return nonMemberLogin ? "Ctrip&NonMember%Record" : BusinessController.getAttribute(CacheKeyEnum.user_id);

    }
    private String formatPrice(String price, int type){
        if(price == ""){
            price = "待确认";
        }else {
            // Type 1 marks a deduction and prefixes a minus and the yuan sign; any other type gets
            // only the yuan sign. Example: "200" with type 1 becomes "-￥200", with type 0 "￥200".
            if(type == 1){
                price = "-￥" + price;
            }else {
                price = "￥" + price;
            }
        }
        return  price;
    }
    /**
     * Returns null when no user key is available; otherwise returns a map that holds the last
     * invoice title only when a record for that user and cacheKey exists, so callers have to
     * handle both null and a missing entry.
     */
    public static HashMap<String, String> loadCachedRecord(String cacheKey)
    {
        String uid = getCacheUserId();
        if (StringUtil.isEmpty(uid)) {
            return null;
        }
        // the inputs the booking form keeps under the cache key, of which this page reads the invoice title
        HashMap<String, String> map = new HashMap<String, String>();
        UserSelectRecord record = AppConfigDb.getItem(uid, cacheKey, "lastInvoiceTitle");
        if (record != null) {
            map.put("lastInvoiceTitle", record.getItem_value());
        }
        return map;
    }
    /**
     * Builds one item per segment into containerView, only the first segment on a one-way trip,
     * resets the per-segment arrays and the summed totals, and attaches a selection listener to
     * each item. initData has to run first so segments and operationCache are set.
     */
    private void fillRefundItems(ViewGroup containerView)
    {
        int segmentLength = segments.size();
        if (singleTrip)
        {
            segmentLength = 1;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // New arrays start at zero, so a segment whose listener has not run adds nothing to the
        // sums.
        segmentRefundTotals = new int[segmentLength];
        refundFees = new int[segmentLength];
        totalReturnPrice =  0;
        returnFee =  0;
        for (int i = 0; i < segmentLength; i++)
        {
            View itemView = View.inflate(getActivity(), R.layout.flight_return_ticker_item, null);
            // 没有找到匹配的退票规定时使用默认说明
            boolean noNoteList = true;
            // Policy rows from a matching note are added to this layout, one row per extended
            // information entry.
            LinearLayout policyLayout = (LinearLayout) itemView.findViewById(R.id.f6_ticket_return_policy);


            //退票规定显示位置
            if(segments.get(i).noteList != null && segments.get(i).noteList.size() > 0 &&  segments.get(i).noteList.get(0).noteList != null && segments.get(i).noteList.get(0).noteList.size() > 0)
            {
                // Only the first note group is scanned; the first note whose flag equals the
                // order's ticket type and whose second title type is 1 is used, and the break ends
                // the scan there.
                Iterator<FlightInlandCheckStringModel> iterator =segments.get(i).noteList.get(0).noteList.iterator();
                while(iterator.hasNext()){
                    FlightInlandCheckStringModel s = iterator.next();
                    if(s.noteFlag == operationCache.ticketType && s.secondTitleType == 1){
                        // With extended entries the plain description and the notice are hidden
                        // and each entry becomes a title and content row; the last row hides its
                        // vertical clock line so the timeline stops at that row.
                        if(s.extendInforList != null && s.extendInforList.size() > 0){
                            itemView.findViewById(R.id.f6_info_1).setVisibility(View.GONE);
                            itemView.findViewById(R.id.f6_info_1_notice).setVisibility(View.GONE);
                            for(FlightInlandCheckNoteExtendInformationModel s1 : s.extendInforList){
                                // 添加拓展内容
                                View extendInformationLayout = getActivity().getLayoutInflater().inflate(R.layout.flight_info_line_with_clock_for_order_return,null);
                                TextView extendInformationTitle = (TextView)extendInformationLayout.findViewById(R.id.info_line_title);
                                TextView extendInformationContent = (TextView)extendInformationLayout.findViewById(R.id.info_line_content);

                                extendInformationTitle.setText(s1.extendTitle);
                                extendInformationContent.setText(s1.extendContent);
                                if(s.extendInforList.indexOf(s1) == s.extendInforList.size()-1){
                                    ImageView clock = (ImageView)extendInformationLayout.findViewById(R.id.f6_flight_info_line_with_clock_vertical);
                                    clock.setVisibility(View.GONE);
                                }
                                policyLayout.addView(extendInformationLayout);
                            }

                        }else {
                            // Without extended entries the matched note's own description is shown
                            // on its own, without the notice.
                            itemView.findViewById(R.id.f6_info_1).setVisibility(View.VISIBLE);
                            itemView.findViewById(R.id.f6_info_1_notice).setVisibility(View.GONE);

                            String data = s.desc;
                            setTextValue(itemView, R.id.f6_info_1, data);
                        }
                        noNoteList = false;
                        break;

                    }
                }
            }

            // With no matching note the default text for this segment comes from the bean's refund
            // note list at the same index; it stays empty, which hides the text view, when that
            // list is shorter, and the notice is shown.
            if(noNoteList){
                itemView.findViewById(R.id.f6_info_1).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.f6_info_1_notice).setVisibility(View.VISIBLE);
                String data = "";
                if (operationCache.refundNoteList != null && operationCache.refundNoteList.size() > i)
                    data = operationCache.refundNoteList.get(i);
                setTextValue(itemView, R.id.f6_info_1, data);
            }

            TextView textPrice = (TextView) itemView.findViewById(R.id.f6_return_ticket_airline_price);
            TextView insuranceFeeTxtView = (TextView) itemView.findViewById(R.id.f6_return_ticket_insurance_fee);
            TextView returnFeeView = (TextView) itemView.findViewById(R.id.f6_return_ticket_fee);
            TextView deliverFee = (TextView) itemView.findViewById(R.id.f6_return_ticket_deliver_fee);
            TextView cardServiceFeeView = (TextView) itemView.findViewById(R.id.f6_return_ticket_cardService_fee);
            TextView otherFeeView = (TextView) itemView.findViewById(R.id.f6_return_ticket_other_fee);
            TextView totalPriceView = (TextView) itemView.findViewById(R.id.f6_return_ticket_total_price);
            TextView insuranceFeeTitle = (TextView) itemView.findViewById(R.id.f6_return_ticket_insuranceFeeshow);
            TextView returnFeeTitle = (TextView) itemView.findViewById(R.id.f6_return_ticket_returnFeeshow);
            TextView deliverTitle = (TextView) itemView.findViewById(R.id.f6_return_ticket_deliveryFeeshow);
            TextView cardTitle = (TextView) itemView.findViewById(R.id.f6_return_ticket_cCardFeeshow);
            TextView otherTitle = (TextView) itemView.findViewById(R.id.f6_return_ticket_otherFeeshow);
            TextView ticketTotalPirce = (TextView) itemView.findViewById(R.id.f6_return_ticket_totalPrice_cal);
            TextView ticketTotalReturnPrice = (TextView) itemView.findViewById(R.id.f6_return_ticket_totalReturnFee_cal);
            TextView ticketTotalNotSure = (TextView) itemView.findViewById(R.id.f6_return_ticket_total_price_notSure);
                // The holder keeps this segment's price, delivery-fee and total views so a later
                // listener on another segment can take the delivery fee back out of them; holders
                // are looked up later by segment index.
                ReturnTicketViewHolder returnTicketViewHolder = new ReturnTicketViewHolder(this);
                returnTicketViewHolder.titleText = textPrice;
                returnTicketViewHolder.priceText = deliverFee;
                returnTicketViewHolder.remarkText = totalPriceView;
                itemHolders.add(returnTicketViewHolder);

            //处理遍历这些价格
            ticketTotalNotSure.setVisibility(View.GONE);
            // Server remarks fill the summary lines: type 1 the price total, type 2 the refund
            // total, any other type a note in parentheses in the pending view, which stays hidden
            // unless the fees turn out invalid.
            Iterator<FlightReviseRemarkInformationModel> remarkIterator =segments.get(i).remarkInfoList.iterator();

            while (remarkIterator.hasNext()){
                FlightReviseRemarkInformationModel remarkInformationModel = remarkIterator.next();
                    if(remarkInformationModel.remarkType == 1){
                        String tmpStr = "需退票乘机人总价:";
                        tmpStr += remarkInformationModel.remarkContent;
                        ticketTotalPirce.setText(tmpStr);
                    }else if(remarkInformationModel.remarkType == 2){
                        String tmpStr = "退款总计=";
                        tmpStr += remarkInformationModel.remarkContent;
                        ticketTotalReturnPrice.setText(tmpStr);
                    }
                    else {
                        String tmpStr = "(";
                        tmpStr += remarkInformationModel.remarkContent;
                        tmpStr += ")";
                        ticketTotalNotSure.setText(tmpStr);
                    }
            }


            // Card and other fees start at zero for each segment, so a value left from the
            // previous segment is neither shown nor reused.
            cardServiceFee = 0;
            otherFee = 0;
//            如果乘机人保险大于等于0
            for(PassengerTicketInfoViewModel passengerTicketInfoViewModel : segments.get(i).passengerInfoList){
                // The insurance row appears as soon as one passenger has an insurance amount of
                // zero or more; the card and other rows below need a nonzero amount on at least
                // one passenger.
                if(passengerTicketInfoViewModel.paymentModel.insuranceAmount.priceValue >= 0){
                    insuranceFeeTitle.setVisibility(View.VISIBLE);
                    insuranceFeeTxtView.setVisibility(View.VISIBLE);
                    break;
                }

            }
            //            如果刷卡费用不为0
            for(PassengerTicketInfoViewModel passengerTicketInfoViewModel : segments.get(i).passengerInfoList){
                if(passengerTicketInfoViewModel.paymentModel.cCardPayFee.priceValue != 0){
                    cardTitle.setVisibility(View.VISIBLE);
                    cardServiceFeeView.setVisibility(View.VISIBLE);
                    break;
                }
            }
            //            如果其他费用不为0
            for(PassengerTicketInfoViewModel passengerTicketInfoViewModel : segments.get(i).passengerInfoList){
                if(passengerTicketInfoViewModel.paymentModel.otherFee.priceValue != 0){
                    otherTitle.setVisibility(View.VISIBLE);
                    otherFeeView.setVisibility(View.VISIBLE);
                    break;
                }

            }
            // The delivery row appears only for a nonzero order delivery fee that has already been
            // sent.
            if(operationCache.deliveryFee.priceValue != 0 && operationCache.deliveryHasSend){
                    deliverTitle.setVisibility(View.VISIBLE);
                    deliverFee.setVisibility(View.VISIBLE);
            }
            // Preselection happens only when the whole order has exactly one refundable passenger
            // and this is that passenger's segment; the indices set by
            // hasSingleRefundablePassenger pick the passenger whose amounts are read directly,
            // before any selection event.
            if(hasSingleRefundablePassenger() && i == refundSegmentIndex)
            {
                // 只有一个可退乘机人时默认选中
                hasSelectedRefund = true;
                // This segment becomes the carrier of the delivery fee, which a later partial
                // selection on another segment takes out again.
                selectedIndex = i;
                totalPrice = segments.get(refundSegmentIndex).passengerInfoList.get(refundPassengerIndex).paymentModel.totalPrice.priceValue;
                insuranceFee = segments.get(refundSegmentIndex).passengerInfoList.get(refundPassengerIndex).paymentModel.insuranceAmount.priceValue;
                refundFee = segments.get(refundSegmentIndex).passengerInfoList.get(refundPassengerIndex).paymentModel.refundFee.priceValue;
                cardServiceFee = segments.get(refundSegmentIndex).passengerInfoList.get(refundPassengerIndex).paymentModel.cCardPayFee.priceValue;
                otherFee = segments.get(refundSegmentIndex).passengerInfoList.get(refundPassengerIndex).paymentModel.otherFee.priceValue;
                segments.get(refundSegmentIndex).passengerInfoList.get(refundPassengerIndex).isSelected = true;
                // A negative amount means the value is not known yet; insurance is left out of
                // this check and clamped to zero instead.
                feesValid = isNonNegative(totalPrice) && isNonNegative(refundFee) && isNonNegative(cardServiceFee) && isNonNegative(otherFee);
                if(insuranceFee < 0){
                    insuranceFee = 0;
                }
                // The price line includes the delivery fee; when the delivery has been sent, the
                // delivery row shows the same fee as a deduction.
                textPrice.setText(formatPrice(new PriceType(totalPrice + operationCache.deliveryFee.priceValue).getPriceValueForDisplay(),0));
                if(operationCache.deliveryHasSend){
                    deliverFee.setText(formatPrice(new PriceType(operationCache.deliveryFee.priceValue).getPriceValueForDisplay(), 1));
                }
                if (feesValid)
                {
                    ticketTotalNotSure.setVisibility(View.GONE);
                    // Example: price 1000, delivery fee 20, insurance 30, refund fee 200, card fee
                    // 10, other 0. Delivery sent gives 1000 - 30 - 200 - 10 - 0 = 760; not sent
                    // adds the 20 and gives 780.
                    if(operationCache.deliveryHasSend){
                        refundTotal = totalPrice  - insuranceFee - refundFee - cardServiceFee - otherFee;
                    }
                    else{
                        refundTotal = totalPrice + operationCache.deliveryFee.priceValue - insuranceFee - refundFee - cardServiceFee - otherFee;
                    }
                }
                else
                {
                    refundTotal = -1;
                    ticketTotalNotSure.setVisibility(View.VISIBLE);
                }

                insuranceFeeTxtView.setText(formatPrice(new PriceType(insuranceFee).getPriceValueForDisplay(), 1));
                // A known fee is shown per person, and with a single preselected passenger the
                // suffix is ×1人.
                if(isNonNegative(refundFee)){
                    returnFeeView.setText(formatPrice(new PriceType(refundFee).getPriceValueForDisplay(), 1) + "×1人");
                }else {
                    returnFeeView.setText(formatPrice(new PriceType(refundFee).getPriceValueForDisplay(), 1));
                }

                // Seeding the arrays and both sums here lets the submit price and the invoice fee
                // work before any tap.
                refundFees[i] = refundFee;
                returnFee = refundFee;
                cardServiceFeeView.setText(formatPrice(new PriceType(cardServiceFee).getPriceValueForDisplay(), 1));
                otherFeeView.setText(formatPrice(new PriceType(otherFee).getPriceValueForDisplay(), 1));

                totalPriceView.setText(formatPrice(new PriceType(refundTotal).getPriceValueForDisplay(), 0));
                segmentRefundTotals[i] = refundTotal;
                submitPriceView.setText(formatPrice(new PriceType(refundTotal).getPriceValueForDisplay(), 0));
                totalReturnPrice = refundTotal;
            }
            else
            {
                // Segments without preselection show dashes until a passenger is chosen.
                textPrice.setText("--");
                insuranceFeeTxtView.setText("--");
                returnFeeView.setText("--");
                deliverFee.setText("--");
                cardServiceFeeView.setText("--");
                otherFeeView.setText("--");
                // When the single refundable passenger sits on another segment, the submit price
                // already set for that segment is kept.
                if (!hasSingleRefundablePassenger())
                    submitPriceView.setText("--");
                totalPriceView.setText("--");
            }
            // Has to come before the adapter below, because it points passengerListContainer at
            // this item's passenger list.
            bindSegmentHeader(segments.get(i), itemView, i);

            // Captured so the listener works on its own segment after the loop has moved on.
            final int position = i;
            // 登机人
            ArrayList<PassengerTicketInfoViewModel> passengers = segments.get(i).passengerInfoList;
            PassengerSelectAdapter adapterPass = new PassengerSelectAdapter(getActivity());
            // Selects all only on the preselected segment, matching the isSelected flag set above.
            adapterPass.setSelectAll(hasSingleRefundablePassenger() && i == refundSegmentIndex);
            adapterPass.addPassengers(passengers,passengerListContainer);
            adapterPass.setOnSelectListener(new PassengerSelectListener(){

                @Override
                public void onPassengerSelected(int totleNumber) {
                    totalReturnPrice =  0;
                    returnFee =  0;
                    totalPrice = 0;
                    insuranceFee = 0;
                    refundFee = 0;
                    cardServiceFee = 0;
                    otherFee = 0;
                    feesValid = true;
                    //关键的计算
                    for(PassengerTicketInfoViewModel passenger : segments.get(position).passengerInfoList)
                    {
                        // Each fee is summed over selected passengers; a negative value sets that
                        // fee to -1 and feesValid to false, and the >= 0 guard keeps it at -1 for
                        // the rest of the loop. Negative insurance amounts are only skipped.
                        if(passenger.isSelected){
                            //累加


                            if (isNonNegative(passenger.paymentModel.totalPrice.priceValue) && totalPrice >= 0)
                                totalPrice += passenger.paymentModel.totalPrice.priceValue;
                            else
                            {
                                feesValid = false;
                                totalPrice = -1;
                            }
                            if(isNonNegative(passenger.paymentModel.insuranceAmount.priceValue) && insuranceFee >= 0){
                                insuranceFee += passenger.paymentModel.insuranceAmount.priceValue;
                            }
                            if(isNonNegative(passenger.paymentModel.refundFee.priceValue) && refundFee >= 0){
                                // The refund fee is kept per person from the last selected
                                // passenger rather than summed, since it is multiplied by the
                                // passenger count below.
                                refundFee = passenger.paymentModel.refundFee.priceValue;
                            }else{
                                feesValid = false;
                                refundFee = -1;
                            }
                            if(isNonNegative(passenger.paymentModel.cCardPayFee.priceValue) && cardServiceFee >= 0){
                                cardServiceFee += passenger.paymentModel.cCardPayFee.priceValue;
                            }else{
                                feesValid = false;
                                cardServiceFee = -1;
                            }
                            if(isNonNegative(passenger.paymentModel.otherFee.priceValue) && otherFee >= 0){
                                otherFee += passenger.paymentModel.otherFee.priceValue;
                            }else {
                                feesValid = false;
                                otherFee = -1;
                            }

                        }
                    }

                    // The delivery fee is refunded with the segment whose change completes a
                    // selection of every refundable passenger on the order, and that segment
                    // becomes the carrier.
                    boolean returnAll = isAllRefundableSelected();

                    int deliveryFee = 0;

                    if (returnAll)
                    {
                        deliveryFee =  operationCache.deliveryFee.priceValue;
                        hasSelectedRefund = true;
                        selectedIndex = position;
                    }
                    // The price line carries the delivery fee only while the whole order is
                    // selected, otherwise it adds zero.
                    textPrice.setText(formatPrice(new PriceType(totalPrice + deliveryFee).getPriceValueForDisplay(),0));
                    if(operationCache.deliveryHasSend){
                        deliverFee.setText(formatPrice(new PriceType(deliveryFee).getPriceValueForDisplay(), 1));
                    }
                    if (feesValid)
                    {
                        ticketTotalNotSure.setVisibility(View.GONE);

                        if(operationCache.deliveryHasSend){

                            // Example with delivery sent: prices 800 and 600, insurance 20 and 0,
                            // refund fee 100, count 2, no card or other fee: 1400 - 20 - 100 × 2 -
                            // 0 - 0 = 1180.
                            refundTotal = totalPrice  - insuranceFee - refundFee * totleNumber - cardServiceFee - otherFee;
                        }
                        else{

                            refundTotal = deliveryFee + totalPrice - insuranceFee - refundFee * totleNumber - cardServiceFee - otherFee;
                        }

                    }
                    else
                    {
                        refundTotal = -1;
                        ticketTotalNotSure.setVisibility(View.VISIBLE);
                    }
                    // With no passenger selected the amounts are replaced by dashes, although the
                    // arrays still receive the computed value.
                    if(totleNumber > 0) {
                        insuranceFeeTxtView.setText(formatPrice(new PriceType(insuranceFee).getPriceValueForDisplay(), 1));
                        if(isNonNegative(refundFee)){
                            returnFeeView.setText(formatPrice(new PriceType(refundFee).getPriceValueForDisplay(), 1) + "×" + totleNumber + "人");
                        }else {
                            returnFeeView.setText(formatPrice(new PriceType(refundFee).getPriceValueForDisplay(), 1) );
                        }
                        cardServiceFeeView.setText(formatPrice(new PriceType(cardServiceFee).getPriceValueForDisplay(), 1));
                        otherFeeView.setText(formatPrice(new PriceType(otherFee).getPriceValueForDisplay(), 1));
                        totalPriceView.setText(formatPrice(new PriceType(refundTotal).getPriceValueForDisplay(), 0));
                    }else {
                        textPrice.setText("--");
                        insuranceFeeTxtView.setText("--");
                        returnFeeView.setText("--");
                        deliverFee.setText("--");
                        cardServiceFeeView.setText("--");
                        otherFeeView.setText("--");
                        totalPriceView.setText("--");
                    }


                    // The sum stops at the first negative segment and reports -1. Example: totals
                    // [780, 1180] give 1960, while [780, -1] give -1.
                    segmentRefundTotals[position] = refundTotal;
                    for (int i = 0; i < segmentRefundTotals.length; i++)
                    {
                        if (segmentRefundTotals[i] < 0)
                        {
                            totalReturnPrice = -1;
                            break;
                        }
                        totalReturnPrice += segmentRefundTotals[i];
                    }
                    // The button shows dashes while no refundable passenger on any segment is
                    // selected.
                    if(!hasSelectedPassenger()){
                        submitPriceView.setText("--");
                    }else {

                        submitPriceView.setText(formatPrice(new PriceType(totalReturnPrice).getPriceValueForDisplay(), 0));
                    }
                    // Example: a fee of 100 with 3 passengers stores 300; an unknown fee stores a
                    // negative value that makes returnFee -1.
                    refundFees[position] = refundFee * totleNumber;
                    for (int i = 0; i < refundFees.length; i++)
                    {
                        if(refundFees[i] < 0){
                            returnFee = - 1;
                            break;
                        }
                        returnFee += refundFees[i];
                    }
                    // With no positive refund fee there is nothing to invoice, so the switch is
                    // turned off and the invoice form hidden.
                    if(returnFee <= 0){
                        CtripActionLogUtil.logCode("c_close_invoice");
                        invoiceSwitch.setSwitchChecked(false);
                        invoiceLayout.setVisibility(View.GONE);
                        invoiceToggleView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // An open invoice form follows the new fee total.
                        if(invoiceSwitch.isSwitchChecked()){


                            invoiceFeeBar.setValueText(formatPrice(new PriceType(returnFee).getPriceValueForDisplay(),0));
                        }
                    }
                    try{
                        // When the selection no longer covers every refundable passenger, the
                        // delivery fee that an earlier full selection put on another segment is
                        // taken back out of that segment's price line, its stored total and the
                        // submit total.
                        if(!returnAll){

                            // The length check requires more than the currency sign before the
                            // text is parsed.
                            if(hasSelectedRefund && selectedIndex != position && itemHolders.get(selectedIndex).titleText.getText().length() > 1) {
                                // 不再全选时，从之前计入配送费的航段中扣除配送费
                                itemHolders.get(selectedIndex).priceText.setText("-￥0");
                                // The price view holds "￥" plus the amount, so the text after the
                                // first character is parsed back to a decimal before the delivery fee
                                // is taken out of it. Text that is not a number makes the parse
                                // throw, and the surrounding catch then drops the rest of the
                                // adjustment.
                                BigDecimal temp = new BigDecimal(itemHolders.get(selectedIndex).titleText.getText().subSequence(1,itemHolders.get(selectedIndex).titleText.getText().length()).toString());
                                BigDecimal tempDelivery = new BigDecimal(new PriceType(operationCache.deliveryFee.priceValue).getPriceValueForDisplay());
                                // Example: "￥1020" minus a delivery fee displayed as 20 shows
                                // "￥1000".
                                itemHolders.get(selectedIndex).titleText.setText("￥" + temp.subtract(tempDelivery).toPlainString());
                                //修改该航段的退款总计
                                if(segmentRefundTotals[selectedIndex] > 0 && !operationCache.deliveryHasSend){
                                    segmentRefundTotals[selectedIndex] =  segmentRefundTotals[selectedIndex] - operationCache.deliveryFee.priceValue;
                                    itemHolders.get(selectedIndex).remarkText.setText(formatPrice(new PriceType(segmentRefundTotals[selectedIndex]).getPriceValueForDisplay(),0));
                                }
                                if(totalReturnPrice > 0 && !operationCache.deliveryHasSend){
                                    totalReturnPrice = totalReturnPrice - operationCache.deliveryFee.priceValue;
                                    submitPriceView.setText(formatPrice(new PriceType(totalReturnPrice).getPriceValueForDisplay(),0));

                                }

                            }

                        }
                    }catch (Exception e){

                    }
                    // Clearing the mark keeps the next partial change from deducting the delivery
                    // fee again.
                    if(!returnAll){
                        hasSelectedRefund = false;
                    }

                }
            });

            containerView.addView(itemView, layoutParams);
        }

    }

    ArrayList<ReturnTicketViewHolder> itemHolders = new ArrayList<>();
    boolean hasSelectedRefund = false;
    int selectedIndex;

    /**
     * Negative amounts are the marker for values not known yet, as the pending remark and the 待确认
     * toast show.
     */
    private boolean isNonNegative(int price)
    {
        return price >= 0;
    }

    /**
     * Writes the segment title and points passengerListContainer at the item's passenger list. The
     * prefix is "单程" on one-way trips, otherwise the string array entry for index i, or nothing
     * when the array is shorter; city names pass through truncateCityName.
     */
    private void bindSegmentHeader(FlightSegmentViewModel segment, View itemView, int i)
    {
        String rounds[] = FlightPackageHelper.getStringArrayRes(R.array.flight_f6_flight_items);
        String titlePrefix = "";
        if (singleTrip)
            titlePrefix = "单程";
        else if (i < rounds.length)
            titlePrefix = rounds[i];

        TextView textDate = setTextValue(itemView, R.id.f6_item_date_city, titlePrefix + "   " + truncateCityName(segment.departCityName) + "-" + truncateCityName(segment.arriveCityName));
        if (singleTrip)
            textDate.setCompoundDrawables(null, null, null, null);
        // The group selection control is hidden on each item; selection happens in the passenger
        // list.
        itemView.findViewById(R.id.f6_group_select_person_return).setVisibility(View.GONE);
        passengerListContainer = (ViewGroup)itemView.findViewById(R.id.f6_group_passenger_list_select);
    }

    /**
     * Keeps at most six characters: "abcdefgh" becomes "abcdef", while null or shorter names are
     * returned unchanged.
     */
    private String truncateCityName(String cityName)
    {
        if (cityName != null && cityName.length() > 5)
            return cityName.substring(0, 6);
        return cityName;
    }

    /**
     * The title button logs and returns home; the logo only hides the keyboard opened for the
     * remark field.
     */
    private final CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener()
    {

        @Override
        public void onButtonClick(View view)
        {
            CtripActionLogUtil.logCode("c_back_home");
            goHome(0);
        }

        @Override
        public void onLogoClick(View view)
        {
            if (remarkEdit != null)
                KeyboardHelper.hideKeyboard(remarkEdit);
        }
    };

    /**
     * Opening the invoice is allowed only while returnFee is positive; otherwise a toast gives the
     * reason, no selection, unknown fee or zero fee, and the box is unchecked again. Closing hides
     * the form and shows the toggle view.
     */
    private final CompoundButton.OnCheckedChangeListener invoiceCheckListener = new CheckBox.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked) //如果想点击
            {
                CtripActionLogUtil.logCode("c_open_invoice");
                if (returnFee > 0)
                {
                    // The dispatch form is built once per opening cycle; its title is the current
                    // dispatch model's title, else the cached last title, else the name of the
                    // first selected refundable passenger.
                    if (firstInvoiceCheck)
                    {
                        firstInvoiceCheck = false;
                        String title = getLastInvoiceTitle();
                        if(StringUtil.isEmpty(operationCache.dispatchModel.invoiceInfoViewModel.invoiceTitle)){
                            if(StringUtil.isEmpty(title)){
                                showInvoiceDispatch(true, getRefundPassengerName());
                            }else{
                                showInvoiceDispatch(true, title);
                            }
                        }else {
                            showInvoiceDispatch(true, operationCache.dispatchModel.invoiceInfoViewModel.invoiceTitle);
                        }
                    }
                    invoiceLayout.setVisibility(View.VISIBLE);
                    invoiceToggleView.setVisibility(View.GONE);

                    // The fee bar shows the current refund fee total whenever the invoice is
                    // opened.
                    invoiceFeeBar.setValueText(formatPrice(new PriceType(returnFee).getPriceValueForDisplay(),0));
                }
                else
                {
                    if(!hasSelectedPassenger()){
                        Toast toast = Toast.makeText(getActivity(),"请选择退票乘机人", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else if(returnFee < 0){
                        Toast toast = Toast.makeText(getActivity(),"退票费待确认,无法提供退票发票,稍后客服会联系您", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    else {
                        Toast toast = Toast.makeText(getActivity(),"退票费为0,无法提供退票发票", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    buttonView.setChecked(false);

                }
            }
            else
            {
                CtripActionLogUtil.logCode("c_close_invoice");
                invoiceLayout.setVisibility(View.GONE);
                invoiceToggleView.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * True until the dispatch form has been built; the cancel listener sets it back so the next
     * opening builds the form again.
     */
    boolean firstInvoiceCheck = true;

    /**
     * Embeds the invoice dispatch form in the invoice layout, prefilled with the title and, when
     * the order has an address, with the order's delivery address as entry 1; express delivery is
     * preselected.
     */
    private void showInvoiceDispatch(boolean isShow, String title)
    {
        Bundle bundle = new Bundle();
        DispatchModel dispatchModel = new DispatchModel();
        dispatchModel.invoiceInfoViewModel.invoiceTitle = title;
        if (!StringUtil.isEmpty(operationCache.Address))
        {
            dispatchModel.emsAddressModel.provinceName = operationCache.ProvinceName;
            dispatchModel.emsAddressModel.cityName = operationCache.CityName;
            dispatchModel.emsAddressModel.cantonName = operationCache.ZoneName;
            dispatchModel.emsAddressModel.address = operationCache.Address;
            dispatchModel.emsAddressModel.mobilephone = operationCache.deliveryPhone;
            dispatchModel.emsAddressModel.postCode = operationCache.postCode;
            dispatchModel.emsAddressModel.recipient = operationCache.deliveryContactName;
            dispatchModel.emsAddressModel.inforID = 1;
        }
        dispatchModel.selectDispatchType = EFlightDeliveryType.eExpress;

        bundle.putSerializable("DISPATCH_MODEL", dispatchModel);
        bundle.putString("DEPART_DATE_TIME", "");
        bundle.putBoolean("HAS_BOUGHT_INSURANCE", false);
        bundle.putString("DEPART_CITY_NAME", "");
        bundle.putBoolean("SUPPORT_INVOICE", true);
        bundle.putBoolean("IS_ORDER_INCLUDE_INSURANCE", false);
        bundle.putSerializable("DISPATCH_IMPORT_CONTENT_MODEL", new DispatchImportContentModel());
        bundle.putSerializable("AUTO_POPUP_DISPATCHTYPE", true);
        DispatchFragmentForReturnTicket dispatchFragment = DispatchFragmentForReturnTicket.newInstance(bundle);
        dispatchFragment.setHintText("");
        dispatchFragment.setPageCode(PageCode);
        dispatchFragment.setDispatchChangeListener(dispatchListener);
        // The tag lets the child fragment manager find the form under a fixed name.
        FragmentHelper.addFragment(getChildFragmentManager(), dispatchFragment, R.id.f6_return_ticket_need_invoice_layout, "DISPATCH_FRAGMENT");
        // built now, so its bars and model below exist for onClick's title and address checks
        getChildFragmentManager().executePendingTransactions();
        // Once the form exists, its bars are kept for the submit checks and the bean is pointed at
        // the form's dispatch model, which the next invoice opening reads its title from.
        dispatchFragment.setDispatchCancelListener(dispatchCancelListener);
        addressBar = dispatchFragment.getAddressBar();
        invoiceTitleBar = dispatchFragment.getInvoiceTitleBar();
        operationCache.dispatchModel = dispatchFragment.getDispatchModel();
        dispatchFragment.setInvoiceData(returnFee, title);
    }

    /**
     * Dispatch changes trigger nothing on this page.
     */
    private final DispatchChangeListener dispatchListener = new DispatchChangeListener()
    {
        @Override
        public void onDispatchChanged()
        {

        }
    };
    private final DispatchCancelListener dispatchCancelListener = new DispatchCancelListener()
    {
        @Override
        public void onCancel()
        {
            // the form's 返回 removes it: no invoice, and the switch builds it again when turned on
            firstInvoiceCheck = true;
            invoiceSwitch.setSwitchChecked(false);
        }
    };
    /**
     * Returns the name of the first selected refundable passenger in segment order, or "" when
     * there is none; the flag i keeps later matches from overwriting it. Serves as the fallback
     * invoice title.
     */
    final String getRefundPassengerName()
    {
        String name = "";
        int i = 0;
        for(FlightSegmentViewModel segment : segments){
            for(PassengerTicketInfoViewModel passenger : segment.passengerInfoList)
            {
                if(i ==0 && passenger.isSelected && passenger.canRefund){
                    i = 1;
                    name = passenger.passengerName;
                }

            }
        }
        return name;
    }
    /**
     * Runs when loading succeeds: reads the bean, builds the segment items, and shows the
     * restocking checkbox only when the order has a service description.
     */
    final void refresh()
    {
        initData();
        fillRefundItems(itemContainer);

        if(hasServiceDescription()){
        restockingCheckBox.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 是否只有一个航段中的一个可退乘机人
     */
    private boolean hasSingleRefundablePassenger()
    {
        // As a side effect refundSegmentIndex and refundPassengerIndex end at the last refundable
        // passenger found, which is the only one when true is returned. Example: segment 0 with no
        // refundable passenger and segment 1 with only passenger 1 refundable gives true with
        // indices 1 and 1; two refundable passengers on one segment give false.
        refundSegmentIndex = 0;
        refundPassengerIndex = 0;
        int refundNum = 0;
        int refundSeg = 0;
        for(FlightSegmentViewModel segment : segments){
            // On a one-way trip only segment 0 is counted, matching the single item
            // fillRefundItems builds.
            if(singleTrip && segments.indexOf(segment) > 0)
                break;
            int segRefundNum = 0;
            for(PassengerTicketInfoViewModel passenger : segment.passengerInfoList)
            {
                if(passenger.canRefund){
                    segRefundNum ++;
                    refundPassengerIndex = segment.passengerInfoList.indexOf(passenger);
                }
            }
            refundNum += segRefundNum;
            if(segRefundNum !=0){
                refundSeg ++;
                refundSegmentIndex = segments.indexOf(segment);
            }

        }
        if(refundSeg == 1){
            if(refundNum == 1){
                return  true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * True as soon as any passenger on any segment can be refunded; the break leaves only the
     * inner loop, and the result decides whether the submit button is enabled.
     */
    private boolean hasRefundablePassenger()
    {
        boolean hasRefund = false;
        for(FlightSegmentViewModel segment : segments){
            for(PassengerTicketInfoViewModel passenger : segment.passengerInfoList)
            {

                if(passenger.canRefund){
                    hasRefund = true;
                    break;
                }

            }
        }
        return hasRefund;
    }

    /**
     * Has to run before fillRefundItems, which reads segments, singleTrip and operationCache set
     * here.
     */
    private void initData()
    {
        operationCache = (FlightOrderOperationCacheBean) mViewData;
        segments = operationCache.operaInfoList;
        singleTrip = isOneWay();
        // Submit stays disabled when nothing on the order can be refunded.
        submitButton.setEnabled(hasRefundablePassenger());
        // 页面统计
        PageCode = singleTrip ? "flight_inland_singlereturn" : "flight_inland_roundreturn";
    }

    private boolean hasServiceDescription()
    {
        return !StringUtil.isEmpty(operationCache.serviceDescription);
    }

    private ArrayList<FlightSegmentViewModel> getSegments()
    {
        return segments;
    }

    /**
     * Copies the totals and the invoice choice into the bean before building the request, because
     * the sender receives the bean itself together with order id, contact, the segments whose
     * passengers carry their isSelected flags, the remark and the restocking choice. The request
     * runs behind a loading cover that cannot be cancelled, and its result goes to serverCallback.
     */
    private void submitRefund()
    {
        String remark = remarkEdit.getText().toString();
        boolean restocking = restockingCheckBox.isChecked();
        operationCache.returnFee = returnFee;
        operationCache.totalReturnPrice = totalReturnPrice;
        operationCache.needInvoice = invoiceSwitch.isSwitchChecked();

        ArrayList<FlightSegmentViewModel> segments = getSegments();
        final String txt = FlightPackageHelper.getStringRes(R.string.commintting_room);
        SenderResultModel sender = FlightOrderOperationSender.getInstance().sendRefundFlightTicket(operationCache,
                operationCache.orderId, operationCache.contactName, operationCache.contactPhone,
                segments, remark, restocking);
        CtripBussinessExchangeModel BussinessexchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sender)
                .setCancelable(false).setShowLoading(true).setShowCover(true).setProcessText(txt).setServerInterface(serverCallback).create();

        // Without an attached activity nothing is sent.
        if (getActivity() != null)
            ExchangeSender.send(BussinessexchangeModel, this, (CtripBaseActivityV2)getActivity());
    }

    /**
     * On success only the refund request's tag opens the result page; a failure shows the error
     * dialog under loadErrorTag, whose buttons close the page or call the service phone.
     */
    private ServerInterface serverCallback = new ServerInterface()
    {
        @Override
        public void onSuccess(String tag, ResponseModel responseModel, boolean isSingle)
        {
            if(tag.contains("sendRefundFlightTicket"))
                openResultPage();
        }

        @Override
        public void onFail(String tag, ResponseModel responseModel, boolean isSingle)
        {
            DialogHelper2.showErrorDialog(responseModel,FlightReturnTicketFragment.this, (CtripBaseActivityV2)getActivity(), true, loadErrorTag);
        }

    };

    /**
     * Set once the result page is opened and exposed through isSubmitting.
     */
    boolean submitting;

    /**
     * Hands the bean, with operationType set to 2, to the result fragment along with an empty
     * sender result.
     */
    final void openResultPage()
    {
        submitting = true;
        operationCache.operationType = 2;
        CtripBussinessExchangeModel bussinessModel =
        		new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel()).create();
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightAssignmentResultFragment.class), operationCache, bussinessModel, null, (CtripBaseActivityV2)getActivity());
    }

    private boolean isOneWay()
    {
        return operationCache.tripType == TripTypeEnum.OW;
    }

    /**
     * Routes results for every tag to the loading layout, whose callback set in onCreateView calls
     * refresh or shows the error dialog.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag)
    {
        ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
        list.add(loadingLayout);
        return list;
    }

    /**
     * Submit needs a selected refundable passenger; with the invoice switch on, the title and
     * address have to be non-empty when their bars exist, and break leaves the switch without
     * submitting. The restocking checkbox only logs its new state.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.f6_btn_submit_muti_btn:
            CtripActionLogUtil.logCode("c_commit");
            if(hasSelectedPassenger() == false){

                Toast toast = Toast.makeText(getActivity(),"请选择要退票的登机人", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else {
                if (invoiceSwitch.isSwitchChecked())
                {
                    // 发票抬头
                    String invoiceTitle = invoiceTitleBar != null ? invoiceTitleBar.getmValueText().getText().toString() : "";
                    if (invoiceTitleBar != null && StringUtil.isEmpty(invoiceTitle))
                    {
                        Toast toast = Toast.makeText(getActivity(),"发票抬头不能为空", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }

                    String address = addressBar != null ? addressBar.getmValueText().getText().toString() : "";
                    if (addressBar != null && StringUtil.isEmpty(address))
                    {
                        Toast toast = Toast.makeText(getActivity(),"配送地址不能为空", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }
                    submitRefund();
                }
                else
                {
                    submitRefund();
                }

            }
            break;
        case R.id.f6_checkbox_restocking_single:
            if (restockingCheckBox.isChecked())
            {
               CtripActionLogUtil.logCode("c_check_pickup");
            }
            else
            {
               CtripActionLogUtil.logCode("c_uncheck_pickup");
            }
            break;
        }

    }

    /**
     * True when at least one refundable passenger is selected; selected passengers who cannot be
     * refunded do not count.
     */
    public boolean hasSelectedPassenger()
    {
        boolean hasSelected = false;
        Iterator<FlightSegmentViewModel> segmentIterator = segments.iterator();

        while(segmentIterator.hasNext()){
            Iterator<PassengerTicketInfoViewModel> passengerIterator = segmentIterator.next().passengerInfoList.iterator();

            while(passengerIterator.hasNext()){
                PassengerTicketInfoViewModel passengerTicketInfoViewModel = passengerIterator.next();
                if(passengerTicketInfoViewModel.canRefund){
                    if(passengerTicketInfoViewModel.isSelected){
                        hasSelected = true;
                    }
                }
            }
        }
        return hasSelected;
    }

    /**
     * Returns "" when no record exists, when the entry is missing, or when it holds the fixed
     * marker string compared here; otherwise returns the stored last invoice title.
     */
    public String getLastInvoiceTitle(){
        HashMap<String,String> map = loadCachedRecord("FlightDetailBaseCacheBean");
        return map == null ? "":map.containsKey("lastInvoiceTitle")?("TiTlEeMpTy_123".equals(map.get("lastInvoiceTitle")))?"": map.get("lastInvoiceTitle"):"";
    }
    /**
     * True when no refundable passenger is left unselected, which also holds when the order has no
     * refundable passenger; decides which segment carries the delivery fee.
     */
    public boolean isAllRefundableSelected(){
        boolean returnAll = true;
        Iterator<FlightSegmentViewModel> segmentIterator = segments.iterator();

        while(segmentIterator.hasNext()){
            Iterator<PassengerTicketInfoViewModel> passengerIterator = segmentIterator.next().passengerInfoList.iterator();

            while(passengerIterator.hasNext()){
                PassengerTicketInfoViewModel passengerTicketInfoViewModel = passengerIterator.next();
                if(passengerTicketInfoViewModel.canRefund){
                    if(!passengerTicketInfoViewModel.isSelected){
                        returnAll = false;
                    }
                }
            }
        }
        return returnAll;
    }
    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Only wires views and listeners; the segment items are built later by refresh, once the
     * loading layout reports success. PageCode starts as the one-way code and initData replaces
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        PageCode = "flight_inland_singlereturn";
        View view = inflater.inflate(R.layout.flight_return_ticker_fragment, null);
        CtripTitleView titleView = (CtripTitleView) view.findViewById(R.id.f6_return_ticket_title);
        titleView.setTitleText(R.string.flight_f6_text_title);
        titleView.setOnTitleClickListener(titleClickListener);
        restockingCheckBox = (CheckBox) view.findViewById(R.id.f6_checkbox_restocking_single);
        restockingCheckBox.setOnClickListener(this);
        itemContainer = (ViewGroup) view.findViewById(R.id.f6_group_itemview);
        remarkEdit = (EditText) view.findViewById(R.id.f6_text_remark);
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.f6_loadinglayout_ticket);
        submitButton = view.findViewById(R.id.f6_btn_submit_muti_btn);
        submitButton.requestFocus();
        submitPriceView = (TextView) view.findViewById(R.id.f6_btn_submit_muti_price);
        invoiceSwitch = (CtripSettingSwitchBar) view.findViewById(R.id.f6_return_ticket_invoice_need);
        // The switch listener decides whether the invoice form may open, based on returnFee.
        invoiceSwitch.setOnCheckdChangeListener(invoiceCheckListener);

        invoiceLayout = (LinearLayout) view.findViewById(R.id.f6_return_ticket_need_invoice_layout);
        // The invoice form starts hidden with the toggle view shown, which is also the state the
        // switch's close branch restores.
        invoiceLayout.setVisibility(View.GONE);

        invoiceToggleView = view.findViewById(R.id.f6_return_ticket_invoice_layout_showtohide);
        invoiceToggleView.setVisibility(View.VISIBLE);

        invoiceFeeBar = (CtripInfoBar) view.findViewById(R.id.invoice_fee_infobar);
        invoiceFeeBar.setValueGravity(Gravity.CENTER | Gravity.LEFT);
        DisplayMetrics dm = CtripBaseApplication.getInstance().getResources().getDisplayMetrics();
        // A 92 dp label width is converted to pixels with the application's display metrics.
        invoiceFeeBar.setLabelWidth(DensityUtil.dipToPixel(dm, 92.0F));
        invoiceFeeBar.setBackgroundResource(R.drawable.bottom_line_shape);
        invoiceFeeBar.setClickable(false);
        invoiceFeeBar.setHasArrow(false);
        invoiceFeeBar.setLabelText("退票费");
        invoiceFeeBar.setLabelStyle(R.style.text_16_585858);
        invoiceFeeBar.setValueStyle(R.style.text_16_4e5f71_b);

        // A load failure shows the error dialog only while the fragment has an activity; success
        // builds the page through refresh.
        loadingLayout.setCallBackListener(new LoadingCallback()
        {
            @Override
            public void onFail(String tag, ResponseModel responseModel, boolean isSingle)
            {
                if(getActivity() != null){

                    DialogHelper2.showErrorDialog(responseModel, FlightReturnTicketFragment.this, (CtripBaseActivityV2)getActivity(), true, loadErrorTag);
                }

            }

            public void onStart(String tag, ResponseModel responseModel)
            {

            }

            @Override
            public void onSuccess(String tag, ResponseModel responseModel, boolean isSingle)
            {
                refresh();
            }
        });
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // The keyboard opened for the remark field is hidden before the view goes away.
        if (remarkEdit != null)
            KeyboardHelper.hideKeyboard(remarkEdit);
        super.onDestroyView();
    }

    /**
     * For the confirm tag the negative button does nothing; for load errors it closes the page.
     */
    @Override
    public void onNegtiveBtnClick(String tag)
    {
        if ("click_tag_for_excute_1".equalsIgnoreCase(tag)) {
            return;
        } else if (loadErrorTag.equalsIgnoreCase(tag)){
            if(getActivity() != null)
                getActivity().finish();
            return;
        }
    }

    /**
     * The positive button resubmits the refund for the confirm tag, and for load errors calls the
     * service phone and closes the page.
     */
    @Override
    public void onPositiveBtnClick(String tag)
    {
        if ("click_tag_for_excute_1".equalsIgnoreCase(tag))
        {
            submitRefund();
        }
        else if(loadErrorTag.equalsIgnoreCase(tag))
        {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onSingleBtnClick(String tag)
    {
        // A single-button error dialog closes the page when an activity is attached.
        if (loadErrorTag.equalsIgnoreCase(tag))
            if(getActivity() != null)
                getActivity().finish();
    }

    /**
     * Dispatch model changes are not used on this page.
     */
    @Override
    public void onDispatchModelChanged(DispatchModel dispatchModel)
    {

    }

    @Override
    public void checkDispatchFee(DispatchImportContentModel dispatchImportContentModel, String utcOffset, Fragment fragment, ServerInterface serverInterface, boolean isOneWay, boolean hasBoughtInsurance)
    {
        // no delivery fee to check for the refund's invoice: the form's loading ends at once
        serverInterface.onSuccess("", null, false);
    }

    /**
     * Replaces the form's address with a copy of the updated one only when its entry id matches,
     * for example the order address prefilled as entry 1.
     */
    @Override
    public void onAddressUpdated(int addressId, CustomerAddressItemModel address)
    {
        if (operationCache.dispatchModel.emsAddressModel.inforID == addressId)
            operationCache.dispatchModel.emsAddressModel = address.clone();
    }

}
