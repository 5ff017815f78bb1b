package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.business.cache.SessionCache;
import ctrip.business.system.model.CustomerAddressItemModel;

import java.util.ArrayList;

/**
 * My account's saved addresses (the session's address list), one row each: recipient, phone,
 * full address.
 */
public class AddressListForUserInfo extends CtripServiceFragment {
    protected CustomerAddressItemModel address;

    public AddressListForUserInfo() {
    }

    public AddressListForUserInfo(CustomerAddressItemModel address) {
        this.address = address;
    }

    /** The tag the common info page removes before it opens another list. */
    @Override
    public String getTagName() {
        return "common_info_list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_common_info_list, null);
        ((TextView) view.findViewById(R.id.common_info_list_title)).setText(R.string.tabs_address_list);
        ArrayList<String> rows = new ArrayList<String>();
        for (CustomerAddressItemModel item : SessionCache.getInstance().getAddressList()) {
            rows.add(item.recipient + "  " + item.mobilephone + "\n" + item.provinceName + item.cityName + item.cantonName + item.address);
        }
        ((ListView) view.findViewById(R.id.common_info_list)).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
        TextView emptyView = (TextView) view.findViewById(R.id.common_info_list_empty);
        emptyView.setText(R.string.tabs_address_empty);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
