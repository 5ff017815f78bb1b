package ctrip.base.logical.component.commonview.address;

import ctrip.business.system.model.CustomerAddressItemModel;

import java.util.ArrayList;

/**
 * The city-send delivery's address list (no region or post code needed); its editor is AddressEditForCitySend.
 * Opened from the delivery form, it lists the saved addresses of the departure city.
 */
public class AddressListForCitySend extends AddressListBaseFragment {
    private String cityName;

    public AddressListForCitySend() {
    }

    public AddressListForCitySend(CustomerAddressItemModel address) {
        super(address);
    }

    /** the list of the saved addresses in the city (a province-level city by its province), cityAddresses until the download ends */
    public AddressListForCitySend(String cityName, String cantonName, CustomerAddressItemModel address, ArrayList<CustomerAddressItemModel> cityAddresses) {
        super(address);
        this.cityName = cityName;
        this.addressList = cityAddresses;
    }

    @Override
    protected void loadAddresses() {
        super.loadAddresses();
        if (cityName != null && addressList != null) {
            ArrayList<CustomerAddressItemModel> inCity = new ArrayList<CustomerAddressItemModel>();
            for (CustomerAddressItemModel item : addressList) {
                if (item.provinceName.startsWith(cityName) || item.cityName.startsWith(cityName)) {
                    inCity.add(item);
                }
            }
            addressList = inCity;
            refreshAddresses();
        }
    }

    @Override
    protected void showAddressEditor(CustomerAddressItemModel address, boolean isAdd) {
        openEditor(new AddressEditForCitySend(address, isAdd));
    }
}
