/*
 * Binds the address list fragment's addressList to list rows. On each call it reads the list,
 * inflater and edit listener from the fragment, so the rows follow whatever list the fragment
 * holds at that time.
 */
package ctrip.base.logical.component.commonview.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * The rows of an address list, in the order of its addressList: recipient and phone, the full
 * address, and an edit button whose tag is the row's address.
 */
public class AddressAdapter extends BaseAdapter {
    private final AddressListBaseFragment fragment;

    public AddressAdapter(AddressListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for before the addresses are loaded.
        return fragment.addressList == null ? 0 : fragment.addressList.size();
    }

    @Override
    public CustomerAddressItemModel getItem(int position) {
        return fragment.addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, which is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is filled again in full, so nothing from its former address remains.
        View row = convertView != null ? convertView : fragment.inflater.inflate(R.layout.address_list_item, parent, false);
        CustomerAddressItemModel address = getItem(position);
        ((TextView) row.findViewById(R.id.address_item_name)).setText(address.recipient + "  " + address.mobilephone);
        ((TextView) row.findViewById(R.id.address_item_detail)).setText(
                address.provinceName + address.cityName + address.cantonName + address.address + "  " + address.postCode);
        View edit = row.findViewById(R.id.address_item_edit);
        // One listener serves every row, and the tag tells it which address was tapped.
        edit.setTag(address);
        edit.setOnClickListener(fragment.editClickListener);
        return row;
    }
}
