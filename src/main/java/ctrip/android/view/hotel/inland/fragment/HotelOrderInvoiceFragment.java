/*
 * Fragment where the user decides whether a hotel order needs an invoice and, if so, picks a
 * title, a detail type, a mailing address, a phone number and a delivery mode, then hands the
 * result to an InvoiceSelectListener. applyInvoiceData must supply the order's invoice data, types
 * and delivery modes before onActivityCreated runs setupViews, which fills in the address, phone
 * and delivery defaults. The package's callback classes write the address, selectedDelivery and
 * invoiceTitle straight into package-visible fields and then call onAddressChanged or the show
 * methods. The confirm button validates the form before calling the listener, and onSaveUserRecord
 * persists the title, address and delivery for the next visit.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.address.AddressEditForHotel;
import ctrip.base.logical.component.commonview.address.AddressListForHotel;
import ctrip.base.logical.component.commonview.address.AddressValidator;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleListBaseFragment;
import ctrip.base.logical.component.commonview.invoicetitle.InvoiceTitleSelectListener;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripSettingSwitchBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelOrderInvoiceRefModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.InvoiceTitleManagerSender;
import ctrip.sender.widget.PersonDownloader;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.widget.InvoiceRecordUtil;
import ctrip.viewcache.widget.InvoiceTitleManagerCacheBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 开发票界面
 */
public class HotelOrderInvoiceFragment extends CtripServiceFragment
		implements
		View.OnClickListener,
		android.widget.CompoundButton.OnCheckedChangeListener,
		DialogButtonListener,
		CtripTitleView.OnTitleClickListener {

	// 标题栏
	private CtripTitleView titleView;

	/**
	 * Shows recipient, full address and postcode, or a grey prompt; tapping it opens the address
	 * editor or the address list.
	 */
	private CtripCommonInfoBar addressBar;

	/**
	 * Editable phone field, checked on confirm and stored by saveDeliveryInfo.
	 */
	private CtripEditableInfoBar mobileBar;

	/**
	 * Turning the switch on or off drives needInvoice through onCheckedChanged.
	 */
	private CtripSettingSwitchBar switchBar;

	private TextView tipView;

	/**
	 * Holds every invoice bar; it stays GONE until the switch is turned on.
	 */
	private LinearLayout infoLayout;

	/**
	 * Comes from applyInvoiceData, or is a blank model created in onCreateView. Confirm writes the
	 * title, body and delivery types into it before passing it on.
	 */
	private InvoiceInformationModel invoiceInfo;

	// 客户地址信息「收件人，邮政编码，地址等」
	CustomerAddressItemModel address = new CustomerAddressItemModel();
	// 保存过的地址信息
	private CustomerAddressItemModel savedAddress = new CustomerAddressItemModel();
	/**
	 * Source and store of the last-used address; it is set in onCreateView.
	 */
	private InvoiceRecordUtil recordUtil;

	// 发票内容栏
	private CtripCommonInfoBar detailBar;

	// 发票明细
	private ArrayList<HotelInvoiceTypeModel> invoiceTypes;

	// 选中的发票内容
	private HotelInvoiceTypeModel selectedType;

	// 选中的发票内容类型
	int selectedTypeIndex;

	/**
	 * Package-visible so the title request callback can write to it.
	 */
	CtripCommonInfoBar titleBar;
	// 保存历史发票抬头
	InvoiceTitleManagerCacheBean titleCache;

	// 选择的发票抬头
	String invoiceTitle = "";

	// 订单中的发票抬头
	String cachedTitle;

	/** 是否使用订单中所填的信息 */
	boolean useOrderInfo = false;

	// 配送方式条
	private CtripCommonInfoBar deliveryBar;

	// 选中的配送方式
	HotelInvoiceDeliveryModeInformationModel selectedDelivery = new HotelInvoiceDeliveryModeInformationModel();

	/**
	 * Every mode from applyInvoiceData, disabled ones included; availableDeliveries is derived
	 * from it.
	 */
	private ArrayList<HotelInvoiceDeliveryModeInformationModel> deliveryModes;

	// 默认选中的配送方式
	private HotelInvoiceDeliveryModeInformationModel defaultDelivery;

	// 可用的配送方式（即enable为0）
	private ArrayList<HotelInvoiceDeliveryModeInformationModel> availableDeliveries = new ArrayList<HotelInvoiceDeliveryModeInformationModel>();

	/**
	 * Last text built by a show method; confirm refuses to proceed while it is empty.
	 */
	private String deliveryText;

	private SpannableStringBuilder tipText;

	private View customerView;

	// 根据订单信息的取送方，判断配送方式仓库是否存在对应的配送方式
	private boolean deliveryMatched = false;

	// 是否需要保存地址
	private boolean pendingSave = false;

	// 默认联系电话
	private String fallbackMobile;

	// 是否需要发票
	private boolean needInvoice = false;

	// 查找发票内容在列表中的位置，未找到时返回列表长度
	private int findInvoiceTypeIndex(HotelInvoiceTypeModel typeModel) {

		// Counts the entries before the first one whose invoiceBody equals typeModel's. With
		// bodies [A, B, C] and B sought, A does not match (i=1) and B stops the loop, so the
		// result is 1; with no match it is 3, the list size.
		int i = 0;
		if (invoiceTypes != null && invoiceTypes.size() > 0) {
			Iterator<HotelInvoiceTypeModel> iterator = invoiceTypes.iterator();
			while (iterator.hasNext()
					&& iterator.next().invoiceBody != typeModel.invoiceBody) {
				i++;
			}
		}
		return i;

	}

	/**
	 * get new instance.
	 */
	public static HotelOrderInvoiceFragment newInstance(Bundle bundle) {
		HotelOrderInvoiceFragment fragment = new HotelOrderInvoiceFragment();
		fragment.setArguments(bundle);
		return fragment;

	}

	private String nullToEmpty(String s) {

		// Replaces null or empty with "" so the address parts can be joined without printing
		// "null".
		return StringUtil.isEmpty(s) ? "" : s;
	}

	/**
	 * 在选择发票抬头出错或没有选择抬头时，显示提示文字
	 */
	final void showTitlePlaceholder() {
		// The grey style marks the value as a prompt rather than real data.
		titleBar.setValueStyle(R.style.text_15_cccccc);
		titleBar.setValueText(getString(R.string.hotel_order_invoice_select_titlle));
	}

	/**
	 * 设置配送方式文案
	 */
	final void showDeliveryText(String title, String content) {
		// deliveryText keeps the formatted string that the confirm check reads.
		String deliveryString = String.format("%s\uff1a %s", title, content);
		deliveryText = deliveryString;
		deliveryBar.setValueStyle(R.style.text_15_000000_b);
		deliveryBar.setValueText(deliveryString);

		if (StringUtil.isEmpty(title) && StringUtil.isEmpty(content)) {
			deliveryBar.setValueText(getString(R.string.hotelorder_invoice_select_delivery_method));
		}
	}

	/**
	 * 配送费模式下，需要拼上配送费
	 */
	final void showDeliveryTextWithPrice(String title, String price,
			String content) {
		StringBuilder sb = new StringBuilder();

		String deliveryString = title + "\uff1a";
		// The result is the title, the separator, the currency sign with the price, then the
		// content with no separator.
		sb.append(deliveryString).append("\uffe5" + price).append(content);
		deliveryText = sb.toString();
		deliveryBar.setValueStyle(R.style.text_15_000000_b);
		deliveryBar.setValueText(sb);
		// The prompt replaces the text only when all three parts are empty.
		if (StringUtil.isEmpty(title) && StringUtil.isEmpty(content) && StringUtil.isEmpty(price)) {
			deliveryBar.setValueText(getString(R.string.hotelorder_invoice_select_delivery_method));
		}
	}

	/**
	 * 地址信息是否完整
	 */
	private boolean isAddressComplete(CustomerAddressItemModel address) {
		// All six fields must be non-empty; a null model counts as incomplete.
		if (address == null || StringUtil.isEmpty(address.recipient)
				|| StringUtil.isEmpty(address.address)
				|| StringUtil.isEmpty(address.postCode)
				|| StringUtil.isEmpty(address.provinceName)
				|| StringUtil.isEmpty(address.cityName)
				|| StringUtil.isEmpty(address.cantonName)) {

			return false;
		}

		return true;
	}

	private void persistInvoice() {

		// Order of the saves: title first, then the address only if a confirm was attempted, then
		// the delivery choice.
		saveDefaultTitle();
		if (pendingSave) {
			saveAddressToRecord(address);
			// The flag is cleared so a later persist does not store the address again unless
			// confirm is pressed again.
			pendingSave = false;
		}
		saveDeliveryInfo();

	}

	private void saveAddressToRecord(CustomerAddressItemModel address) {
		if (recordUtil != null && address != null) {
			// The model is handed to the shared record, which itemSetup prepares before the save.
			recordUtil.itemMode = address;
			recordUtil.itemSetup();
			recordUtil.save("");
		}
	}

	/**
	 * 存储取送方式数据，以便下次进入订单预订页或发票页时，使用配送方式
	 */
	private void saveDeliveryInfo() {

		HotelOrderInvoiceRefModel deliveryModel = new HotelOrderInvoiceRefModel();

		deliveryModel.mobilephone = mobileBar.getEditorText();
		// With no selection, 0 is stored for both types.
		deliveryModel.postPayType = selectedDelivery == null ? 0
				: selectedDelivery.postPayType;
		deliveryModel.postType = selectedDelivery == null ? 0
				: selectedDelivery.postType;
		deliveryModel.orderID = invoiceInfo.referenceOrderID;
		HotelOrderBusinessSender.saveHotelInvoiceDeliveryModel(deliveryModel);

	}

	/**
	 * 刷新邮政地址
	 * 
	 * @param mailAddress
	 */
	private void showAddress(CustomerAddressItemModel mailAddress) {
		if (isAddressComplete(mailAddress)) {
			// The full address joins province, city, district and street in that order, with no
			// separators.
			String mailaddress = nullToEmpty(address.provinceName)
					+ nullToEmpty(address.cityName)
					+ nullToEmpty(address.cantonName)
					+ nullToEmpty(address.address);

			if (mailAddress != null) {

				if ((StringUtil.isEmpty(mailaddress)
						&& StringUtil.isEmpty(mailAddress.recipient) && StringUtil
							.isEmpty(mailAddress.postCode))) {

					addressBar.setValueStyle(R.style.text_15_cccccc);
					addressBar
							.setValueText(getString(R.string.hotelorder_invoice_selectaddress));
				} else {
					String[] addressValues = {
							mailAddress.recipient, // 客户名字
							mailaddress, // 详细地址信息
							mailAddress.postCode }; // 邮政编码
					// Three values are shown: recipient, joined address and postcode.
					addressBar.setValueText(addressValues);
					addressBar.setValueStyle(R.style.text_15_000000_b);
				}

			}
		} else {
			// For an incomplete address the bar is reset to the prompt only when the model is null
			// or has neither recipient nor postcode; otherwise it keeps its current text.
			if (mailAddress == null
					|| (StringUtil.isEmpty(mailAddress.recipient) && StringUtil
							.isEmpty(mailAddress.postCode))) {

				addressBar.setValueStyle(R.style.text_15_cccccc);
				addressBar
						.setValueText(getString(R.string.hotelorder_invoice_selectaddress));
			}

		}
	}

	/**
	 * 获取发票抬头
	 */
	private void requestInvoiceTitles() {
		// 将需要发送的信息model由发送工具中获取。
		SenderResultModel senderModel = InvoiceTitleManagerSender.getInstance()
				.sendGetInvoiceTitleList(titleCache);
		// 取消其他当前界面的请求
		cancelOtherSession(getTagName(), senderModel.getToken());
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder2 = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				senderModel);
		// No loading dialog is shown; HotelOrderInvoiceTitleListCallback.onStart writes progress
		// text into the title bar instead.
		builder2.setShowLoading(false);
		CtripBussinessExchangeModel m = builder2.create();
		m.setServerInterface(sessionListener);
		ExchangeSender.send(m, HotelOrderInvoiceFragment.this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * Both listeners hold this fragment and are created along with it.
	 */
	private ServerInterface sessionListener = new HotelOrderInvoiceTitleListCallback(this);

	private InvoiceTitleSelectListener titleListener = new HotelOrderInvoiceTitleSelectListener(this);

	/**
	 * 选择发票抬头
	 */
	private void showTitleSelector() {
		// titleCache is created in setupViews, so it is still null if views were never set up.
		if (titleCache == null) {
			ToastUtil.show("数据异常");
			return;
		}
		Bundle data = new Bundle();
		data.putInt("key_of_show_type",
				InvoiceTitleListBaseFragment.ShowType.SELECT.ordinal());
		// The current title is passed so the list can show it as the present choice.
		data.putString("key_of_title_data", invoiceTitle);

		InvoiceTitleListBaseFragment invoiceTitleListBaseFragment = InvoiceTitleListBaseFragment
				.newInstance(data);
		invoiceTitleListBaseFragment.setSelectListener(titleListener);

		if (getFragmentManager() != null) {
			FragmentHelper.addFragment(getFragmentManager(), invoiceTitleListBaseFragment,
					invoiceTitleListBaseFragment.getTagName());
		}

	}

	private void showInvoiceTypePicker() {
		if (getActivity() == null) {
			return;
		}
		Context context = getActivity();

		// Names keep the order of invoiceTypes, so an index in the picker is also an index into
		// invoiceTypes, as selectInvoiceType expects.
		ArrayList<String> invoiceTypeNames = new ArrayList<String>();
		if (invoiceTypes != null && invoiceTypes.size() > 0) {
			for (HotelInvoiceTypeModel invoicetype : invoiceTypes) {
				invoiceTypeNames.add(invoicetype.invoiceRemark);
			}
		}

		// The current selectedTypeIndex is passed as the initial choice, along with request code
		// 1004.
		HotelOrderFragment.startOptionPicker(getActivity(), invoiceTypeNames,
				"发票明细", selectedTypeIndex, 1004);

	}

	private void openAddressEdit() {
		// Opens the editor on a blank model; results come back through the callback in
		// HotelOrderInvoiceAddressEditCallback.
		AddressEditForHotel fragment = new AddressEditForHotel(
				new CustomerAddressItemModel(), true);

		fragment.setAddressCallback(new HotelOrderInvoiceAddressEditCallback(this));

		FragmentManager fm = getFragmentManager();
		if (fm != null) {
			// The editor is added to this fragment's container id under the tag "Edit_Address_Fg".
			FragmentHelper.addFragment(fm, fragment, getId(), "Edit_Address_Fg");
		}

	}

	private void setupViews() {

		// The prompt is set first; loadAddress then replaces it when a usable address is found.
		addressBar.setValueStyle(R.style.text_15_cccccc);
		addressBar
				.setValueText(getString(R.string.hotelorder_invoice_selectaddress));
		loadAddress();

		tipView.setText(tipText);

		// 发票信息区域默认隐藏
		infoLayout.setVisibility(View.GONE);

		addressBar.setOnClickListener(this);
		switchBar.setOnCheckdChangeListener(this);
		titleView.setOnTitleClickListener(this);
		titleView.setTitleButtonEnable(true);

		// A fresh cache each time; requestInvoiceTitles hands it to the sender and the success
		// callback reads its invoiceTitle.
		titleCache = new InvoiceTitleManagerCacheBean();

		deliveryBar.setValueStyle(R.style.text_15_cccccc);
		// 联系电话：优先使用订单信息，其次使用保存的取送方信息，最后使用默认号码

		HotelOrderInvoiceRefModel refModel = HotelOrderBusinessSender
				.getHotelInvoiceDeliveryModel();

		// The order's phone wins only when useOrderInfo is set; next comes the saved delivery
		// record's phone, then fallbackMobile. If none is set, the field is left as it is.
		if (!StringUtil.isEmpty(invoiceInfo.mobilephone) && useOrderInfo) {

			mobileBar.setEditorText(invoiceInfo.mobilephone);

		} else if (refModel != null && !StringUtil.isEmpty(refModel.mobilephone)) {

			mobileBar.setEditorText(refModel.mobilephone);

		} else if (!StringUtil.isEmpty(fallbackMobile)) {
			mobileBar.setEditorText(fallbackMobile);
		}

		if (!useOrderInfo) {

			// 默认选中订单信息中的取送方；如果没有找到，则使用取送方仓库的配送方式；如果配送方仓库为空，则显示文本

			for (int i = 0; i < deliveryModes.size(); i++) {
				HotelInvoiceDeliveryModeInformationModel orderDeliveryModel = deliveryModes
						.get(i);
				// A mode matches when both postPayType and postType equal the order's; for
				// example, an order with 1/1 picks the first mode with 1/1, whether enabled or
				// not.
				if (invoiceInfo.postPayType == orderDeliveryModel.postPayType
						&& invoiceInfo.postType == orderDeliveryModel.postType) {
					deliveryMatched = true;
					selectedDelivery = orderDeliveryModel;

					if (selectedDelivery.postPayType == 1
							&& selectedDelivery.postType == 1) {
						showDeliveryTextWithPrice(
								selectedDelivery.name,
								selectedDelivery.value
										.getPriceValueForDisplay(),
								selectedDelivery.hotelDescription);
					} else {
						showDeliveryText(selectedDelivery.name,
								selectedDelivery.hotelDescription);
					}

					// 只有一种可配送方式的时候，不可点击配送方，UI上不显示箭头
					if (availableDeliveries.size() == 1
							&& selectedDelivery == availableDeliveries.get(0)) {
						deliveryBar.setHasArrow(false);
						deliveryBar.setEnabled(false);
					}
					break;
				}

				// 遍历结束仍未匹配且只有一种可用配送方式时，使用该方式
				if (i == deliveryModes.size() - 1
						&& availableDeliveries.size() == 1) {
					HotelInvoiceDeliveryModeInformationModel ableOrderDeliveryModel = availableDeliveries
							.get(0);
					deliveryBar.setHasArrow(false);
					deliveryBar.setEnabled(false);
					deliveryMatched = true;

					selectedDelivery = ableOrderDeliveryModel;

					if (selectedDelivery.postPayType == 1
							&& selectedDelivery.postType == 1) {
						showDeliveryTextWithPrice(
								selectedDelivery.name,
								selectedDelivery.value
										.getPriceValueForDisplay(),
								selectedDelivery.hotelDescription);
					} else {
						showDeliveryText(selectedDelivery.name,
								selectedDelivery.hotelDescription);
					}

					break;
				}

			}

			// 如果没有找到，使用取送方仓库中取送方，如果仓库没有，则提示用户重新选取
			if (!deliveryMatched) {

				// The saved record is used only when one exists and at least one mode is enabled.
				if (refModel != null && availableDeliveries != null
						&& availableDeliveries.size() > 0) {

					HotelInvoiceDeliveryModeInformationModel savedDelivery = HotelOrderBusinessSender
							.getInvoiceDeliveryModelByInvoiceRefModel(refModel,
									deliveryModes);

					// A saved mode that is now disabled is rejected, and the prompt is shown
					// instead.
					if (savedDelivery != null
							&& savedDelivery.enabled == 0) {
						selectedDelivery = savedDelivery;
						if (selectedDelivery.postPayType == 1
								&& selectedDelivery.postType == 1) {
							showDeliveryTextWithPrice(
									selectedDelivery.name,
									selectedDelivery.value
											.getPriceValueForDisplay(),
									selectedDelivery.hotelDescription);
						} else {
							showDeliveryText(selectedDelivery.name,
									selectedDelivery.hotelDescription);
						}

						if (availableDeliveries.size() == 1) {
							deliveryBar.setHasArrow(false);
							deliveryBar.setEnabled(false);
						}

					} else {
						deliveryBar
								.setValueText(getString(R.string.hotelorder_invoice_select_delivery_method));

					}
				} else {
					deliveryBar
							.setValueText(getString(R.string.hotelorder_invoice_select_delivery_method));

				}

			}

		} else {
			// 使用订单信息时，采用默认的配送方式

			if (defaultDelivery != null) {
				selectedDelivery = defaultDelivery;
				if (selectedDelivery.postPayType == 1
						&& selectedDelivery.postType == 1) {
					showDeliveryTextWithPrice(
							selectedDelivery.name,
							selectedDelivery.value.getPriceValueForDisplay(),
							selectedDelivery.hotelDescription);
				} else if (selectedDelivery.value != null) {
					showDeliveryText(selectedDelivery.name,
							selectedDelivery.hotelDescription);
				}
			} else {

				if (defaultDelivery == null) {
					deliveryBar
							.setValueText(getString(R.string.hotelorder_invoice_select_delivery_method));
				}

			}

		}

		deliveryBar.setOnClickListener(this);

		// The phone label is fixed at 100dp, converted to pixels for the current screen density.
		mobileBar.setLabelWidth(DensityUtil.dipToPixel(100.0F));

	}

	private void openAddressList() {
		// 地址列表选择
		AddressListForHotel fragment = new AddressListForHotel(address);

		// The list is added before its callbacks are set; callbacks from
		// HotelOrderInvoiceAddressListCallback and HotelOrderInvoiceAddressSelectListener keep address in step with it.
		if (getActivity() != null && getFragmentManager() != null) {
			// The tag "Hotel_Address_list" is also the one HotelOrderInvoiceAddressSelectListener
			// removes after a pick.
			FragmentHelper.addFragment(getFragmentManager(), fragment, getId(),
					"Hotel_Address_list");
		}
		fragment.setAddressCallback(new HotelOrderInvoiceAddressListCallback(this));

		fragment.setSelectListener(new HotelOrderInvoiceAddressSelectListener(this));

	}

	private void loadAddress() {
		if (getActivity() == null) {
			return;
		}

		// 如果当前有选择、需要发票、当前发票有名字时，选取当前发票选项
		if (!needInvoice || selectedType == null
				|| StringUtil.isEmpty(selectedType.invoiceRemark)) {
			// Index 0 is used when no invoice is needed or there is no named selection.
			selectedTypeIndex = 0;
		} else if (selectedType != null) {
			// If no type matches, the index falls back to 0.
			selectedTypeIndex = findInvoiceTypeIndex(selectedType);
			// A search with no match returns the list size, which is pulled back to 0 here.
			if (invoiceTypes != null && selectedTypeIndex >= invoiceTypes.size()) {
				selectedTypeIndex = 0;
			}
		}

		if (invoiceTypes != null && invoiceTypes.size() > 0) {
			// The bar shows the remark of the chosen type, but only when types exist.
			detailBar.setValueText(invoiceTypes.get(selectedTypeIndex).invoiceRemark);
		}

		// 地址栏数据回显.
		if (useOrderInfo) {
			// When order info is used, the address is built from the invoice's fields, with
			// revPerName as recipient and locationName as district.
			CustomerAddressItemModel itemModel = new CustomerAddressItemModel();
			itemModel.postCode = invoiceInfo.postCode;
			itemModel.address = invoiceInfo.address;
			itemModel.recipient = invoiceInfo.revPerName;
			itemModel.provinceName = invoiceInfo.provinceName;
			itemModel.cityName = invoiceInfo.cityName;
			itemModel.cantonName = invoiceInfo.locationName;
			address = itemModel;
			// 如果订单信息中没有地址信息，则回显上次填入的地址
			if (address == null || StringUtil.isEmpty(address.address)) {
				// An order without a street address falls back to the last recorded address.
				address = recordUtil.itemMode;
			}
		} else if (savedAddress == null
				|| StringUtil.isEmpty(savedAddress.address)) {
			address = recordUtil.itemMode;

		} else {
			address = savedAddress.clone();
		}

		showAddress(address);

	}

	/**
	 * typeIndex must be a valid index into invoiceTypes; the chosen remark is shown at once, and
	 * confirm later uses the same index.
	 */
	public void selectInvoiceType(int typeIndex) {
		selectedTypeIndex = typeIndex;
		selectedType = invoiceTypes.get(selectedTypeIndex);

		detailBar.setValueText(selectedType.invoiceRemark);
	}

	private void saveDefaultTitle() {

		// Saves the title as the default, even when it is empty.
		InvoiceTitleManagerCacheBean.saveDefaultInvoiceTitle(invoiceTitle);
	}

	/**
	 * Called from onCreateView with the root view; the detail bar routes its taps to onClick.
	 */
	public void bindDetailBar(View view) {
		detailBar = (CtripCommonInfoBar) view.findViewById(R.id.invoice_detail_bar);
		detailBar.setValueStyle(R.style.text_15_000000_b);
		detailBar.setOnClickListener(this);
	}

	public void setListener(InvoiceSelectListener listener) {
		this.listener = listener;
	}

	private InvoiceSelectListener listener;

	/**
	 * Must run before onActivityCreated, since setupViews reads invoiceInfo and deliveryModes. A
	 * null data argument changes nothing.
	 */
	public void applyInvoiceData(InvoiceData data) {
		if (data != null) {
			this.savedAddress = data.address;
			this.invoiceInfo = data.invoiceInfo;

			this.selectedType = data.selectedType;

			// 是否需要发票，取自发票信息
			this.needInvoice = data.invoiceInfo.needInvoice;

			this.tipText = data.tipText;
			this.invoiceTypes = data.invoiceTypes;
			this.useOrderInfo = data.useOrderInfo;

			// 取送方
			this.deliveryModes = data.deliveryModes;
			// 联系号码
			this.fallbackMobile = data.mobile;
			// 默认使用的配送方式
			this.defaultDelivery = data.defaultDelivery;
			// 发票中抬头
			this.cachedTitle = data.invoiceTitle;

			// 计算可用的配送方式
			filterEnabledDeliveries();

		}
	}

	@Override
	public View getCustomerView(String arg0) {
		return customerView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// The views are filled before the superclass call, so the data from applyInvoiceData must
		// already be in place.
		setupViews();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onButtonClick(View view) {
		Resources res = getResources();
		// The flag is raised before validation, so even a confirm that fails marks the address to
		// be saved on the next persist.
		pendingSave = true;
		if (needInvoice) {
			if (StringUtil.isEmpty(invoiceTitle)) {
				ToastUtil.show(getString(R.string.please_choose_invoice_title));
			} else if (StringUtil.getStringLength(invoiceTitle) > 100) {
				ToastUtil.show(getString(R.string.error_too_long_invoice_title));

			} else if (address == null || StringUtil.isEmpty(address.recipient)
					|| StringUtil.isEmpty(address.postCode)) {

				ToastUtil.show(getString(R.string.invoice_address_is_empty));
			} else if (StringUtil.isEmpty(mobileBar.getEditorText())) {
				ToastUtil.show("联系电话不能为空");
			} else if (PersonUtil.isMobileNumber(mobileBar.getEditorText()) == 0) {
				ToastUtil.show("请填入正确的联系电话");
			} else if (StringUtil.isEmpty(deliveryText)) {
				ToastUtil.show("配送方式不能为空");
			} else {
				// -1 means the address passed; any other value is a string resource id for the
				// error message.
				int addressError = AddressValidator.validate(address,
						false, true);
				if (-1 != addressError) {
					ToastUtil.show(res.getString(addressError));
				} else {
					invoiceInfo.needInvoice = needInvoice;

					invoiceInfo.title = invoiceTitle;
					if (invoiceTypes != null && invoiceTypes.size() > 0) {
						invoiceInfo.invoicebody = invoiceTypes.get(selectedTypeIndex).invoiceRemark;
					}

					if (listener != null) {
						// The delivery types are copied into invoiceInfo only when a listener is
						// present.
						invoiceInfo.postPayType = selectedDelivery.postPayType;
						invoiceInfo.postType = selectedDelivery.postType;
						// The selected type is passed along, or null when there are no types.
						listener.onInvoiceConfirmed(invoiceInfo, address,
								invoiceTypes != null && invoiceTypes.size() > 0
										? invoiceTypes.get(selectedTypeIndex) : null,
								selectedDelivery, mobileBar.getEditorText());
					}

				}
			}

		} else {
			// 不需要发票

			if (listener != null) {
				invoiceInfo.needInvoice = false;

				// With no invoice needed, nothing is validated: the first type becomes the default
				// body and the index is reset to 0.
				HotelInvoiceTypeModel defaultInvoiceType = null;
				if (invoiceTypes != null && invoiceTypes.size() > 0) {
					invoiceInfo.invoicebody = invoiceTypes.get(0).invoiceRemark;
					defaultInvoiceType = invoiceTypes.get(0);
				}

				selectedTypeIndex = 0;
				listener.onInvoiceConfirmed(invoiceInfo, address,
						defaultInvoiceType, selectedDelivery,
						mobileBar.getEditorText());

			}
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

		needInvoice = isChecked;
		// The bars are shown or hidden to follow the switch.
		infoLayout.setVisibility(needInvoice ? View.VISIBLE : View.GONE);

		// When turned on, titles are requested only if invoice types exist; otherwise an error
		// toast is shown.
		if (isChecked && (invoiceTypes == null || invoiceTypes.size() < 1)) {
			ToastUtil.show(getString(R.string.error_invoice_body));
		} else if (isChecked) {
			requestInvoiceTitles();
		}

	}

	/**
	 * 地址变化后刷新显示；不使用订单信息时保存为上次使用的地址。
	 */
	final void onAddressChanged() {
		// The new address is recorded as last-used only when order info is not in use; it is
		// redisplayed in both cases.
		if (!useOrderInfo) {
			saveAddressToRecord(address);
		}
		showAddress(address);
	}

	/**
	 * 过滤出可用的配送方式：enabled为0
	 */
	private void filterEnabledDeliveries() {
		if (availableDeliveries != null) {
			availableDeliveries.clear();

			// Only modes whose enabled field is 0 are kept, in their original order; for example,
			// enabled flags [0, 1, 0] keep the first and third.
			for (int i = 0, size = deliveryModes.size(); i < size; i++) {
				HotelInvoiceDeliveryModeInformationModel order = deliveryModes
						.get(i);
				if (order.enabled == 0) {
					availableDeliveries.add(order);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {

		// Rapid repeated taps are ignored so that no screen is opened twice.
		if (ClickUtil.isFastDoubleClick()) {
			return;
		}

		switch (view.getId()) {
		case R.id.hotel_order_invoiceTitle: {

			CtripActionLogUtil.logCode("c_invoice_title");
			showTitleSelector();

		}
			break;
		case R.id.invoice_detail_bar:
			CtripActionLogUtil.logCode("c_invoice_body");
			showInvoiceTypePicker();
			break;
		case R.id.mailaddress: // 邮寄地址
			if (getActivity() == null) {
				return;
			}

			// Once the address list has loaded, an empty list opens the editor for a new address;
			// otherwise the list opens.
			if (AddressDownLoader.getInstance().getLoadingState(
					PersonDownloader.OperateStateEnum.Read, null) == PersonDownloader.DownloaderStateEnum.isLoadingSuccess) {
				// 加载成功：没有地址时新增地址，否则打开地址列表
				if (SessionCache.getInstance().getAddressList() == null
						|| SessionCache.getInstance().getAddressList()
								.isEmpty()) {

					openAddressEdit();
				} else {

					openAddressList();
				}

			} else {
				// 未加载成功时重新下载并打开地址列表
				AddressDownLoader.getInstance().download(false);
				openAddressList();

			}

			break;
		case R.id.delivery_method: {

			CtripActionLogUtil.logCode("c_invoice_distribution");
			HotelOrderInvoiceDeliveryFragment deliveryFragment = HotelOrderInvoiceDeliveryFragment
					.newInstance(new Bundle());
			// Only available modes are offered, with the current selection; the choice returns
			// through HotelOrderInvoiceDeliveryModeListener.
			if (deliveryModes != null) {
				// Only enabled modes are offered, with the current choice passed in; when
				// deliveryModes is null, no modes are passed.
				deliveryFragment.setDeliveryModes(availableDeliveries, selectedDelivery);

			}

			deliveryFragment
					.setDeliveryModeListener(new HotelOrderInvoiceDeliveryModeListener(this));
			if (getFragmentManager() != null) {
				FragmentHelper.addFragment(getFragmentManager(), deliveryFragment,
						"hotel_order_invoice_delivery");
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// log PageCode
		PageCode = "hotel_inland_orderinvoice";
		recordUtil = InvoiceRecordUtil.getInstance();
		View view = inflater.inflate(
				R.layout.hotel_order_invoice_fragment, null);
		titleView = (CtripTitleView) view
				.findViewById(R.id.hotel_order_invoice_titleview);

		tipView = (TextView) view.findViewById(R.id.hotel_order_invoiceTip);
		infoLayout = (LinearLayout) view.findViewById(R.id.lineinvoiceinfo);
		titleBar = (CtripCommonInfoBar) infoLayout
				.findViewById(R.id.hotel_order_invoiceTitle);
		titleBar.setValueSingleLine(false);
		titleBar.setOnClickListener(this);
		addressBar = (CtripCommonInfoBar) infoLayout
				.findViewById(R.id.mailaddress);

		mobileBar = (CtripEditableInfoBar) infoLayout.findViewById(R.id.mobile);

		deliveryBar = (CtripCommonInfoBar) infoLayout
				.findViewById(R.id.delivery_method);

		switchBar = (CtripSettingSwitchBar) view
				.findViewById(R.id.hotel_order_invoice_swtichbar);

		// An invoiceInfo already set by applyInvoiceData is kept; otherwise a blank one is
		// created.
		if (invoiceInfo == null) {
			invoiceInfo = new InvoiceInformationModel();
		}

		bindDetailBar(view);

		return view;
	}

	@Override
	public void onLogoClick(View arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// On every resume the switch is set back to match needInvoice.
		switchBar.setSwitchChecked(needInvoice);

	}

	@Override
	public boolean onSaveUserRecord() {
		boolean saveInput = super.onSaveUserRecord();
		// Invoice data is persisted only when the superclass reports that it saved nothing, and
		// false is returned in that case.
		if (!saveInput) {
			persistInvoice();
			saveInput = false;
		}
		return saveInput;
	}

	@Override
	public void onTitleClick(View arg0) {

	}

}
