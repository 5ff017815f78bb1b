/*
 * Backs a form where a flight order's ticket dispatch is chosen: the way the documents travel
 * (delivery, express, airport pickup, city pickup or city send), the address, date and time for
 * that way, the express fee activity, and the invoice type and title. onCreate reads the arguments
 * into dispatchModel and importContent. onCreateView then builds the views, fills default times
 * and wires the bars to one click handler. Pickers and child fragments write their choice into
 * dispatchModel and call the refresh methods, which redraw the bars from the model. Open date and
 * time windows go into two static maps that every instance and the static validity check share, so
 * a range must be computed just before it is read. On submit the model is validated, fees are set
 * and the owning fragment receives the model.
 */
package ctrip.base.logical.component.commonview.dispatch;

import ctrip.foundation.util.DensityUtil;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.fragment.FlightDispatchPicker;
import ctrip.android.view.flight.common.widget.CtripFlightRadioGroup;
import ctrip.android.view.flight.common.widget.TabSelectedListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressChangeListener;
import ctrip.base.logical.component.commonview.address.AddressEditForCitySend;
import ctrip.base.logical.component.commonview.address.AddressEditForDispatch;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.address.AddressListForCitySend;
import ctrip.base.logical.component.commonview.address.AddressSelectListener;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleSelectListener;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.DatePickerDialog;
import ctrip.base.logical.component.widget.DegreeDropdown;
import ctrip.base.logical.component.widget.TimePickerDialog;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.util.click.ClickThrottle;
import ctrip.business.cache.SessionCache;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.business.privateClass.ListCopier;
import ctrip.foundation.util.StringUtil;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.model.DispatchAddressModel;
import ctrip.model.DispatchImportContentModel;
import ctrip.model.DispatchModel;
import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;
import ctrip.sender.flight.inland.model.FlightInvoiceTypeViewModel;
import ctrip.sender.flight.inland.model.InvoiceInfoViewModel;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.PersonDownloader;
import ctrip.viewcache.util.DispatchActivityModel;
import ctrip.viewcache.widget.InvoiceRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Subclasses supply the three address click handlers and may override the empty hooks. mode picks
 * the variant: 1 and 2 set stepMinutes, 2 also recomputes times in initDateBar, and 3 hides the
 * city pickup and city send date and time bars, and getValidationError then skips their checks.
 */
public abstract class DispatchFlightFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DispatchAddressCallback {

    /**
     * mode is stored at construction, before onCreate, so initFromArguments and the layout code
     * can branch on it.
     */
    public DispatchFlightFragment(byte mode) {
        this.mode = mode;
    }

    /**
     * Does nothing until initViews has found the focus placeholder view.
     */
    public void requestDefaultFocus() {
        if (this.defaultFocusView != null) {
            this.defaultFocusView.requestFocus();
        }
    }

    /**
     * Raises a work start time given as HHmm digits to at least baseTime and returns the larger as
     * a plain number string with no leading zero. An empty input returns an empty string, so the
     * later emptiness checks treat the address as having no hours. Example: "900" with 1000 gives
     * "1000", and "1130" with 1000 gives "1130". City pickup uses 1000 as the floor and city send
     * uses 1100.
     */
    static String formatMinTime(String time, int baseTime) {
        String result = "";
        int min = baseTime;
        if (StringUtil.isEmpty(time)) {
            return result;
        }
        int start = StringUtil.toInt(time);
        // The comparison is numeric, so "0930" parses to 930 and stays below a floor of 1000.
        if (start > min) {
            return String.valueOf(start);
        }
        return String.valueOf(min);
    }

    /**
     * Runs from onCreateView before initViews, after onCreate has read the arguments, so
     * dispatchModel and importContent already hold the order data when arguments were given.
     */
    protected void initFromArguments() {
        // stepMinutes is static, so every instance shares it, and a mode other than 1 or 2 leaves
        // whatever value was set last. It is the lead time added to now for airport pickup and
        // city send.
        if (this.mode == 2) {
            stepMinutes = 180;
        } else if (this.mode == 1) {
            stepMinutes = 120;
        }
        // The label width is 92 dp turned into pixels for the current display. initViews applies
        // it to the info bars so their labels line up.
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res != null) {
            this.labelWidth = DensityUtil.dipToPixel(res.getDisplayMetrics(), 92.0f);
            this.cardNumPadding = res.getDimensionPixelSize(R.dimen.card_num_lef_padding);
        }
        if (this.importContent != null && this.dispatchModel != null) {
            // The invoice title that initViews shows comes from the incoming model.
            InvoiceInfoViewModel invoiceInfo = this.dispatchModel.invoiceInfoViewModel;
            if (invoiceInfo != null) {
                this.invoiceTitle = invoiceInfo.invoiceTitle;
            }
            // Copies the argument flag into the model so the owner sees invoice support on submit;
            // fillInvoiceTypes does the same.
            if (this.supportInvoice) {
                this.dispatchModel.invoiceInfoViewModel.isSupportInvoice = true;
            }
        }
        // When airport pickup is offered and already selected and counters exist, the first
        // counter in the list is preselected and its default date and time are filled at once.
        if (this.importContent != null && this.importContent.isSupportedForAIR && this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet && this.importContent.airGetAddressInDeliveryList.size() > 0) {
            this.dispatchModel.airGetAddress = this.importContent.airGetAddressInDeliveryList.get(0).clone();
            updateSelectedTimes();
        }
    }

    protected void onInitViews() {
    }

    protected void onInitData() {
        onInitExtra();
    }

    protected void onInitExtra() {
    }

    protected void onFragmentReady() {
    }

    protected void onBeforeSubmit() {
    }

    protected void onAfterRefresh() {
    }

    protected abstract void onDeliveryAddressClick();

    protected abstract void onExpressAddressClick();

    protected abstract void onGradeActivityClick();

    /**
     * Looks up the views of the shared layout, then sets label widths, invoice visibility and the
     * fee tabs before the first refresh. It must run after initFromArguments because it uses
     * labelWidth and invoiceTitle.
     */
    protected void initViews(View layout) {
        this.loadingLayout = (CtripLoadingLayout) layout.findViewById(R.id.cllServiceProgress);
        // The loading overlay starts hidden; submitToTarget shows it while a fee check runs.
        this.loadingLayout.hideLoading();
        this.titleView = (CtripTitleView) layout.findViewById(R.id.dispatch_title);
        this.selectTypeBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_select_type);
        this.addressEditContainer = (FrameLayout) layout.findViewById(R.id.dispatch_address_edit_id);
        this.defaultFocusView = layout.findViewById(R.id.default_focus_view_id);
        // Subclass hook, called after the title, type bar, edit container and focus view are found
        // and before the rest are looked up.
        onInitViews();
        this.invoiceTypeBar = (CtripInfoBar) layout.findViewById(R.id.invoice_type_id);
        this.invoiceTitleBar = (CtripInfoBar) layout.findViewById(R.id.invoice_title_id);
        this.invoiceTypeBar.setValueGravity(19);
        this.invoiceTitleBar.setValueGravity(19);
        // Uses the same visibility rule as refreshInvoiceInfo, applied before the first refresh.
        if (this.supportInvoice) {
            this.invoiceTypeBar.setVisibility(View.VISIBLE);
            this.invoiceTitleBar.setVisibility(View.VISIBLE);
            this.invoiceTypeBar.setLabelWidth(this.labelWidth);
            this.invoiceTitleBar.setLabelWidth(this.labelWidth);
            if (!StringUtil.isEmpty(this.invoiceTitle)) {
                this.invoiceTitleBar.setValueText(this.invoiceTitle);
            }
        } else {
            this.invoiceTypeBar.setVisibility(View.GONE);
            this.invoiceTitleBar.setVisibility(View.GONE);
        }
        this.emsFeeBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_ems_fee_id);
        this.dispatchFeeSwitch = (CtripFlightRadioGroup) layout.findViewById(R.id.f1_dispatch_fee_type_switch);
        this.emsFeeBar.setLabelWidth(this.labelWidth);
        // The fee bar stays hidden until refreshDispatchLayout shows it for express.
        this.emsFeeBar.setVisibility(View.GONE);
        // Builds the activity tabs now, so the express section is ready when the way switches to
        // express. With a single activity it fills the fee bar's text instead of the tabs.
        setupActivityTabs(this.dispatchFeeSwitch, this.emsFeeBar);
        this.postLayout = (LinearLayout) layout.findViewById(R.id.llPost);
        this.postAddressBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_select_post_layout);
        this.airLayout = (LinearLayout) layout.findViewById(R.id.dispatch_select_air_layout);
        this.airAddressBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_airget_address);
        this.airDateBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_airget_date);
        this.airTimeBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_airget_time);
        this.cityGetLayout = (LinearLayout) layout.findViewById(R.id.dispatch_select_cityget_layout);
        this.cityGetInvoiceBar = (CtripEditableInfoBar) layout.findViewById(R.id.ceibCityGetInvoice);
        this.cityGetInvoiceDivider = layout.findViewById(R.id.vCityGetInvoice);
        this.cityGetAddressBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_cityget_address);
        this.cityGetDateBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_cityget_date);
        this.cityGetTimeBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_cityget_time);
        this.citySendLayout = (LinearLayout) layout.findViewById(R.id.dispatch_select_citysend_layout);
        this.citySendInvoiceBar = (CtripEditableInfoBar) layout.findViewById(R.id.ceibCitySendInvoice);
        this.citySendInvoiceDivider = layout.findViewById(R.id.vCitySendInvoice);
        this.citySendCantonBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_citysend_canton);
        this.citySendAddressBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_citysend_address);
        this.citySendDateBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_citysend_date);
        this.citySendTimeBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_citysend_time);
        this.todayBar = (CtripInfoBar) layout.findViewById(R.id.dispatch_istoday_layout);
        this.cityGetTipView = (TextView) layout.findViewById(R.id.tvCityGetTip);
        this.giftcardPromptView = (TextView) layout.findViewById(R.id.giftcard_prompt_info);
        this.selectTypeBar.setLabelWidth(this.labelWidth);
        this.selectTypeBar.setValueGravity(19);
        this.postAddressBar.setLabelWidth(this.labelWidth);
        this.postAddressBar.setValueGravity(19);
        this.airAddressBar.setLabelWidth(this.labelWidth);
        this.airAddressBar.setValueGravity(19);
        this.airDateBar.setLabelWidth(this.labelWidth);
        this.airDateBar.setValueGravity(19);
        this.airTimeBar.setLabelWidth(this.labelWidth);
        this.airTimeBar.setValueGravity(19);
        this.cityGetInvoiceBar.setLabelWidth(this.labelWidth);
        this.cityGetAddressBar.setLabelWidth(this.labelWidth);
        this.cityGetAddressBar.setValueGravity(19);
        this.cityGetDateBar.setLabelWidth(this.labelWidth);
        this.cityGetDateBar.setValueGravity(19);
        this.cityGetTimeBar.setLabelWidth(this.labelWidth);
        this.cityGetTimeBar.setValueGravity(19);
        this.citySendInvoiceBar.setLabelWidth(this.labelWidth);
        this.citySendCantonBar.setLabelWidth(labelWidth);
        this.citySendCantonBar.setValueGravity(19);
        this.citySendAddressBar.setLabelWidth(labelWidth);
        this.citySendAddressBar.setValueGravity(19);
        this.citySendDateBar.setLabelWidth(labelWidth);
        this.citySendDateBar.setValueGravity(19);
        this.citySendTimeBar.setLabelWidth(labelWidth);
        this.citySendTimeBar.setValueGravity(19);
        // validateDispatchTime also builds the option list and may switch the way from none to the
        // first option, so it runs before the panels are drawn. An exception here skips the rest
        // of this block, but the second block still runs.
        try {
            validateDispatchTime();
            refreshAddressPanel();
            refreshInvoiceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The second block draws the section for the chosen way and its address bars. A failure
        // here leaves the first block's work in place.
        try {
            refreshDispatchLayout();
            refreshAddressBars();
            hideTodayBar();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The bars share onClick, which dispatches on the view id. The title button submits, and the
     * fee switch reports tab changes to onActivityTypeSelected.
     */
    protected void initListeners() {
        this.airAddressBar.setOnClickListener(this);
        this.cityGetAddressBar.setOnClickListener(this);
        this.citySendCantonBar.setOnClickListener(this);
        this.citySendAddressBar.setOnClickListener(this);
        this.airDateBar.setOnClickListener(this);
        this.cityGetDateBar.setOnClickListener(this);
        this.citySendDateBar.setOnClickListener(this);
        this.airTimeBar.setOnClickListener(this);
        this.cityGetTimeBar.setOnClickListener(this);
        this.citySendTimeBar.setOnClickListener(this);
        this.titleView.setOnTitleClickListener(this.titleClickListener);
        this.selectTypeBar.setOnClickListener(this);
        this.postAddressBar.setOnClickListener(this);
        this.invoiceTypeBar.setOnClickListener(this);
        this.invoiceTitleBar.setOnClickListener(this);
        this.dispatchFeeSwitch.setOnTabItemSelectedListener(this.tabSelectListener);
        // The two invoice text fields are capped at 50 characters by addInputWatcher.
        addInputWatcher(this.cityGetInvoiceBar.getmEditText(), 50);
        addInputWatcher(this.citySendInvoiceBar.getmEditText(), 50);
    }

    /**
     * Recomputes the date and time windows for the chosen address and writes the defaults into the
     * model, or clears them when no window is open. It overwrites the static range maps, so
     * pickers opened afterwards see these ranges. When no address name is set, nothing changes.
     */
    protected void updateSelectedTimes() {
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            DispatchAddressModel model = this.dispatchModel.cityGetAddress;
            if (model != null && !StringUtil.isEmpty(model.addressName)) {
                // City pickup opens no earlier than 1000, keeps a 120-minute buffer before
                // departure and uses a fixed 60-minute lead from now. Its time window is computed
                // for the earliest date DE.
                computeDateRange(this.departDateTime, formatMinTime(model.workStartTime, 1000), model.workEndTime, 120, 60);
                computeTimeRange(dateRangeMap.get("DE"), this.departDateTime, formatMinTime(model.workStartTime, 1000), model.workEndTime, 120, 60);
                // All four ends must be present. Any missing end means there is no valid slot, so
                // the stored date and time are cleared rather than left over from an earlier
                // address.
                if (StringUtil.isEmpty(dateRangeMap.get("DE")) || StringUtil.isEmpty(timeRangeMap.get("TE")) || StringUtil.isEmpty(dateRangeMap.get("DL")) || StringUtil.isEmpty(timeRangeMap.get("TL"))) {
                    this.dispatchModel.dateCityGet = "";
                    this.dispatchModel.timeAirGet = "";
                    return;
                }
                // The defaults are the earliest date and its earliest time.
                this.dispatchModel.dateCityGet = dateRangeMap.get("DE");
                this.dispatchModel.timeAirGet = timeRangeMap.get("TE");
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            DispatchAddressModel model2 = this.dispatchModel.airGetAddress;
            if (model2 != null && !StringUtil.isEmpty(model2.addressName)) {
                // Airport pickup takes the counter hours as given and uses stepMinutes as the
                // lead. Its time window is computed for the latest date DL, the day closest to
                // departure.
                computeDateRange(this.departDateTime, model2.workStartTime, model2.workEndTime, 120, stepMinutes);
                computeTimeRange(dateRangeMap.get("DL"), this.departDateTime, model2.workStartTime, model2.workEndTime, 120, stepMinutes);
                if (StringUtil.isEmpty(dateRangeMap.get("DE")) || StringUtil.isEmpty(timeRangeMap.get("TE")) || StringUtil.isEmpty(dateRangeMap.get("DL")) || StringUtil.isEmpty(timeRangeMap.get("TL"))) {
                    this.dispatchModel.dateAirGet = "";
                    this.dispatchModel.timeAirGet = "";
                    return;
                }
                // The airport default date is the latest allowed date.
                this.dispatchModel.dateAirGet = dateRangeMap.get("DL");
                // When DL is the departure day or one day before it, the latest time TL is taken;
                // otherwise the earliest time TE. Example: departure at 1800 with the 120-minute
                // buffer and counter hours ending at 2000 gives TL 1600 on the departure day.
                if (dateRangeMap.get("DL").equals(this.departDateTime.substring(0, 8))) {
                    this.dispatchModel.timeAirGet = timeRangeMap.get("TL");
                } else if ((int) (DateUtil.compareDateStringByLevel(this.departDateTime, dateRangeMap.get("DL"), 2) / 86400000L) == 1) {
                    this.dispatchModel.timeAirGet = timeRangeMap.get("TL");
                } else {
                    this.dispatchModel.timeAirGet = timeRangeMap.get("TE");
                }
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
            DispatchAddressModel model3 = this.dispatchModel.sendCanton;
            if (model3 != null && !StringUtil.isEmpty(model3.addressName)) {
                // City send opens no earlier than 1100 and uses stepMinutes as the lead; its
                // defaults are the earliest date and time.
                computeDateRange(this.departDateTime, formatMinTime(model3.workStartTime, 1100), model3.workEndTime, 120, stepMinutes);
                computeTimeRange(dateRangeMap.get("DE"), this.departDateTime, formatMinTime(model3.workStartTime, 1100), model3.workEndTime, 120, stepMinutes);
                if (StringUtil.isEmpty(dateRangeMap.get("DE")) || StringUtil.isEmpty(timeRangeMap.get("TE")) || StringUtil.isEmpty(dateRangeMap.get("DL")) || StringUtil.isEmpty(timeRangeMap.get("TL"))) {
                    this.dispatchModel.dateCitySend = "";
                    this.dispatchModel.timeCitySend = "";
                    return;
                }
                this.dispatchModel.dateCitySend = dateRangeMap.get("DE");
                this.dispatchModel.timeCitySend = timeRangeMap.get("TE");
            }
        }
    }

    /**
     * Hides both invoice bars first and shows them only when supportInvoice is set, so repeated
     * calls leave the same state. The values are drawn with a colored text appearance.
     */
    public void refreshInvoiceInfo() {
        this.invoiceTypeBar.setVisibility(View.GONE);
        this.invoiceTitleBar.setVisibility(View.GONE);
        if (this.supportInvoice) {
            this.invoiceTypeBar.setVisibility(View.VISIBLE);
            this.invoiceTitleBar.setVisibility(View.VISIBLE);
            // invoiceName comes from fillInvoiceTypes; a null value leaves the bar's previous
            // text.
            if (this.invoiceName != null) {
                SpannableStringBuilder finalText = new SpannableStringBuilder(this.invoiceName);
                finalText.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_1491c5), 0, this.invoiceName.length(), 33);
                this.invoiceTypeBar.setValueText(finalText);
            }
            // The title is read from the model again on each call, so a title picked through
            // invoiceTitleCallback shows here. An empty title keeps the bar's old text.
            this.invoiceTitle = this.dispatchModel.invoiceInfoViewModel.invoiceTitle;
            if (!StringUtil.isEmpty(this.invoiceTitle)) {
                SpannableStringBuilder finalText2 = new SpannableStringBuilder(this.invoiceTitle);
                finalText2.setSpan(new TextAppearanceSpan(getActivity(), R.style.text_15_1491c5), 0, this.invoiceTitle.length(), 33);
                this.invoiceTitleBar.setValueText(finalText2);
            }
        }
    }

    /**
     * Hides the four way sections, the fee bar and the gift card prompt, then shows the section
     * for the selected way and sets dispatchTip to that way's hint string. Callers run it after
     * any change of way or activity.
     */
    protected void refreshDispatchLayout() {
        this.emsFeeBar.setVisibility(View.GONE);
        this.postLayout.setVisibility(View.GONE);
        this.airLayout.setVisibility(View.GONE);
        this.cityGetLayout.setVisibility(View.GONE);
        this.citySendLayout.setVisibility(View.GONE);
        this.giftcardPromptView.setVisibility(View.GONE);
        // With no dispatch needed, no section shows and only the tip changes.
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eNotNeedExpenseAccount) {
            this.dispatchTip = getString(R.string.dispatch_type_tip_notneed);
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
            // Delivery and express share postLayout; refreshAddressBars fills it from
            // postAddressModel or emsAddressModel.
            this.postLayout.setVisibility(View.VISIBLE);
            this.dispatchTip = getString(R.string.dispatch_type_tip_delivery);
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
            this.postLayout.setVisibility(View.VISIBLE);
            this.emsFeeBar.setVisibility(View.VISIBLE);
            onExpressShown();
            this.dispatchTip = getString(R.string.dispatch_type_tip_delivery);
            // The gift card prompt shows only when a gift card activity exists and sending is not
            // free.
            if (!(this.giftcardActivity == null || this.giftcardPromptView == null || this.dispatchModel.isSendForFree)) {
                this.giftcardPromptView.setText(this.giftcardActivity.activityDescription);
                this.giftcardPromptView.setVisibility(View.VISIBLE);
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            this.cityGetLayout.setVisibility(View.VISIBLE);
            // Mode 3 hides the city pickup date and time bars; getValidationError also skips their
            // checks in that mode.
            if (this.mode == 3) {
                this.cityGetDateBar.setVisibility(View.GONE);
                this.cityGetTimeBar.setVisibility(View.GONE);
            }
            this.dispatchTip = getString(R.string.dispatch_type_tip_cityget);
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            this.airLayout.setVisibility(View.VISIBLE);
            this.dispatchTip = getString(R.string.dispatch_type_tip_airportget);
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
            this.citySendLayout.setVisibility(View.VISIBLE);
            if (this.mode == 3) {
                this.citySendDateBar.setVisibility(View.GONE);
                this.citySendTimeBar.setVisibility(View.GONE);
            } else {
                this.dispatchTip = getString(R.string.dispatch_type_tip_citysend);
            }
        }
        // Outside express, the fee bar and the gift card prompt end hidden when this returns.
        // onLayoutRefreshed runs last.
        if (this.dispatchModel.selectDispatchType != EFlightDeliveryType.eExpress) {
            this.emsFeeBar.setVisibility(View.GONE);
            this.giftcardPromptView.setVisibility(View.GONE);
        }
        onLayoutRefreshed();
    }

    protected void onLayoutRefreshed() {
    }

    /**
     * Hook run when the express section is shown, before the gift card prompt is decided.
     */
    protected void onExpressShown() {
    }

    /**
     * Hides the tab group, then lets refreshFeeSwitch settle the activity and redraws the section.
     */
    public void hideFeeSwitch() {
        this.dispatchFeeSwitch.setVisibility(View.GONE);
        refreshFeeSwitch();
        refreshDispatchLayout();
    }

    /**
     * Checks a stored date and time against freshly computed windows, using the same floors and
     * lead times as updateSelectedTimes. Dates (yyyyMMdd) and times (HHmm) have a fixed width, so
     * string order matches time order. Calling it overwrites the static range maps, so after
     * getValidationError they hold the windows of the validated address.
     */
    public static boolean isDispatchTimeValid(String departTime, DispatchAddressModel address, EFlightDeliveryType dispatchType, String date, String time) {
        int compareHour = 120;
        boolean isValid = false;
        String workStart = "";
        String workEnd = "";
        int compareStep;
        if (EFlightDeliveryType.eAirportGet == dispatchType) {
            workStart = address.workStartTime;
            workEnd = address.workEndTime;
            compareStep = stepMinutes;
        } else if (EFlightDeliveryType.eCityGet == dispatchType) {
            workStart = formatMinTime(address.workStartTime, 1000);
            workEnd = address.workEndTime;
            compareStep = 60;
        } else if (EFlightDeliveryType.eCitySend == dispatchType) {
            workStart = formatMinTime(address.workStartTime, 1100);
            workEnd = address.workEndTime;
            compareStep = stepMinutes;
        } else {
            // Other ways get zero lead and buffer, but workStart stays empty, so the check below
            // fails and the result is false.
            compareStep = 0;
            compareHour = 0;
        }
        if (!StringUtil.isEmpty(departTime) && !StringUtil.isEmpty(workStart) && !StringUtil.isEmpty(workEnd) && !StringUtil.isEmpty(date) && !StringUtil.isEmpty(time)) {
            computeDateRange(departTime, workStart, workEnd, compareHour, compareStep);
            if (!StringUtil.isEmpty(dateRangeMap.get("DL")) && !StringUtil.isEmpty(dateRangeMap.get("DE"))) {
                String startDate = dateRangeMap.get("DE");
                String endDate = dateRangeMap.get("DL");
                // Both bounds are inclusive: a date equal to DE or DL passes.
                if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0) {
                    // The time window is computed for the stored date, so a time valid on one day
                    // can fail on another. Example: with TE 1100 and TL 1600, a time of 1600 is
                    // valid and 1630 is not.
                    computeTimeRange(date, departTime, workStart, workEnd, compareHour, compareStep);
                    if (!StringUtil.isEmpty(timeRangeMap.get("TL")) && !StringUtil.isEmpty(timeRangeMap.get("TE"))) {
                        String startTime = timeRangeMap.get("TE");
                        String endTime = timeRangeMap.get("TL");
                        if (time.compareTo(startTime) >= 0 && time.compareTo(endTime) <= 0) {
                            isValid = true;
                        }
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * On first use, adds the airport option. It then opens FlightDispatchPicker with the counter
     * list, the current counter, the activity texts, the way and the activity, and hands the
     * picker this fragment so it can report the choice.
     */
    private void showAirportPicker() {
        if (this.firstLoad) {
            addAirportOption();
            this.firstLoad = false;
        }
        FlightDispatchPicker picker = new FlightDispatchPicker();
        DispatchAddressModel item = new DispatchAddressModel();
        ArrayList tList = ListCopier.copy(this.importContent.airGetAddressInDeliveryList);
        DispatchAddressModel item2 = this.dispatchModel.airGetAddress;
        Bundle b = new Bundle();
        b.putSerializable("LIST_DATA", tList);
        b.putSerializable("SELECT_MODEL", item2);
        // The picker reads these bundle keys, so they must stay as spelled. buildActivityMap also
        // stores the map in activityDisplayMap.
        b.putSerializable("ACTIVITY_DATA", buildActivityMap());
        b.putSerializable("SELECTED_DISPATCH_TYPE", this.dispatchModel.selectDispatchType);
        b.putSerializable("SELECTE_ACTIVITY", this.dispatchModel.selectDispatchActivity.activityType);
        picker.setArguments(b);
        picker.setDispatchFragment(this);
        FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), picker, picker.getTagName());
    }

    /**
     * For delivery and express, copies whichever of the two address models has a saved id (inforID
     * not 0) into the other when that one has none, so switching between the two ways keeps the
     * address. When both or neither have an id, nothing changes.
     */
    final void syncAddresses() {
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery || this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
            if (this.dispatchModel.emsAddressModel != null && this.dispatchModel.emsAddressModel.inforID != 0 && this.dispatchModel.postAddressModel.inforID == 0) {
                this.dispatchModel.postAddressModel = this.dispatchModel.emsAddressModel.clone();
            } else if (this.dispatchModel.postAddressModel != null && this.dispatchModel.postAddressModel.inforID != 0 && this.dispatchModel.emsAddressModel.inforID == 0) {
                this.dispatchModel.emsAddressModel = this.dispatchModel.postAddressModel.clone();
            }
        }
    }

    public void setStateListener(DispatchStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * changeListener is told after each change of way, address or activity made in this form.
     */
    public void setChangeListener(DispatchChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Reads the order data from the arguments, then prepares the activities and invoice types
     * before any view exists. Without arguments none of these steps run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            this.hasBoughtInsurance = b.getBoolean("HAS_BOUGHT_INSURANCE");
            String sts = b.getString("INSRUANCE_SITE_LIST");
            if (!StringUtil.isEmpty(sts)) {
                // Insurance site ids arrive as one semicolon-separated string; "12;34", for
                // example, gives two ids. Without the string, the array stays empty.
                this.insuranceSiteIds = sts.split(";");
            }
            this.dispatchModel = (DispatchModel) b.getSerializable("DISPATCH_MODEL");
            this.departDateTime = b.getString("DEPART_DATE_TIME");
            this.departCityName = b.getString("DEPART_CITY_NAME");
            this.importContent = (DispatchImportContentModel) b.getSerializable("DISPATCH_IMPORT_CONTENT_MODEL");
            this.supportInvoice = b.getBoolean("SUPPORT_INVOICE");
            this.autoPopupDispatchType = b.getBoolean("AUTO_POPUP_DISPATCHTYPE");
            this.includeInsurance = b.getBoolean("IS_ORDER_INCLUDE_INSURANCE");
            // Order matters: initActivities picks the fee activity, fillInvoiceTypes settles the
            // invoice type, and then the subclass hook runs with both in place.
            initActivities();
            fillInvoiceTypes();
            onInitData();
        }
    }

    /**
     * Inflates the shared layout, then runs initFromArguments, initViews and initListeners in that
     * order, because each needs the fields the step before it set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.base_flight_dispatch_layout, null);
        initFromArguments();
        initViews(layout);
        initListeners();
        Log.v("disatpchBaseFragment", "this is onCreateView");
        // The way dropdown opens on its own only once; clearing the flag keeps a recreated view
        // from opening it again.
        if (this.autoPopupDispatchType) {
            showDispatchTypeDialog();
            this.autoPopupDispatchType = false;
        }
        return layout;
    }

    /**
     * Handles a fee tab tap. A diamond tab tapped by a user who is not diamond grade gets the
     * alert from checkDiamondVip, and the tabs are rebuilt from the unchanged selection. Any other
     * tab switches the way to express, stores the matching activity, tells the change listener and
     * redraws.
     */
    public void onActivityTypeSelected(EFlightDispatchActivityType type) {
        if (type == EFlightDispatchActivityType.DIAMOND_ACTIVITY && !checkDiamondVip()) {
            CtripActionLogUtil.logCode("c_delivery_free");
            setupActivityTabs(this.dispatchFeeSwitch, this.emsFeeBar);
        } else {
            this.dispatchModel.selectDispatchType = EFlightDeliveryType.eExpress;
            this.dispatchModel.selectDispatchActivity = getActivityModel(type);
            // noActivityAvailable follows the choice: a NULL or NONE activity counts as no offer,
            // which makes setupActivityTabs select the plain-price tab on its next run.
            if (this.dispatchModel.selectDispatchActivity.activityType != EFlightDispatchActivityType.NULL && this.dispatchModel.selectDispatchActivity.activityType != EFlightDispatchActivityType.NONE_ACTIVITY) {
                this.noActivityAvailable = false;
            } else {
                this.noActivityAvailable = true;
            }
            if (this.changeListener != null) {
                this.changeListener.onDispatchChanged();
            }
            refreshAddressPanel();
            refreshDispatchLayout();
            // Logs one code per tab kind: a points code for grade, a free code for diamond, and a
            // cost code for NULL and gift card.
            if (type != null) {
                if (type == EFlightDispatchActivityType.GRADE_ACTIVITY) {
                    CtripActionLogUtil.logCode("c_delivery_point");
                } else if (type != EFlightDispatchActivityType.NULL && type != EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
                    if (type == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
                        CtripActionLogUtil.logCode("c_delivery_free");
                    }
                } else {
                    CtripActionLogUtil.logCode("c_delivery_cost");
                }
            }
        }
    }

    /**
     * Called when an airport counter is picked. The way is forced to airport pickup first, so
     * onAddressSelected stores the counter in airGetAddress and computes airport times.
     */
    public void onAirportAddressSelected(DispatchAddressModel address) {
        this.dispatchModel.selectDispatchType = EFlightDeliveryType.eAirportGet;
        onAddressSelected(address);
        refreshAddressPanel();
        refreshDispatchLayout();
        if (this.changeListener != null) {
            this.changeListener.onDispatchChanged();
        }
    }

    /**
     * Stores a picked address in the slot for the current way, then recomputes the default date
     * and time for it and redraws the bars. Other ways ignore the address but still refresh.
     */
    @Override
    public void onAddressSelected(DispatchAddressModel address) {
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            this.dispatchModel.cityGetAddress = address;
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            this.dispatchModel.airGetAddress = address;
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
            this.dispatchModel.sendCanton = address;
        }
        // Times depend on the address's work hours, so they are recomputed before the bars are
        // drawn.
        updateSelectedTimes();
        refreshAddressBars();
        hideTodayBar();
    }

    final void refreshDateBar() {
        initDateBar();
    }

    /**
     * Makes the city send date bar tappable with an arrow. Mode 2 also recomputes the default
     * times and redraws the bars.
     */
    private void initDateBar() {
        this.citySendDateBar.setClickable(true);
        this.citySendDateBar.setHasArrow(true);
        if (this.mode == 2) {
            updateSelectedTimes();
            refreshAddressBars();
        }
        hideTodayBar();
    }

    /**
     * Caps an edit field at max characters by cutting the text in afterTextChanged; a null field
     * is skipped.
     */
    private void addInputWatcher(final EditText text, final int max) {
        if (text != null) {
            text.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // Setting the cut text fires the watcher again, but the length is then exactly
                    // max, so it stops there. Example: pasting 60 characters with max 50 keeps the
                    // first 50 and puts the cursor after them.
                    if (s.length() > max) {
                        text.setText(s.subSequence(0, max));
                        text.setSelection(max);
                    }
                }
            });
        }
    }

    /**
     * City send addresses need a chosen delivery area first; without one an alert shows instead of
     * the list.
     */
    private void onCitySendAddressClicked() {
        if (StringUtil.isEmpty(this.dispatchModel.sendCanton.addressName)) {
            if (getActivity() != null) {
                showAlert(getString(R.string.title_alert), "请先选择一个配送区", true, true);
            }
        } else {
            loadCitySendAddresses();
        }
    }

    /**
     * Sends an address tap to the subclass handler for express or delivery. For other ways it
     * calls the grade activity handler when that activity is selected, and does nothing otherwise.
     */
    private void openAddressFlow() {
        if (EFlightDeliveryType.eExpress == this.dispatchModel.selectDispatchType) {
            if (this.mode == 1) {
            }
            onExpressAddressClick();
        } else if (EFlightDeliveryType.eDelivery == this.dispatchModel.selectDispatchType) {
            if (this.mode == 1) {
            }
            onDeliveryAddressClick();
        } else if (EFlightDispatchActivityType.GRADE_ACTIVITY == this.dispatchModel.selectDispatchActivity.activityType) {
            onGradeActivityClick();
        }
    }

    /**
     * Opens DispatchModelListFragment with the address list and current choice for the current
     * way, with this fragment set as its target.
     */
    private void showAddressListFragment() {
        ArrayList tList = new ArrayList();
        DispatchAddressModel item = new DispatchAddressModel();
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            tList = ListCopier.copy(this.importContent.cityGetAddressInDeliveryList);
            item = this.dispatchModel.cityGetAddress;
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            tList = ListCopier.copy(this.importContent.airGetAddressInDeliveryList);
            item = this.dispatchModel.airGetAddress;
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
            tList = ListCopier.copy(this.importContent.sendCantonAddressInDeliveryList);
            item = this.dispatchModel.sendCanton;
        }
        // For the pickup ways on an order with insurance, an address whose site is not in
        // insuranceSiteIds gets a marker suffix on its name in the list handed to the picker.
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet || this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            for (DispatchAddressModel address : (ArrayList<DispatchAddressModel>) tList) {
                if (!DispatchValidator.containsSite(this.insuranceSiteIds, String.valueOf(address.sendSite)) && this.includeInsurance) {
                    address.addressName += "(不支持保险)";
                }
            }
        }
        Bundle b = new Bundle();
        b.putSerializable("LIST_DATA", tList);
        b.putSerializable("SELECT_MODEL", item);
        b.putSerializable("SELECT_DISPATCH_TYPE", this.dispatchModel.selectDispatchType);
        b.putStringArray("INSRUANCE_SITE_ID", this.insuranceSiteIds);
        b.putBoolean("IS_ORDER_INCLUDE_INSURANCE", this.includeInsurance);
        DispatchModelListFragment frag = DispatchModelListFragment.newInstance(b);
        frag.setTargetFragment(this, 0);
        showFragment(frag, frag.getTagName());
    }

    /**
     * Shows the saved addresses for city send and passes the first two characters of the delivery
     * area name, the same prefix loadCitySendAddresses uses to find the canton. A pick with an id
     * replaces sendAddressModel, then the panels redraw and the change listener runs. A pick
     * without an id is ignored.
     */
    private void showAddressListForCitySend(ArrayList<CustomerAddressItemModel> addresses) {
        final AddressListForCitySend frag = new AddressListForCitySend(this.departCityName, this.dispatchModel.sendCanton.addressName.substring(0, 2), this.dispatchModel.sendAddressModel, addresses);
        frag.setSelectListener(new AddressSelectListener() {
            public void onAddressSelected(CustomerAddressItemModel address) {
                if (address != null && address.inforID != 0) {
                    DispatchFlightFragment.this.dispatchModel.sendAddressModel = address.clone();
                    DispatchFlightFragment.this.refreshAddressPanel();
                    DispatchFlightFragment.this.refreshAddressBars();
                    DispatchFlightFragment.this.hideTodayBar();
                    if (DispatchFlightFragment.this.changeListener != null) {
                        DispatchFlightFragment.this.changeListener.onDispatchChanged();
                    }
                }
            }
        });
        showFragment(frag, frag.getTagName());
    }

    /**
     * Filters the session's saved addresses to the departure city. Province-level cities match on
     * the provinceName prefix, and other cities match on the cityName prefix.
     */
    protected void loadCitySendAddresses() {
        final ArrayList<CustomerAddressItemModel> cantonAddresses = new ArrayList<>();
        CustomerAddressItemModel address = new CustomerAddressItemModel();
        int i = 0;
        while (true) {
            if (i < SessionCache.getInstance().getAddressList().size()) {
                address = SessionCache.getInstance().getAddressList().get(i);
                if (DataTypeKeys.isProvinceLevelCity(this.departCityName)) {
                    if (address.provinceName.startsWith(this.departCityName)) {
                        cantonAddresses.add(address);
                    }
                } else if (address.cityName.startsWith(this.departCityName)) {
                    cantonAddresses.add(address);
                }
                i++;
            } else {
                break;
            }
        }
        // When nothing matches and the address download has finished, a new-address form opens
        // instead of a list. It is prefilled with the canton whose name starts with the area's
        // first two characters, or else with the city's first canton. After an address is added,
        // the list opens with the matches collected here.
        if (cantonAddresses.size() < 1 && AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null) == PersonDownloader.DownloaderStateEnum.isLoadingSuccess) {
            address = new CustomerAddressItemModel();
            OtherCantonDataSynchronizeModel canModel = CantonDataQuery.queryCityByName(this.departCityName);
            if (canModel != null) {
                int cityID = canModel.cityId;
                OtherCantonDataSynchronizeModel city = CantonDataQuery.queryCityById("" + cityID);
                if (city != null) {
                    int provinceID = city.provinceId;
                    OtherCantonDataSynchronizeModel canton = CantonDataQuery.getCantonData(this.dispatchModel.sendCanton.addressName.substring(0, 2), provinceID, cityID);
                    if (canton == null) {
                        canton = CantonDataQuery.queryFirstCanton(provinceID, cityID);
                    }
                    if (canton != null) {
                        address.cantonID = canton.cantonId;
                        address.cantonName = canton.cantonName;
                        address.cityID = canton.cityId;
                        address.provinceID = canton.provinceId;
                        OtherCantonDataSynchronizeModel province = CantonDataQuery.queryProvinceById("" + canton.provinceId);
                        if (province != null) {
                            address.provinceName = province.cantonName;
                        }
                        OtherCantonDataSynchronizeModel cantonName = CantonDataQuery.queryCityById("" + canton.cityId);
                        if (cantonName != null) {
                            address.cityName = cantonName.cantonName;
                        }
                    }
                    AddressEditForCitySend editFrag = new AddressEditForCitySend(address, true);
                    editFrag.setAddressCallback(new AddressCallback() {
                        public void onAddressAdded(CustomerAddressItemModel added) {
                            DispatchFlightFragment.this.showAddressListForCitySend(cantonAddresses);
                        }
                    });
                    showFragment(editFrag, editFrag.getTagName());
                }
            }
            // Returns here even when the city lookup failed, in which case nothing is shown.
            return;
        }
        // If the download has not finished, it is started, and the list shows the matches found so
        // far.
        if (AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null) != PersonDownloader.DownloaderStateEnum.isLoadingSuccess) {
            AddressDownLoader.getInstance().download(false);
        }
        showAddressListForCitySend(cantonAddresses);
    }

    /**
     * Maps a tab type to the stored activity. An unknown type or a missing activity yields a new
     * model with type NULL, so the result is never null.
     */
    private DispatchActivityModel getActivityModel(EFlightDispatchActivityType type) {
        if (type == EFlightDispatchActivityType.GRADE_ACTIVITY && this.gradeActivity != null) {
            return this.gradeActivity;
        }
        if (type == EFlightDispatchActivityType.GIFTCARD_ACTIVITY && this.giftcardActivity != null) {
            return this.giftcardActivity;
        }
        if (type != EFlightDispatchActivityType.DIAMOND_ACTIVITY || this.diamondActivity == null) {
            DispatchActivityModel result = new DispatchActivityModel();
            result.activityType = EFlightDispatchActivityType.NULL;
            return result;
        }
        return this.diamondActivity;
    }

    /**
     * Called at the start of each accepted click, so the invoice fields drop the keyboard before a
     * dialog or picker opens.
     */
    final void hideKeyboard() {
        if (getActivity() != null) {
            KeyboardHelper.hideKeyboard(this.cityGetInvoiceBar.getmEditText());
            KeyboardHelper.hideKeyboard(this.citySendInvoiceBar.getmEditText());
        }
    }

    /**
     * When sending is free, the EMS price is zeroed and the current activity is set aside in
     * savedDispatchActivity before being replaced; the tabs are not touched. Otherwise a set-aside
     * activity is restored if the current one is NULL, and the tabs are rebuilt.
     */
    public final void refreshFeeSwitch() {
        if (this.dispatchModel.isSendForFree) {
            this.dispatchModel.selectEMSFee.priceValue = 0;
            // The activity is saved only the first time, so repeated free refreshes keep the
            // original choice rather than the blank model.
            if (this.savedDispatchActivity == null) {
                this.savedDispatchActivity = this.dispatchModel.selectDispatchActivity;
            }
            this.dispatchModel.selectDispatchActivity = new DispatchActivityModel();
            return;
        }
        if (this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.NULL && this.savedDispatchActivity != null) {
            this.dispatchModel.selectDispatchActivity = this.savedDispatchActivity;
            this.savedDispatchActivity = null;
        }
        setupActivityTabs(this.dispatchFeeSwitch, this.emsFeeBar);
    }

    /**
     * Sorts the incoming activity list into the grade, gift card and diamond slots; a later entry
     * of the same type replaces an earlier one.
     */
    private void initActivities() {
        if (this.importContent != null && this.dispatchModel != null) {
            this.noActivityAvailable = false;
            Iterator iterator = this.importContent.dispatchActivityList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                DispatchActivityModel activity = (DispatchActivityModel) iterator.next();
                if (activity.activityType == EFlightDispatchActivityType.GRADE_ACTIVITY) {
                    this.gradeActivity = activity;
                } else if (activity.activityType == EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
                    this.giftcardActivity = activity;
                } else if (activity.activityType == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
                    this.diamondActivity = activity;
                }
            }
            // When no diamond activity came, a placeholder is created, so the diamond tab exists
            // and getActivityModel returns a model for it.
            if (this.diamondActivity == null) {
                this.diamondActivity = new DispatchActivityModel();
                this.diamondActivity.activityType = EFlightDispatchActivityType.DIAMOND_ACTIVITY;
            }
            // Only grade and gift card count as real offers here; the diamond placeholder does
            // not.
            if (this.gradeActivity == null && this.giftcardActivity == null) {
                this.noActivityAvailable = true;
            }
            if (this.importContent.dispatchActivityList == null || this.importContent.dispatchActivityList.size() == 0) {
                this.emptyActivityList = true;
            }
            // The VIP step runs before the default step: a diamond-grade user with no choice gets
            // diamond, and the server default then no longer applies because the type is no longer
            // NULL.
            applyVipActivity();
            applyDefaultActivity();
            this.spannableTexts = buildActivityTexts();
        }
    }

    /**
     * Uses the server's default activity only when nothing is selected yet.
     */
    private void applyDefaultActivity() {
        if (this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.NULL && this.importContent.defaultDispatchActivity != null) {
            this.dispatchModel.selectDispatchActivity = this.importContent.defaultDispatchActivity;
        }
    }

    /**
     * Changes the type on the existing selection object rather than replacing the object.
     */
    private void applyVipActivity() {
        boolean isDiamondVip = SessionCache.getInstance().getUserInfoViewModel().vipGrade == 30;
        if (this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.NULL && isDiamondVip) {
            this.dispatchModel.selectDispatchActivity.activityType = EFlightDispatchActivityType.DIAMOND_ACTIVITY;
        }
    }

    /**
     * Builds the two-line tab labels, keyed by activity type, with a larger first line. Without a
     * gift card, the plain EMS price is added under the key NULL, which setupActivityTabs places
     * in the second tab.
     */
    private HashMap<EFlightDispatchActivityType, SpannableString> buildActivityTexts() {
        HashMap<EFlightDispatchActivityType, SpannableString> result = new HashMap<>();
        if (this.gradeActivity != null) {
            String text = String.valueOf(this.gradeActivity.activityValue);
            String text2 = text + "\r\n" + getString(R.string.dispatch_type_ems_score);
            SpannableString sb = new SpannableString(text2);
            // Sizes are in dp because the second argument is true, and the split point is the
            // length of the value text. Example: a value "20" gives 15 dp for its 2 characters and
            // 12 dp for the rest.
            sb.setSpan(new AbsoluteSizeSpan(15, true), 0, text.length(), 33);
            sb.setSpan(new AbsoluteSizeSpan(12, true), text.length(), text2.length(), 33);
            result.put(this.gradeActivity.activityType, sb);
        }
        if (this.diamondActivity != null) {
            String text3 = getString(R.string.dispatch_type_ems_free) + "\r\n" + getString(R.string.dispatch_type_ems_vip);
            SpannableString sb2 = new SpannableString(text3);
            // Here the split is fixed: the first 3 characters get 14 dp and the rest 12 dp, so
            // changing the length of the free label moves the split.
            sb2.setSpan(new AbsoluteSizeSpan(14, true), 0, 3, 33);
            sb2.setSpan(new AbsoluteSizeSpan(12, true), 3, text3.length(), 33);
            result.put(this.diamondActivity.activityType, sb2);
        }
        if (this.giftcardActivity != null) {
            String text4 = getString(R.string.RMB) + this.importContent.sendFeeForEMS.getPriceValueForDisplay();
            String text5 = text4 + "\r\n" + " 送" + this.giftcardActivity.activityValue + getString(R.string.dispatch_type_ems_giftcard);
            SpannableString sb3 = new SpannableString(text5);
            sb3.setSpan(new AbsoluteSizeSpan(15, true), 0, text4.length(), 33);
            sb3.setSpan(new AbsoluteSizeSpan(12, true), text4.length(), text5.length(), 33);
            result.put(this.giftcardActivity.activityType, sb3);
        } else {
            String text6 = getString(R.string.RMB) + this.importContent.sendFeeForEMS.getPriceValueForDisplay();
            SpannableString sb4 = new SpannableString(text6);
            result.put(EFlightDispatchActivityType.NULL, sb4);
        }
        return result;
    }

    /**
     * Lays out the fee choices. With one entry, the tab group hides, the fee bar shows that text,
     * and that activity is selected. With two or more, each type goes to a fixed tab (grade first,
     * gift card or plain price second, diamond third), so HashMap order does not matter.
     */
    private void setupActivityTabs(CtripFlightRadioGroup group, CtripInfoBar bar) {
        if (group != null) {
            if (this.spannableTexts == null || this.spannableTexts.size() == 0) {
                this.spannableTexts = buildActivityTexts();
            }
            Set<EFlightDispatchActivityType> types = this.spannableTexts.keySet();
            if (this.spannableTexts.size() == 1) {
                group.setVisibility(View.GONE);
                Iterator<EFlightDispatchActivityType> iterator = types.iterator();
                if (iterator.hasNext()) {
                    EFlightDispatchActivityType type = iterator.next();
                    bar.setValueText(this.spannableTexts.get(type).toString());
                    bar.getmValueText().setVisibility(View.VISIBLE);
                    bar.setValueGravity(19);
                    this.dispatchModel.selectDispatchActivity = getActivityModel(type);
                }
            } else if (this.spannableTexts.size() >= 2) {
                bar.getmValueText().setVisibility(View.GONE);
                for (EFlightDispatchActivityType type : types) {
                    if (type == EFlightDispatchActivityType.GRADE_ACTIVITY) {
                        group.setFirstTabItem(this.spannableTexts.get(type), type);
                    } else if (type == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
                        group.setThirdTabItem(this.spannableTexts.get(type), type);
                    } else if (type == EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
                        group.setSecondTabItem(this.spannableTexts.get(type), type);
                    } else if (type == EFlightDispatchActivityType.NULL) {
                        group.setSecondTabItem(this.spannableTexts.get(type), type);
                    }
                }
                group.setVisibility(View.VISIBLE);
                // Tab choice from the current selection: gift card selects tab 1; otherwise no
                // offer selects tab 1 with a fresh model; diamond selects tab 2; NULL and grade
                // keep their model without moving the tab; anything else takes the activity of tab
                // 0.
                if (this.dispatchModel.selectDispatchActivity != null && this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.GIFTCARD_ACTIVITY) {
                    group.setDefaultTab(1);
                    this.dispatchModel.selectDispatchActivity = getActivityModel(EFlightDispatchActivityType.GIFTCARD_ACTIVITY);
                } else if (this.noActivityAvailable) {
                    group.setDefaultTab(1);
                    this.dispatchModel.selectDispatchActivity = new DispatchActivityModel();
                } else if (this.dispatchModel.selectDispatchActivity != null && this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.DIAMOND_ACTIVITY) {
                    group.setDefaultTab(2);
                    this.dispatchModel.selectDispatchActivity = getActivityModel(EFlightDispatchActivityType.DIAMOND_ACTIVITY);
                } else if (this.dispatchModel.selectDispatchActivity != null && this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.NULL) {
                    this.dispatchModel.selectDispatchActivity = new DispatchActivityModel();
                } else if (this.dispatchModel.selectDispatchActivity != null && this.dispatchModel.selectDispatchActivity.activityType == EFlightDispatchActivityType.GRADE_ACTIVITY) {
                    this.dispatchModel.selectDispatchActivity = getActivityModel(EFlightDispatchActivityType.GRADE_ACTIVITY);
                } else {
                    group.setDefaultTab(0);
                    EFlightDispatchActivityType tag = (EFlightDispatchActivityType) group.getTab(0).getTag();
                    this.dispatchModel.selectDispatchActivity = getActivityModel(tag);
                }
            }
        }
    }

    /**
     * Returns true for vip grade 30; otherwise shows the non-diamond alert under dispatchDialogTag
     * and returns false.
     */
    final boolean checkDiamondVip() {
        if (SessionCache.getInstance().getUserInfoViewModel().vipGrade == 30) {
            return true;
        }
        showAlertWithType(getString(R.string.title_alert), getString(R.string.flight_dispatch_non_diamond), true, true, dispatchDialogTag);
        return false;
    }

    /**
     * The dialog asks getCustomerView for its content by dialogTag, so the tag decides which
     * dropdown appears.
     */
    private void showCustomerDialog(boolean backable, boolean spaceable, String dialogTag) {
        DialogHelper2.showDialogFragment(getFragmentManager(), new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, dialogTag).setBackable(backable).setSpaceable(spaceable).creat(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Builds the invoice type dropdown from invoiceNames and opens it only when there are names. A
     * pick selects the type whose name equals the tapped label, falls back to Package when no name
     * matches, then refills the names and redraws the invoice bars.
     */
    public void showInvoiceTypeDropdown() {
        final ArrayList tList = this.importContent.invoiceInfoViewModel.invoiceTypeInfoList;
        this.invoiceTypePicker = new DegreeDropdown(getActivity());
        this.invoiceTypePicker.setTitleText("凭证类型");
        this.invoiceTypePicker.setDatas(this.invoiceNames);
        this.invoiceTypePicker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (this.invoiceNames != null && this.invoiceNames.size() > 0) {
            showCustomerDialog(true, true, invoiceTypeListTag);
        }
        this.invoiceTypePicker.setOnDropdownItemClickListener(new DegreeDropdown.OnDropdownItemClickListener() {
            public void onItemClick(int position) {
                String label = DispatchFlightFragment.this.invoiceNames.get(position);
                DispatchFlightFragment.this.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Package;
                for (Object item : tList) {
                    FlightInvoiceTypeViewModel invoiceType = (FlightInvoiceTypeViewModel) item;
                    if (invoiceType.invoiceName.equals(label)) {
                        DispatchFlightFragment.this.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = invoiceType.invoiceType;
                        break;
                    }
                }
                DispatchFlightFragment.this.fillInvoiceTypes();
                DispatchFlightFragment.this.refreshInvoiceInfo();
            }
        });
    }

    /**
     * Hands a listener to the embedded address form, found by its class-name tag, and asks it to
     * submit. Without that form nothing happens.
     */
    public void onAddressEdited(AddressChangeListener listener) {
        AddressEditForDispatch editFrag = (AddressEditForDispatch) getChildFragmentManager().findFragmentByTag(AddressEditForDispatch.class.getName());
        if (editFrag != null) {
            editFrag.setAddressListener(listener);
            editFrag.submitAddress();
        }
    }

    /**
     * Opens the way dropdown with one line per option and the current way preselected. A pick sets
     * the way, loads the saved default address, redraws the section and bars, and tells the change
     * listener.
     */
    public void showDispatchTypeDropdown() {
        if (this.firstLoad) {
            addAirportOption();
            this.firstLoad = false;
        }
        this.dispatchTypePicker = new DegreeDropdown(getActivity());
        this.dispatchTypePicker.setTitleText("选择配送方式");
        this.dispatchTypePicker.setDatas(this.dispatchOptions);
        this.dispatchTypePicker.setShowLines(this.dispatchOptions.size());
        DispatchOptionItem item = new DispatchOptionItem();
        item.setDispatchType(this.dispatchModel.selectDispatchType);
        item.setDispatchName(this.importContent.getDispatchNameWithType(this.dispatchModel.selectDispatchType));
        this.dispatchTypePicker.setSelected(item);
        this.dispatchTypePicker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (this.dispatchOptions != null && this.dispatchOptions.size() > 0) {
            showCustomerDialog(true, true, dropDownListTag);
        }
        this.dispatchTypePicker.setOnDropdownItemClickListener(new DegreeDropdown.OnDropdownItemClickListener() {
            public void onItemClick(int position) {
                DispatchFlightFragment.this.dispatchModel.selectDispatchType = DispatchFlightFragment.this.dispatchOptions.get(position).getDispatchType();
                DispatchFlightFragment.this.applyDefaultAddress();
                DispatchFlightFragment.this.refreshDispatchLayout();
                DispatchFlightFragment.this.refreshAddressBars();
                DispatchFlightFragment.this.hideTodayBar();
                if (DispatchFlightFragment.this.changeListener != null) {
                    DispatchFlightFragment.this.changeListener.onDispatchChanged();
                }
            }
        });
    }

    protected void onExtraDispatchTypes() {
    }

    /**
     * Appends the airport pickup option when it is supported, after notifying stateListener; it
     * needs both the option list and the listener. Callers guard it with firstLoad, so it runs at
     * most once per fragment.
     */
    protected void addAirportOption() {
        if (this.dispatchOptions != null && this.stateListener != null) {
            DispatchOptionItem item = new DispatchOptionItem();
            this.stateListener.notifyStateChanged();
            if (this.importContent.isSupportedForAIR) {
                item.setDispatchType(EFlightDeliveryType.eAirportGet);
                item.setDispatchName(this.importContent.getDispatchNameWithType(EFlightDeliveryType.eAirportGet));
                this.dispatchOptions.add(item.copy());
            }
        }
    }

    /**
     * Rebuilds the way list in a fixed order: express, subclass extras, delivery, airport, city
     * pickup, city send. One item object is reused, and copy() is what gets added for each entry.
     */
    protected void buildDispatchOptions() {
        DispatchOptionItem item = new DispatchOptionItem();
        this.dispatchOptions = new ArrayList<>();
        if (this.importContent.isSupportedForPJN) {
        }
        if (this.importContent.isSupportedForEMS) {
            item.setDispatchType(EFlightDeliveryType.eExpress);
            item.setDispatchName(this.importContent.getDispatchNameWithType(EFlightDeliveryType.eExpress));
            this.dispatchOptions.add(item.copy());
        }
        onExtraDispatchTypes();
        if (this.importContent.isSupportedForPJS) {
            item.setDispatchType(EFlightDeliveryType.eDelivery);
            item.setDispatchName(this.importContent.getDispatchNameWithType(EFlightDeliveryType.eDelivery));
            this.dispatchOptions.add(item.copy());
        }
        if (this.importContent.isSupportedForAIR) {
            item.setDispatchType(EFlightDeliveryType.eAirportGet);
            item.setDispatchName(this.importContent.getDispatchNameWithType(EFlightDeliveryType.eAirportGet));
            this.dispatchOptions.add(item.copy());
            // Adding the airport here clears firstLoad, so addAirportOption is skipped later and
            // the airport is not listed twice.
            this.firstLoad = false;
        }
        if (this.importContent.isSupportedForGET) {
            item.setDispatchType(EFlightDeliveryType.eCityGet);
            item.setDispatchName(this.importContent.getDispatchNameWithType(EFlightDeliveryType.eCityGet));
            this.dispatchOptions.add(item.copy());
        }
        if (this.importContent.isSupportedForSND) {
            item.setDispatchType(EFlightDeliveryType.eCitySend);
            item.setDispatchName(this.importContent.getDispatchNameWithType(EFlightDeliveryType.eCitySend));
            this.dispatchOptions.add(item.copy());
        }
        // An order still set to no dispatch switches to the first offered way, loads its default
        // address and tells the change listener.
        if (this.dispatchOptions.size() > 0 && this.dispatchModel.selectDispatchType == EFlightDeliveryType.eNotNeedExpenseAccount) {
            this.dispatchModel.selectDispatchType = this.dispatchOptions.get(0).getDispatchType();
            applyDefaultAddress();
            if (this.changeListener != null) {
                this.changeListener.onDispatchChanged();
            }
        }
    }

    private void showDispatchTypeDialog() {
        showDispatchTypeDropdown();
    }

    /**
     * Adds the fragment to the activity's manager, so it is placed there rather than inside this
     * fragment's children.
     */
    protected void showFragment(Fragment fm, String tag) {
        if (getActivity().getSupportFragmentManager() != null) {
            FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), fm, tag);
        }
    }

    /**
     * Drops taps that ClickThrottle counts as too fast, then hides the keyboard and dispatches by
     * view id. Cases ending in break (airport address, city pickup address, city send area) fall
     * through to the shared address list below; cases ending in return never reach it.
     */
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            hideKeyboard();
            switch (v.getId()) {
                case R.id.dispatch_select_type:
                    CtripActionLogUtil.logCode("c_delivery");
                    if (this.mode == 1) {
                    }
                    // While sending is free, the type bar does nothing.
                    if (!this.dispatchModel.isSendForFree) {
                        showAirportPicker();
                    }
                    return;
                case R.id.dispatch_select_post_layout:
                    if (this.mode == 1) {
                        CtripActionLogUtil.logCode("c_delivery_address");
                    } else if (this.mode == 2) {
                        CtripActionLogUtil.logCode("c_delivery_region");
                    }
                    openAddressFlow();
                    return;
                case R.id.dispatch_airget_address:
                    CtripActionLogUtil.logCode("c_address");
                    if (this.mode == 1) {
                    }
                    CtripActionLogUtil.logCode("c_address");
                    break;
                case R.id.dispatch_airget_date:
                    CtripActionLogUtil.logCode("c_delivery_date");
                    if (this.mode == 1) {
                    }
                    CtripActionLogUtil.logCode("c_delivery_date");
                    CtripActionLogUtil.logCode("c_delivery_date");
                    showDatePicker(v);
                    return;
                case R.id.dispatch_airget_time:
                    CtripActionLogUtil.logCode("c_delivery_time");
                    if (this.mode == 1) {
                    }
                    CtripActionLogUtil.logCode("c_delivery_time");
                    CtripActionLogUtil.logCode("c_delivery_time");
                    showTimePicker(v);
                    return;
                case R.id.dispatch_cityget_address:
                    CtripActionLogUtil.logCode("c_address");
                    break;
                case R.id.dispatch_cityget_date:
                    CtripActionLogUtil.logCode("c_delivery_date");
                    CtripActionLogUtil.logCode("c_delivery_date");
                    showDatePicker(v);
                    return;
                case R.id.dispatch_cityget_time:
                    CtripActionLogUtil.logCode("c_delivery_time");
                    CtripActionLogUtil.logCode("c_delivery_time");
                    showTimePicker(v);
                    return;
                case R.id.dispatch_citysend_canton:
                    break;
                case R.id.dispatch_citysend_address:
                    CtripActionLogUtil.logCode("c_address");
                    onCitySendAddressClicked();
                    return;
                case R.id.dispatch_citysend_date:
                    CtripActionLogUtil.logCode("c_delivery_date");
                    showDatePicker(v);
                    return;
                case R.id.dispatch_citysend_time:
                    CtripActionLogUtil.logCode("c_delivery_time");
                    showTimePicker(v);
                    return;
                case R.id.invoice_type_id:
                    showInvoiceTypeDropdown();
                    return;
                case R.id.invoice_title_id:
                    showInvoiceTitleSelector();
                    return;
                default:
                    return;
            }
            // Reached only by the break cases; the list shows the addresses for the current way.
            CtripActionLogUtil.logCode("c_delivery_region");
            showAddressListFragment();
        }
    }

    /**
     * Supplies the dropdown for a customer dialog by tag; an unknown tag gets the way dropdown.
     */
    @Override
    public View getCustomerView(String tag) {
        if (dropDownListTag.equals(tag)) {
            return this.dispatchTypePicker;
        }
        if (invoiceTypeListTag.equals(tag)) {
            return this.invoiceTypePicker;
        }
        return this.dispatchTypePicker;
    }

    /**
     * Opens the date picker for one of the three date bars. The source's address must be set. Its
     * date range is computed into dateRangeMap, and the picker starts on the stored date or on
     * today and is limited to DE..DL.
     */
    private void showDatePicker(final View source) {
        // The current time is read as yyyyMMddHHmm digits: characters 0-4 are the year, 4-6 the
        // month and 6-8 the day.
        int intStartYear = StringUtil.toInt(DateUtil.getCurrentTime().substring(0, 4));
        int intStartMonthOfYear = StringUtil.toInt(DateUtil.getCurrentTime().substring(4, 6));
        int intStartDayOfMonth = StringUtil.toInt(DateUtil.getCurrentTime().substring(6, 8));
        String orignDate = "";
        if (source == this.airDateBar) {
            DispatchAddressModel cur = this.dispatchModel.airGetAddress;
            if (cur == null || StringUtil.isEmpty(cur.addressName)) {
                if (getActivity() != null) {
                    showAlert(getString(R.string.title_alert), "请先选择一个机场自取柜台", true, true);
                }
                return;
            }
            computeDateRange(this.departDateTime, cur.workStartTime, cur.workEndTime, 120, stepMinutes);
            orignDate = this.dispatchModel.dateAirGet;
        } else if (source == this.cityGetDateBar) {
            DispatchAddressModel cur2 = this.dispatchModel.cityGetAddress;
            if (cur2 == null || StringUtil.isEmpty(cur2.addressName)) {
                if (getActivity() != null) {
                    showAlert(getString(R.string.title_alert), "请先选择一个市内自取地址", true, true);
                }
                return;
            }
            computeDateRange(this.departDateTime, formatMinTime(cur2.workStartTime, 1000), cur2.workEndTime, 120, 60);
            orignDate = this.dispatchModel.dateCityGet;
        } else if (source == this.citySendDateBar) {
            DispatchAddressModel cur3 = this.dispatchModel.sendCanton;
            if (cur3 == null || StringUtil.isEmpty(cur3.addressName)) {
                if (getActivity() != null) {
                    showAlert(getString(R.string.title_alert), "请先选择一个配送区", true, true);
                }
                return;
            }
            computeDateRange(this.departDateTime, formatMinTime(cur3.workStartTime, 1100), cur3.workEndTime, 120, stepMinutes);
            orignDate = this.dispatchModel.dateCitySend;
        }
        // The stored date seeds the picker; a string shorter than eight characters is ignored and
        // today stays.
        if (!StringUtil.isEmpty(orignDate) && orignDate.length() >= 8) {
            intStartYear = StringUtil.toInt(orignDate.substring(0, 4));
            intStartMonthOfYear = StringUtil.toInt(orignDate.substring(4, 6));
            intStartDayOfMonth = StringUtil.toInt(orignDate.substring(6, orignDate.length()));
        }
        String minDate = dateRangeMap.get("DE");
        String maxDate = dateRangeMap.get("DL");
        // An empty range means no open day, so an alert shows and no picker opens; the message
        // depends on the way.
        if (StringUtil.isEmpty(minDate) || StringUtil.isEmpty(maxDate)) {
            if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet || this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
                if (getActivity() != null) {
                    showAlertWithType(getString(R.string.title_alert), "非常抱歉，你所选择的柜台暂时没有可用的取票时间", true, true, dispatchDialogTag);
                }
                return;
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
                if (getActivity() != null) {
                    showAlertWithType(getString(R.string.title_alert), "非常抱歉，暂时没有可用的配送时间", true, true, dispatchDialogTag);
                }
                return;
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added, and month and day are padded to
                // two digits. Example: monthOfYear 2 and dayOfMonth 5 give "0305" after the year.
                String selectedDate = year + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1)) + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                if (source == DispatchFlightFragment.this.airDateBar) {
                    DispatchFlightFragment.this.dispatchModel.dateAirGet = selectedDate;
                    // The time window is recomputed for the new date, and refreshTimeBars then
                    // picks its default time, so a new date does not keep a time chosen for
                    // another day.
                    computeTimeRange(selectedDate, DispatchFlightFragment.this.departDateTime, DispatchFlightFragment.this.dispatchModel.airGetAddress.workStartTime, DispatchFlightFragment.this.dispatchModel.airGetAddress.workEndTime, 120, stepMinutes);
                } else if (source == DispatchFlightFragment.this.cityGetDateBar) {
                    DispatchFlightFragment.this.dispatchModel.dateCityGet = selectedDate;
                    computeTimeRange(selectedDate, DispatchFlightFragment.this.departDateTime, formatMinTime(DispatchFlightFragment.this.dispatchModel.cityGetAddress.workStartTime, 1000), DispatchFlightFragment.this.dispatchModel.cityGetAddress.workEndTime, 120, 60);
                } else if (source == DispatchFlightFragment.this.citySendDateBar) {
                    DispatchFlightFragment.this.dispatchModel.dateCitySend = selectedDate;
                    computeTimeRange(selectedDate, DispatchFlightFragment.this.departDateTime, formatMinTime(DispatchFlightFragment.this.dispatchModel.sendCanton.workStartTime, 1100), DispatchFlightFragment.this.dispatchModel.sendCanton.workEndTime, 120, stepMinutes);
                }
                DispatchFlightFragment.this.refreshTimeBars();
                DispatchFlightFragment.this.refreshAddressBars();
                DispatchFlightFragment.this.hideTodayBar();
            }
        }, intStartYear, intStartMonthOfYear - 1, intStartDayOfMonth);
        dialog.setDateRange(minDate, maxDate);
        dialog.show();
    }

    // Fills dateRangeMap with the earliest ("DE") and latest ("DL") selectable dates.
    protected static void computeDateRange(String _departDateTime, String _workStartTime, String _workEndTime, int _bufferMinute, int _stepMinute) {
        // Start and end are HHmm strings. One leading zero is added to a three-digit value, so
        // "900" becomes "0900" and string comparisons order the times correctly.
        String startTime = _workStartTime;
        String endTime = _workEndTime;
        dateRangeMap = new HashMap<>();
        dateRangeMap.clear();
        String nowTime = DateUtil.getCurrentTime();
        if (startTime.length() < 4) {
            startTime = "0" + startTime;
        }
        if (endTime.length() < 4) {
            endTime = "0" + endTime;
        }
        // The whole days between departure and now decide the case. A negative count, meaning
        // departure has passed, leaves the map empty.
        int compareDepart = (int) (DateUtil.compareDateStringByLevel(_departDateTime, nowTime, 2) / 86400000L);
        // Same day: the window runs from the later of work start and now plus the step to the
        // earlier of work end and departure minus the buffer; if it is not empty, today is both DE
        // and DL. Example: now 0900 with step 120 gives 1100; departure 1800 with buffer 120 gives
        // 1600; hours 1000-2000 give 1100-1600, so today is allowed.
        if (compareDepart == 0) {
            String nowDate = DateUtil.getTimeByStep(nowTime, 12, _stepMinute).substring(8, 12);
            String departDate = DateUtil.getTimeByStep(_departDateTime, 12, _bufferMinute * -1).substring(8, 12);
            if (nowDate.compareTo(departDate) <= 0 && nowDate.compareTo(endTime) <= 0 && departDate.compareTo(startTime) >= 0) {
                if (nowDate.compareTo(startTime) >= 0) {
                    startTime = nowDate;
                }
                if (departDate.compareTo(endTime) < 0) {
                    endTime = departDate;
                }
                if (!StringUtil.isEmpty(endTime) && !StringUtil.isEmpty(startTime) && startTime.compareTo(endTime) <= 0) {
                    dateRangeMap.put("DE", nowTime.substring(0, 8));
                    dateRangeMap.put("DL", nowTime.substring(0, 8));
                }
            }
        } else if (compareDepart > 1) {
            // Departure two or more days out. DE is today if now plus the step stays on today and
            // is not past work end, otherwise the following date. DL is the departure date if
            // departure minus the buffer stays on that date and is not before work start,
            // otherwise the date before.
            String nowDate2 = DateUtil.getTimeByStep(nowTime, 12, _stepMinute);
            String departDate2 = DateUtil.getTimeByStep(_departDateTime, 12, _bufferMinute * -1);
            // now plus the step has crossed into the next date.
            if (nowDate2.substring(0, 8).compareTo(nowTime.substring(0, 8)) > 0) {
                dateRangeMap.put("DE", DateUtil.getTimeByStep(nowTime, 5, 1).substring(0, 8));
            } else if (nowDate2.substring(8, 12).compareTo(endTime) <= 0) {
                dateRangeMap.put("DE", nowTime.substring(0, 8));
            } else {
                dateRangeMap.put("DE", DateUtil.getTimeByStep(nowTime, 5, 1).substring(0, 8));
            }
            if (departDate2.substring(0, 8).compareTo(_departDateTime.substring(0, 8)) != 0) {
                dateRangeMap.put("DL", DateUtil.getTimeByStep(_departDateTime, 5, -1).substring(0, 8));
            } else if (departDate2.substring(8, 12).compareTo(startTime) < 0) {
                dateRangeMap.put("DL", DateUtil.getTimeByStep(_departDateTime, 5, -1).substring(0, 8));
            } else {
                dateRangeMap.put("DL", _departDateTime.substring(0, 8));
            }
        } else if (compareDepart == 1) {
            // Departure tomorrow: today is kept only if now plus the step stays on today and is
            // not past work end, and tomorrow only if departure minus the buffer stays on the
            // departure date and is not before work start. When both fail, the map stays empty.
            String nowDate3 = DateUtil.getTimeByStep(nowTime, 12, _stepMinute);
            String departDate3 = DateUtil.getTimeByStep(_departDateTime, 12, _bufferMinute * -1);
            if (nowDate3.substring(0, 8).compareTo(nowTime.substring(0, 8)) == 0) {
                String nowDate4 = nowDate3.substring(8, 12);
                String departDate4 = departDate3.substring(8, 12);
                if (departDate3.substring(0, 8).compareTo(_departDateTime.substring(0, 8)) == 0) {
                    if (nowDate4.compareTo(endTime) <= 0) {
                        if (departDate4.compareTo(startTime) >= 0) {
                            dateRangeMap.put("DE", nowTime.substring(0, 8));
                            dateRangeMap.put("DL", _departDateTime.substring(0, 8));
                        } else {
                            dateRangeMap.put("DE", nowTime.substring(0, 8));
                            dateRangeMap.put("DL", nowTime.substring(0, 8));
                        }
                    } else if (departDate4.compareTo(startTime) >= 0) {
                        dateRangeMap.put("DE", _departDateTime.substring(0, 8));
                        dateRangeMap.put("DL", _departDateTime.substring(0, 8));
                    }
                } else if (nowDate4.compareTo(endTime) <= 0) {
                    dateRangeMap.put("DE", nowTime.substring(0, 8));
                    dateRangeMap.put("DL", nowTime.substring(0, 8));
                }
            } else if (departDate3.substring(0, 8).compareTo(_departDateTime.substring(0, 8)) == 0 && departDate3.substring(8, 12).compareTo(startTime) >= 0) {
                dateRangeMap.put("DE", _departDateTime.substring(0, 8));
                dateRangeMap.put("DL", _departDateTime.substring(0, 8));
            }
        }
    }

    // Fills timeRangeMap with the earliest ("TE") and latest ("TL") selectable times of the
    // selected date; the earliest is rounded up and the latest down to a half hour.
    protected static void computeTimeRange(String selectedDate, String departDateTime, String workStartTime, String workEndTime, int bufferMinute, int stepMinute) {
        // Reads dateRangeMap, so computeDateRange must have run first for the same address and
        // departure. A date outside DE..DL, or a missing range, yields empty TE and TL.
        timeRangeMap = new HashMap<>();
        timeRangeMap.clear();
        String nowTime = DateUtil.getCurrentTime();
        String startTime = workStartTime;
        String endTime = workEndTime;
        if (startTime.length() < 4) {
            startTime = "0" + startTime;
        }
        if (endTime.length() < 4) {
            endTime = "0" + endTime;
        }
        String minDate = dateRangeMap.get("DE");
        String maxDate = dateRangeMap.get("DL");
        if (!StringUtil.isEmpty(minDate) && !StringUtil.isEmpty(maxDate) && !StringUtil.isEmpty(selectedDate)
                && selectedDate.compareTo(minDate) >= 0 && selectedDate.compareTo(maxDate) <= 0) {
            // Three day counts: departure minus selected date, departure minus now, and selected
            // date minus now.
            int departToSelected = (int) (DateUtil.compareDateStringByLevel(departDateTime, selectedDate, 2) / 86400000L);
            int departToNow = (int) (DateUtil.compareDateStringByLevel(departDateTime, nowTime, 2) / 86400000L);
            int selectedToNow = (int) (DateUtil.compareDateStringByLevel(selectedDate, nowTime, 2) / 86400000L);
            // earliestTime is now plus the step and latestTime is departure minus the buffer, both
            // as HHmm.
            String earliestTime = DateUtil.getTimeByStep(nowTime, 12, stepMinute).substring(8, 12);
            String latestTime = DateUtil.getTimeByStep(departDateTime, 12, bufferMinute * -1).substring(8, 12);
            // The selected date is the departure day. If that day is also today, the window is the
            // overlap of work hours with earliest..latest. Otherwise it runs from work start to
            // the earlier of latest and work end, or is empty when latest falls before work start.
            if (departToSelected == 0) {
                if (departToNow == 0) {
                    if (earliestTime.compareTo(latestTime) <= 0 && earliestTime.compareTo(endTime) <= 0 && latestTime.compareTo(startTime) >= 0) {
                        if (earliestTime.compareTo(startTime) >= 0) {
                            startTime = earliestTime;
                        }
                        if (latestTime.compareTo(endTime) < 0) {
                            endTime = latestTime;
                        }
                        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime) && startTime.compareTo(endTime) <= 0) {
                            timeRangeMap.put("TE", startTime);
                            timeRangeMap.put("TL", endTime);
                        }
                    }
                } else if (startTime.compareTo(latestTime) <= 0 && endTime.compareTo(latestTime) >= 0) {
                    timeRangeMap.put("TE", startTime);
                    timeRangeMap.put("TL", latestTime);
                } else if (latestTime.compareTo(endTime) >= 0) {
                    timeRangeMap.put("TE", startTime);
                    timeRangeMap.put("TL", endTime);
                }
            } else if (departToSelected > 0) {
                // The selected date is before departure. On today the window starts at earliest
                // when that lies within work hours, starts at work start when earliest is earlier,
                // and is empty when earliest is past work end. On other days it is the full work
                // hours.
                if (selectedToNow == 0) {
                    if (earliestTime.compareTo(endTime) <= 0 && earliestTime.compareTo(startTime) >= 0) {
                        timeRangeMap.put("TE", earliestTime);
                        timeRangeMap.put("TL", endTime);
                    } else if (earliestTime.compareTo(startTime) <= 0) {
                        timeRangeMap.put("TE", startTime);
                        timeRangeMap.put("TL", endTime);
                    }
                } else {
                    timeRangeMap.put("TE", startTime);
                    timeRangeMap.put("TL", endTime);
                }
            }
        }
        // Rounding: TE goes up and TL goes down to a whole or half hour. Example: TE 1012 becomes
        // 1030 and 1045 becomes 1060, normalised below to 1100; TL 1745 becomes 1730 and 1715
        // becomes 1700.
        String rangeStart = timeRangeMap.get("TE");
        String rangeEnd = timeRangeMap.get("TL");
        if (!StringUtil.isEmpty(rangeStart) && !StringUtil.isEmpty(rangeEnd)) {
            if (!rangeStart.endsWith("00") && !rangeStart.endsWith("30")) {
                String hour = rangeStart.substring(0, 2);
                String minute = rangeStart.substring(2, 4);
                if (minute.compareTo("00") > 0 && minute.compareTo("30") < 0) {
                    minute = "30";
                } else if (minute.compareTo("30") > 0) {
                    minute = "60";
                }
                rangeStart = hour + minute;
            }
            if (!rangeEnd.endsWith("00") && !rangeEnd.endsWith("30")) {
                String hour = rangeEnd.substring(0, 2);
                String minute = rangeEnd.substring(2, 4);
                if (minute.compareTo("00") > 0 && minute.compareTo("30") < 0) {
                    minute = "00";
                } else if (minute.compareTo("30") > 0) {
                    minute = "30";
                }
                rangeEnd = hour + minute;
            }
        }
        if (!StringUtil.isEmpty(rangeStart) && !StringUtil.isEmpty(rangeEnd)) {
            // A window that rounding turned inside out is dropped by clearing both ends. Example:
            // TE 1045 becomes 1060 and TL 1050 becomes 1030, and "1060" sorts after "1030".
            if (rangeStart.compareTo(rangeEnd) > 0) {
                rangeStart = "";
                rangeEnd = "";
            } else if (rangeStart.endsWith("60") || rangeEnd.endsWith("60")) {
                if (rangeStart.endsWith("60")) {
                    int nextHour = Integer.valueOf(rangeStart.substring(0, 2)).intValue() + 1;
                    rangeStart = (nextHour < 10 ? "0" : "") + nextHour + "00";
                }
                if (rangeEnd.endsWith("60")) {
                    int nextHour = Integer.valueOf(rangeEnd.substring(0, 2)).intValue() + 1;
                    rangeEnd = (nextHour < 10 ? "0" : "") + nextHour + "00";
                }
            }
        }
        // TE and TL are always written back, even when they are empty or absent. Readers must test
        // them with StringUtil.isEmpty rather than containsKey.
        timeRangeMap.put("TE", rangeStart);
        timeRangeMap.put("TL", rangeEnd);
    }

    /**
     * customerPhone fills an empty mobile number in the address bars and seeds the embedded
     * address form.
     */
    public void setCustomerPhone(String _customerPhone) {
        this.customerPhone = _customerPhone;
    }

    /**
     * Opens the invoice title list in select mode with the current title; invoiceTitleCallback
     * writes the choice into the model.
     */
    private void showInvoiceTitleSelector() {
        Bundle b = new Bundle();
        b.putInt("key_of_show_type", InvoiceTitleListBaseFragment.ShowType.SELECT.ordinal());
        b.putString("key_of_title_data", this.invoiceTitle);
        InvoiceTitleListBaseFragment frag = InvoiceTitleListBaseFragment.newInstance(b);
        frag.setSelectListener(this.invoiceTitleCallback);
        showFragment(frag, frag.getTagName());
    }

    /**
     * Rebuilds the invoice type names and resolves the selected type: NULL becomes Package, the
     * matching entry's name goes to invoiceName, and if invoiceName is still empty the first
     * listed type is taken. It needs both importContent and dispatchModel.
     */
    protected void fillInvoiceTypes() {
        if (this.dispatchModel != null) {
            ArrayList<FlightInvoiceTypeViewModel> tList = this.importContent.invoiceInfoViewModel.invoiceTypeInfoList;
            this.invoiceNames.clear();
            if (this.dispatchModel.invoiceInfoViewModel.selectedInvoiceType == FlightInvoiceTypeEnum.NULL) {
                this.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = FlightInvoiceTypeEnum.Package;
            }
            for (FlightInvoiceTypeViewModel invoiceType : tList) {
                this.invoiceNames.add(invoiceType.invoiceName);
                if (invoiceType.invoiceType == this.dispatchModel.invoiceInfoViewModel.selectedInvoiceType) {
                    this.invoiceName = invoiceType.invoiceName;
                }
            }
            // Example: a selected type that is not in the list, with invoiceName empty, switches
            // the selection to the first entry's type and name.
            if ((this.invoiceName == null || this.invoiceName.length() == 0) && this.invoiceNames.size() > 0) {
                this.dispatchModel.invoiceInfoViewModel.selectedInvoiceType = tList.get(0).invoiceType;
                this.invoiceName = this.invoiceNames.get(0);
            }
            if (this.supportInvoice) {
                this.dispatchModel.invoiceInfoViewModel.isSupportInvoice = this.supportInvoice;
            }
        }
    }

    /**
     * For delivery and express, shows either the address bar or an embedded address form. The form
     * appears only when the address download has finished and the session list is empty but not
     * null; otherwise the bar shows and any embedded form is removed.
     */
    public void refreshAddressPanel() {
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress || this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
            ArrayList<CustomerAddressItemModel> addresses = SessionCache.getInstance().getAddressList();
            if (addresses == null || addresses.size() >= 1 || AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null) != PersonDownloader.DownloaderStateEnum.isLoadingSuccess) {
                if (this.postAddressBar != null) {
                    this.postAddressBar.setVisibility(View.VISIBLE);
                }
                if (this.addressEditContainer != null) {
                    this.addressEditContainer.setVisibility(View.GONE);
                    if (hasAddressEditFragment()) {
                        removeAddressEditFragment();
                    }
                }
                refreshAddressBars();
                return;
            }
            if (this.postAddressBar != null) {
                this.postAddressBar.setVisibility(View.GONE);
            }
            if (this.addressEditContainer != null) {
                this.addressEditContainer.setVisibility(View.VISIBLE);
            }
            // The form starts with a blank address and the customer's phone. It is added only when
            // none is present, so repeated refreshes do not stack forms.
            AddressEditForDispatch editFrag = new AddressEditForDispatch(new CustomerAddressItemModel(), true);
            editFrag.setPhoneNumber(this.customerPhone);
            if (!hasAddressEditFragment()) {
                FragmentHelper.replaceFragment(getChildFragmentManager(), editFrag, R.id.dispatch_address_edit_id, editFrag.getTagName());
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet && this.addressEditContainer != null) {
            this.addressEditContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the whole form from the model after the order form changed it: the address panel,
     * the section of the way, its addresses and the invoice.
     */
    public void refreshDispatchInfo() {
        // Skipped before initViews, while titleView is still null.
        if (this.titleView != null) {
            refreshAddressPanel();
            refreshDispatchLayout();
            refreshAddressBars();
            refreshInvoiceInfo();
        }
    }

    /**
     * The embedded form is found by its class name as tag; getValidationError skips the address
     * check while it is present.
     */
    public boolean hasAddressEditFragment() {
        if (((AddressEditForDispatch) getChildFragmentManager().findFragmentByTag(AddressEditForDispatch.class.getName())) != null) {
            return true;
        }
        return false;
    }

    public void removeAddressEditFragment() {
        AddressEditForDispatch editFrag = (AddressEditForDispatch) getChildFragmentManager().findFragmentByTag(AddressEditForDispatch.class.getName());
        if (editFrag != null) {
            FragmentHelper.removeFragment(getChildFragmentManager(), editFrag);
        }
    }

    /**
     * Lead time in minutes for airport pickup and city send, set from mode in initFromArguments.
     * It is static, so every instance and isDispatchTimeValid share it.
     */
    static int stepMinutes;

    @Override
    public void onStart() {
        super.onStart();
        Log.v("disatpchBaseFragment", "this is onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("disatpchBaseFragment", "this is onResume");
    }

    /**
     * Subclasses may override this; here the today bar stays hidden after each refresh.
     */
    protected void hideTodayBar() {
        this.todayBar.setVisibility(View.GONE);
    }

    /**
     * One-line variant of buildActivityTexts for the airport picker, with the same keys: grade,
     * diamond, and gift card or NULL for the plain price. It also keeps the map in
     * activityDisplayMap.
     */
    protected HashMap<EFlightDispatchActivityType, String> buildActivityMap() {
        HashMap<EFlightDispatchActivityType, String> activityMap = new HashMap<>();
        if (this.gradeActivity != null) {
            String text = String.valueOf(this.gradeActivity.activityValue) + getString(R.string.dispatch_type_ems_score);
            activityMap.put(this.gradeActivity.activityType, text);
        }
        if (this.diamondActivity != null) {
            String text2 = getString(R.string.dispatch_type_ems_free) + "（" + getString(R.string.dispatch_type_ems_vip) + "）";
            activityMap.put(this.diamondActivity.activityType, text2);
        }
        if (this.giftcardActivity != null) {
            String text3 = getString(R.string.RMB) + this.importContent.sendFeeForEMS.getPriceValueForDisplay();
            activityMap.put(this.giftcardActivity.activityType, text3 + (" （赠 " + getString(R.string.RMB) + this.giftcardActivity.activityValue + getString(R.string.dispatch_type_ems_giftcard) + "）"));
        } else {
            String text4 = getString(R.string.RMB) + this.importContent.sendFeeForEMS.getPriceValueForDisplay();
            activityMap.put(EFlightDispatchActivityType.NULL, text4);
        }
        this.activityDisplayMap = activityMap;
        return activityMap;
    }

    /**
     * Redraws the bars of the current way from the model and ends with the onAfterRefresh hook.
     * Delivery and express show three lines (recipient with phone, full address, postcode); an
     * address without an id shows empty.
     */
    protected void refreshAddressBars() {
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
            if (this.dispatchModel.postAddressModel.inforID != 0) {
                ArrayList lines = new ArrayList();
                // An empty mobile number is filled from customerPhone in the model itself, not
                // only on screen.
                if (StringUtil.isEmpty(this.dispatchModel.postAddressModel.mobilephone)) {
                    this.dispatchModel.postAddressModel.mobilephone = "" + this.customerPhone;
                }
                lines.add(this.dispatchModel.postAddressModel.recipient + " (" + this.dispatchModel.postAddressModel.mobilephone + ")");
                lines.add(this.dispatchModel.postAddressModel.provinceName + this.dispatchModel.postAddressModel.cityName + this.dispatchModel.postAddressModel.cantonName + this.dispatchModel.postAddressModel.address);
                lines.add(this.dispatchModel.postAddressModel.postCode);
                this.postAddressBar.setValueText(lines);
            } else {
                this.postAddressBar.setValueText("");
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
            if (this.dispatchModel.emsAddressModel.inforID != 0) {
                ArrayList lines = new ArrayList();
                if (StringUtil.isEmpty(this.dispatchModel.emsAddressModel.mobilephone)) {
                    this.dispatchModel.emsAddressModel.mobilephone = "" + this.customerPhone;
                }
                lines.add(this.dispatchModel.emsAddressModel.recipient + " (" + this.dispatchModel.emsAddressModel.mobilephone + ")");
                lines.add(this.dispatchModel.emsAddressModel.provinceName + this.dispatchModel.emsAddressModel.cityName + this.dispatchModel.emsAddressModel.cantonName + this.dispatchModel.emsAddressModel.address);
                lines.add(this.dispatchModel.emsAddressModel.postCode);
                this.postAddressBar.setValueText(lines);
            } else {
                this.postAddressBar.setValueText("");
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            this.cityGetAddressBar.setValueText(this.dispatchModel.cityGetAddress.addressName);
            refreshCityGetTimeBar();
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            this.airAddressBar.setValueText(this.dispatchModel.airGetAddress.addressName);
            // The date shows as yyyy-MM-dd and the time as HH:mm, with a colon inserted after two
            // digits. Both must be set, or both bars clear.
            if (!StringUtil.isEmpty(this.dispatchModel.dateAirGet) && !StringUtil.isEmpty(this.dispatchModel.timeAirGet)) {
                this.airDateBar.setValueText(this.dispatchModel.dateAirGet.substring(0, 4) + "-" + this.dispatchModel.dateAirGet.substring(4, 6) + "-" + this.dispatchModel.dateAirGet.substring(6, 8));
                this.airTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(this.dispatchModel.timeAirGet, ":", 2));
            } else {
                this.airDateBar.setValueText("");
                this.airTimeBar.setValueText("");
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
            this.citySendCantonBar.setValueText(this.dispatchModel.sendCanton.addressName);
            if (this.dispatchModel.sendAddressModel.inforID != 0) {
                this.citySendAddressBar.setValueText(this.dispatchModel.sendAddressModel.address);
            } else {
                this.citySendAddressBar.setValueText("");
            }
            refreshCitySendTimeBars();
        }
        onAfterRefresh();
    }

    protected void refreshCityGetTimeBar() {
        // The date and time show only together; if either is missing, both bars clear.
        if (StringUtil.isEmpty(this.dispatchModel.dateCityGet) || StringUtil.isEmpty(this.dispatchModel.timeAirGet)) {
            this.cityGetDateBar.setValueText("");
            this.cityGetTimeBar.setValueText("");
            return;
        }
        this.cityGetDateBar.setValueText(this.dispatchModel.dateCityGet.substring(0, 4) + "-" + this.dispatchModel.dateCityGet.substring(4, 6) + "-" + this.dispatchModel.dateCityGet.substring(6, 8));
        this.cityGetTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(this.dispatchModel.timeAirGet, ":", 2));
    }

    /**
     * A date without a time shows the date and leaves the time bar empty; a missing date clears
     * both bars; with both set, both show.
     */
    protected void refreshCitySendTimeBars() {
        if (StringUtil.isEmpty(this.dispatchModel.dateCitySend) || StringUtil.isEmpty(this.dispatchModel.timeCitySend)) {
            if (StringUtil.isEmpty(this.dispatchModel.dateCitySend) || !StringUtil.isEmpty(this.dispatchModel.timeCitySend)) {
                this.citySendDateBar.setValueText("");
                this.citySendTimeBar.setValueText("");
                return;
            }
            this.citySendDateBar.setValueText(this.dispatchModel.dateCitySend.substring(0, 4) + "-" + this.dispatchModel.dateCitySend.substring(4, 6) + "-" + this.dispatchModel.dateCitySend.substring(6, 8));
            this.citySendTimeBar.setValueText("");
            return;
        }
        this.citySendDateBar.setValueText(this.dispatchModel.dateCitySend.substring(0, 4) + "-" + this.dispatchModel.dateCitySend.substring(4, 6) + "-" + this.dispatchModel.dateCitySend.substring(6, 8));
        this.citySendTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(this.dispatchModel.timeCitySend, ":", 2));
    }

    /**
     * After a date pick, sets the default time from the new timeRangeMap. An empty TE clears the
     * time. Airport pickup on its latest date DL takes TL, and every other case takes TE.
     */
    protected void refreshTimeBars() {
        String startTime = timeRangeMap.get("TE");
        if (StringUtil.isEmpty(startTime)) {
            if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
                this.airTimeBar.setValueText("");
                this.dispatchModel.timeAirGet = "";
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
                this.cityGetTimeBar.setValueText("");
                this.dispatchModel.timeAirGet = "";
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
                this.citySendTimeBar.setValueText("");
                this.dispatchModel.timeCitySend = "";
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            if (dateRangeMap.get("DL").equals(this.dispatchModel.dateAirGet)) {
                String endTime = timeRangeMap.get("TL");
                this.airTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(endTime, ":", 2));
                this.dispatchModel.timeAirGet = endTime;
                return;
            }
            this.airTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(startTime, ":", 2));
            this.dispatchModel.timeAirGet = startTime;
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            this.cityGetTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(startTime, ":", 2));
            this.dispatchModel.timeAirGet = startTime;
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
            this.citySendTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(startTime, ":", 2));
            this.dispatchModel.timeCitySend = startTime;
        }
    }

    /**
     * Opens the time picker limited to TE..TL as last left in timeRangeMap, without recomputing
     * it, after checking that the source's address is set. The picker starts at the stored time or
     * at now.
     */
    private void showTimePicker(final View source) {
        int hour = StringUtil.toInt(DateUtil.getCurrentTime().substring(8, 10));
        int minute = StringUtil.toInt(DateUtil.getCurrentTime().substring(10, 12));
        String minTime = timeRangeMap.get("TE");
        String maxTime = timeRangeMap.get("TL");
        if (source == this.airTimeBar) {
            DispatchAddressModel cur = this.dispatchModel.airGetAddress;
            if (cur == null || StringUtil.isEmpty(cur.addressName)) {
                if (getActivity() != null) {
                    showAlert(getString(R.string.title_alert), "请先选择一个机场自取柜台", true, true);
                }
                return;
            }
        } else if (source == this.cityGetTimeBar) {
            DispatchAddressModel cur2 = this.dispatchModel.cityGetAddress;
            if (cur2 == null || StringUtil.isEmpty(cur2.addressName)) {
                if (getActivity() != null) {
                    showAlert(getString(R.string.title_alert), "请先选择一个市内自取地址", true, true);
                }
                return;
            }
        } else if (source == this.citySendTimeBar) {
            DispatchAddressModel cur3 = this.dispatchModel.sendCanton;
            if (cur3 == null || StringUtil.isEmpty(cur3.addressName)) {
                if (getActivity() != null) {
                    showAlert(getString(R.string.title_alert), "请先选择一个配送区", true, true);
                }
                return;
            }
        }
        if (StringUtil.isEmpty(minTime) || StringUtil.isEmpty(maxTime)) {
            if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet || this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
                if (getActivity() != null) {
                    showAlertWithType(getString(R.string.title_alert), "非常抱歉，你所选择的柜台暂时没有可用的取票时间", true, true, dispatchDialogTag);
                }
                return;
            }
            if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
                if (getActivity() != null) {
                    showAlertWithType(getString(R.string.title_alert), "非常抱歉，暂时没有可用的配送时间", true, true, dispatchDialogTag);
                }
                return;
            }
        }
        String originTime = "";
        if (source == this.airTimeBar) {
            originTime = this.dispatchModel.timeAirGet;
        } else if (source == this.cityGetTimeBar) {
            originTime = this.dispatchModel.timeAirGet;
        } else if (source == this.citySendTimeBar) {
            originTime = this.dispatchModel.timeCitySend;
        }
        if (!StringUtil.isEmpty(originTime)) {
            hour = StringUtil.toInt(originTime.substring(0, 2));
            minute = StringUtil.toInt(originTime.substring(2, 4));
        }
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new android.app.TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker picker, int hourOfDay, int minuteOfHour) {
                // Hour and minute are padded to two digits into HHmm; 9:05, for example, gives
                // "0905".
                String time = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + (minuteOfHour < 10 ? "0" + minuteOfHour : "" + minuteOfHour);
                if (source == DispatchFlightFragment.this.airTimeBar) {
                    DispatchFlightFragment.this.dispatchModel.timeAirGet = time;
                    DispatchFlightFragment.this.airTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(time, ":", 2));
                } else if (source == DispatchFlightFragment.this.cityGetTimeBar) {
                    DispatchFlightFragment.this.dispatchModel.timeAirGet = time;
                    DispatchFlightFragment.this.cityGetTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(time, ":", 2));
                } else if (source == DispatchFlightFragment.this.citySendTimeBar) {
                    DispatchFlightFragment.this.dispatchModel.timeCitySend = time;
                    DispatchFlightFragment.this.citySendTimeBar.setValueText(StringUtil.insertSymbolInStrPotion(time, ":", 2));
                }
                DispatchFlightFragment.this.hideTodayBar();
            }
        }, hour, minute, 30, true);
        dialog.setTimeRange(minTime, maxTime);
        dialog.show();
    }

    /**
     * Returns -1 when the dispatch is complete, otherwise the string resource id of the first
     * problem found. The subclass check in validateDispatchType runs first, and any error it
     * reports is returned unchanged.
     */
    public int getValidationError() {
        int errorCode = validateDispatchType(this.dispatchModel.selectDispatchType);
        if (errorCode == -1) {
            // While the embedded address form is showing, delivery and express skip the
            // saved-address check.
            if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery && !hasAddressEditFragment()) {
                if (this.dispatchModel.postAddressModel == null || this.dispatchModel.postAddressModel.inforID == 0) {
                    return R.string.post_info_missing;
                }
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress && !hasAddressEditFragment()) {
                if (this.dispatchModel.emsAddressModel == null || this.dispatchModel.emsAddressModel.inforID == 0) {
                    return R.string.post_info_missing;
                }
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
                if (StringUtil.isEmpty(this.dispatchModel.airGetAddress.addressName)) {
                    return R.string.airport_get_info_missing;
                }
                if (StringUtil.isEmpty(this.dispatchModel.dateAirGet) || StringUtil.isEmpty(this.dispatchModel.timeAirGet)) {
                    return R.string.alert_choose_valid_dispatch_date;
                }
                // The stored slot is checked again against fresh windows, because the windows move
                // with the current time after the slot was chosen.
                if (!isDispatchTimeValid(this.departDateTime, this.dispatchModel.airGetAddress, this.dispatchModel.selectDispatchType, this.dispatchModel.dateAirGet, this.dispatchModel.timeAirGet)) {
                    return R.string.error_dispatch_time;
                }
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
                if (StringUtil.isEmpty(this.dispatchModel.cityGetAddress.addressName)) {
                    return R.string.city_get_info_missing;
                }
                if (this.mode != 3) {
                    if (StringUtil.isEmpty(this.dispatchModel.dateCityGet) || StringUtil.isEmpty(this.dispatchModel.timeAirGet)) {
                        return R.string.alert_choose_valid_dispatch_date;
                    }
                    if (!isDispatchTimeValid(this.departDateTime, this.dispatchModel.cityGetAddress, this.dispatchModel.selectDispatchType, this.dispatchModel.dateCityGet, this.dispatchModel.timeAirGet)) {
                        return R.string.error_dispatch_time;
                    }
                }
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend) {
                // City send checks run in this order: saved address, area service, area name,
                // province, city, recipient, street, then, outside mode 3, date and time.
                if (this.dispatchModel.sendAddressModel == null || this.dispatchModel.sendAddressModel.inforID == 0) {
                    return R.string.input_address_info;
                }
                if (this.dispatchModel.sendCanton.addressName.contains("未开通")) {
                    return R.string.alert_no_dispatch_service;
                }
                if (StringUtil.isEmpty(this.dispatchModel.sendCanton.addressName)) {
                    return R.string.alert_no_dispatch_address_selected;
                }
                if (StringUtil.isEmpty(this.dispatchModel.sendAddressModel.provinceName)) {
                    return R.string.alert_no_province_selected;
                }
                if (StringUtil.isEmpty(this.dispatchModel.sendAddressModel.cityName)) {
                    return R.string.alert_no_city_selected;
                }
                if (StringUtil.isEmpty(this.dispatchModel.sendAddressModel.recipient)) {
                    return R.string.alert_no_receiver;
                }
                if (StringUtil.isEmpty(this.dispatchModel.sendAddressModel.address)) {
                    return R.string.alert_no_address;
                }
                if (this.mode != 3) {
                    if (StringUtil.isEmpty(this.dispatchModel.dateCitySend) || StringUtil.isEmpty(this.dispatchModel.timeCitySend)) {
                        return R.string.alert_choose_valid_dispatch_date;
                    }
                    if (!isDispatchTimeValid(this.departDateTime, this.dispatchModel.sendCanton, this.dispatchModel.selectDispatchType, this.dispatchModel.dateCitySend, this.dispatchModel.timeCitySend)) {
                        return R.string.error_dispatch_snd_time;
                    }
                }
            }
            errorCode = -1;
        }
        return errorCode;
    }

    /**
     * Hook for subclasses; -1 means no error, and any other value is returned from
     * getValidationError as is.
     */
    protected int validateDispatchType(EFlightDeliveryType type) {
        return -1;
    }

    /**
     * Dialog tags: the first and third pick the dropdown in getCustomerView, and the second marks
     * dispatch error alerts.
     */
    static String dropDownListTag = "DIALOG_DROP_DOWN_LIST";
    static String dispatchDialogTag = "dispatch_dialog_error";
    static String invoiceTypeListTag = "INVOICE_TYPE_LIST";
    /**
     * Static and shared by every instance. computeDateRange and computeTimeRange replace them; the
     * pickers, refreshTimeBars and validation read them. The keys are DE/DL for the earliest and
     * latest date and TE/TL for the earliest and latest time.
     */
    protected static HashMap<String, String> dateRangeMap = new HashMap<>();
    protected static HashMap<String, String> timeRangeMap = new HashMap<>();
    protected LinearLayout airLayout;
    protected CtripInfoBar airAddressBar;
    protected CtripInfoBar airDateBar;
    protected CtripInfoBar airTimeBar;
    /**
     * Stays empty until onCreate reads the semicolon-separated list.
     */
    protected String[] insuranceSiteIds = new String[0];
    protected boolean autoPopupDispatchType = false;
    protected CtripInfoBar cityGetAddressBar;
    protected CtripInfoBar cityGetDateBar;
    protected CtripEditableInfoBar cityGetInvoiceBar;
    private View cityGetInvoiceDivider;
    protected LinearLayout cityGetLayout;
    protected CtripInfoBar cityGetTimeBar;
    protected TextView cityGetTipView;
    protected CtripInfoBar citySendAddressBar;
    protected CtripInfoBar citySendCantonBar;
    protected CtripInfoBar citySendDateBar;
    protected CtripEditableInfoBar citySendInvoiceBar;
    private View citySendInvoiceDivider;
    protected LinearLayout citySendLayout;
    protected CtripInfoBar citySendTimeBar;
    private int cardNumPadding;
    private String customerPhone = "";
    protected String departCityName = "";
    protected String departDateTime = "";
    private DispatchStateListener stateListener;
    protected String dispatchTip = "";
    protected HashMap<EFlightDispatchActivityType, String> activityDisplayMap;
    private HashMap<EFlightDispatchActivityType, SpannableString> spannableTexts = new HashMap<>();
    /**
     * Cleared once the airport option is in dispatchOptions, either by buildDispatchOptions or by
     * the first guarded addAirportOption call.
     */
    private boolean firstLoad = true;
    protected TextView giftcardPromptView;
    protected boolean hasBoughtInsurance = false;
    /**
     * Display name of the selected invoice type, kept by fillInvoiceTypes.
     */
    protected String invoiceName = "";
    private ArrayList<String> invoiceNames = new ArrayList<>();
    private DegreeDropdown invoiceTypePicker;
    protected CtripInfoBar invoiceTypeBar;
    String invoiceTitle = "";
    protected CtripInfoBar invoiceTitleBar;
    private int labelWidth;
    protected CtripLoadingLayout loadingLayout;
    protected byte mode = 0;
    protected ArrayList<DispatchOptionItem> dispatchOptions = new ArrayList<>();
    private DegreeDropdown dispatchTypePicker;
    private LinearLayout postLayout;
    protected CtripInfoBar postAddressBar;
    protected CtripInfoBar selectTypeBar;
    boolean includeInsurance = false;
    protected DispatchImportContentModel importContent;
    protected DispatchModel dispatchModel;
    protected boolean supportInvoice = false;
    protected CtripTitleView titleView;
    CtripInfoBar emsFeeBar;
    CtripFlightRadioGroup dispatchFeeSwitch;
    protected boolean emptyActivityList = false;
    /**
     * True when there is no grade or gift card offer, or when a NULL or NONE tab was chosen;
     * setupActivityTabs then selects the plain-price tab.
     */
    boolean noActivityAvailable = false;
    protected DispatchActivityModel diamondActivity;
    protected DispatchActivityModel gradeActivity;
    protected DispatchActivityModel giftcardActivity;
    /**
     * Activity set aside while sending is free; refreshFeeSwitch restores it when sending is no
     * longer free.
     */
    private DispatchActivityModel savedDispatchActivity;
    protected CtripInfoBar todayBar;
    DispatchChangeListener changeListener;
    private FrameLayout addressEditContainer;
    private View defaultFocusView;
    /**
     * Success, failure and cancel each hide the loading view shown by submitToTarget and enable
     * the title again.
     */
    protected ServerInterface activityResultCallback = new ServerInterface() {
        public void onCancel(String token, ResponseModel responseModel) {
            if (DispatchFlightFragment.this.loadingLayout != null) {
                DispatchFlightFragment.this.loadingLayout.hideLoading();
                DispatchFlightFragment.this.titleView.setEnabled(true);
            }
        }

        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            if (DispatchFlightFragment.this.loadingLayout != null) {
                DispatchFlightFragment.this.loadingLayout.hideLoading();
                DispatchFlightFragment.this.titleView.setEnabled(true);
            }
        }

        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            if (DispatchFlightFragment.this.loadingLayout != null) {
                DispatchFlightFragment.this.loadingLayout.hideLoading();
                DispatchFlightFragment.this.titleView.setEnabled(true);
            }
        }
    };
    /**
     * The title button runs submitDispatch with exiting set.
     */
    protected CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        public void onButtonClick(View v) {
            DispatchFlightFragment.this.submitDispatch(true);
        }
    };
    /**
     * Writes the picked title into the model; refreshInvoiceInfo then reads it back into
     * invoiceTitle.
     */
    private InvoiceTitleSelectListener invoiceTitleCallback = new InvoiceTitleSelectListener() {
        public void titleSelect(FlightInvoiceTitleViewModel titleModel) {
            DispatchFlightFragment.this.dispatchModel.invoiceInfoViewModel.invoiceTitle = titleModel.invoiceTitle;
            DispatchFlightFragment.this.refreshInvoiceInfo();
        }
    };
    /**
     * Each tab carries its activity type as its tag, set in setupActivityTabs.
     */
    private TabSelectedListener tabSelectListener = new TabSelectedListener() {
        public void onTabSelected(int index) {
            DispatchFlightFragment.this.onActivityTypeSelected((EFlightDispatchActivityType) DispatchFlightFragment.this.dispatchFeeSwitch.getTab(index).getTag());
        }
    };

    /**
     * Loads the saved default address for express or delivery. When DispatchValidator accepts the
     * model and the express address has a saved id, the fee check goes to the owner; when it
     * rejects it, the address for the way is reset to a blank model. Exceptions are printed and
     * ignored, leaving the model as far as it got.
     */
    private void applyDefaultAddress() {
        try {
            CustomerAddressItemModel address = InvoiceRecordUtil.getInstance().getCustomerAddressItemModel("");
            if (address != null) {
                if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                    this.dispatchModel.emsAddressModel = address;
                } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                    this.dispatchModel.postAddressModel = address;
                }
            }
            if (DispatchValidator.hasValidAddress(this.dispatchModel)) {
                if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress && this.dispatchModel.emsAddressModel != null && this.dispatchModel.emsAddressModel.inforID != 0) {
                    submitToTarget(this.importContent, this.dispatchModel.emsAddressModel, this, this.activityResultCallback, false, false);
                }
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
                this.dispatchModel.emsAddressModel = new CustomerAddressItemModel();
            } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
                this.dispatchModel.postAddressModel = new CustomerAddressItemModel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the way list first, because that may change the way, then fills date and time only
     * when one of them is missing, so a complete earlier choice is kept.
     */
    private void validateDispatchTime() {
        buildDispatchOptions();
        if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eAirportGet) {
            if (StringUtil.isEmpty(this.dispatchModel.dateAirGet) || StringUtil.isEmpty(this.dispatchModel.timeAirGet)) {
                updateSelectedTimes();
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCityGet) {
            if (StringUtil.isEmpty(this.dispatchModel.dateCityGet) || StringUtil.isEmpty(this.dispatchModel.timeAirGet)) {
                updateSelectedTimes();
            }
        } else if (this.dispatchModel.selectDispatchType == EFlightDeliveryType.eCitySend && (StringUtil.isEmpty(this.dispatchModel.dateCitySend) || StringUtil.isEmpty(this.dispatchModel.timeCitySend))) {
            updateSelectedTimes();
        }
    }

    /** the order form: the target of a form opened over it, the parent of one embedded in it */
    protected Fragment owner() {
        return getTargetFragment() != null ? getTargetFragment() : getParentFragment();
    }

    /**
     * Runs only when the target implements DispatchConfirmListener. The loading view is shown and
     * the title disabled while the address is handled. activityResultCallback hides the loading
     * view again on success, failure or forward.
     */
    protected void submitToTarget(DispatchImportContentModel importContent, CustomerAddressItemModel addressToUse, Fragment normalFrag, ServerInterface dispatchCallback, boolean useDefault, boolean removeAfter) {
        // checkDispatchFee receives the city name combined with the address, as built by
        // FlightCommUtil.
        Fragment target = owner();
        if (target != null && target instanceof DispatchConfirmListener) {
            this.loadingLayout.showLoading();
            this.titleView.setEnabled(false);
            String combinedAddressName = FlightCommUtil.getCombineCityNameWithAddressModel(addressToUse);
            ((DispatchConfirmListener) target).checkDispatchFee(importContent, combinedAddressName, normalFrag, dispatchCallback, useDefault, removeAfter);
        }
    }

    /**
     * Validates, runs onBeforeSubmit, sets the fee and hands the model to the owner; a validation
     * error shows an alert instead.
     */
    protected void submitDispatch(boolean exiting) {
        boolean isCurrentDispatchTypeValid = false;
        int errorCode = getValidationError();
        if (-1 == errorCode) {
            onBeforeSubmit();
            if (!(this.importContent == null || this.dispatchModel.selectDispatchType == null)) {
                if (EFlightDeliveryType.eCitySend == this.dispatchModel.selectDispatchType) {
                    // City send and express take the fee from DispatchValidator when it is
                    // positive. In every other case both fees are zeroed, so no leftover fee goes
                    // with the order.
                    int temp = DispatchValidator.getDispatchFee(this.importContent);
                    if (temp > 0) {
                        this.dispatchModel.selectSendFee.priceValue = temp;
                        isCurrentDispatchTypeValid = true;
                    }
                } else if (EFlightDeliveryType.eExpress == this.dispatchModel.selectDispatchType) {
                    int cost = DispatchValidator.getDispatchFee(this.importContent);
                    if (cost > 0) {
                        this.dispatchModel.selectEMSFee.priceValue = cost;
                        isCurrentDispatchTypeValid = true;
                    }
                }
            }
            if (!isCurrentDispatchTypeValid) {
                this.dispatchModel.selectSendFee.priceValue = 0;
                this.dispatchModel.selectEMSFee.priceValue = 0;
            }
            // The owner is cast to DispatchModelListener, so an owner that does not implement it
            // makes this throw.
            if (owner() != null) {
                ((DispatchModelListener) owner()).onDispatchModelChanged(this.dispatchModel);
                // a form opened over the order form closes; one embedded in it stays for the order
                if (getTargetFragment() != null) {
                    dismissSelf();
                }
                if (exiting && owner() != null) {
                }
            }
        } else if (getActivity() != null) {
            showAlert(getString(R.string.title_alert), getString(errorCode), true, true);
        }
    }

    /**
     * Single-button alert tagged "ERROR"; it is skipped when the fragment is detached.
     */
    private void showAlert(String title, String msg, boolean spaceable, boolean backable) {
        if (getActivity() != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(), new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "ERROR").setDialogTitle(title).setDialogContext(msg).setSpaceable(spaceable).setBackable(backable).creat(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Same as showAlert, but with a caller-given tag such as dispatchDialogTag.
     */
    private void showAlertWithType(String title, String msg, boolean spaceable, boolean backable, String type) {
        if (getActivity() != null) {
            DialogHelper2.showDialogFragment(getFragmentManager(), new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, type).setDialogTitle(title).setDialogContext(msg).setSpaceable(spaceable).setBackable(backable).creat(), this, (CtripBaseActivityV2) getActivity());
        }
    }
}
