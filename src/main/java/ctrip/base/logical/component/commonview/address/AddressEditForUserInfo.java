/*
 * Edits an address from the user-info screens with the base editor. Its province list is also the
 * base class's.
 */
package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.system.model.CustomerAddressItemModel;

public class AddressEditForUserInfo extends AddressEditBaseView {

  public AddressEditForUserInfo() {
  }

  public AddressEditForUserInfo(CustomerAddressItemModel address, boolean isAdd) {
    super(address, isAdd);
  }

  @Override
  public void loadProvinceList() {
    super.loadProvinceList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
