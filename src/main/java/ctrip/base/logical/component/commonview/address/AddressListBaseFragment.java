/*
 * Shows the user's saved addresses and lets a subclass open an editor for adding or changing one.
 * onCreateView shows a loading state, registers with AddressDownLoader and starts a download. On
 * success, loadAddresses fills the list from SessionCache on the UI thread. A tapped row is
 * checked by AddressValidator and then passed to selectListener, or reported in a dialog tagged
 * "address_error". Editor results come back through openEditor, which refreshes the list before
 * forwarding them to addressCallback.
 */
package ctrip.base.logical.component.commonview.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceResult;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.sender.widget.AddressDownLoader;
import ctrip.sender.widget.GetAddressListInterface;

import java.util.ArrayList;

public abstract class AddressListBaseFragment extends CtripServiceFragment implements DialogButtonListener3 {

	protected EFlightDeliveryType deliveryType = EFlightDeliveryType.eDelivery;
	/**
	 * Replaced in loadAddresses by the list SessionCache holds. Until then refreshAddresses sees
	 * this empty list.
	 */
	protected ArrayList<CustomerAddressItemModel> addressList = new ArrayList<CustomerAddressItemModel>();
	protected CustomerAddressItemModel address;
	protected boolean dataLoaded = false;
	protected ListView addressListView;
	protected View rootView;
	protected LayoutInflater inflater;
	protected AddressAdapter addressAdapter;
	protected CtripTitleView titleView;
	protected LinearLayout noAddressLayout;
	protected RelativeLayout addAddressLayout;
	Context hostActivity;
	/**
	 * Recipient, province, city, canton, address and postcode of the constructor's address, joined
	 * with no separator. It stays empty when no address is given.
	 */
	String addressKey = "";
	protected AddressSelectListener selectListener;
	protected AddressChangeListener changeListener;
	private int margin;
	String searchText = "";

	/**
	 * 从哪边过来的
	 */
	int addressListType;

	public AddressListBaseFragment() {
	}

	public AddressListBaseFragment(CustomerAddressItemModel address) {
		this.address = address;
		if (this.address != null) {
			addressKey = this.address.recipient + this.address.provinceName + this.address.cityName + this.address.cantonName + this.address.address
					+ this.address.postCode;
		}
	}

	public void setSelectListener(AddressSelectListener l) {
		this.selectListener = l;
	}

	public void setChangeListener(AddressChangeListener l) {
		this.changeListener = l;
	}

	/**
	 * Selection is ignored entirely for the user-info list. City-send uses the three-argument
	 * validator overload; all others use the one-argument form.
	 */
	public void selectAddress(CustomerAddressItemModel address) {
		if (this instanceof AddressListForUserInfo) {
			return;
		}
		int validripErrorMessage = -1;
		if (this instanceof AddressListForCitySend) {
			validripErrorMessage = AddressValidator.getErrorMessageId(address, true, false);
		} else {
			validripErrorMessage = AddressValidator.getErrorMessageId(address);
		}
		// -1 means the address passed. Any other value is a string resource id shown as the dialog
		// text. With no selectListener, a valid address is dropped silently.
		if (validripErrorMessage == -1) {
			if (selectListener != null) {
				selectListener.onAddressSelected(address);
			}
		} else {
			// The "address_error" tag routes the dialog's button back to onSingleBtnClick.
			CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
					"address_error").setBackable(true).setSpaceable(true).setDialogContext(CtripBaseApplication.getInstance().getString(validripErrorMessage))
					.creat();
			showDialogFragment(exchangeModel);
		}
	}

	/**
	 * Called with a new empty model and true from the add button, and with the clicked view's
	 * tagged model and false from editClickListener.
	 */
	protected abstract void showAddressEditor(CustomerAddressItemModel address, boolean isAdd);

	protected AddressCallback addressCallback;

	public void setAddressCallback(AddressCallback callback) {
		this.addressCallback = callback;
	}

	/**
	 * Opens the editor over the list, in the list's container. What the server accepts from it
	 * refreshes the list and goes on to addressCallback.
	 */
	protected void openEditor(AddressEditBaseView editor) {
		// Each event refreshes this list first and then forwards. addressCallback is read when the
		// event fires, so a callback set after the editor opens still receives it.
		editor.setAddressCallback(new AddressCallback() {
			@Override
			public void onAddressAdded(CustomerAddressItemModel address) {
				refreshAddresses();
				if (addressCallback != null) {
					addressCallback.onAddressAdded(address);
				}
			}

			@Override
			public void onAddressUpdated(CustomerAddressItemModel address) {
				refreshAddresses();
				if (addressCallback != null) {
					addressCallback.onAddressUpdated(address);
				}
			}

			@Override
			public void onAddressDeleted(int addressID) {
				refreshAddresses();
				if (addressCallback != null) {
					addressCallback.onAddressDeleted(addressID);
				}
			}
		});
		// The editor is added to the same container id as this fragment.
		FragmentHelper.addFragment(getFragmentManager(), editor, getId(), editor.getTagName());
	}

	/**
	 * A null list changes nothing, so the list stays without an adapter and the empty layout stays
	 * hidden. An empty list still gets the adapter, so later notifyDataSetChanged calls have a
	 * target. In that case the empty layout opens the add editor.
	 */
	protected void loadAddresses() {
		addressList = SessionCache.getInstance().getAddressList();
		addressAdapter = new AddressAdapter(this);
		if (this.addressList != null) {
			if (this.addressList.size() == 0) {
				addressListView.setAdapter(addressAdapter);
				addressListView.setVisibility(View.GONE);
				noAddressLayout.setVisibility(View.VISIBLE);
				noAddressLayout.setOnClickListener(addClickListener);
			} else {
				addressListView.setAdapter(addressAdapter);
				addressListView.setOnItemClickListener(itemClickListener);
				addressListView.setVisibility(View.VISIBLE);
				noAddressLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * <p>
	 * 刷新地址list UI
	 * </P>
	 * 
	 */
	protected void refreshAddresses() {
		// The null checks let this run safely before the view exists. The item listener is
		// reattached because the empty branch of loadAddresses never sets it. A non-empty list
		// with no adapter leaves the views as they are.
		if (this.addressList != null && this.addressListView != null && this.noAddressLayout != null) {
			addressListView.setOnItemClickListener(itemClickListener);
			if (this.addressList.size() == 0) {
				addressListView.setVisibility(View.GONE);
				noAddressLayout.setVisibility(View.VISIBLE);
			} else {
				if (this.addressAdapter != null) {
					addressAdapter.notifyDataSetChanged();
					addressListView.setVisibility(View.VISIBLE);
					noAddressLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * The click is logged even when it is dropped as a fast double click.
	 */
	protected View.OnClickListener addClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CtripActionLogUtil.logCode("c_add");
			if (!ClickUtil.isFastDoubleClick()) {
				showAddressEditor(new CustomerAddressItemModel(), true);
			}
		}
	};
	/**
	 * Expects the clicked view's tag to hold the CustomerAddressItemModel to edit.
	 */
	protected View.OnClickListener editClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CtripActionLogUtil.logCode("c_edit");
			if (!ClickUtil.isFastDoubleClick()) {
				showAddressEditor((CustomerAddressItemModel) v.getTag(), false);
			}
		}
	};
	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CtripActionLogUtil.logCode("c_item");
			if (!ClickUtil.isFastDoubleClick()) {
				switch (addressListType) {
				case 153:
					if (deliveryType != EFlightDeliveryType.eDelivery && deliveryType == EFlightDeliveryType.eExpress) {
					}
					break;
				default:
					break;
				}
				// position indexes addressList directly, so the adapter's rows must follow
				// addressList's order.
				selectAddress(addressList.get(position));
			}

		}
	};

	protected CtripTitleView.OnTitleClickListener logoClickListener = new CtripTitleView.OnTitleClickListener() {
		@Override
		public void onLogoClick(View v) {
			switch (addressListType) {
			case 153:
				if (deliveryType != EFlightDeliveryType.eDelivery && deliveryType == EFlightDeliveryType.eExpress) {
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The add button stays disabled and the loading state shows until the download reports
		// back.
		PageCode = "widget_address_main";
		this.inflater = inflater;
		this.rootView = inflater.inflate(R.layout.base_address_list_layout, null);
		hostActivity = AddressListBaseFragment.this.getActivity();
		this.addressListView = (ListView) rootView.findViewById(R.id.address_list);
		this.titleView = (CtripTitleView) rootView.findViewById(R.id.address_list_title);
		this.titleView.setOnTitleClickListener(this.logoClickListener);
		this.noAddressLayout = (LinearLayout) rootView.findViewById(R.id.no_address_alert);
		// 10 dip converted to pixels; at density 2.0 this gives 20.
		margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		this.addAddressLayout = (RelativeLayout) rootView.findViewById(R.id.add_address_layout_new);
		addAddressLayout.setOnClickListener(this.addClickListener);

		final CtripLoadingLayout layout = (CtripLoadingLayout) rootView.findViewById(R.id.address_list_loading_content);
		this.noAddressLayout.setVisibility(View.GONE);
		this.addAddressLayout.setEnabled(false);
		layout.showLoading();
		// Registered before the download starts, so the finished callback has a receiver.
		AddressDownLoader.getInstance().registGetAddressData(new GetAddressListInterface() {
			@Override
			public void GetAddressFinished(final boolean isSuccess, ServiceResult response) {
				// The result can arrive off the main thread, so view changes are posted to the UI
				// thread of the activity captured above.
				if (hostActivity != null) {
					((Activity) hostActivity).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							addAddressLayout.setEnabled(true);
							layout.hideLoading();
							// On failure the loading layout shows its error state, and the list
							// and empty layout stay as they were.
							if (isSuccess) {
								loadAddresses();
							} else {
								layout.showError();
							}
						}
					});
				}

			}
		});
		AddressDownLoader.getInstance().download(false);
		// City-send and flight both map to 153, the only value the click switches test.
		if (this instanceof AddressListForCitySend) {
			addressListType = 153;
		} else if (this instanceof AddressListForUserInfo) {
			addressListType = 149;
		} else if (this instanceof AddressListForFlight) {
			addressListType = 153;
		} else if (this instanceof AddressListForGlobal) {
			addressListType = 152;
		} else if (this instanceof AddressListForHotel) {
			addressListType = 151;
		} else if (this instanceof AddressListForTrain) {
			addressListType = 150;
		} else if (this instanceof AddressListForTicket) {
			addressListType = 154;
		} else if (this instanceof AddressListForFreeTrip) {
			addressListType = 157;
		}
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Detaches the adapter from the list view when the fragment leaves its activity.
		if (this.addressAdapter != null && this.addressListView != null) {
			this.addressListView.setAdapter(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSingleBtnClick(String tag) {
		// Matches the tag given to the validation dialog in selectAddress, ignoring case.
		if ("address_error".equalsIgnoreCase(tag)) {
			if (deliveryType != EFlightDeliveryType.eExpress) {
				if (deliveryType == EFlightDeliveryType.eDelivery) {
				}
			}
		}
	}
}
