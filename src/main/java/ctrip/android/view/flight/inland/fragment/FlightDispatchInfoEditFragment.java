/*
 * Edits the invoice titles and delivery details of an existing flight order, for either a domestic
 * or an international order. onCreate picks the cache bean out of mViewData and sets isInland;
 * initData copies that bean's models and flags into fields and derives the operation code;
 * onCreateView binds the info bars and renders them through initViews. Choosing or adding an
 * address replaces emsAddressModel and starts a fee check, whose result refreshes the
 * dispatch-type text. The title button validates the edit and sends the save, and on success
 * finishWithResult either returns to the order detail screen or broadcasts an update and finishes.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.global.MyGlobalOrderDetailActivity;
import ctrip.android.view.flight.inland.FlightOrderDetailActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.base.logical.component.commonview.address.AddressEditForDispatch;
import ctrip.base.logical.component.commonview.address.AddressListForFlight;
import ctrip.base.logical.component.commonview.address.AddressSelectListener;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleSelectListener;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.model.FlightInvoiceInformationModel;
import ctrip.business.intFlight.model.FlightIntlInvoiceInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.EFlightDispatchActivityType;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.DispatchModifyImportModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.model.FlightModifyINvoiceAndDeliveryViewModel;
import ctrip.sender.flight.global.sender.IntlFlightOrderDetailSender;
import ctrip.sender.flight.inland.bean.FlightOrderDetailCacheBean;
import ctrip.sender.flight.inland.sender.FlightOrderDetailSender;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.PersonDownloader;
import ctrip.viewcache.util.DispatchActivityModel;
import ctrip.viewcache.widget.InvoiceRecordUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as its own click listener for the post-address bar and as the listener for dialog
 * buttons, which it tells apart by the dialog tag string.
 */
public class FlightDispatchInfoEditFragment extends CtripServiceFragment implements
        View.OnClickListener, DialogButtonListener2, DialogButtonListener3 {
    /**
     * Raw delivery codes of international orders, which translateDispatchType maps to display
     * text.
     */
    private static final String DISPATCH_TYPE_AIR = "AIR";
    private static final String DISPATCH_TYPE_GET = "GET";
    private static final String DISPATCH_TYPE_PJN = "PJN";
    private static final String DISPATCH_TYPE_PJS = "PJS";

    /**
     * Both beans start as empty defaults; onCreate replaces the one matching the type of
     * mViewData, and the other is never read while isInland points away from it.
     */
    FlightOrderDetailCacheBean orderDetailCacheBean = new FlightOrderDetailCacheBean();
    IntlFlightOrderDetailCacheBean intlOrderDetailCacheBean = new IntlFlightOrderDetailCacheBean();
    /**
     * Holds one inflated row per invoice; invoiceTitleCallback finds the row to update here by its
     * tag.
     */
    LinearLayout invoiceListLayout;

    private DispatchModifyImportModel dispatchModifyImportModel = new DispatchModifyImportModel();
    /**
     * Working model for the whole edit. initData replaces it with the bean's own instance, so
     * changes made here also change the model held by the cached bean.
     */
    FlightModifyINvoiceAndDeliveryViewModel needModifyInvoiceAndDeliveryModel = new FlightModifyINvoiceAndDeliveryViewModel();
    /**
     * For domestic orders this is the bean's own list; for international orders it is a converted
     * copy, so title edits do not reach the international bean's list, only
     * needModifyInvoiceAndDeliveryModel.
     */
    private ArrayList<FlightInvoiceInformationModel> invoiceInfoList = new ArrayList<FlightInvoiceInformationModel>();

    private CtripLoadingLayout loadingLayout;
    private CtripTitleView titleView;
    private CtripInfoBar dispatchTypeBar;
    private CtripInfoBar postSelectBar;
    private CtripInfoBar fixedAddressBar;

    /**
     * Pixel width for a 90dp label, set in initData. onCreateView applies it, so initData (run in
     * onCreate) must come first, or the bars get width 0.
     */
    private int labelWidth;

    /**
     * Copied from the bean; they decide opertateOption, whether the title button saves, whether
     * title rows are clickable and whether the address can be picked.
     */
    private boolean needModifyInvoice, needModifyDelivery;

    /**
     * Set by onCreate from the type of mViewData; it selects which bean, which sender and which
     * detail activity are used.
     */
    public boolean isInland = true;

    /**
     * When true, a successful save opens the order detail activity instead of broadcasting and
     * finishing.
     */
    public boolean returnToOrderDetail = false;

    /**
     * Display text of the current delivery method; isNoDispatchNeeded and getDispatchTypeDisplay
     * match substrings in it.
     */
    private String deliveryText = "";

    private String emsDispatchName = "";

    /**
     * Set on loadingLayout in onCreateView. Success re-runs initData and initViews. Failure shows
     * an error dialog tagged "dialog_err_h5_tag", which the dialog button handlers below answer by
     * calling the service phone and/or finishing.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onFail(String taskCode, ResponseModel responseModel, boolean canceled) {
            DialogHelper2.showErrorDialog(responseModel, FlightDispatchInfoEditFragment.this, null, true, "dialog_err_h5_tag");
        }

        @Override
        public void onSuccess(String taskCode, ResponseModel responseModel, boolean canceled) {
            initData();
            initViews();
        }

        public void onStart(String taskCode, ResponseModel responseModel) {
        }
    };

    /**
     * Receives the fee-check result; checkInlandDispatchFee and checkIntlDispatchFee set it on
     * loadingLayout before each send.
     */
    private LoadingCallback addressLoadCallback = new LoadingCallback() {

        @Override
        public void onFail(String taskCode, ResponseModel responseModel, boolean canceled) {
        }

        @Override
        public void onSuccess(String taskCode, ResponseModel responseModel, boolean canceled) {
            // Copies the free-delivery flag from whichever bean the check was sent with, so the
            // saved model carries the same flag that refreshFeeView shows.
            if (isInland) {
                needModifyInvoiceAndDeliveryModel.isSendFree = orderDetailCacheBean.isSendForFree;
            } else {
                needModifyInvoiceAndDeliveryModel.isSendFree = intlOrderDetailCacheBean.isSendForFree;
            }
            refreshFeeView();
        }

        public void onStart(String taskCode, ResponseModel responseModel) {
        }
    };

    /**
     * Result of the save request. Failure shows an untagged error dialog, and success leaves the
     * page with stateChanged true so the detail screen knows to refresh.
     */
    private ServerInterface sendCallback = new ServerInterface() {
        @Override
        public void onFail(String taskCode, ResponseModel responseModel, boolean canceled) {
            DialogHelper2.showErrorDialog(responseModel, FlightDispatchInfoEditFragment.this, (CtripBaseActivityV2) getActivity(), true);
        }

        @Override
        public void onSuccess(String taskCode, ResponseModel responseModel, boolean canceled) {
            finishWithResult(true);
        }
    };

    /**
     * Case-insensitive mapping of the four known codes to Chinese labels: airport pickup, city
     * pickup, no reimbursement voucher needed, voucher by post. Any other code is returned
     * unchanged; for example "EMS" stays "EMS", which getDispatchTypeDisplay then replaces with
     * emsDispatchName. "PJN" maps to text containing "不需要", so isNoDispatchNeeded is true for it.
     */
    private String translateDispatchType(String rawType) {
        String showText = rawType;
        if (DISPATCH_TYPE_AIR.equalsIgnoreCase(rawType)) {
            showText = "机场自取";
        } else if (DISPATCH_TYPE_GET.equalsIgnoreCase(rawType)) {
            showText = "市内自取";
        } else if (DISPATCH_TYPE_PJN.equalsIgnoreCase(rawType)) {
            showText = "不需要报销凭证";
        } else if (DISPATCH_TYPE_PJS.equalsIgnoreCase(rawType)) {
            showText = "邮寄报销凭证";
        }
        return showText;
    }

    /**
     * 内连-国际兼容
     */
    private ArrayList<FlightInvoiceInformationModel> convertInvoiceList(ArrayList<FlightIntlInvoiceInformationModel> rawInvoiceList) {
        // Copies body, invoiceIndex and title into new domestic models. Null input gives an empty
        // list, which lets initData add the last-used title as a default row.
        ArrayList<FlightInvoiceInformationModel> resultList = new ArrayList<>();
        if (rawInvoiceList != null) {
            for (FlightIntlInvoiceInformationModel raw : rawInvoiceList) {
                FlightInvoiceInformationModel result = new FlightInvoiceInformationModel();
                result.body = raw.body;
                result.invoiceIndex = raw.invoiceIndex;
                result.title = raw.title;
                resultList.add(result);
            }
        }
        return resultList;
    }

    /**
     * Loads state in a fixed order: the bean's fields first, then the no-dispatch override, then
     * opertateOption, which depends on the final flags. Example: invoice editable only gives 1,
     * delivery only gives 2, both gives 1 and then 3. With neither, the model keeps whatever value
     * it already had.
     */
    final void initData() {
        Resources res = CtripBaseApplication.getInstance().getResources();
        if (res != null) {
            // If resources are unavailable, labelWidth stays 0.
            labelWidth = DensityUtil.dipToPixel(res.getDisplayMetrics(), 90F);
        }
        if (isInland) {
            if (orderDetailCacheBean != null) {
                dispatchModifyImportModel = orderDetailCacheBean.dispatchModifyImportModel;
                needModifyInvoiceAndDeliveryModel = orderDetailCacheBean.needModifyInvoiceAndDeliveryModel;
                invoiceInfoList = orderDetailCacheBean.invoiceInfoList;
                needModifyInvoice = orderDetailCacheBean.isNeedModifyInvoice;
                needModifyDelivery = orderDetailCacheBean.isNeedModifyDelivery;
                deliveryText = orderDetailCacheBean.delivery;
                emsDispatchName = orderDetailCacheBean.emsDispatchNameForDisplay;
            }
        } else {
            if (intlOrderDetailCacheBean != null) {
                dispatchModifyImportModel = intlOrderDetailCacheBean.dispatchModifyImportModel;
                needModifyInvoiceAndDeliveryModel = intlOrderDetailCacheBean.needModifyInvoiceAndDeliveryModel;
                needModifyInvoice = intlOrderDetailCacheBean.isNeedModifyInvoice;
                needModifyDelivery = intlOrderDetailCacheBean.isNeedModifyDelivery;
                invoiceInfoList = convertInvoiceList(intlOrderDetailCacheBean.invoiceInfoList);
                // International orders give a raw code here, so it is translated to the same kind
                // of display text the domestic bean supplies directly.
                deliveryText = translateDispatchType(intlOrderDetailCacheBean.deliverInfoModel.deliveryType);
                emsDispatchName = intlOrderDetailCacheBean.emsDispatchnameForDisplay;
            }
        }
        // An order that currently needs no dispatch but whose delivery may be changed is switched
        // to paid express as a points (grade) activity. The address is prefilled from the invoice
        // record only when an "infoId" entry exists there.
        if (isNoDispatchNeeded() && needModifyDelivery) {
            try {
                if (!StringUtil.isEmpty(InvoiceRecordUtil.getInstance().getFromRecord("infoId"))) {
                    CustomerAddressItemModel model = InvoiceRecordUtil.getInstance().getCustomerAddressItemModel("");
                    needModifyInvoiceAndDeliveryModel.emsAddressModel = model;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 获取的类型就是快递
            needModifyInvoiceAndDeliveryModel.selectDispatchType = EFlightDeliveryType.eExpress;
            needModifyInvoiceAndDeliveryModel.activityType = EFlightDispatchActivityType.GRADE_ACTIVITY;
        }
        if (needModifyInvoice) {
            // A default row is added only for a non-null empty list and only when a last-used
            // title was found; a null list is skipped and stored as null below.
            if (invoiceInfoList != null && invoiceInfoList.size() == 0) {
                String lastTitle = getLastInvoiceTitle();
                if (lastTitle != null) {
                    FlightInvoiceInformationModel defaultModel = new FlightInvoiceInformationModel();
                    defaultModel.title = lastTitle;
                    invoiceInfoList.add(defaultModel);
                }
            }
            // Shares the list object, so later title edits written into its items are part of what
            // gets saved.
            needModifyInvoiceAndDeliveryModel.invoiceInfoList = invoiceInfoList;
            needModifyInvoiceAndDeliveryModel.opertateOption = 1;
            if (needModifyDelivery) {
                needModifyInvoiceAndDeliveryModel.opertateOption = 3;
            }
        } else if (needModifyDelivery) {
            needModifyInvoiceAndDeliveryModel.opertateOption = 2;
        }
    }

    /**
     * Appends one row per invoice. Each row's bar is tagged with its model, which lets
     * invoiceTitleClickListener read the model back and invoiceTitleCallback find the bar again.
     * Rows are only clickable with an arrow when invoices are editable.
     */
    private void addInvoiceTitleViews(LinearLayout invoiceTitleContainer) {
        for (int i = 0; i < invoiceInfoList.size(); i++) {
            FlightInvoiceInformationModel iiModel = invoiceInfoList.get(i);
            View contentView = View.inflate(getActivity(), R.layout.flight_dispatch_modify_invoicetitle_item, null);
            CtripInfoBar titleItem = (CtripInfoBar) contentView.findViewById(R.id.invoice_title_id);
            titleItem.setValueText(iiModel.title);
            titleItem.setLabelWidth(labelWidth);
            titleItem.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleItem.setTag(iiModel);
            if (needModifyInvoice) {
                titleItem.setOnClickListener(invoiceTitleClickListener);
                titleItem.setHasArrow(true);
                titleItem.setClickable(true);
            } else {
                titleItem.setHasArrow(false);
                titleItem.setClickable(false);
            }
            invoiceTitleContainer.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Opens the title list in SELECT mode, seeded with the row's current title, and records which
     * model is being edited so the selection callback knows where to write.
     */
    private void showInvoiceTitleEditor(FlightInvoiceInformationModel tag) {
        Bundle invoiceTitleEditorData = new Bundle();
        invoiceTitleEditorData.putInt("key_of_show_type", InvoiceTitleListBaseFragment.ShowType.SELECT.ordinal());
        invoiceTitleEditorData.putString("key_of_title_data", tag.title);
        final InvoiceTitleListBaseFragment invoiceEditFragment = InvoiceTitleListBaseFragment.newInstance(invoiceTitleEditorData);
        editingInvoiceModel = tag;
        invoiceEditFragment.setSelectListener(invoiceTitleCallback);
        showChildFragment(invoiceEditFragment, invoiceEditFragment.getTagName());
    }

    /**
     * The invoice whose title editor is open. It is cleared in onDestroyView, and
     * invoiceTitleCallback ignores selections while it is null.
     */
    FlightInvoiceInformationModel editingInvoiceModel = null;

    private View.OnClickListener invoiceTitleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Drops rapid repeated taps so only one editor fragment is pushed.
            if (!ClickUtil.isFastDoubleClick()) {
                FlightInvoiceInformationModel tag = (FlightInvoiceInformationModel) v.getTag();
                if (tag != null) {
                    // Rows without a model tag do nothing.
                    showInvoiceTitleEditor(tag);
                }
            }
        }
    };

    /**
     * Frame that hosts the embedded new-address form; checkAddressListAndShow makes it visible
     * only when the user has no saved address.
     */
    private FrameLayout addressEditContainer;

    private void updateEmsAddress(CustomerAddressItemModel newAddress) {
        // Stores a clone of the address and redraws the post bar from it.
        needModifyInvoiceAndDeliveryModel.emsAddressModel = newAddress.clone();
        refreshEmsAddressBar();
    }

    /**
     * A null tag becomes "". The tag is used both as the builder key and as the dialog tag, so
     * onSingleBtnClick receives it; the address-missing tag is not "dialog_err_h5_tag", so that
     * dialog only closes.
     */
    private void showSingleButtonDialog(String title, String msg, String btnName, boolean cancelOnTouchOutside,
                                        boolean cancelable, String tag) {
        if (tag == null) {
            tag = "";
        }
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setTag(tag);
        builder.setDialogContext(msg);
        builder.setBackable(cancelable);
        builder.setDialogTitle(title);
        builder.setSingleText(btnName);
        builder.setSpaceable(cancelOnTouchOutside);
        CtripDialogExchangeModel dialogModel = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, null);
    }

    /**
     * stateChanged is passed on as "KEY_ISNEED_REFRESH"; the save callback always passes true.
     */
    private void finishWithResult(boolean stateChanged) {
        if (returnToOrderDetail) {
            Intent intent = new Intent(getActivity(),
                    FlightOrderDetailActivity.class);
            // International orders return to their own detail activity instead of the domestic
            // one.
            if (!isInland) {
                intent = new Intent(getActivity(), MyGlobalOrderDetailActivity.class);
            }
            // CLEAR_TOP with SINGLE_TOP drops the activities above an existing detail screen and
            // hands it this intent instead of creating a new one.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KEY_ISNEED_REFRESH", stateChanged);
            startActivity(intent);
        } else {
            // Without a detail screen to return to, listeners of the "update web view" action are
            // told to reload, and this activity closes.
            sendUpdateBroadcast();
            getActivity().finish();
        }
    }

    /**
     * Without the title listener the title button never saves, which is why it is only set when
     * something is editable. Any exception while building views is printed, and the screen is left
     * as far as it got.
     */
    final void initViews() {
        try {
            if (needModifyDelivery || needModifyInvoice) {
                titleView.setOnTitleClickListener(titleClickListener);
            }
            addInvoiceTitleViews(invoiceListLayout);
            refreshAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The points-activity text is used only in the no-dispatch case, and only when the first
     * activity in the list is a grade activity. Example: activityValue 200 shows the score label
     * followed by "(200" plus the unit label and ")". Every other case falls back to
     * getDispatchTypeDisplay.
     */
    private void refreshDispatchTypeText() {
        if (isNoDispatchNeeded() && needModifyDelivery) {
            if (dispatchModifyImportModel.dispatchActivityList.size() > 0) {
                DispatchActivityModel dispatchActivityItem = dispatchModifyImportModel.dispatchActivityList.get(0);
                if (dispatchActivityItem.activityType == EFlightDispatchActivityType.GRADE_ACTIVITY) {
                    String activityText = getString(R.string.flight_dispatch_activity_score) + "("
                            + dispatchActivityItem.activityValue + getString(R.string.flight_dispatch_activity_unit) + ")";
                    dispatchTypeBar.setValueText(activityText);
                } else {
                    dispatchTypeBar.setValueText(getDispatchTypeDisplay());
                }
            } else {
                dispatchTypeBar.setValueText(getDispatchTypeDisplay());
            }
        } else {
            dispatchTypeBar.setValueText(getDispatchTypeDisplay());
        }
    }

    /**
     * Exactly one address bar is shown. An editable post bar with a click handler appears when
     * express is being chosen for a no-dispatch order; otherwise a read-only bar shows the order's
     * address.
     */
    private void refreshDeliveryView() {
        if (isNoDispatchNeeded() && needModifyDelivery) {
            fixedAddressBar.setVisibility(View.GONE);
            postSelectBar.setVisibility(View.VISIBLE);
            postSelectBar.setValueText(getEmsAddressLines());
            postSelectBar.setOnClickListener(this);
        } else {
            postSelectBar.setVisibility(View.GONE);
            fixedAddressBar.setVisibility(View.VISIBLE);
            fixedAddressBar.setValueText(getDeliveryAddress());
        }
    }

    /**
     * The fee check runs only when a real address is selected; inforID 0 is the "no address"
     * value, just as getEmsAddressLines and getAddressErrorCode treat it.
     */
    private void refreshAllViews() {
        refreshDispatchTypeText();
        checkAddressListAndShow();
        if (needModifyInvoiceAndDeliveryModel.emsAddressModel != null
                && needModifyInvoiceAndDeliveryModel.emsAddressModel.inforID != 0) {
            checkDispatchFee();
        }
    }

    /**
     * The embedded new-address form replaces both bars only if the cached list is non-null and
     * empty, the address download succeeded (so empty means the user truly has none) and delivery
     * is editable. Otherwise the normal bars are shown.
     */
    private void checkAddressListAndShow() {
        ArrayList<CustomerAddressItemModel> addressList = SessionCache.getInstance().getAddressList();
        if (addressList != null && addressList.size() < 1
                && AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null) == PersonDownloader.DownloaderStateEnum.isLoadingSuccess
                && needModifyDelivery) {
            if (postSelectBar != null) {
                postSelectBar.setVisibility(View.GONE);
            }
            if (fixedAddressBar != null) {
                fixedAddressBar.setVisibility(View.GONE);
            }
            if (addressEditContainer != null) {
                addressEditContainer.setVisibility(View.VISIBLE);
            }
            AddressEditForDispatch addressEdit = new AddressEditForDispatch(new CustomerAddressItemModel(), true);
            // Added to the child fragment manager, where titleClickListener and setAddressListener
            // look it up to submit it before saving.
            FragmentHelper.addFragment(getChildFragmentManager(), addressEdit, R.id.dispatch_address_edit_id, addressEdit.getTagName());
        } else {
            refreshDeliveryView();
        }
    }

    /**
     * Returns a string resource id, or -1 when there is nothing to report. The only error is
     * editable delivery with no chosen address.
     */
    private int getAddressErrorCode() {
        if (needModifyDelivery && needModifyInvoiceAndDeliveryModel.emsAddressModel.inforID == 0) {
            return R.string.post_info_missing;
        }
        return -1;
    }

    /**
     * Validates first and shows a single-button alert ("知道了", got it) on error; otherwise it saves
     * through the sender that matches the order type.
     */
    final void onSaveClick() {
        int errorCode = getAddressErrorCode();
        if (errorCode != -1) {
            showSingleButtonDialog(getString(R.string.title_alert), getString(errorCode), "知道了", true, true,
                    FlightPackageHelper.dispatchDialogErrorKey);
        } else if (isInland) {
            saveInlandModify();
        } else {
            saveIntlModify();
        }
    }

    /**
     * 内连
     */
    private void saveInlandModify() {
        // The sender takes the whole bean, so the working model is put back on it before sending.
        orderDetailCacheBean.needModifyInvoiceAndDeliveryModel = needModifyInvoiceAndDeliveryModel;
        SenderResultModel result = FlightOrderDetailSender.getInstance().sendFlightSaveModifyInvoiceAndDelivery(orderDetailCacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        // Shows a cancellable "保存中..." (saving) cover with server error text; results go to
        // sendCallback.
        builder.setShowLoading(true).setCancelable(true).setJumpFirst(false).setProcessText("保存中...").setShowErrorInfo(true).setBackable(true).setShowCover(true);
        builder.setServerInterface(sendCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 国际
     */
    private void saveIntlModify() {
        // Same as the domestic save, but through the international bean and sender.
        intlOrderDetailCacheBean.needModifyInvoiceAndDeliveryModel = needModifyInvoiceAndDeliveryModel;
        SenderResultModel result = IntlFlightOrderDetailSender.getInstance().sendFlightSaveModifyInvoiceAndDelivery(intlOrderDetailCacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowLoading(true).setCancelable(true).setJumpFirst(false).setProcessText("保存中...").setShowErrorInfo(true).setBackable(true).setShowCover(true);
        builder.setServerInterface(sendCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Dispatches the fee check to the domestic or international sender.
     */
    final void checkDispatchFee() {
        if (isInland) {
            checkInlandDispatchFee();
        } else {
            checkIntlDispatchFee();
        }
    }

    private void checkInlandDispatchFee() {
        // The server is given the combined city/address text of the chosen address together with
        // the bean.
        String addressNameString = FlightCommUtil.getCombineCityNameWithAddressModel(needModifyInvoiceAndDeliveryModel.emsAddressModel);
        SenderResultModel result = FlightOrderDetailSender.getInstance().sendCheckDispatchFee(orderDetailCacheBean, addressNameString);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowLoading(true).setCancelable(true).setJumpFirst(false).setShowCover(true);
        // loadingLayout is both the server interface and the owner of the callback, so the fee
        // result reaches addressLoadCallback through it. No activity is passed to the sender here.
        loadingLayout.setCallBackListener(addressLoadCallback);
        builder.setServerInterface(loadingLayout);
        ExchangeSender.send(builder.create(), this, null);
    }

    private void checkIntlDispatchFee() {
        String addressNameString = FlightCommUtil.getCombineCityNameWithAddressModel(needModifyInvoiceAndDeliveryModel.emsAddressModel);
        SenderResultModel result = IntlFlightOrderDetailSender.getInstance().sendCheckDispatchFee(intlOrderDetailCacheBean, addressNameString);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowLoading(true).setCancelable(true).setJumpFirst(false).setShowCover(true);
        loadingLayout.setCallBackListener(addressLoadCallback);
        builder.setServerInterface(loadingLayout);
        ExchangeSender.send(builder.create(), this, null);
    }

    /**
     * True when the delivery text contains "不需要" (not needed); a null text counts as false.
     */
    private boolean isNoDispatchNeeded() {
        return deliveryText != null && deliveryText.contains("不需要");
    }

    private String getDispatchTypeDisplay() {
        // Paid express text ("收费快递") or a bare "EMS" code is replaced by the EMS display name; any
        // other text is shown as it is.
        if ((deliveryText != null && deliveryText.contains("收费快递")) || "EMS".equalsIgnoreCase(deliveryText)) {
            return emsDispatchName;
        } else {
            return deliveryText;
        }
    }

    /**
     * Gives three lines for the post bar: recipient, then province, city, district and street
     * joined without separators, then the post code. An unset address (inforID 0) gives one empty
     * line.
     */
    private ArrayList<String> getEmsAddressLines() {
        ArrayList<String> lines = new ArrayList<String>();
        CustomerAddressItemModel addressModel = needModifyInvoiceAndDeliveryModel.emsAddressModel;
        if (addressModel.inforID == 0) {
            lines.add("");
        } else {
            lines.add(addressModel.recipient);
            lines.add(addressModel.provinceName + addressModel.cityName + addressModel.cantonName + addressModel.address);
            lines.add(addressModel.postCode);
        }
        return lines;
    }

    /**
     * The read-only address comes from the bean that matches the order type.
     */
    private String getDeliveryAddress() {
        if (isInland) {
            return orderDetailCacheBean.deliveryAddress;
        } else {
            return intlOrderDetailCacheBean.deliverInfoModel.address;
        }
    }

    /**
     * Looks up the title the booking form last stored for this user, keyed by user id, or by a
     * fixed record key for non-member logins.
     */
    private String getLastInvoiceTitle() {
        String ctripID;
        Boolean isNoNLogin = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.NonMemberLogin;
        if (isNoNLogin) {
            ctripID = "Ctrip&NonMember%Record";
        } else {
            ctripID = BusinessController.getAttribute(CacheKeyEnum.user_id);
        }
        String lastTitle;
        // the title the booking form keeps under its cache bean's name
        UserSelectRecord cached = null;
        // An empty id skips the lookup, so the result is null and initData adds no default row.
        if (!StringUtil.isEmpty(ctripID)) {
            cached = AppConfigDb.getItem(ctripID, "FlightDetailBaseCacheBean", "lastInvoiceTitle");
        }
        if (cached != null) {
            lastTitle = cached.getItem_value();
        } else {
            lastTitle = null;
        }
        return lastTitle;
    }

    private boolean isSendForFree() {
        if (isInland) {
            return orderDetailCacheBean.isSendForFree;
        } else {
            return intlOrderDetailCacheBean.isSendForFree;
        }
    }

    /**
     * Starts a fresh address download if the last one did not succeed, then opens the list anyway
     * without waiting for it.
     */
    private void onSelectPost() {
        if (AddressDownLoader.getInstance().getLoadingState(PersonDownloader.OperateStateEnum.Read, null) != PersonDownloader.DownloaderStateEnum.isLoadingSuccess) {
            AddressDownLoader.getInstance().download(false);
        }
        showAddressList();
    }

    /**
     * A free delivery overrides the type text with "免费" (free); otherwise the normal type text is
     * restored.
     */
    final void refreshFeeView() {
        if (isSendForFree()) {
            if (dispatchTypeBar != null) {
                dispatchTypeBar.setValueText("免费");
            }
        } else {
            refreshDispatchTypeText();
        }
    }

    /**
     * The null check covers calls made before onCreateView has bound the bar.
     */
    private void refreshEmsAddressBar() {
        if (postSelectBar != null) {
            postSelectBar.setValueText(getEmsAddressLines());
        }
    }

    /**
     * Opens the address list seeded with the current address for express delivery. Selecting or
     * adding an address closes the list, while updating keeps it open; each of these applies the
     * address and re-checks the fee. Deleting resets to a blank address without a fee check.
     */
    private void showAddressList() {
        final AddressListForFlight flight = new AddressListForFlight(needModifyInvoiceAndDeliveryModel.emsAddressModel,
                EFlightDeliveryType.eExpress);
        flight.setSelectListener(new AddressSelectListener() {
            @Override
            public void onAddressSelected(CustomerAddressItemModel customer) {
                updateEmsAddress(customer);
                // Removed through the activity's support fragment manager, while onAddressAdded
                // below removes through this fragment's manager.
                FragmentHelper.removeFragment(getActivity().getSupportFragmentManager(), flight.getTagName());
                if (customer != null) {
                    checkDispatchFee();
                }
            }
        });
        flight.setAddressCallback(new AddressCallback() {
            @Override
            public void onAddressUpdated(CustomerAddressItemModel customer) {
                updateEmsAddress(customer);
                if (customer != null) {
                    checkDispatchFee();
                }
            }

            @Override
            public void onAddressAdded(CustomerAddressItemModel customer) {
                updateEmsAddress(customer);
                FragmentHelper.removeFragment(getFragmentManager(), flight.getTagName());
                if (customer != null) {
                    checkDispatchFee();
                }
            }

            @Override
            public void onAddressDeleted(int tag_flag) {
                CustomerAddressItemModel newAddress = new CustomerAddressItemModel();
                updateEmsAddress(newAddress);
            }
        });
        showChildFragment(flight, flight.getTagName());
    }

    /**
     * Saving has two paths: with the embedded form present, the form is submitted first and
     * addressEditCallback saves once the address is added; without it, onSaveClick runs directly.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onLogoClick(View v) {

        }

        @Override
        public void onButtonClick(View v) {
            // While the embedded new-address form is present, saving waits for the form to commit.
            // addressEditCallback.onAddressAdded then performs the save.
            AddressEditForDispatch f = (AddressEditForDispatch) getChildFragmentManager().findFragmentByTag(AddressEditForDispatch.class.getName());
            if (f != null) {
                setAddressListener(addressEditCallback);
            } else {
                onSaveClick();
            }
        }
    };
    /**
     * Second half of the deferred save. It applies the new address if there is one and saves in
     * every case, so a null address still reaches validation in onSaveClick.
     */
    AddressCallback addressEditCallback = new AddressCallback() {
        @Override
        public void onAddressUpdated(CustomerAddressItemModel customer) {

        }

        @Override
        public void onAddressDeleted(int tag_flag) {

        }

        @Override
        public void onAddressAdded(CustomerAddressItemModel customer) {
            if (customer != null) {
                updateEmsAddress(customer);
            }
            onSaveClick();
        }
    };

    /**
     * Plain broadcast with the action "update web view" and no extras.
     */
    private void sendUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("update web view");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Adds to this fragment's own fragment manager, not the child manager; when the fragment is
     * detached and the manager is null, nothing is shown.
     */
    protected void showChildFragment(Fragment frag, String name) {
        if (getFragmentManager() != null) {
            FragmentHelper.addFragment(getFragmentManager(), frag, name);
        }
    }

    /**
     * Installs the callback and submits the embedded form; when no form is present, nothing
     * happens and no save follows.
     */
    public void setAddressListener(AddressCallback addressCallback) {
        AddressEditForDispatch f = (AddressEditForDispatch) getChildFragmentManager().findFragmentByTag(AddressEditForDispatch.class.getName());
        if (f != null) {
            f.setAddressCallback(addressCallback);
            f.submitAddress();
        }
    }

    /**
     * Every task reports through loadingLayout.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String taskCode) {
        ArrayList<ServerInterface> interfaceList = new ArrayList<ServerInterface>();
        interfaceList.add(loadingLayout);
        return interfaceList;
    }

    @Override
    public void onClick(View v) {
        // Only the post-address bar is handled, and rapid double taps are ignored.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.dispatch_select_post_layout: {
                    onSelectPost();
                    break;
                }
            }
        }
    }

    /**
     * PageCode is set before super.onCreate. The type of mViewData chooses between the two beans;
     * any other type keeps the domestic default. initData runs here so labelWidth is ready for
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageCode = "flight_dispatch_edit_fragment";
        super.onCreate(savedInstanceState);
        if (mViewData != null) {
            if (mViewData instanceof FlightOrderDetailCacheBean) {
                orderDetailCacheBean = (FlightOrderDetailCacheBean) mViewData;
                isInland = true;
            } else if (mViewData instanceof IntlFlightOrderDetailCacheBean) {
                intlOrderDetailCacheBean = (IntlFlightOrderDetailCacheBean) mViewData;
                isInland = false;
            }
        }
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.flight_dispatch_edit_layout, null);
        // 初始化界面.
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.cllServiceProgress);
        loadingLayout.setCallBackListener(loadingCallback);
        // Hidden at start; it only shows while a request routed through it is running.
        loadingLayout.hideLoading();
        titleView = (CtripTitleView) view.findViewById(R.id.dispatch_edit_title);
        invoiceListLayout = (LinearLayout) view.findViewById(R.id.invoice_list_id);
        dispatchTypeBar = (CtripInfoBar) view.findViewById(R.id.dispatch_type_id);
        dispatchTypeBar.setLabelWidth(labelWidth);
        dispatchTypeBar.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        postSelectBar = (CtripInfoBar) view.findViewById(R.id.dispatch_select_post_layout);
        postSelectBar.setLabelWidth(labelWidth);
        postSelectBar.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        fixedAddressBar = (CtripInfoBar) view.findViewById(R.id.dispatch_fixed_address_layout);
        fixedAddressBar.setLabelWidth(labelWidth);
        fixedAddressBar.setValueGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addressEditContainer = (FrameLayout) view.findViewById(R.id.dispatch_address_edit_id);
        // Runs last because refreshAllViews writes into the bars bound above.
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Prevents a title chosen after the view is gone from being written into an old row.
        editingInvoiceModel = null;
    }

    /**
     * The load-error dialog dials the service phone and closes the page; the "error dialog with
     * call" tag only dials.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if ("dialog_err_h5_tag".equals(tag)) {
            String servicePhone = ServicePhoneProvider.getServicePhone();
            PhoneCallHelper.callPhone(servicePhone, true, (CtripBaseActivityV2) getActivity());
            getActivity().finish();
        } else if ("error dialog with call".equals(tag)) {
            String servicePhone = ServicePhoneProvider.getServicePhone();
            PhoneCallHelper.callPhone(servicePhone, true, (CtripBaseActivityV2) getActivity());
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // Declining the load-error dialog leaves the page, since it has nothing to show.
        if ("dialog_err_h5_tag".equals(tag)) {
            getActivity().finish();
        }
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // Other single-button dialogs, such as the address-missing alert, only close.
        if ("dialog_err_h5_tag".equals(tag)) {
            getActivity().finish();
        }

    }

    /**
     * Writes the chosen title into both the row and its model. The model is shared with the list
     * being saved, so the next save carries the new title. The model is only updated when its row
     * is found by tag.
     */
    private InvoiceTitleSelectListener invoiceTitleCallback = new InvoiceTitleSelectListener() {
        @Override
        public void titleSelect(FlightInvoiceTitleViewModel titleModel) {
            String title = titleModel.invoiceTitle;
            if (editingInvoiceModel != null) {
                CtripInfoBar invoiceTitleBar = (CtripInfoBar) invoiceListLayout.findViewWithTag(editingInvoiceModel);
                if (invoiceTitleBar != null) {
                    invoiceTitleBar.setValueText(title);
                    editingInvoiceModel.title = title;
                }
            }
        }
    };
}
